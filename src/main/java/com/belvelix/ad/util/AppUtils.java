/*
 * Reads screen size, package name, OS release and a network MAC from the Android context and
 * system, and converts between dp and px with the display density. getWindowInfo maps a request
 * code onto the screen width or height. getMac tries fixed interface names in order and formats
 * the first usable hardware address it finds.
 */
package com.belvelix.ad.util;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;

import java.net.NetworkInterface;

/**
 * 设备、屏幕和应用信息
 */
public class AppUtils {

    /** getWindowInfo 的参数：视频窗口宽、高 */
    private static final int WINDOW_WIDTH = 1010;
    private static final int WINDOW_HEIGHT = 1020;

    public static boolean isNetworkAvailable(Context context) {
        return NetworkUtil.isNetworkAvailable(context);
    }

    /**
     * 视频窗口尺寸：1010 取宽，1020 取高（即屏幕尺寸），其他为0
     */
    public static float getWindowInfo(Context context, int which) {
        // Any code other than 1010 or 1020 yields 0, so a caller passing a wrong code gets a zero
        // size rather than an error.
        if (which == WINDOW_WIDTH) {
            return getScreenWidth(context);
        } else if (which == WINDOW_HEIGHT) {
            return getScreenHeight(context);
        }
        return 0;
    }

    public static int getScreenWidth(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.heightPixels;
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    /**
     * 有线网卡的mac，没有时取无线网卡，都取不到时返回""
     */
    public static String getMac(Context context) {
        // eth0 is tried before wlan0, so the wired address wins whenever both report one. A
        // missing interface, an empty address or an exception moves on to the next name.
        for (String name : new String[]{"eth0", "wlan0"}) {
            try {
                NetworkInterface ni = NetworkInterface.getByName(name);
                byte[] addr = ni == null ? null : ni.getHardwareAddress();
                if (addr == null || addr.length == 0) {
                    continue;
                }
                StringBuilder sb = new StringBuilder();
                for (byte b : addr) {
                    if (sb.length() > 0) {
                        sb.append(':');
                    }
                    // Masking with 0xff stops a negative byte from printing as a negative number,
                    // so byte -1 prints as ff. Each byte gives two lowercase hex digits, joined by
                    // ':'.
                    sb.append(String.format("%02x", b & 0xff));
                }
                return sb.toString();
            } catch (Exception e) {
                AdLog.d("AppUtils", "getMac " + name + ": " + e);
            }
        }
        return "";
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel. For example, 10 dp at
        // density 1.5 gives 15.0 + 0.5, which becomes 15, and 11 dp gives 16.5 + 0.5, which
        // becomes 17.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int px2dip(Context context, float pxValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }
}
