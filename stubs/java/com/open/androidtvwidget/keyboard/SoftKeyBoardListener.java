// Replacement for AndroidTVWidget's SoftKeyBoardListener (not served by any registry).
package com.open.androidtvwidget.keyboard;

public interface SoftKeyBoardListener {
  void onCommitText(SoftKey softKey);

  void onBack(SoftKey softKey);

  void onDelete(SoftKey softKey);
}
