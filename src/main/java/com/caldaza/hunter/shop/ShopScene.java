/*
 * Shows the in-game shop with six paid packs and optional free-coin and free-diamond buttons,
 * turns touches into billing orders, and credits gold or magic stones to GameState and SaveData.
 * The constructor builds the buttons and reads the product id map, draw and onTouch run per frame
 * and per touch, and the static purchase and addReward grant currency and post a toast on the UI
 * thread. Most state is static, so all instances share the buttons, the selection, the product ids
 * and the charge-double flag, and each new instance overwrites them. The product arrays are
 * parallel and indexed 0 to 5.
 */
package com.caldaza.hunter.shop;

import android.text.format.DateFormat;
import android.view.MotionEvent;

import com.solmerex.AppFlags;
import com.mg.billing.BillingManager;
import com.mg.billing.OrderInfo;
import com.mg.publish.PublishManager;
import com.caldaza.codec.ClientInfo;
import com.caldaza.game.opengl.Sprite;
import com.caldaza.game.opengl.display.ScaleMode;
import com.caldaza.game.opengl.display.ScreenMetrics;
import com.caldaza.game.rate.Analytics;
import com.caldaza.hunter.BillingEventHandler;
import com.caldaza.hunter.GameActivity;
import com.caldaza.hunter.GameState;
import com.caldaza.hunter.SaveData;
import com.caldaza.hunter.R;
import com.caldaza.hunter.TextureManager;
import com.caldaza.hunter.ui.ImageButton;
import com.caldaza.hunter.ui.Scene;
import com.umeng.a.a;

import java.util.Locale;

import javax.microedition.khronos.opengles.GL10;

public final class ShopScene extends Scene {
    /**
     * Fixed keys; purchase accepts these as well as the configured productIds entry at the same
     * index.
     */
    public static String[] productKeys = {
            "coin8", "coin25", "coin60", "stone25", "stone75", "stone270"
    };

    /**
     * Set as the order payload for the same index.
     */
    public static String[] productTitles = {
            "8000 coins", "25000 coins", "60000 coins", "25 diamonds", "75 diamonds", "270 diamonds"
    };

    /**
     * Always set as the order price, and used in the description text when the locale is not
     * Chinese.
     */
    private static final float[] usdPrices = {
            0.99f, 2.49f, 4.99f, 0.99f, 2.49f, 6.99f
    };

    /**
     * Always set as the order amount, and used in the description text when PublishManager reports
     * a Chinese locale.
     */
    private static final float[] rmbPrices = {
            2.0f, 5.0f, 10.0f, 2.0f, 5.0f, 12.0f
    };

    /**
     * Passed to OrderInfo.setKind for the same index.
     */
    private static final int[] kinds = {
            1000, 3000, 5000, 1000, 3000, 10000
    };

    /**
     * Amounts quoted in the order description only; purchase grants its own figures, which differ
     * under isChinaMobileJd.
     */
    private static final int[] amounts = {
            8000, 25000, 60000, 25, 75, 270
    };

    private static Sprite backgroundView;
    private Sprite titleView;
    private static Sprite chargeBadge;
    private static ImageButton[] items;
    private GameActivity activity;
    // 0..5 are shop items, 10 and 11 the free coin and free diamond buttons
    private static int selectedIndex;
    /**
     * When true, purchase multiplies the grant by 2 and draw shows chargeBadge; the constructor
     * and reset both refresh it from AppFlags.
     */
    private static boolean chargeDouble;
    /**
     * Null when isChinaMobile or isChinaMobileJd holds; freeDiamondButton is also null when
     * isNotChinese is true, so every use checks for null.
     */
    private static ImageButton freeCoinButton;
    private static ImageButton freeDiamondButton;
    /**
     * Configured ids by index, filled by the constructor; onTouch sends productIds[i] and purchase
     * dereferences it, so a ShopScene has to be built before either runs.
     */
    public static String[] productIds;

