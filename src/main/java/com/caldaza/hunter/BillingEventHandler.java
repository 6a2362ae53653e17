/*
 * Receives the billing library's paid callback and passes the order's product id and slot number
 * to the shop, which credits them.
 */
package com.caldaza.hunter;

import com.caldaza.hunter.shop.ShopScene;
import com.mg.billing.BillingEvent;
import com.mg.billing.OrderInfo;

/**
 * Credits a paid order to the save slot that the shop put in its extra.
 */
public final class BillingEventHandler extends BillingEvent {
    @Override
    public void onPaid(OrderInfo order) {
        // The extra must be a decimal slot number such as "0"; any other text makes parseInt throw
        // NumberFormatException out of onPaid.
        ShopScene.purchase(Integer.parseInt(order.getExtra()), order.getSku());
    }
}
