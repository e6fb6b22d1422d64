// Replacement for AndroidTVWidget's GridViewTV (not served by any registry).
package com.open.androidtvwidget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/** A GridView that draws its selected child last, so the enlarged item stays on top. */
public class GridViewTV extends GridView {

  public GridViewTV(Context context) {
    this(context, null);
  }

  public GridViewTV(Context context, AttributeSet attrs) {
    super(context, attrs);
    setChildrenDrawingOrderEnabled(true);
  }

  @Override protected int getChildDrawingOrder(int childCount, int i) {
    int selected = getSelectedItemPosition() - getFirstVisiblePosition();
    if (selected < 0 || selected >= childCount) {
      return i;
    }
    if (i == childCount - 1) {
      return selected;
    }
    return i >= selected ? i + 1 : i;
  }
}
