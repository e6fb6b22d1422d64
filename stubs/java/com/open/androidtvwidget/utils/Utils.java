// Replacement for AndroidTVWidget's Utils (not served by any registry).
package com.open.androidtvwidget.utils;

import android.os.Build;

public class Utils {

  public static int getSDKVersion() {
    return Build.VERSION.SDK_INT;
  }
}
