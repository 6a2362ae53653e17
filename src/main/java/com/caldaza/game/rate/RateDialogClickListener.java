/*
 * Handles a click in the rate dialog: the yes button opens the game's store page through a market
 * URI built from the package name, and a click on any view dismisses the dialog.
 */
package com.caldaza.game.rate;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.caldaza.hunter.GameActivity;
import com.caldaza.hunter.R;

final class RateDialogClickListener implements View.OnClickListener
{
    final RateDialogTask task;
    private final Dialog dialog;

    RateDialogClickListener(RateDialogTask task, Dialog dialog)
    {
        this.task = task;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v)
    {
        if (v.getId() == R.id.yes_btn)
        {
            Activity activity = GameActivity.getInstance();
            Uri uri = Uri.parse("market://details?id=" + activity.getPackageName());
            Intent openStore = new Intent(Intent.ACTION_VIEW, uri);
            // The store page's result comes back to the activity with this same request code.
            activity.startActivityForResult(openStore, 25559064);
        }
        dialog.dismiss();
    }
}
