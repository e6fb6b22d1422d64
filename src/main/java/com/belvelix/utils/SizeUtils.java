package com.belvelix.utils;

import android.content.Context;

/** Sizes of the older screens: dp to px and a dimen resource in px. */
public class SizeUtils {

    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public static int getDimenPX(Context context, int dimenId) {
        return (int) context.getResources().getDimension(dimenId);
    }
}
