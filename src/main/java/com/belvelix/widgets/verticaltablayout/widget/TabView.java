/*
 * Abstract FrameLayout base for a checkable tab that exposes its icon, title and badge views and
 * returns itself as the ITabView's tab view.
 */
package com.belvelix.widgets.verticaltablayout.widget;

import android.content.Context;
import android.widget.Checkable;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import q.rorbin.badgeview.Badge;

public abstract class TabView extends FrameLayout implements Checkable , ITabView{

    public TabView(Context context) {
        super(context);
        // Made focusable, including in touch mode, so the tab can take focus.
        setFocusable(true);
        setFocusableInTouchMode(true);
    }

    @Override
    public TabView getTabView() {
        return this;
    }

    @Deprecated
    public abstract ImageView getIconView();

    public abstract TextView getTitleView();

    public abstract Badge getBadgeView();

}
