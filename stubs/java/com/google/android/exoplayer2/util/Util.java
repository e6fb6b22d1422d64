// Replacement for ExoPlayer 2's Util (not served here): the SDK level and the user agent.
package com.google.android.exoplayer2.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

public final class Util {
  /** The device's API level. */
  public static final int SDK_INT = Build.VERSION.SDK_INT;

  private Util() {
  }

  /** "APP/VERSION (Linux;Android RELEASE)" for the app's requests for media. */
  public static String getUserAgent(Context context, String applicationName) {
    String versionName;
    try {
      versionName = context.getPackageManager()
          .getPackageInfo(context.getPackageName(), 0).versionName;
    } catch (PackageManager.NameNotFoundException e) {
      versionName = "?";
    }
    return applicationName + "/" + versionName + " (Linux;Android " + Build.VERSION.RELEASE + ")";
  }
}
