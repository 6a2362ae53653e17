/*
 * Stores one int per key and slot in the private "hunter" preferences, under the key
 * "<key>_<slot>", so each slot keeps its own values.
 */
package com.caldaza.hunter;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The saved ints of each save slot, in the game's preferences.
 */
public final class SaveData {
    private static SharedPreferences prefs() {
        // Goes through GameActivity's instance, so GameActivity.onCreate must have set it first.
        return GameActivity.getInstance().getSharedPreferences("hunter", Context.MODE_PRIVATE);
    }

    public static void put(String key, int value, int slot) {
        // apply changes the in-memory values at once and writes the file in the background, so a
        // get right after this sees the new value.
        prefs().edit().putInt(key + "_" + slot, value).apply();
    }

    public static int get(String key, int slot) {
        // A key that was never written reads as 0.
        return prefs().getInt(key + "_" + slot, 0);
    }
}
