// Replacement for AndroidTVWidget's LinearLayoutManagerTV (not served by any registry).
package com.open.androidtvwidget.recycle;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/** The linear layout manager the library pairs with RecyclermViewTV. */
public class LinearLayoutManagerTV extends LinearLayoutManager {

  public LinearLayoutManagerTV(Context context) {
    super(context);
  }
}
