/*
 * Subclasses the platform VideoView and offers only the context constructor.
 */
package com.belvelix.ad.view;

import android.content.Context;

/**
 * 开屏视频广告的播放view
 */
public class VideoView extends android.widget.VideoView {

    public VideoView(Context context) {
        super(context);
    }
}
