/*
 * Draws a ring around centred text: an inner fill, a thin outline, and a progress arc from twelve
 * o'clock whose sweep is mProgress percent of a full turn. start() posts mTick on the view. Each
 * tick moves mProgress one step toward 100 or 0 depending on the type, tells the listener, redraws
 * and reposts itself. The chain ends when the next step would leave 0..100, when stop() is called,
 * or when the view is detached.
 */
package com.belvelix.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * A round count-down: a ring that fills (COUNT) or empties (COUNT_BACK) over the set time, with
 * text in its middle; the listener hears each progress step (0..100).
 */
public class CircleTextProgressbar extends TextView {

    public enum ProgressType {
        COUNT, COUNT_BACK
    }

    public interface OnCountdownProgressListener {
        void onProgress(int what, int progress);
    }

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mArcRect = new RectF();
    private ProgressType mProgressType = ProgressType.COUNT;
    private int mProgressLineWidth = 8;
    private long mTimeMillis = 3000;
    private int mProgressColor = Color.BLUE;
    private int mOutLineColor = Color.BLACK;
    private int mInCircleColor = Color.TRANSPARENT;
    private int mProgress;
    /**
     * Passed back unchanged to the listener, so one listener can tell several bars apart.
     */
    private int mListenerWhat;
    private OnCountdownProgressListener mListener;

    public CircleTextProgressbar(Context context) {
        this(context, null);
    }

    public CircleTextProgressbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    public void setProgressType(ProgressType type) {
        mProgressType = type;
        // A new type puts the progress back at its starting end, 0 for COUNT and 100 for
        // COUNT_BACK, without redrawing.
        resetProgress();
    }

    public void setProgressLineWidth(int width) {
        mProgressLineWidth = width;
        invalidate();
    }

    public void setTimeMillis(long timeMillis) {
        // Read again on every tick, so a new time also changes the pace of a count already
        // running.
        mTimeMillis = timeMillis;
    }

    public void setProgressColor(int color) {
        mProgressColor = color;
        invalidate();
    }

    public void setOutLineColor(int color) {
        mOutLineColor = color;
        invalidate();
    }

    public void setInCircleColor(int color) {
        mInCircleColor = color;
        invalidate();
    }

    public void setCountdownProgressListener(int what, OnCountdownProgressListener listener) {
        mListenerWhat = what;
        mListener = listener;
    }

    public void setProgress(int progress) {
        mProgress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    private void resetProgress() {
        mProgress = mProgressType == ProgressType.COUNT ? 0 : 100;
    }

    /** Starts the count: the progress moves one step every hundredth of the time. */
    public void start() {
        // Removing any pending tick first keeps a second start() from running two chains at once.
        removeCallbacks(mTick);
        resetProgress();
        // At 3000 ms each step waits 30 ms. Below 100 ms the integer division gives 0 and the
        // steps follow without delay.
        postDelayed(mTick, mTimeMillis / 100);
    }

    public void stop() {
        removeCallbacks(mTick);
    }

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            mProgress += mProgressType == ProgressType.COUNT ? 1 : -1;
            // COUNT reports 1 through 100, which is 100 steps. The tick that reaches 101 posts
            // nothing and pulls the value back to 100, which ends the chain.
            if (mProgress >= 0 && mProgress <= 100) {
                if (mListener != null) {
                    mListener.onProgress(mListenerWhat, mProgress);
                }
                invalidate();
                postDelayed(this, mTimeMillis / 100);
            } else {
                mProgress = Math.max(0, Math.min(100, mProgress));
            }
        }
    };

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mTick);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int size = Math.min(getWidth(), getHeight());
        float half = size / 2f;
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(mInCircleColor);
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, half - mProgressLineWidth, mPaint);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(1);
        mPaint.setColor(mOutLineColor);
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, half - 1, mPaint);
        mPaint.setStrokeWidth(mProgressLineWidth);
        mPaint.setColor(mProgressColor);
        // Insetting the arc rectangle by half the stroke keeps the thick arc inside the view's
        // square.
        float inset = mProgressLineWidth / 2f;
        mArcRect.set(getWidth() / 2f - half + inset, getHeight() / 2f - half + inset,
                getWidth() / 2f + half - inset, getHeight() / 2f + half - inset);
        canvas.drawArc(mArcRect, -90, 360 * mProgress / 100f, false, mPaint);
        // The text is drawn last so it sits over the ring.
        super.onDraw(canvas);
    }
}
