/*
 * Fills one vertical LinearLayout inside the scroll view with QTabView children built from a
 * TabAdapter, and keeps mSelectedPosition as the one checked tab. Clicks and focus on a tab both
 * go to setTabSelected. That method unchecks the old tab, checks the new one, scrolls it toward
 * the middle and tells the listeners. setTabFocused reaches the same path through the focus
 * change.
 */
package com.belvelix.widgets.verticaltablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.belvelix.widgets.verticaltablayout.adapter.TabAdapter;
import com.belvelix.widgets.verticaltablayout.widget.QTabView;
import com.belvelix.widgets.verticaltablayout.widget.TabView;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical, scrolling column of tabs made by a TabAdapter. A tab is selected when it takes the
 * focus or is clicked: the listeners hear onTabSelected for a newly selected tab and
 * onTabReselected for the tab already selected. A new adapter starts with tab 0 selected, untold.
 */
public class VerticalTabLayout extends ScrollView {
    private final LinearLayout mTabStrip;
    private int mSelectedPosition = -1;
    private final List<OnTabSelectedListener> mTabSelectedListeners = new ArrayList<>();

    public VerticalTabLayout(Context context) {
        this(context, null);
    }

    public VerticalTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerticalTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Fill viewport lets the strip stretch to the full height when the tabs are shorter than
        // the view.
        setFillViewport(true);
        setVerticalScrollBarEnabled(false);
        mTabStrip = new LinearLayout(context);
        mTabStrip.setOrientation(LinearLayout.VERTICAL);
        addView(mTabStrip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setTabAdapter(TabAdapter adapter) {
        mTabStrip.removeAllViews();
        // Resetting to -1 before the children are rebuilt means an empty adapter leaves no
        // selection.
        mSelectedPosition = -1;
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            QTabView tab = new QTabView(getContext());
            // A resource id of 0, or a null value, leaves the tab with its default for that part.
            if (adapter.getBackground(i) != 0) tab.setBackgroundResource(adapter.getBackground(i));
            if (adapter.getIcon(i) != null) tab.setIcon(adapter.getIcon(i));
            if (adapter.getTitle(i) != null) tab.setTitle(adapter.getTitle(i));
            if (adapter.getBadge(i) != null) tab.setBadge(adapter.getBadge(i));
            if (adapter.getTabFocusBackground(i) != null) tab.setTabFocusBackground(adapter.getTabFocusBackground(i));
            tab.setOnClickListener(v -> setTabSelected(position));
            tab.setOnFocusChangeListener((v, hasFocus) -> {
                if (hasFocus) setTabSelected(position);
            });
            mTabStrip.addView(tab, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
        }
        if (getTabCount() > 0) {
            mSelectedPosition = 0;
            getTabAt(0).setChecked(true);
        }
    }

    public int getTabCount() {
        return mTabStrip.getChildCount();
    }

    public TabView getTabAt(int position) {
        // ViewGroup.getChildAt returns null for a position outside 0..count-1, and setTabSelected
        // and setTabFocused check for that null.
        return (TabView) mTabStrip.getChildAt(position);
    }

    public int getSelectedTabPosition() {
        return mSelectedPosition;
    }

    public void setTabSelected(int position) {
        TabView tab = getTabAt(position);
        if (tab == null) return;
        if (position == mSelectedPosition) {
            // Looping over a copy lets a listener add listeners while the others are still being
            // told.
            for (OnTabSelectedListener listener : new ArrayList<>(mTabSelectedListeners)) {
                listener.onTabReselected(tab, position);
            }
            return;
        }
        // The old tab is unchecked before the new one is checked, so only one tab is checked at a
        // time.
        if (mSelectedPosition >= 0 && getTabAt(mSelectedPosition) != null) {
            getTabAt(mSelectedPosition).setChecked(false);
        }
        tab.setChecked(true);
        mSelectedPosition = position;
        // Posted, so the tab's top is read later on the UI thread. The target centres the tab: top
        // 300, height 100 and a 500-pixel view scroll to 300 - (500 - 100) / 2 = 100.
        post(() -> smoothScrollTo(0, tab.getTop() - (getHeight() - tab.getHeight()) / 2));
        for (OnTabSelectedListener listener : new ArrayList<>(mTabSelectedListeners)) {
            listener.onTabSelected(tab, position);
        }
    }

    /** Moves the focus to the tab, which selects it. */
    public void setTabFocused(int position) {
        TabView tab = getTabAt(position);
        if (tab != null) tab.requestFocus();
    }

    public void addOnTabSelectedListener(OnTabSelectedListener listener) {
        if (listener != null) mTabSelectedListeners.add(listener);
    }

    public interface OnTabSelectedListener {

        void onTabSelected(TabView tab, int position);

        void onTabReselected(TabView tab, int position);
    }
}
