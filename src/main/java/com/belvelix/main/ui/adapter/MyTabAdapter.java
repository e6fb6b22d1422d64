/*
 * Supplies the vertical tab layout with one tab per MenuBean: a zero badge, an icon pair placed on
 * top, a title with two text colors, a background of 0 and a focus background pair. Sizes pass
 * through SizeUtils.dp2px so they scale with screen density.
 */
package com.belvelix.main.ui.adapter;

import android.view.Gravity;
import android.view.View;

import com.blankj.utilcode.util.SizeUtils;
import com.belvelix.base.network.entity.MenuBean;
import com.belvelix.main.R;
import com.belvelix.widgets.verticaltablayout.adapter.TabAdapter;
import com.belvelix.widgets.verticaltablayout.widget.ITabView;

import java.util.ArrayList;
import java.util.List;

import q.rorbin.badgeview.Badge;

public class MyTabAdapter implements TabAdapter {


    /**
     * The field is always null when the constructor runs, so a new list is created and filled from
     * the argument. Later changes to the caller's list therefore do not affect the tabs, and a
     * null argument throws.
     */
    public MyTabAdapter(List<MenuBean> datas) {
        if (menus == null) {
            menus = new ArrayList<>();
        }
        menus.addAll(datas);
    }

    List<MenuBean> menus;

    @Override
    public int getCount() {
        return menus.size();
    }

    @Override
    public ITabView.TabBadge getBadge(int position) {
        // Every tab gets the same badge with number 0 and a drag listener that does nothing.
        return new ITabView.TabBadge.Builder()
                .setBadgeNumber(0)
                .setBackgroundColor(0xFF2FAAE5)
                .setOnDragStateChangedListener(new Badge.OnDragStateChangedListener() {
                    @Override
                    public void onDragStateChanged(int dragState, Badge badge, View targetView) {

                    }
                })
                .build();
    }

    @Override
    public ITabView.TabIcon getIcon(int position) {
        MenuBean menu = menus.get(position);
        return new ITabView.TabIcon.Builder()
                .setIcon(menu.getSelectIcon(), menu.getNormalIcon())
                .setIconGravity(Gravity.TOP)
                .setIconMargin(SizeUtils.dp2px(50))
                .setIconSize(SizeUtils.dp2px(60), SizeUtils.dp2px(60))
                .build();
    }

    @Override
    public ITabView.TabTitle getTitle(int position) {
        //定义title
        MenuBean menu = menus.get(position);
        return new ITabView.TabTitle.Builder()
                .setContent(menu.getTitle())
                .setTextColor(0xFFFF8505, 0xFFFFFFFF)
                .setTextSize((int) SizeUtils.dp2px(28)).build();
    }

    @Override
    public int getBackground(int position) {
        //背景色用透明
        return 0;
    }

    @Override
    public ITabView.TabFocusBackground getTabFocusBackground(int position) {
        return new ITabView.TabFocusBackground.Builder()
                .setBackground(R.drawable.focus_light,R.drawable.pop_item_unfocus_drawable)
                .build();
    }


    public List<MenuBean> getMenus() {
        // A null list yields a fresh empty list that is not stored, so adding to it changes no
        // tabs.
        return menus == null ? new ArrayList<>() : menus;
    }

    public void setMenus(List<MenuBean> menus) {
        // Stores the caller's list itself without copying, unlike the constructor, and triggers no
        // refresh.
        this.menus = menus;
    }
}
