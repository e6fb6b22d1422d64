// Stub: plain stand-in for the Huan distribution ad SDK (tv.huan.adsdk), the members its views call.
package tv.huan.adsdk.utils;

import android.util.Log;

/** The SDK's log lines, to Android's log. */
public class LogUtils {
  public static void i(String tag, String msg) {
    Log.i(tag, String.valueOf(msg));
  }

  public static void e(String tag, String msg) {
    Log.e(tag, String.valueOf(msg));
  }
}
