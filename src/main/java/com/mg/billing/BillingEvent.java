package com.mg.billing;

import java.io.Serializable;

/**
 * Empty serializable base. AbstractPublisher installs a HunterBillingEvent as the current event.
 */
public abstract class BillingEvent implements Serializable
{
}
