package com.mg.publish;

import com.mg.billing.OrderInfo;

/**
 * The publisher's listener: BillingManager hands it each order to pay; PublisherListener implements it.
 */
public interface PublishListener
{
    void pay(OrderInfo order);
}
