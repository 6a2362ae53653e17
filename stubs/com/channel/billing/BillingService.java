/*
 * Stand-in for the channel's billing (payment) service, which can't be had here: it logs each
 * payment asked for and, like the service, answers later on the main thread: unpaid, unless a
 * test's own call to setPaid made it answer paid.
 */
package com.channel.billing;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public final class BillingService {
    public interface Callback {
        void onResult(boolean paid);
    }

    private static boolean paid;

    public static void setPaid(boolean answer) {
        paid = answer;
    }

    public static void pay(Activity activity, String sku, float price, String description, final Callback callback) {
        final boolean answer = paid;
        Log.i("BillingService", "pay " + sku + " " + price + " " + description + (answer ? ": paid" : ": unpaid"));
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onResult(answer);
            }
        });
    }
}
