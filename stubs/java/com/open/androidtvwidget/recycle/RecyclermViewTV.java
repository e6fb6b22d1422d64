// Replacement for AndroidTVWidget's RecyclermViewTV (not served by any registry).
package com.open.androidtvwidget.recycle;

import android.content.Context;
import android.util.AttributeSet;

import com.open.androidtvwidget.leanback.recycle.RecyclerViewTV;

/** The library's older name for its remote-control RecyclerView. */
public class RecyclermViewTV extends RecyclerViewTV {

  public RecyclermViewTV(Context context) {
    super(context);
  }

  public RecyclermViewTV(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
