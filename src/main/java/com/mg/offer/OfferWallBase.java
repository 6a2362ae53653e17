/*
 * Empty base type for offer walls; it declares no members.
 */
package com.mg.offer;

public abstract class OfferWallBase
{
}
