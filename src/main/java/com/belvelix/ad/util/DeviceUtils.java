/*
 * Reports the full display size as "width*height" from the window manager's real metrics, which
 * include system bar areas. It falls back to the resource metrics when no window manager is
 * returned.
 */
package com.belvelix.ad.util;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

/**
 * 设备信息
 */
public class DeviceUtils {

    /**
     * 屏幕物理分辨率，如 "1920*1080"
     */
    public static String getDisplayScreenResolution(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) {
            wm.getDefaultDisplay().getRealMetrics(dm);
        } else {
            dm = context.getResources().getDisplayMetrics();
        }
        return dm.widthPixels + "*" + dm.heightPixels;
    }
}
