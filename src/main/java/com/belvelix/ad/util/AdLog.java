/*
 * Wraps android.util.Log so that debug and info messages are dropped unless the public static
 * DEBUG flag is set, while error messages always go out.
 */
package com.belvelix.ad.util;

import android.util.Log;

/**
 * 广告sdk日志，d/i 只在 DEBUG 打开时输出（TV_AD.openLog）
 */
public class AdLog {

    public static boolean DEBUG = false;

    public static void d(String tag, String msg) {
        if (DEBUG) {
            Log.d(tag, msg);
        }
    }

    public static void i(String tag, String msg) {
        if (DEBUG) {
            Log.i(tag, msg);
        }
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
