package com.belvelix.utils;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

/** Page statistics of the old screens: each page's start and end go to the analytics service. */
public class MiStatUtils {

    public static void onResume(Context context, String pageName) {
        MobclickAgent.onPageStart(pageName);
    }

    public static void onPause(Context context, String pageName) {
        MobclickAgent.onPageEnd(pageName);
    }
}
