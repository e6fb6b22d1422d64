// Stand-in: Hisense game/pay SDK's log.
package com.zalmevik.hitvgame.sdk.service;

import android.util.Log;

public class PayLog {
  public static void d(String tag, String message) {
    Log.d(tag, message);
  }

  public static void i(String tag, String message) {
    Log.i(tag, message);
  }

  public static void e(String tag, String message) {
    Log.e(tag, message);
  }
}
