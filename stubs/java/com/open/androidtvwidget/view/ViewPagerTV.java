// Replacement for AndroidTVWidget's ViewPagerTV (not served by any registry).
package com.open.androidtvwidget.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/** A ViewPager for the remote control (the library's TV pager). */
public class ViewPagerTV extends ViewPager {

  public ViewPagerTV(Context context) {
    super(context);
  }

  public ViewPagerTV(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
