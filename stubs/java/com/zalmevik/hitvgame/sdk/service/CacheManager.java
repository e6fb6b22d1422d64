// Stand-in: Hisense game/pay SDK's settings cache (SharedPreferences).
package com.zalmevik.hitvgame.sdk.service;

import android.content.Context;

public class CacheManager {
  private static final String PREFS = "hitvgame_sdk";

  public static void setIntValue(Context context, String key, int value) {
    context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putInt(key, value).apply();
  }

  public static int getIntValue(Context context, String key, int defaultValue) {
    return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getInt(key, defaultValue);
  }
}
