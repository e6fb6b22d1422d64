/*
 * Lists the four ad content types that come with a downloaded material file, as a new array on
 * each call.
 */
package com.belvelix.ad.util;

import com.belvelix.ad.bean.Constants;

/**
 * 广告物料相关
 */
public class Futils {

    /**
     * 有本地物料文件的广告类型：图片、视频、音频、gif
     */
    public static String[] getADType() {
        return new String[]{Constants.IMAGETYPE, Constants.VIDEOTYPE, Constants.AUDIOTYPE, Constants.GIFTYPE};
    }
}
