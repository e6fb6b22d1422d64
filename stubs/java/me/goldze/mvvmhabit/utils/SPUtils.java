// Replacement stand-in for the mvvmhabit library member me.goldze.mvvmhabit.utils.SPUtils.
package me.goldze.mvvmhabit.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.blankj.utilcode.util.Utils;

/**
 * SharedPreferences of the application by file name; getInstance() uses the file "spUtils".
 */
public final class SPUtils {

  private final SharedPreferences sp;

  private SPUtils(String name) {
    sp = Utils.getApp().getSharedPreferences(name, Context.MODE_PRIVATE);
  }

  public static SPUtils getInstance() {
    return getInstance("spUtils");
  }

  public static SPUtils getInstance(String name) {
    return new SPUtils(name);
  }

  public void put(String key, String value) {
    sp.edit().putString(key, value).apply();
  }

  public void put(String key, int value) {
    sp.edit().putInt(key, value).apply();
  }

  public void put(String key, boolean value) {
    sp.edit().putBoolean(key, value).apply();
  }

  /** The stored string, or "" when the key is absent. */
  public String getString(String key) {
    return getString(key, "");
  }

  public String getString(String key, String defaultValue) {
    return sp.getString(key, defaultValue);
  }

  public int getInt(String key, int defaultValue) {
    return sp.getInt(key, defaultValue);
  }

  /** The stored flag, or false when the key is absent. */
  public boolean getBoolean(String key) {
    return sp.getBoolean(key, false);
  }
}
