/*
 * Shows a long toast with the buy_diamond_sucess_tip text, formatted with the diamond amount just
 * bought; purchase posts it through runOnUiThread because toasts need the UI thread.
 */
package com.caldaza.hunter.shop;

import android.widget.Toast;

import com.caldaza.hunter.GameActivity;
import com.caldaza.hunter.R;

final class BuyDiamondTip implements Runnable {
    private final int amount;

    BuyDiamondTip(int amount) {
        this.amount = amount;
    }

    @Override
    public final void run() {
        String format = GameActivity.getInstance().getResources().getString(R.string.buy_diamond_sucess_tip);
        Toast.makeText(GameActivity.getInstance(), String.format(format, this.amount), Toast.LENGTH_LONG).show();
    }
}
