/*
 * Stand-in for the offer-wall SDK, which can't be had here: it logs which wall was asked for.
 */
package com.juzi.main;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public final class AppConnect {
    private static AppConnect instance;

    public static AppConnect getInstance(Context context) {
        if (instance == null) {
            instance = new AppConnect();
        }
        return instance;
    }

    public void showGoodsWall(Activity activity) {
        Log.i("AppConnect", "goods wall");
    }

    public void showOffers(Context context) {
        Log.i("AppConnect", "offers list");
    }
}
