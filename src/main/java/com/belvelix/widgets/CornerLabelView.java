package com.belvelix.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * A label in a card's top-right corner: a filled triangle with its text along the diagonal (the
 * VIP plan cards' "推荐" / "首月仅 ¥ x" mark).
 */
public class CornerLabelView extends View {
  private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final Path path = new Path();
  private String text = "";

  public CornerLabelView(Context context) {
    this(context, null);
  }

  public CornerLabelView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public CornerLabelView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    fillPaint.setColor(Color.rgb(0xE5, 0x39, 0x35));
    textPaint.setColor(Color.WHITE);
    textPaint.setTextAlign(Paint.Align.CENTER);
    textPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
  }

  public void setText(String text) {
    this.text = text == null ? "" : text;
    invalidate();
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    int w = getWidth();
    int h = getHeight();
    path.reset();
    path.moveTo(0, 0);
    path.lineTo(w, 0);
    path.lineTo(w, h);
    path.close();
    canvas.drawPath(path, fillPaint);
    // The text runs along the diagonal, centred in the triangle's upper-right half.
    canvas.save();
    canvas.rotate(45, w / 2f, h / 2f);
    canvas.drawText(text, w / 2f, h / 2f - h * 0.18f, textPaint);
    canvas.restore();
  }
}
