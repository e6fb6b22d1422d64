/*
 * Serves a fixed list of prebuilt views to a ViewPager, using each View itself as the page key.
 */
package com.belvelix.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/** Pages a fixed list of ready-made views. */
public class NewViewPager extends PagerAdapter {
    private final List<View> mViews;

    public NewViewPager(List<View> views) {
        mViews = views;
    }

    @Override
    public int getCount() {
        return mViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // An identity comparison is enough because instantiateItem returns the very view it added.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = mViews.get(position);
        // A view must have no other parent when its page comes into range, since addView rejects a
        // view that is already attached.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
