/*
 * Shows a long toast with the rate reward tip on the running GameActivity; RateTest expects it
 * after a stage-three rating reward.
 */
package com.caldaza.game.rate;

import android.widget.Toast;

import com.caldaza.hunter.GameActivity;
import com.caldaza.hunter.R;

/**
 * Tells the player of the rate reward.
 */
final class RateRewardTask implements Runnable
{
    @Override
    public void run()
    {
        Toast.makeText(GameActivity.getInstance(), R.string.rate_reward_tip, Toast.LENGTH_LONG).show();
    }
}