    /**
     * Builds the sprites and buttons, fills productIds from a '#'-separated list of key=id pairs,
     * then installs the billing handler.
     */
    public ShopScene(GameActivity gameActivity, TextureManager textures) {
        backgroundView = new Sprite(textures, 470, ScaleMode.FitScreen);
        chargeBadge = new Sprite(textures, 65, ScaleMode.KeepRatio);
        this.titleView = new Sprite(textures, 140, ScaleMode.KeepRatio);
        this.activity = gameActivity;
        items = new ImageButton[6];
        // Under isChinaMobileJd every item's y grows by 10; for example items[0] sits at 260 + 10
        // + 10 = 280 instead of 270.
        int offset = PublishManager.getInstance().isChinaMobileJd() ? 10 : 0;
        // Left column holds the coin packs 0..2 and right column the diamond packs 3..5, at base y
        // 260, 150 and 40.
        items[0] = new ImageButton(textures, 472, 471, ScaleMode.FitScreen, 56.0F, 260 + offset + 10.0F);
        items[1] = new ImageButton(textures, 474, 473, ScaleMode.FitScreen, 56.0F, 150 + offset + 10.0F);
        items[2] = new ImageButton(textures, 476, 475, ScaleMode.FitScreen, 56.0F, 40 + offset + 10.0F);
        items[3] = new ImageButton(textures, 478, 477, ScaleMode.FitScreen, 422.0F, 260 + offset + 10.0F);
        items[4] = new ImageButton(textures, 480, 479, ScaleMode.FitScreen, 422.0F, 150 + offset + 10.0F);
        items[5] = new ImageButton(textures, 482, 481, ScaleMode.FitScreen, 422.0F, 40 + offset + 10.0F);
        if (!PublishManager.getInstance().isChinaMobile() && !PublishManager.getInstance().isChinaMobileJd()) {
            freeCoinButton = new ImageButton(textures, 638, 637, ScaleMode.FitScreen, 56.0F, 360.0F);
            // The diamond button's x is shifted right by how much wider an item is than the free
            // button.
            float widthDiff = items[0].getSprite().getWidth() - freeCoinButton.getSprite().getWidth();
            if (!PublishManager.isNotChinese()) {
                freeDiamondButton = new ImageButton(textures, 640, 639, ScaleMode.FitScreen, 410.0F + widthDiff, 360.0F);
            }
        }

        String config;
        String[] entries;
        int count;
        int index;
        String[] ids;
        String entry;
        String[] pair;
        // Each entry is key=id: c1..c3 fill ids[0..2] and d1..d3 fill ids[3..5], so "c2=gold_25"
        // sets ids[1] to gold_25. Unknown keys are skipped, a repeated key overwrites the earlier
        // value, and a key that never appears leaves its slot null.
        if (PublishManager.getInstance().isChinaMobileJd()) {
            config = a.b(GameActivity.getInstance(), "sell_product_ids_ydjd");
            // A null or blank value falls back to the built-in list.
            if (config == null || "".equals(config.trim())) {
                config = "c1=gold_5#c2=gold_15#c3=gold_30#d1=diamond_25#d2=diamond_60#d3=diamond_100";
            }

            entries = config.split("#");
            ids = new String[entries.length];
            count = entries.length;

            for(index = 0; index < count; ++index) {
                entry = entries[index];
                pair = entry.split("=");
                if (pair[0].equals("c1")) {
                    ids[0] = pair[1];
                } else if (pair[0].equals("c2")) {
                    ids[1] = pair[1];
                } else if (pair[0].equals("c3")) {
                    ids[2] = pair[1];
                } else if (pair[0].equals("d1")) {
                    ids[3] = pair[1];
                } else if (pair[0].equals("d2")) {
                    ids[4] = pair[1];
                } else if (pair[0].equals("d3")) {
                    ids[5] = pair[1];
                }
            }
            productIds = ids;
        } else {
            // Same parsing as the branch above, with a different config key and different default
            // ids.
            config = a.b(GameActivity.getInstance(), "sell_product_ids");
            if (config == null || "".equals(config.trim())) {
                config = "c1=gold_8#c2=gold_25#c3=gold_60#d1=diamond_25#d2=diamond_75#d3=diamond_270";
            }

            entries = config.split("#");
            ids = new String[entries.length];
            count = entries.length;

            for(index = 0; index < count; ++index) {
                entry = entries[index];
                pair = entry.split("=");
                if (pair[0].equals("c1")) {
                    ids[0] = pair[1];
                } else if (pair[0].equals("c2")) {
                    ids[1] = pair[1];
                } else if (pair[0].equals("c3")) {
                    ids[2] = pair[1];
                } else if (pair[0].equals("d1")) {
                    ids[3] = pair[1];
                } else if (pair[0].equals("d2")) {
                    ids[4] = pair[1];
                } else if (pair[0].equals("d3")) {
                    ids[5] = pair[1];
                }
            }
            productIds = ids;
        }

        // Keeps an existing BillingEventHandler instead of installing a new one each time the
        // scene is built.
        if (!(BillingManager.getInstance().getEvent() instanceof BillingEventHandler)) {
            BillingManager.getInstance().setEvent(new BillingEventHandler());
        }

        // Runs only after the handler is in place.
        BillingManager.checkLostOrders();
        chargeDouble = AppFlags.isChargeDoubleEnabled();
    }

