/*
 * Stand-in for the analytics SDK, which can't be had here: b() serves the online parameters stored
 * in the local "online_params" preferences (null where none was stored); d() logs the session start.
 */
package com.umeng.a;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public final class a {
    public static String b(Context context, String name) {
        return context.getSharedPreferences("online_params", Context.MODE_PRIVATE).getString(name, null);
    }

    public static void d(Activity activity) {
        Log.i("analytics", "session start " + activity.getClass().getName());
    }
}
