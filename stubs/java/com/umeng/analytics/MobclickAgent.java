// Stand-in for the Umeng analytics SDK's MobclickAgent (a vendor analytics service): records nothing.
package com.umeng.analytics;

import android.content.Context;

/** The app's page, session and sign-in events for the analytics service; this stand-in drops them. */
public class MobclickAgent {
  public static void setDebugMode(boolean debug) {
  }

  public static void onResume(Context context) {
  }

  public static void onPause(Context context) {
  }

  public static void onPageStart(String page) {
  }

  public static void onPageEnd(String page) {
  }

  public static void onProfileSignIn(String uid) {
  }

  public static void onProfileSignIn(String provider, String uid) {
  }
}