    @Override
    public final void release() {
    }

    /**
     * Clears the selection so that a later ACTION_UP does nothing, and rereads the charge-double
     * flag; purchase calls this at the end of every call.
     */
    public static void reset() {
        selectedIndex = -1;
        chargeDouble = AppFlags.isChargeDoubleEnabled();
    }

    /**
     * Credits a reward to GameState.currentSlot: types 0 and 5 add gold, and every other type adds
     * magic stones. Type 0 versus 5, or 1 versus the rest, changes only the analytics event, and
     * the toast is always the free-coin or free-diamond tip. The saved value is read and
     * incremented separately from GameState, so both totals grow by amount.
     */
    public static void addReward(int type, int amount) {
        if (type == 0 || type == 5) {
            GameState.gold += amount;
            SaveData.put("gold", SaveData.get("gold", GameState.currentSlot) + amount, GameState.currentSlot);
            if (type == 0) {
                Analytics.onEvent("get_sucess_coin", "free-coins", amount);
            } else {
                Analytics.onEvent("purchase_sucess_jcjz", "purchase-coins", amount);
            }

            // Toasts must be shown on the UI thread, so the tip is posted with runOnUiThread.
            GameActivity.getInstance().runOnUiThread(new GetFreeCoinTip(amount));
            return;
        }

        GameState.magicStone += amount;
        SaveData.put("magicStone", SaveData.get("magicStone", GameState.currentSlot) + amount, GameState.currentSlot);
        if (type == 1) {
            Analytics.onEvent("get_sucess_diamond", "free-diamonds", amount);
        } else {
            Analytics.onEvent("purchase_sucess_jcjz", "purchase-diamonds", amount);
        }

        GameActivity.getInstance().runOnUiThread(new GetFreeDiamondTip(amount));
    }

