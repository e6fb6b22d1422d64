// Stub: plain stand-in for the Huan distribution ad SDK (tv.huan.adsdk), the members its views call.
package tv.huan.adsdk.utils;

import android.content.Context;
import android.util.DisplayMetrics;

/** Ad sizes are given for a 1920x1080 screen and scaled to this one. */
public class ResolutionUtil {
  private static final int BASE_WIDTH = 1920;
  private static final int BASE_HEIGHT = 1080;

  public static int getScreenWidth(Context context) {
    return context.getResources().getDisplayMetrics().widthPixels;
  }

  public static int getScreenHeight(Context context) {
    return context.getResources().getDisplayMetrics().heightPixels;
  }

  public static int changeWidth(Context context, int width) {
    return width * getScreenWidth(context) / BASE_WIDTH;
  }

  public static int changeHeight(Context context, int height) {
    return height * getScreenHeight(context) / BASE_HEIGHT;
  }
}
