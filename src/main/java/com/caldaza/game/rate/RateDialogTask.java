/*
 * Builds and shows the rate dialog from its layout, with one click listener, holding both the task
 * and the dialog, shared by the two buttons.
 */
package com.caldaza.game.rate;

import android.app.Dialog;

import com.caldaza.hunter.GameActivity;
import com.caldaza.hunter.R;

/**
 * Shows the rate dialog; both buttons close it.
 */
final class RateDialogTask implements Runnable
{
    @Override
    public void run()
    {
        // The dialog is built on the running GameActivity, so that activity must exist when this
        // task runs.
        Dialog dialog = new Dialog(GameActivity.getInstance());
        dialog.setContentView(R.layout.rate_dialog);
        RateDialogClickListener listener = new RateDialogClickListener(this, dialog);
        dialog.findViewById(R.id.yes_btn).setOnClickListener(listener);
        dialog.findViewById(R.id.no_btn).setOnClickListener(listener);
        dialog.show();
    }
}
