/*
 * Sends each order from BillingManager to BillingService with the order's sku, price and
 * description. The order goes to BillingManager's current event only when the callback reports it
 * paid.
 */
package com.mg;

import com.channel.billing.BillingService;
import com.mg.billing.BillingManager;
import com.mg.billing.OrderInfo;
import com.mg.publish.PublishListener;

final class PublisherListener implements PublishListener
{
    final DJPublisher publisher;

    PublisherListener(DJPublisher publisher)
    {
        this.publisher = publisher;
    }

    @Override
    public void pay(final OrderInfo order)
    {
        // The service answers later; only a paid order reaches the current billing event.
        final BillingManager manager = BillingManager.getInstance();
        BillingService.pay(manager.getActivity(), order.getSku(), order.getPrice(), order.getDescription(),
            new BillingService.Callback()
            {
                @Override
                public void onResult(boolean paid)
                {
                    if (paid)
                    {
                        // The event is read when the callback fires, so whichever handler is
                        // current at that moment receives the order.
                        manager.getEvent().onPaid(order);
                    }
                }
            });
    }

}
