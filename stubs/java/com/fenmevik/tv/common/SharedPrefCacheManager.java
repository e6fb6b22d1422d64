// Stub: plain replacement for the TV platform framework's preference cache manager (com.fenmevik.tv.common).
package com.fenmevik.tv.common;

import android.content.Context;

/** Hands out caches over the app's "tv_config" preferences file (Android keeps the file loaded). */
public class SharedPrefCacheManager {
  private static final String PREFS_NAME = "tv_config";
  private static SharedPrefCacheManager instance;

  public static synchronized SharedPrefCacheManager getInstance() {
    if (instance == null) {
      instance = new SharedPrefCacheManager();
    }
    return instance;
  }

  public SharedPrefCache getCache(Context context) {
    return new SharedPrefCache(context.getApplicationContext()
        .getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE));
  }
}
