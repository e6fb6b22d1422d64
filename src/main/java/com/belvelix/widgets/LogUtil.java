package com.belvelix.widgets;

import android.util.Log;

/**
 * Info logging for the widgets; the tag is a string or the object whose class names the line.
 */
public class LogUtil {

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void i(Object obj, String msg) {
        i(obj.getClass().getSimpleName(), msg);
    }
}
