/*
 * Logs each event as one info line, "event <event> <label> <count>", under the game's log tag.
 */
package com.caldaza.game.rate;

import com.caldaza.codec.Logger;

/**
 * 统计事件，写入日志
 */
public final class Analytics
{
    public static void onEvent(String event, String label, int count)
    {
        Logger.info("event " + event + " " + label + " " + count);
    }
}
