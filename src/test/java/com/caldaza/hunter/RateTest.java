/*
 * Follows the rate flow from the online flag to the reward. onCreate shows the dialog, and yes
 * opens the store page for a result. The returning result writes the rated setting and, at stage 3
 * only, adds 5 magic stones with a toast. No just closes the dialog.
 */
package com.caldaza.hunter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RateTest extends GameTestSupport {
    private Dialog startWithRateDialog() {
        // Flag "1" must be set before start, since onCreate decides whether to show the dialog.
        param("rateApp_flag", "1");
        start();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    private int rateFlag() {
        // Reads the system setting that marks the app as rated; it is 0 when absent.
        return Settings.System.getInt(activity.getContentResolver(), "hunter_rate_flag", 0);
    }

    @Test
    public void ratingInTheStoreAtStageThreeGivesFiveStones() {
        Dialog dialog = startWithRateDialog();
        dialog.findViewById(R.id.yes_btn).performClick();
        assertFalse(dialog.isShowing());
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.caldaza.hunter", store.getDataString());
        // This request code must equal the one GameActivity.onActivityResult checks, or the reward
        // logic would never run.
        assertEquals(25559064, shadowOf(activity).getNextStartedActivityForResult().requestCode);

        GameState.stage = 3;
        // receiveResult routes the result into onActivityResult with that request code.
        shadowOf(activity).receiveResult(store, Activity.RESULT_OK, null);
        // Stage 3 earns 5 stones, which are saved to the slot and announced with the reward tip.
        assertEquals(5, GameState.magicStone);
        assertEquals(5, saved("magicStone"));
        assertEquals(activity.getString(R.string.rate_reward_tip), ShadowToast.getTextOfLatestToast());
        assertEquals(1, rateFlag());
    }

    @Test
    public void noClosesTheDialogAndStartsNothing() {
        Dialog dialog = startWithRateDialog();
        dialog.findViewById(R.id.no_btn).performClick();
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void atAnotherStageOnlyTheRatedFlagIsWritten() {
        Dialog dialog = startWithRateDialog();
        dialog.findViewById(R.id.yes_btn).performClick();
        GameState.stage = 1;
        // At stage 1 the result still marks the app rated but gives no stones.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK, null);
        assertEquals(0, GameState.magicStone);
        assertEquals(1, rateFlag());
    }

    @Test
    public void noDialogWithoutTheFlagOrOnceRated() {
        start();
        assertNull(ShadowDialog.getLatestDialog());
        param("rateApp_flag", "1");
        // Once the setting is 1 the dialog stays hidden even with the flag on; the second start
        // tears down the first activity.
        Settings.System.putInt(activity.getContentResolver(), "hunter_rate_flag", 1);
        start();
        assertNull(ShadowDialog.getLatestDialog());
    }
}
