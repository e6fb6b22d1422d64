package com.belvelix.view;

import androidx.viewpager.widget.ViewPager;

/**
 * <p/>
 * 通用的PageIndicator接口,用于扩展滑动指示器,通过实现该接口,可以方便实现自定义的指示器样式
 * <p/>
 */
public interface PageIndicator extends ViewPager.OnPageChangeListener {
    /**
     * Bind the indicator to a ViewPager.
     *
     * @param view
     */
    void setViewPager(ViewPager view);

    /**
     * Bind the indicator to a ViewPager.
     *
     * @param view
     * @param initialPosition
     */
    void setViewPager(ViewPager view, int initialPosition);

    /**
     * @param pageChangeListener
     */
    void setOnPageChangeListener(ViewPager.OnPageChangeListener pageChangeListener);

    /**
     * Asks the indicator to refresh after the pages behind the bound ViewPager have changed.
     */
    void notifyDataSetChanged();

    /**
     * <p>Set the current page of both the ViewPager and indicator.</p>
     * <p/>
     * <p>This <strong>must</strong> be used if you need to set the page before
     * the views are drawn on screen (e.g., default start page).</p>
     *
     * @param item
     */
    void setCurrentItem(int item);

}
