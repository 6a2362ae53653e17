package com.mg.billing;

import java.io.Serializable;

/**
 * Serializable base that takes each paid order. AbstractPublisher installs a BillingEventHandler as the current event.
 */
public abstract class BillingEvent implements Serializable
{
    public abstract void onPaid(OrderInfo order);
}
