/*
 * Covers rewards that arrive outside the shop's buy flow: the free-coin button opening the goods
 * wall, goods-wall deliveries reported by id, orders left as files in the billing folder and
 * credited on start, and how ShopScene.addReward splits types into coins and diamonds. Saved
 * orders are built here with the same byte transform the game reads them with, so the tests need
 * no stored files.
 */
package com.caldaza.hunter;

import android.content.Context;

import com.caldaza.codec.ByteCodec;
import com.caldaza.hunter.shop.ShopScene;
import com.mg.publish.PublishManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class OfferAndOrderTest extends GameTestSupport {
    @Test
    public void freeCoinButtonOpensTheGoodsWall() {
        start();
        drawFrame(800, 480);
        // The free-coin button sits at virtual (56, 360) and is 200 by 60.
        tap(56, 360, 200, 60);
        assertEquals("goods wall", lastLog("AppConnect"));
        // The analytics event is logged under the game's "hunter" tag.
        assertTrue(lastLog("hunter").startsWith("event open_goods_wall_jcjz "));

        PublishManager.getInstance().showAd(3);
        assertEquals("offers list", lastLog("AppConnect"));
    }

    @Test
    public void goodsWallDeliveriesAreCredited() {
        start();
        // Id 407 is sold as 1000 coins and 410 as 10 diamonds; each is added, saved and announced
        // with a toast.
        PublishManager.reportEvent(407, 1);
        assertEquals(1000, GameState.gold);
        assertEquals(1000, saved("gold"));
        assertEquals("You got 1000 coins", ShadowToast.getTextOfLatestToast());
        PublishManager.reportEvent(410, 1);
        assertEquals(10, GameState.magicStone);
        assertEquals(10, saved("magicStone"));
        assertEquals("You got 10 diamonds", ShadowToast.getTextOfLatestToast());

        // An unknown id changes nothing.
        PublishManager.reportEvent(999, 1);
        // Replaces the sell list with "name:count" entries joined by "#_#". Afterwards 407 is no
        // longer sold, so coins stay at 1000, and 501 adds 3 diamonds to make 13.
        param("sell_product_infos_jcjz_fan", "500:7#_#501:3");
        PublishManager.reportEvent(407, 1);
        PublishManager.reportEvent(501, 1);
        assertEquals(1000, GameState.gold);
        assertEquals(13, GameState.magicStone);
    }

    @Test
    public void lostOrdersAreCreditedWhenTheShopOpens() throws IOException {
        // Orders are "type#_#amount": type 5 with 300 credits coins and type 6 with 4 credits
        // diamonds, both before start returns.
        saveOrder("a", encode("5#_#300"));
        saveOrder("b", encode("6#_#4"));
        start();
        assertEquals(300, GameState.gold);
        assertEquals(4, GameState.magicStone);
        assertEquals(4, saved("magicStone"));
    }

    @Test
    public void anOrderWithAWrongChecksumIsNotCredited() throws IOException {
        byte[] order = encode("5#_#300");
        // Changing the stored checksum byte makes it disagree with the content, so the order is
        // skipped.
        order[0]++;
        saveOrder("a", order);
        start();
        assertEquals(0, GameState.gold);
    }

    @Test
    public void anOrderWhoseTypeDoesNotParseIsBoughtCoins() throws IOException {
        // "coins" is not a number, so GameState.defaultOrderType, which is 5, is used and the 70
        // goes to coins.
        saveOrder("a", encode("coins#_#70"));
        start();
        assertEquals(70, GameState.gold);
        assertEquals(0, GameState.magicStone);
    }

    @Test
    public void rewardsGoToCoinsOrDiamondsByType() {
        start();
        // Types 0 and 5 go to coins (1 + 20 = 21), and types 1 and 7 go to diamonds (300 + 4000 =
        // 4300).
        ShopScene.addReward(0, 1);
        ShopScene.addReward(5, 20);
        ShopScene.addReward(1, 300);
        ShopScene.addReward(7, 4000);
        assertEquals(21, GameState.gold);
        assertEquals(21, saved("gold"));
        assertEquals(4300, GameState.magicStone);
        assertEquals(4300, saved("magicStone"));
    }

    private static void saveOrder(String name, byte[] data) throws IOException {
        // getDir creates the private "billing" directory if it is missing, so orders can be
        // written before the activity starts.
        File dir = RuntimeEnvironment.getApplication().getDir("billing", Context.MODE_PRIVATE);
        try (FileOutputStream out = new FileOutputStream(new File(dir, name))) {
            out.write(data);
        }
    }

    /** The saved-order format: transform's input for that text, its checksum byte first. */
    private static byte[] encode(String text) {
        byte[] plain = text.getBytes();
        byte[] data = new byte[plain.length + 1];
        byte sum = 0;
        for (int i = 0; i < plain.length; i++) {
            data[i + 1] = preimage(plain[i]);
            // The checksum is the byte sum of the plain text, wrapping as byte arithmetic does,
            // and it is stored transformed like the data.
            sum += plain[i];
        }
        data[0] = preimage(sum);
        return data;
    }

    /** The byte that transform turns into the wanted one (it changes its input in place). */
    private static byte preimage(byte wanted) {
        // Tries all 256 byte values at index 1 of a two-byte probe and returns the first one that
        // transform maps to the wanted byte; if none matches, the test fails.
        for (int b = 0; b < 256; b++) {
            byte[] probe = {0, (byte) b};
            ByteCodec.transform(probe);
            if (probe[1] == wanted) {
                return (byte) b;
            }
        }
        throw new AssertionError();
    }
}
