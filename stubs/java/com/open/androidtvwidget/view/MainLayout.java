// Replacement for AndroidTVWidget's MainLayout (not served by any registry).
package com.open.androidtvwidget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/** A FrameLayout that draws its focused child last, so an enlarged tile is not hidden. */
public class MainLayout extends FrameLayout {

  public MainLayout(Context context) {
    this(context, null);
  }

  public MainLayout(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public MainLayout(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    setChildrenDrawingOrderEnabled(true);
    setClipChildren(false);
    setClipToPadding(false);
  }

  @Override protected int getChildDrawingOrder(int childCount, int i) {
    View focused = getFocusedChild();
    int focusedIndex = focused == null ? -1 : indexOfChild(focused);
    if (focusedIndex < 0) {
      return i;
    }
    if (i == childCount - 1) {
      return focusedIndex;
    }
    return i >= focusedIndex ? i + 1 : i;
  }
}
