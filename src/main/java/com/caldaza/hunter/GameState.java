/*
 * Static game state shared by the activity, the shop and the rate code; gold and magicStone mirror
 * the current slot's saved values, which onCreate loads.
 */
package com.caldaza.hunter;

/**
 * The game's running state.
 */
public final class GameState {
    /**
     * RateTest gives stones for a rating only when this is 3.
     */
    public static int stage;
    public static int gold;
    public static int magicStone;
    /**
     * Stays 0 unless set, and picks which slot's keys SaveData reads and writes.
     */
    public static int currentSlot;
    public static boolean pendingShowAd;
    // the type of a saved order whose type does not parse: bought coins
    public static int defaultOrderType = 5;
}