    /**
     * Grants the pack matching productId, which may be either the configured id or the fixed key
     * for that index; the first match in order 0..5 wins. Amounts depend on isChinaMobileJd, and
     * chargeDouble doubles them: coin25 outside that mode gives 25000 * 2 = 50000 gold. An
     * unmatched id grants nothing but still runs the ad flag step and reset.
     */
    public static void purchase(int slot, String productId) {
        int multiplier = chargeDouble ? 2 : 1;
        String label;
        int coins;
        int diamonds;
        if (productId.equals(productIds[0]) || productId.equals(productKeys[0])) {
            if (PublishManager.getInstance().isChinaMobileJd()) {
                coins = 5000;
                label = "gold_5000";
            } else {
                coins = 8000;
                label = "coin8";
            }
            diamonds = 0;
            Analytics.onEvent("buy_c1_sucess", label, multiplier);
        } else if (productId.equals(productIds[1]) || productId.equals(productKeys[1])) {
            if (PublishManager.getInstance().isChinaMobileJd()) {
                coins = 15000;
                label = "gold_15000";
            } else {
                coins = 25000;
                label = "coin25";
            }
            diamonds = 0;
            Analytics.onEvent("buy_c2_sucess", label, multiplier);
        } else if (productId.equals(productIds[2]) || productId.equals(productKeys[2])) {
            if (PublishManager.getInstance().isChinaMobileJd()) {
                coins = 50000;
                label = "coin50";
            } else {
                coins = 60000;
                label = "coin60";
            }
            diamonds = 0;
            Analytics.onEvent("buy_c3_sucess", label, multiplier);
        } else if (productId.equals(productIds[3]) || productId.equals(productKeys[3])) {
            if (PublishManager.getInstance().isChinaMobileJd()) {
                diamonds = 25;
                label = "diamond_25";
            } else {
                diamonds = 25;
                label = "d25";
            }
            coins = 0;
            Analytics.onEvent("buy_d1_sucess", label, multiplier);
        } else if (productId.equals(productIds[4]) || productId.equals(productKeys[4])) {
            if (PublishManager.getInstance().isChinaMobileJd()) {
                diamonds = 60;
                label = "diamond_60";
            } else {
                diamonds = 75;
                label = "d75";
            }
            coins = 0;
            Analytics.onEvent("buy_d2_sucess", label, multiplier);
        } else if (productId.equals(productIds[5]) || productId.equals(productKeys[5])) {
            if (PublishManager.getInstance().isChinaMobileJd()) {
                diamonds = 100;
                label = "diamond_100";
            } else {
                diamonds = 270;
                label = "d270";
            }
            Analytics.onEvent("buy_d3_sucess", label, multiplier);
            coins = 0;
        } else {
            label = "";
            coins = 0;
            diamonds = 0;
        }

        // Logged on every call while doubling is on, including unmatched ids, whose label is
        // empty.
        if (chargeDouble) {
            Analytics.onEvent("join_buy_1_get_1_event", label, 1);
        }

        // A pending flag is saved under slot argument 3 and then cleared, whatever slot the
        // purchase is for.
        if (GameState.pendingShowAd) {
            SaveData.put("isShowAd", 1, 3);
            GameState.pendingShowAd = false;
        }

        // A matched id leaves exactly one of coins and diamonds non-zero, so at most one branch
        // runs and one toast is posted.
        if (coins > 0) {
            int total = coins * multiplier;
            GameState.gold += total;
            // Saves under the slot argument, whereas addReward always uses GameState.currentSlot;
            // GameState.gold is updated in memory either way.
            SaveData.put("gold", SaveData.get("gold", slot) + total, slot);
            GameActivity.getInstance().runOnUiThread(new BuyCoinTip(total));
        }

        if (diamonds > 0) {
            int total = multiplier * diamonds;
            GameState.magicStone += total;
            SaveData.put("magicStone", SaveData.get("magicStone", slot) + total, slot);
            GameActivity.getInstance().runOnUiThread(new BuyDiamondTip(total));
        }

        // Resetting here also picks up any change to the charge-double flag for the next purchase.
        reset();
    }

    @Override
    public final void draw(GL10 gl) {
        // Drawn back to front: background, title, optional badge, free buttons, and the six items
        // last, on top.
        backgroundView.draw(gl);
        // The push and pop keep this translation from affecting the draws that follow.
        gl.glPushMatrix();
        float titleX = ScreenMetrics.VIRTUAL_WIDTH - this.titleView.getWidth();
        // x is half of the leftover width after conversion to screen units, and y puts the title 6
        // units below the top edge.
        gl.glTranslatef(ScreenMetrics.instance.toScreenX(titleX) / 2.0F, ScreenMetrics.instance.toScreenY(ScreenMetrics.VIRTUAL_HEIGHT) - this.titleView.getHeight() - 6.0F, 0.0F);
        this.titleView.draw(gl);
        gl.glPopMatrix();
        if (chargeDouble) {
            gl.glPushMatrix();
            // The badge sits at the top right, pushed 8 units past flush with the right edge.
            float badgeX = ScreenMetrics.VIRTUAL_WIDTH - chargeBadge.getWidth() + 8.0F;
            float screenBadgeX = ScreenMetrics.instance.toScreenX(badgeX);
            float badgeY = ScreenMetrics.VIRTUAL_HEIGHT - chargeBadge.getHeight();
            gl.glTranslatef(screenBadgeX, ScreenMetrics.instance.toScreenY(badgeY), 0.0F);
            chargeBadge.draw(gl);
            gl.glPopMatrix();
        }

        if (freeCoinButton != null) {
            freeCoinButton.draw(gl);
        }

        if (freeDiamondButton != null) {
            freeDiamondButton.draw(gl);
        }

        for(int index = 0; index < items.length; ++index) {
            items[index].draw(gl);
        }

    }

