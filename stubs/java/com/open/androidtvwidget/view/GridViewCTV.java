// Replacement for AndroidTVWidget's GridViewCTV (not served by any registry).
package com.open.androidtvwidget.view;

import android.content.Context;
import android.util.AttributeSet;

/** The library's GridView variant for content grids; it behaves as GridViewTV. */
public class GridViewCTV extends GridViewTV {

  public GridViewCTV(Context context) {
    super(context);
  }

  public GridViewCTV(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
