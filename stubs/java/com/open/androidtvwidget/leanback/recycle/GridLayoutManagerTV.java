// Replacement for AndroidTVWidget's GridLayoutManagerTV (not served by any registry).
package com.open.androidtvwidget.leanback.recycle;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/** The grid layout manager the library pairs with RecyclerViewTV. */
public class GridLayoutManagerTV extends GridLayoutManager {

  public GridLayoutManagerTV(Context context, int spanCount) {
    super(context, spanCount);
  }
}