    /**
     * Records a press on ACTION_DOWN and acts on ACTION_UP only if the touch still lies on the
     * pressed button; returns true for every event.
     */
    @Override
    public final boolean onTouch(MotionEvent event, float x, float y, float screenX, float screenY) {
        int index;
        switch(event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Every hit item sets selectedIndex; a hit free button then overrides it, and the
                // coin button takes precedence if both free buttons match.
                for(index = 0; index < items.length; ++index) {
                    if (items[index].contains(x, y)) {
                        selectedIndex = index;
                        items[index].press();
                    }
                }

                if (freeCoinButton != null && freeCoinButton.contains(x, y)) {
                    selectedIndex = 10;
                    freeCoinButton.press();
                } else if (freeDiamondButton != null && freeDiamondButton.contains(x, y)) {
                    selectedIndex = 11;
                    freeDiamondButton.press();
                }
                break;
            case MotionEvent.ACTION_UP:
                if (selectedIndex >= 0) {
                    // Values below 10 index items; otherwise the free buttons are hit-tested again
                    // at the release point.
                    if (selectedIndex < 10) {
                        // Releasing outside the pressed item sends no order, but the item is still
                        // released below.
                        if (items[selectedIndex].contains(x, y)) {
                            int product = selectedIndex;
                            String productId = productIds[product];
                            // Builds the order from the parallel arrays at the same index and
                            // hands it to BillingManager; no currency is credited here.
                            OrderInfo order = new OrderInfo(productId);
                            order.setPayload(productTitles[product]);
                            order.resetQuantity();
                            order.setPrice(usdPrices[product]);
                            order.setAmount(rmbPrices[product]);
                            order.setKind(kinds[product]);
                            String clientId = ClientInfo.getClientId().replace(".", "");
                            // The title is the client id without dots, the product index and a
                            // timestamp; for example, client 1.0.2 buying index 4 gives "102#4#"
                            // followed by the yyMMddhhmmss time.
                            order.setTitle(clientId + "#" + product + "#" + DateFormat.format("yyMMddhhmmss", System.currentTimeMillis()));
                            // Indexes above 2 are diamond packs and use the stone text; the format
                            // is filled with the price, then the amount.
                            String format = product > 2 ? GameActivity.getInstance().getResources().getString(R.string.shop_buy_stone) : GameActivity.getInstance().getResources().getString(R.string.shop_buy_coin);
                            String locale = Locale.getDefault().toString();
                            if (PublishManager.isChineseLocale()) {
                                order.setDescription(String.format(format, rmbPrices[product], amounts[product]));
                                Analytics.onEvent("purchase", "RMB-" + product + "-" + locale, 1);
                            } else {
                                order.setDescription(String.format(format, usdPrices[product], amounts[product]));
                                Analytics.onEvent("purchase", "USD-" + product + "-" + locale, 1);
                            }

                            // The slot goes in extra and the current time in milliseconds in the
                            // currency field.
                            order.setExtra(String.valueOf(GameState.currentSlot));
                            order.setCurrency(String.valueOf(System.currentTimeMillis()));
                            BillingManager.getInstance().setOrder(order);
                        }

                        items[selectedIndex].release();
                    } else {
                        // A free button acts only if the touch ends on it, and both free buttons
                        // are released whichever one was pressed.
                        if (freeCoinButton != null && freeCoinButton.contains(x, y)) {
                            Analytics.onEvent("point_to_coin", "free-coins", 1);
                            PublishManager.getInstance().showAd(0);
                        } else if (freeDiamondButton != null && freeDiamondButton.contains(x, y)) {
                            Analytics.onEvent("point_to_diamond", "free-diamonds", 1);
                            PublishManager.getInstance().showAd(1);
                        }

                        if (freeCoinButton != null) {
                            freeCoinButton.release();
                        }

                        if (freeDiamondButton != null) {
                            freeDiamondButton.release();
                        }
                    }
                }
                break;
            default:
                break;
        }

        return true;
    }
}
