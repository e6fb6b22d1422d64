// Replacement for AndroidTVWidget's MainUpView (not served by any registry): the moving focus frame.
package com.open.androidtvwidget.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;

import com.open.androidtvwidget.bridge.OpenEffectBridge;

/**
 * A transparent view laid over the content that draws the focus frame (and its shadow) around
 * the view given to setFocusView, through its effect bridge.
 */
public class MainUpView extends View {
  private OpenEffectBridge mEffectBridge;

  public MainUpView(Context context) {
    this(context, null);
  }

  public MainUpView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public MainUpView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    setWillNotDraw(false);
    setFocusable(false);
    setEffectBridge(new OpenEffectBridge());
    // The frame is redrawn after every layout pass, so it stays on a view that moved.
    getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
      @Override public void onGlobalLayout() {
        invalidate();
      }
    });
  }

  public void setEffectBridge(OpenEffectBridge effectBridge) {
    mEffectBridge = effectBridge;
    mEffectBridge.onInitBridge(this);
    invalidate();
  }

  public OpenEffectBridge getEffectBridge() {
    return mEffectBridge;
  }

  public void setUpRectResource(int resId) {
    mEffectBridge.setUpRectResource(resId);
  }

  public void setShadowResource(int resId) {
    mEffectBridge.setShadowResource(resId);
  }

  public void setFocusView(View newView, View oldView, float scale) {
    mEffectBridge.onFocusView(newView, oldView, scale);
  }

  public void setFocusView(View view, float scale) {
    mEffectBridge.setFocusView(view, scale);
  }

  public void setUnFocusView(View view) {
    mEffectBridge.setUnFocusView(view);
  }

  @Override protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    mEffectBridge.onDrawMainUpView(canvas);
  }
}
