// Replacement stand-in for the mvvmhabit library member me.goldze.mvvmhabit.utils.StringUtils.
package me.goldze.mvvmhabit.utils;

public final class StringUtils {

  private StringUtils() {
  }

  /** true for null or "". */
  public static boolean isEmpty(CharSequence s) {
    return s == null || s.length() == 0;
  }
}
