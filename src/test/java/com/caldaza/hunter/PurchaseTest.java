/*
 * Tests paid purchases through BillingService, whose static paid flag decides whether an order
 * succeeds. It also tests the online flags that change purchases: charge double, its
 * Chinese-locale counterpart, and the exact values the flags accept.
 */
package com.caldaza.hunter;

import com.caldaza.hunter.shop.ShopScene;
import com.channel.billing.BillingService;
import com.solmerex.AppFlags;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PurchaseTest extends GameTestSupport {
    @Test
    public void buyingAnItemCreditsOnlyAPaidOrder() {
        start();
        drawFrame(800, 480);
        // The first item, at virtual (56, 270) and 320 by 80, is gold_8 at 0.99 for 8000 coins.
        tap(56, 270, 320, 80);
        assertEquals("pay gold_8 0.99 Pay $0.99 for 8000 coins: unpaid", lastLog("BillingService"));
        assertEquals(0, GameState.gold);
        // An unpaid order logs the payment attempt but credits nothing and shows no toast.
        assertNull(ShadowToast.getTextOfLatestToast());

        BillingService.setPaid(true);
        // The same tap after setPaid(true) completes the order, credits and saves 8000 coins and
        // shows the bought toast.
        tap(56, 270, 320, 80);
        assertEquals(8000, GameState.gold);
        assertEquals(8000, saved("gold"));
        assertEquals("You bought 8000 coins", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void chargeDoubleDoublesAPurchase() {
        param("charge_double_flag", "1");
        start();
        // A purchase credited directly to the current slot doubles diamond_75's 75 to 150 when the
        // flag is "1".
        ShopScene.purchase(GameState.currentSlot, "diamond_75");
        assertEquals(150, GameState.magicStone);
        assertEquals(150, saved("magicStone"));
        assertEquals("You bought 150 diamonds", ShadowToast.getTextOfLatestToast());
    }

    @Test
    @Config(qualifiers = "zh-rCN")
    public void chineseOrdersAreInRmbAndReadTheirOwnFlag() {
        param("charge_double_flag", "1");
        start();
        // Under the zh-rCN locale only "charge_double_flag_zh_cn" counts, and it is read live
        // after start.
        assertFalse(AppFlags.isChargeDoubleEnabled());
        param("charge_double_flag_zh_cn", "1");
        assertTrue(AppFlags.isChargeDoubleEnabled());

        drawFrame(800, 480);
        // The sixth item, at (422, 50), logs its Chinese description, priced in RMB, after the
        // 6.99 price field.
        tap(422, 50, 320, 80);
        assertTrue(lastLog("BillingService").endsWith(" 6.99 支付12.00元购买270钻石: unpaid"));
    }

    @Test
    public void onlineFlagsNeedExactValues() {
        // Only "1" turns charge double on; the rate flag is read as a number, so "yes" gives 0 and
        // "2" gives 2.
        param("charge_double_flag", "true");
        param("rateApp_flag", "yes");
        start();
        assertFalse(AppFlags.isChargeDoubleEnabled());
        assertEquals(0, AppFlags.getRateFlag());
        param("charge_double_flag", "1");
        param("rateApp_flag", "2");
        assertTrue(AppFlags.isChargeDoubleEnabled());
        assertEquals(2, AppFlags.getRateFlag());
    }
}
