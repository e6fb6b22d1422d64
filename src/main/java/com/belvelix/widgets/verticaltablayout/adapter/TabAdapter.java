/*
 * Supplies a tab count and, for each position, the icon, title, focus background, badge and int
 * background of a vertical tab.
 */
package com.belvelix.widgets.verticaltablayout.adapter;

import com.belvelix.widgets.verticaltablayout.widget.ITabView;

public interface TabAdapter {

    int getCount();

    ITabView.TabIcon getIcon(int position);

    ITabView.TabTitle getTitle(int position);

    ITabView.TabFocusBackground getTabFocusBackground(int position);

    ITabView.TabBadge getBadge(int position);

    int getBackground(int position);
}
