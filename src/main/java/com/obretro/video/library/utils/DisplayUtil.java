package com.obretro.video.library.utils;

import android.content.Context;

/** dp to px for the overlay's placements. */
public class DisplayUtil {

    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
