// Replacement for AndroidTVWidget's OPENLOG (not served by any registry).
package com.open.androidtvwidget.utils;

import android.util.Log;

public class OPENLOG {
  private static String TAG = "OPENLOG";
  private static boolean show = true;

  /** Names the log tag and switches the library's logging on or off. */
  public static void initTag(String tag, boolean isShow) {
    TAG = tag;
    show = isShow;
  }

  public static void D(String msg) {
    if (show) {
      Log.d(TAG, msg);
    }
  }
}
