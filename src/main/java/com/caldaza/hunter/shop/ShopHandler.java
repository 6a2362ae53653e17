/*
 * Turns delivered goods and restored orders into rewards through ShopScene.addReward, which also
 * saves them.
 */
package com.caldaza.hunter.shop;

import com.mg.DJPublisher;
import com.mg.offer.GoodsItem;

/**
 * Credits goods delivered by the goods wall and orders restored from the billing folder.
 */
public final class ShopHandler {
    /**
     * @param eventId the goods' number, the name part of a sell product entry
     */
    public static void onEvent(int eventId, int uid) {
        // Goods whose name is not the event id are skipped; if none matches, nothing is credited,
        // as event 999 in OfferAndOrderTest shows.
        for (Object product : DJPublisher.getSellProducts()) {
            GoodsItem item = (GoodsItem) product;
            // The id is compared as text, so event 407 matches the goods named "407".
            if (item.getName().equals(String.valueOf(eventId))) {
                // group 0 is game coins, group 1 diamonds; both are credited as bought
                ShopScene.addReward(item.getId() == 0 ? 5 : 6, item.getCount());
                return;
            }
        }
    }

    public static void restoreOrder(int type, String data) {
        // data holds the amount as decimal text, so type 5 with "300" credits 300 coins.
        ShopScene.addReward(type, Integer.parseInt(data));
    }
}
