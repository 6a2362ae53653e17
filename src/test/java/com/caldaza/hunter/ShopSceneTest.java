/*
 * Checks the shop's layout through the recorded GL calls, and checks that a tap on each item
 * starts that item's purchase at two screen sizes. At 800 x 480 the scale is 1, so recorded
 * translations equal virtual positions.
 */
package com.caldaza.hunter;

import com.caldaza.hunter.shop.ShopScene;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ShopSceneTest extends GameTestSupport {
    /**
     * Lower-left corners of the six items in two columns of three; their order matches
     * ShopScene.productIds.
     */
    private static final float[][] ITEMS = {{56, 270}, {56, 160}, {56, 50}, {422, 270}, {422, 160}, {422, 50}};

    @Test
    public void drawsTheShopWithTheBadgeOnlyWhenChargeDoubleIsOn() {
        start();
        List<String> frame = drawFrame(800, 480);
        // background, then the title centred at the top, the free-coin button and the items
        assertEquals("draw", frame.get(0));
        assertEquals("at 280,426", frame.get(1));
        assertEquals("draw", frame.get(frame.indexOf("at 56,360") + 1));
        for (float[] item : ITEMS) {
            int index = frame.indexOf("at " + Math.round(item[0]) + "," + Math.round(item[1]));
            assertEquals("draw", frame.get(index + 1));
        }
        // Without charge double, the badge at (744, 416) is never drawn.
        assertFalse(frame.contains("at 744,416"));

        param("charge_double_flag", "1");
        start();
        List<String> doubled = drawFrame(800, 480);
        assertEquals("draw", doubled.get(doubled.indexOf("at 744,416") + 1));
        // The badge adds exactly one translation and one draw.
        assertEquals(frame.size() + 2, doubled.size());
    }

    @Test
    public void aTouchReachesTheItemUnderIt() {
        start();
        for (int[] size : new int[][] {{800, 480}, {1280, 720}}) {
            // At 1280 x 720 the scales are 1.6 and 1.5, so this checks hits through the scaled
            // conversion.
            drawFrame(size[0], size[1]);
            for (int item = 0; item < ITEMS.length; item++) {
                tap(ITEMS[item][0], ITEMS[item][1], 320, 80);
                assertTrue(lastLog("BillingService").startsWith("pay " + ShopScene.productIds[item] + " "));
            }
        }
        String before = lastLog("BillingService");
        // A 20 by 20 square centred at (400, 10) lies between the columns and below the items, so
        // no purchase is logged.
        tap(390, 0, 20, 20);
        assertEquals(before, lastLog("BillingService"));
    }
}
