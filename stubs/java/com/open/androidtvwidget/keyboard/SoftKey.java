// Replacement for AndroidTVWidget's SoftKey (not served by any registry): one key of the on-screen keyboard.
package com.open.androidtvwidget.keyboard;

import android.graphics.RectF;

public class SoftKey {
  private final String mKeyLabel;
  private final int mKeyCode;
  final RectF mRect = new RectF();
  final int mRow;
  final int mColumn;
  /** What an action key (code, no label) shows; never typed. */
  String mWord;

  public SoftKey(String keyLabel, int keyCode, int row, int column) {
    mKeyLabel = keyLabel;
    mKeyCode = keyCode;
    mRow = row;
    mColumn = column;
  }

  public String getKeyLabel() {
    return mKeyLabel;
  }

  public int getKeyCode() {
    return mKeyCode;
  }

  public RectF getRect() {
    return mRect;
  }
}
