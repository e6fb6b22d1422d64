/*
 * Measures to the size its parent's specs allow rather than the video's own size and aspect. An
 * unspecified spec yields the 0 passed to getDefaultSize for that side.
 */
package com.belvelix.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

/** The old players' VideoView, filling the size its layout gives it. */
public class VideoViewNoFocus extends VideoView {

    public VideoViewNoFocus(Context context) {
        super(context);
    }

    public VideoViewNoFocus(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
    }
}
