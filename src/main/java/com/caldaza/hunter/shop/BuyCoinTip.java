/*
 * Shows a long toast with the buy_coin_sucess_tip text, formatted with the gold amount just
 * bought; purchase posts it through runOnUiThread because toasts need the UI thread.
 */
package com.caldaza.hunter.shop;

import android.widget.Toast;

import com.caldaza.hunter.GameActivity;
import com.caldaza.hunter.R;

final class BuyCoinTip implements Runnable {
    private final int amount;

    BuyCoinTip(int amount) {
        this.amount = amount;
    }

    @Override
    public final void run() {
        String format = GameActivity.getInstance().getResources().getString(R.string.buy_coin_sucess_tip);
        Toast.makeText(GameActivity.getInstance(), String.format(format, this.amount), Toast.LENGTH_LONG).show();
    }
}
