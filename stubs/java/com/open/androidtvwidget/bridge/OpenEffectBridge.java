// Replacement for AndroidTVWidget's OpenEffectBridge (not served by any registry): the focus frame's state and drawing.
package com.open.androidtvwidget.bridge;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.open.androidtvwidget.view.MainUpView;

/**
 * Holds the frame and shadow drawables and the focused view; MainUpView draws the frame around
 * that view, enlarged by the scale the focused view is given.
 */
public class OpenEffectBridge {
  private MainUpView mMainUpView;
  private Drawable mUpRectDrawable;
  private Drawable mShadowDrawable;
  private int mTranDurAnimTime = 300;
  private View mFocusView;
  private float mScale = 1.0f;

  public void onInitBridge(MainUpView view) {
    mMainUpView = view;
  }

  public MainUpView getMainUpView() {
    return mMainUpView;
  }

  public void setTranDurAnimTime(int time) {
    mTranDurAnimTime = time;
  }

  public int getTranDurAnimTime() {
    return mTranDurAnimTime;
  }

  public void setUpRectResource(int resId) {
    if (mMainUpView != null) {
      setUpRectDrawable(mMainUpView.getContext().getResources().getDrawable(resId));
    }
  }

  public void setUpRectDrawable(Drawable drawable) {
    mUpRectDrawable = drawable;
    invalidate();
  }

  public Drawable getUpRectDrawable() {
    return mUpRectDrawable;
  }

  public void setShadowResource(int resId) {
    if (mMainUpView != null) {
      setShadowDrawable(mMainUpView.getContext().getResources().getDrawable(resId));
    }
  }

  public void setShadowDrawable(Drawable drawable) {
    mShadowDrawable = drawable;
    invalidate();
  }

  /** Moves the frame to focusView, scaling it to scale. */
  public void setFocusView(View focusView, float scale) {
    // The view is scaled and the frame redrawn at once; this stub never reads mTranDurAnimTime,
    // unlike AndroidTVWidget, which animates the frame's move and the view's scaling over that
    // time.
    if (focusView != null && scale != 1.0f) {
      focusView.setScaleX(scale);
      focusView.setScaleY(scale);
    }
    mFocusView = focusView;
    mScale = scale;
    invalidate();
  }

  /** Gives the old focus its normal size back. */
  public void setUnFocusView(View oldFocusView) {
    if (oldFocusView != null && oldFocusView != mFocusView) {
      oldFocusView.setScaleX(1.0f);
      oldFocusView.setScaleY(1.0f);
    }
  }

  public void onFocusView(View focusView, View oldFocusView, float scale) {
    setUnFocusView(oldFocusView);
    setFocusView(focusView, scale);
  }

  public View getFocusView() {
    return mFocusView;
  }

  /** The focused view's bounds in the MainUpView's coordinates, scaled about their centre. */
  public RectF getFocusRect() {
    if (mMainUpView == null || mFocusView == null || !mFocusView.isAttachedToWindow()) {
      return null;
    }
    int[] up = new int[2];
    int[] focus = new int[2];
    mMainUpView.getLocationInWindow(up);
    mFocusView.getLocationInWindow(focus);
    float left = focus[0] - up[0];
    float top = focus[1] - up[1];
    float w = mFocusView.getWidth() * mScale;
    float h = mFocusView.getHeight() * mScale;
    float cx = left + mFocusView.getWidth() * mFocusView.getScaleX() / 2f;
    float cy = top + mFocusView.getHeight() * mFocusView.getScaleY() / 2f;
    return new RectF(cx - w / 2f, cy - h / 2f, cx + w / 2f, cy + h / 2f);
  }

  public boolean onDrawMainUpView(Canvas canvas) {
    RectF rect = getFocusRect();
    if (rect == null) {
      return false;
    }
    drawAround(canvas, mShadowDrawable, rect);
    drawAround(canvas, mUpRectDrawable, rect);
    return true;
  }

  private void drawAround(Canvas canvas, Drawable drawable, RectF rect) {
    if (drawable == null) {
      return;
    }
    Rect padding = new Rect();
    drawable.getPadding(padding);
    drawable.setBounds((int) rect.left - padding.left, (int) rect.top - padding.top,
        (int) rect.right + padding.right, (int) rect.bottom + padding.bottom);
    drawable.draw(canvas);
  }

  private void invalidate() {
    if (mMainUpView != null) {
      mMainUpView.invalidate();
    }
  }
}
