// Replacement for the LabelsView library's com.donkingliang.labels.LabelsView (not served): the members the app calls.
package com.donkingliang.labels;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

/**
 * Shows a list of texts as labels, left to right, wrapping onto a new line when a label does not
 * fit the width.
 */
public class LabelsView extends ViewGroup {
  private final int spacing;

  public LabelsView(Context context) {
    this(context, null);
  }

  public LabelsView(Context context, AttributeSet attrs) {
    super(context, attrs);
    // Here the XML attributes go only to ViewGroup, and the spacing and label look are fixed. The
    // LabelsView library instead reads its label text, background and margin attributes from the
    // layout.
    spacing = dp(6);
  }

  /** Replaces the shown labels with one label per text; null shows none. */
  public void setLabels(List<String> labels) {
    removeAllViews();
    if (labels != null) {
      for (String text : labels) {
        addView(label(text));
      }
    }
  }

  private TextView label(String text) {
    TextView label = new TextView(getContext());
    label.setText(text);
    label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
    label.setTextColor(Color.parseColor("#FF1E88E5"));
    label.setPadding(dp(8), dp(2), dp(8), dp(2));
    GradientDrawable frame = new GradientDrawable();
    frame.setCornerRadius(dp(10));
    frame.setStroke(dp(1), Color.parseColor("#FF1E88E5"));
    label.setBackground(frame);
    return label;
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    int maxWidth = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
        ? Integer.MAX_VALUE : MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
    int x = 0;
    int y = 0;
    int lineHeight = 0;
    int widest = 0;
    for (int i = 0; i < getChildCount(); i++) {
      View child = getChildAt(i);
      child.measure(MeasureSpec.makeMeasureSpec(Math.max(maxWidth, 0), MeasureSpec.AT_MOST),
          MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
      if (x > 0 && x + child.getMeasuredWidth() > maxWidth) {
        x = 0;
        y += lineHeight + spacing;
        lineHeight = 0;
      }
      x += child.getMeasuredWidth();
      widest = Math.max(widest, x);
      x += spacing;
      lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
    }
    int width = widest + getPaddingLeft() + getPaddingRight();
    int height = y + lineHeight + getPaddingTop() + getPaddingBottom();
    setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
  }

  @Override
  protected void onLayout(boolean changed, int l, int t, int r, int b) {
    int maxRight = r - l - getPaddingRight();
    int x = getPaddingLeft();
    int y = getPaddingTop();
    int lineHeight = 0;
    for (int i = 0; i < getChildCount(); i++) {
      View child = getChildAt(i);
      int w = child.getMeasuredWidth();
      if (x > getPaddingLeft() && x + w > maxRight) {
        x = getPaddingLeft();
        y += lineHeight + spacing;
        lineHeight = 0;
      }
      child.layout(x, y, x + w, y + child.getMeasuredHeight());
      x += w + spacing;
      lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
    }
  }

  private int dp(int value) {
    return Math.round(value * getResources().getDisplayMetrics().density);
  }
}
