/*
 * Filters Android log output by a static threshold: each method writes only while log_level is at
 * or below its own cutoff (i at 2, w at 3, e at 4).
 */
package com.pili.pldroid.player.common;

import android.util.Log;

public class LogUtil {
    public static int default_level = 4;

    /**
     * Starts at 1, so all three levels print until init raises it.
     */
    private static int log_level = 1;

    public static void init(int Level) {
        log_level = Level;
    }

    public static void i(String tag, String msg) {
        if (log_level <= 2) {
            Log.i(tag, msg);
        }
    }

    public static void w(String tag, String msg) {
        if (log_level <= 3) {
            Log.w(tag, msg);
        }
    }

    public static void e(String tag, String msg) {
        if (log_level <= 4) {
            Log.e(tag, msg);
        }
    }
}
