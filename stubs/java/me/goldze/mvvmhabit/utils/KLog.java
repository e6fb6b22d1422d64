// Replacement stand-in for the mvvmhabit library member me.goldze.mvvmhabit.utils.KLog.
package me.goldze.mvvmhabit.utils;

import android.util.Log;

/**
 * Logcat output under the tag "KLog".
 */
public final class KLog {

  private static final String TAG = "KLog";

  private KLog() {
  }

  public static void d(String msg) {
    Log.d(TAG, String.valueOf(msg));
  }

  public static void i(String msg) {
    Log.i(TAG, String.valueOf(msg));
  }

  public static void e(String msg) {
    Log.e(TAG, String.valueOf(msg));
  }
}
