// Stub: plain stand-in for the DangBei ad SDK (com.dangbei.euthenia), the members the app calls.
package com.dangbei.euthenia.manager;

/** What happens to an opened ad. */
public interface OnAdDisplayListener {
  void onFetch();

  void onDisplaying();

  void onFailed(Throwable throwable);

  void onFinished();

  void onClosed();

  void onTerminated();

  void onSkipped();

  void onTriggered();
}
