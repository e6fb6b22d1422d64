// Stand-in: DangBei pay SDK's log switch.
package com.dangbei.dangbeipaysdknew.http;

public class PayLogUtils {
  private static boolean debug;

  public static void setIsDebug(boolean isDebug) {
    debug = isDebug;
  }

  public static boolean isDebug() {
    return debug;
  }
}
