/*
 * Draws one white dot per adapter page, filled for the current page and outlined for the rest. It
 * redraws whenever the attached pager reports a newly selected page.
 */
package com.belvelix.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/** A row of dots under a pager, the current page's dot filled. */
public class CirclePageIndicator extends View implements ViewPager.OnPageChangeListener {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager mViewPager;
    private int mCurrent;

    public CirclePageIndicator(Context context) {
        this(context, null);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Registers this view on the pager and starts from the pager's current item. Until this is
     * called, onDraw draws nothing.
     */
    public void setViewPager(ViewPager viewPager) {
        mViewPager = viewPager;
        mViewPager.addOnPageChangeListener(this);
        mCurrent = viewPager.getCurrentItem();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mViewPager == null || mViewPager.getAdapter() == null) {
            return;
        }
        int count = mViewPager.getAdapter().getCount();
        // The radius is a quarter of the height and the step between centres is the full height,
        // so the row is centred. Width 200, height 20 and 3 pages give radius 5 and centres at 80,
        // 100 and 120.
        float radius = getHeight() / 4f;
        float step = radius * 4;
        float start = (getWidth() - step * (count - 1)) / 2f;
        for (int i = 0; i < count; i++) {
            mPaint.setStyle(i == mCurrent ? Paint.Style.FILL : Paint.Style.STROKE);
            mPaint.setColor(Color.WHITE);
            canvas.drawCircle(start + i * step, getHeight() / 2f, radius, mPaint);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        mCurrent = position;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
