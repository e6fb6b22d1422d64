// Stub: plain replacement for the TV platform framework's preference cache (com.fenmevik.tv.common).
package com.fenmevik.tv.common;

import android.content.SharedPreferences;

/** Reads and writes one SharedPreferences file; each write is applied at once. */
public class SharedPrefCache {
  private final SharedPreferences prefs;

  SharedPrefCache(SharedPreferences prefs) {
    this.prefs = prefs;
  }

  public boolean contains(String key) {
    return prefs.contains(key);
  }

  public void remove(String key) {
    prefs.edit().remove(key).apply();
  }

  public int getInt(String key, int defValue) {
    return prefs.getInt(key, defValue);
  }

  public boolean getBoolean(String key, boolean defValue) {
    return prefs.getBoolean(key, defValue);
  }

  public String getString(String key, String defValue) {
    return prefs.getString(key, defValue);
  }

  public void putInt(String key, int value) {
    prefs.edit().putInt(key, value).apply();
  }

  public void putBoolean(String key, boolean value) {
    prefs.edit().putBoolean(key, value).apply();
  }

  public void putString(String key, String value) {
    prefs.edit().putString(key, value).apply();
  }
}
