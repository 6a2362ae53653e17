/*
 * Grants the rate reward and shows the rate dialog, each running its UI work on the game
 * activity's UI thread.
 */
package com.caldaza.game.rate;

import android.provider.Settings;

import com.caldaza.hunter.GameActivity;
import com.caldaza.hunter.GameState;
import com.caldaza.hunter.SaveData;

/**
 * 好评功能控制
 */
public final class RateHelper
{
    /**
     * 好评奖励方法
     */
    public static void onRateReward()
    {
        // Only at stage 3 does rating add 5 magic stones, save them to the current slot and post
        // RateRewardTask; the system flag below is written at any stage.
        if(GameState.stage == 3)
        {
            GameState.magicStone += 5;
            SaveData.put("magicStone",
                GameState.magicStone, GameState.currentSlot);
            GameActivity.getInstance().runOnUiThread(new RateRewardTask());
        }
        Settings.System.putInt(GameActivity.getInstance().getContentResolver(), "hunter_rate_flag", 1);
    }

    /**
     * 显示好评弹出框 
     */
    public static void showRateDialog() {
        GameActivity.getInstance().runOnUiThread(new RateDialogTask());
    }

    
}
