package com.belvelix.ad.bean;

/**
 * 广告样式
 */
public enum AdContentStyle {

    /**
     * 图片
     */
    IMG,
    /**
     * 视频
     */
    VIDEO,
    /**
     * 音频
     */
    AUDIO,
    /**
     * 文字
     */
    TEXT,
    /**
     * 图文
     */
    TEXTANDIMG,
    /**
     * gif
     */
    GIF,
    /**
     * html
     */
    HTML,
    /**
     * intent
     */
    INTENT;

}
