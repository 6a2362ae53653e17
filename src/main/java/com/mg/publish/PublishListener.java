package com.mg.publish;

/**
 * Marker type with no methods; PublisherListener implements it.
 */
public interface PublishListener
{
}
