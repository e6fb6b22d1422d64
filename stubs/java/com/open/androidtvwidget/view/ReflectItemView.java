// Replacement for AndroidTVWidget's ReflectItemView (not served by any registry): a focusable tile.
package com.open.androidtvwidget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** A focusable, clickable tile container; the focus frame is drawn around it. */
public class ReflectItemView extends FrameLayout {

  public ReflectItemView(Context context) {
    this(context, null);
  }

  public ReflectItemView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public ReflectItemView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    setFocusable(true);
    setClickable(true);
  }
}
