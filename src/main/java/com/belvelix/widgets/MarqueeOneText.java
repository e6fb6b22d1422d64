/*
 * Draws its own single line of text scrolling left, with a tag substring in red and the rest in
 * white. setmMyText stores the text and tag and schedules the first tick two seconds later. The
 * Handler then moves the x offset one pixel left every 30 ms and redraws; once the offset passes
 * the text width plus 5 it goes back to 0 and pauses one second. Attaching to a window restarts
 * the ticks, while detaching or setmStopMarquee(true) stops further rescheduling.
 */
package com.belvelix.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.regex.Pattern;

import androidx.appcompat.widget.AppCompatTextView;

import com.blankj.utilcode.util.SizeUtils;

/**
 * 仅适用于一行文字
 */

public class MarqueeOneText extends AppCompatTextView {
    private float mCoordinateX;                             //当前绘制的x坐标
    /**
     * Set in setmMyText and re-measured in onDraw at the 38dp size when the tag is found; the
     * handler resets the offset once it passes this width plus 5.
     */
    private float mTextWidth;                                   //文字的宽度
    /**
     * The flag is checked only before rescheduling, so a tick already queued still runs once after
     * it is set.
     */
    private boolean mStopMarquee;                           //是否停止滚动
    private CharSequence mText;
    private String subtext;
    private String mcolor;

    public MarqueeOneText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Nothing is drawn until this is called, since onDraw returns early on a null or empty mText;
     * removing the pending tick keeps a single timer chain.
     */
    public void setmMyText(CharSequence text, String tag, String mColor) {
        mText = text;
        subtext = tag;
        mcolor = mColor;
        mTextWidth = getPaint().measureText(mText.toString());
        if (mHandler.hasMessages(0)) {
            mHandler.removeMessages(0);
        }
        mHandler.sendEmptyMessageDelayed(0, 2000);

    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        super.setText(text, type);
    }

    //控制滚动及位置的handler
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                // With a width of 200 px the offset goes 0, -1, ... down to -206, the first value
                // past 205, then back to 0, so one pass takes about 6 s at 30 ms per pixel.
                if (Math.abs(mCoordinateX) > mTextWidth + 5) {
                    //文字全部滚到左边，重置参数
                    mCoordinateX = 0;
                    invalidate();
                    if (!mStopMarquee) {
                        sendEmptyMessageDelayed(0, 1000);
                    }
                } else {
                    mCoordinateX -= 1;
                    invalidate();
                    if (!mStopMarquee) {
                        sendEmptyMessageDelayed(0, 30);
                    }
                }
            }
            super.handleMessage(msg);
        }
    };

    @Override
    protected void onAttachedToWindow() {
        mStopMarquee = false;
        // Ticks restart only if text was set, and removing the pending tick first keeps one chain
        // after reattaching.
        if (mText != null && !mText.toString().isEmpty()) {
            mHandler.removeMessages(0);
            mHandler.sendEmptyMessageDelayed(0, 2000);
        }
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        mStopMarquee = true;
        if (mHandler.hasMessages(0)) {
            mHandler.removeMessages(0);
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mText == null || mText.toString().isEmpty()) {
            return;
        }
        // 38dp in pixels is both the baseline y and, when the tag is found, the text size.
        float sp2px = SizeUtils.dp2px(38f);
        // The tag is quoted, so split matches it literally.
        // Trailing empty parts are dropped: with the tag at the very end, length is 1 and
        // everything is drawn white.
        String[] splitStr = mText.toString().split(Pattern.quote(subtext));
        if (splitStr.length == 1) {
            getPaint().setColor(0xFFFFFFFF);
            canvas.drawText(mText, 0, mText.length(), mCoordinateX, sp2px, getPaint());
        } else {
            getPaint().setTextSize(sp2px);
            mTextWidth = getPaint().measureText(mText.toString());
            getPaint().setColor(0xFFFFFFFF);
            // Only the first tag occurrence is red, and each piece's x adds the measured width of
            // the text before it. E.g. "Hi NEW deal" with tag "NEW" draws "Hi " white, "NEW" red
            // and " deal" white.
            canvas.drawText(mText, 0, splitStr[0].length(), mCoordinateX, sp2px, getPaint());

            getPaint().setColor(0xFFFF0000);
            getPaint().setTextSize(sp2px);
            canvas.drawText(mText, splitStr[0].length(), splitStr[0].length() + subtext.length(), mCoordinateX + getPaint().measureText(mText.subSequence(0, splitStr[0].length()).toString()), sp2px, getPaint());

            getPaint().setColor(0xFFFFFFFF);
            getPaint().setTextSize(sp2px);
            canvas.drawText(mText, splitStr[0].length() + subtext.length(), mText.length(), mCoordinateX + getPaint().measureText(mText.subSequence(0, splitStr[0].length() + subtext.length()).toString()), sp2px, getPaint());
        }
    }

    public void setmStopMarquee(boolean mStopMarquee) {
        this.mStopMarquee = mStopMarquee;
    }

}
