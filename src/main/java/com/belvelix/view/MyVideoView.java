/*
 * Takes whatever size the parent's measure specs give, ignoring the video's aspect ratio. Under an
 * unspecified spec, getDefaultSize returns the 0 passed in, so that side measures 0.
 */
package com.belvelix.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

/** The old players' VideoView, filling the size its layout gives it. */
public class MyVideoView extends VideoView {

    public MyVideoView(Context context) {
        super(context);
    }

    public MyVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
    }
}
