/*
 * Image view used as a tab's icon. bindTab returns the tab's first existing icon child or creates
 * one, so callers can call it repeatedly without adding duplicates.
 */
package com.belvelix.widgets.verticaltablayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;

import com.blankj.utilcode.util.SizeUtils;

class TabIconView extends AppCompatImageView {

    public TabIconView(Context context) {
        super(context);
    }

    public TabIconView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public TabIconView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    /**
     * The lookup stops at the first TabIconView child, and a new icon is added only when none
     * exists.
     */
    public static TabIconView bindTab(TabView tab) {
        TabIconView iconView = null;
        for (int i = 0; i < tab.getChildCount(); i++) {
            View view = tab.getChildAt(i);
            if (view instanceof TabIconView) {
                iconView = (TabIconView) view;
                break;
            }
        }
        if (iconView == null) {
            iconView = new TabIconView(tab.getContext());
            // New icons are 60dp square and horizontally centred, with 15dp above and below, so
            // they take 90dp of vertical space in the tab.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(SizeUtils.dp2px(60F), SizeUtils.dp2px(60f));
            params.gravity = Gravity.CENTER_HORIZONTAL;
            params.topMargin = SizeUtils.dp2px(15F);
            params.bottomMargin = SizeUtils.dp2px(15F);
            tab.addView(iconView, params);
        }
        return iconView;
    }
}
