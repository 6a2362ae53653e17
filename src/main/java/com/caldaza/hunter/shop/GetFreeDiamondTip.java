/*
 * Shows a long toast with the get_free_diamond_tip text, formatted with the diamond amount;
 * addReward posts it through runOnUiThread for every non-gold reward type.
 */
package com.caldaza.hunter.shop;

import android.widget.Toast;

import com.caldaza.hunter.GameActivity;
import com.caldaza.hunter.R;

final class GetFreeDiamondTip implements Runnable {
    private final int amount;

    GetFreeDiamondTip(int amount) {
        this.amount = amount;
    }

    @Override
    public final void run() {
        String format = GameActivity.getInstance().getResources().getString(R.string.get_free_diamond_tip);
        Toast.makeText(GameActivity.getInstance(), String.format(format, this.amount), Toast.LENGTH_LONG).show();
    }
}
