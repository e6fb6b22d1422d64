/*
 * Builds a tab from an icon view, a single-line title and a badge, and restyles them from the
 * TabIcon, TabTitle, TabBadge and TabFocusBackground it is given. setIcon and setTitle store their
 * settings and call refresh, which reads mChecked to pick the selected or normal icon and title
 * colour. setChecked and toggle change that flag and call refresh again. The focus background is
 * swapped separately, when the focus changes or a new background arrives.
 */
package com.belvelix.widgets.verticaltablayout.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;

import q.rorbin.badgeview.Badge;

/**
 * The tab of VerticalTabLayout: an icon with the title below it (Gravity.TOP) or after it, a
 * badge over both, and the focus background while it has the focus. Checking it shows the
 * selected icon and title colour.
 */
public class QTabView extends TabView {
    private final TabIconView mIcon;
    private final TextView mTitle;
    private final TabBadgeView mBadgeView;
    private TabIcon mTabIcon;
    private TabTitle mTabTitle;
    private TabFocusBackground mTabFocusBackground;
    private boolean mChecked;

    public QTabView(Context context) {
        super(context);
        mIcon = TabIconView.bindTab(this);
        mTitle = new TextView(context);
        mTitle.setSingleLine();
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER_HORIZONTAL;
        params.bottomMargin = SizeUtils.dp2px(15F);
        addView(mTitle, params);
        mBadgeView = TabBadgeView.bindTab(this);
        // A default title is applied at once, so mTabTitle is set and refresh can colour the title
        // before any caller supplies one.
        setTitle(new TabTitle.Builder().build());
    }

    @Override
    public QTabView setIcon(TabIcon icon) {
        mTabIcon = icon;
        FrameLayout.LayoutParams iconParams = (FrameLayout.LayoutParams) mIcon.getLayoutParams();
        FrameLayout.LayoutParams titleParams = (FrameLayout.LayoutParams) mTitle.getLayoutParams();
        if (icon.getIconWidth() > 0) iconParams.width = icon.getIconWidth();
        if (icon.getIconHeight() > 0) iconParams.height = icon.getIconHeight();
        if (icon.getIconGravity() == Gravity.TOP) {
            // Title below the icon, icon.getMargin() apart.
            iconParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
            titleParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
            // The title starts just below the icon: with icon topMargin 0, height 40 and margin 8,
            // the title's topMargin is 0 + 40 + 8 = 48.
            titleParams.topMargin = iconParams.topMargin + iconParams.height + icon.getMargin();
        } else {
            iconParams.gravity = Gravity.CENTER_VERTICAL | Gravity.START;
            titleParams.gravity = Gravity.CENTER_VERTICAL | Gravity.START;
            // The title starts after the icon: an icon width of 40 and a margin of 8 give a start
            // margin of 48.
            titleParams.setMarginStart(iconParams.width + icon.getMargin());
        }
        // Both layout params were changed in place, and setting them back makes the views lay out
        // again with the new values.
        mIcon.setLayoutParams(iconParams);
        mTitle.setLayoutParams(titleParams);
        // Reapplies the checked state, so a newly set icon shows its selected image if the tab is
        // already checked.
        refresh();
        return this;
    }

    @Override
    public QTabView setTitle(TabTitle title) {
        mTabTitle = title;
        mTitle.setText(title.getContent());
        mTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, title.getTitleTextSize());
        refresh();
        return this;
    }

    @Override
    public QTabView setBadge(TabBadge badge) {
        mBadgeView.setBadgeNumber(badge.getBadgeNumber())
                .setBadgeBackgroundColor(badge.getBackgroundColor())
                .setOnDragStateChangedListener(badge.getOnDragStateChangedListener());
        return this;
    }

    @Override
    public QTabView setTabFocusBackground(TabFocusBackground background) {
        mTabFocusBackground = background;
        // Uses the current focus, so a tab that already has the focus shows the focus background
        // at once instead of on the next focus change.
        refreshFocusBackground(hasFocus());
        return this;
    }

    private void refreshFocusBackground(boolean focused) {
        // With no background set, focus changes leave the view's background as it is.
        if (mTabFocusBackground == null) return;
        int resid = focused ? mTabFocusBackground.getFocusBackground() : mTabFocusBackground.getNormalBackground();
        setBackgroundResource(resid);
    }

    private void refresh() {
        if (mTabIcon != null) {
            int resid = mChecked ? mTabIcon.getSelectedIcon() : mTabIcon.getNormalIcon();
            // A resource id of 0 means no drawable, so the image already shown is kept.
            if (resid != 0) mIcon.setImageResource(resid);
        }
        if (mTabTitle != null) {
            mTitle.setTextColor(mChecked ? mTabTitle.getColorSelected() : mTabTitle.getColorNormal());
        }
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        // Runs after super, so the view's own focus state is already updated when the background
        // changes.
        refreshFocusBackground(gainFocus);
    }

    @Deprecated
    @Override
    public ImageView getIconView() {
        return mIcon;
    }

    @Override
    public TextView getTitleView() {
        return mTitle;
    }

    @Override
    public Badge getBadgeView() {
        return mBadgeView;
    }

    @Override
    public void setChecked(boolean checked) {
        mChecked = checked;
        // Also sets the view's selected state, which its children and any state-list drawables
        // follow.
        setSelected(checked);
        refresh();
    }

    @Override
    public boolean isChecked() {
        return mChecked;
    }

    @Override
    public void toggle() {
        setChecked(!mChecked);
    }
}
