/*
 * Badge view that lives inside a TabView. bindTab reuses or creates one full-size child and
 * records the tab as its target. screenFromWindow later moves the badge between the activity root
 * and that tab, and calls bindTarget when the target is not a TabView.
 */
package com.belvelix.widgets.verticaltablayout.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import q.rorbin.badgeview.QBadgeView;

public class TabBadgeView extends QBadgeView {


    private TabBadgeView(Context context) {
        super(context);
    }

    /**
     * Scans the tab's children for an existing badge first, so repeated calls reuse it instead of
     * stacking new ones.
     */
    public static TabBadgeView bindTab(TabView tab){
        TabBadgeView badgeView = null;
        for (int i = 0; i< tab.getChildCount(); i++) {
            View view = tab.getChildAt(i);
            if (view != null && view instanceof TabBadgeView) {
                badgeView = (TabBadgeView) view;
                break;
            }
        }
        if (badgeView == null) {
            badgeView = new TabBadgeView(tab.getContext());
            tab.addView(badgeView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams
                    .MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        }
        // Set on both reused and new badges, because screenFromWindow relies on it to reattach the
        // view.
        badgeView.mTargetView = tab;
        return badgeView;
    }

    @Override
    protected void screenFromWindow(boolean fromWindow) {
        // Detach first, because a view that still has a parent cannot be added to another one.
        if (getParent() != null) {
            ((ViewGroup)this.getParent()).removeView(this);
        }
        if (fromWindow) {
            mActivityRoot.addView(this, new FrameLayout.LayoutParams(FrameLayout.LayoutParams
                    .MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        } else {
            if (mTargetView instanceof TabView) {
                TabView tab = (TabView) mTargetView;
                tab.addView(this, new FrameLayout.LayoutParams(FrameLayout.LayoutParams
                        .MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            } else {
                bindTarget(mTargetView);
            }
        }
    }

}
