// Stub: plain stand-in for the DangBei ad SDK (com.dangbei.euthenia), the members the app calls.
package com.dangbei.euthenia.ui;

import com.dangbei.euthenia.manager.OnAdDisplayListener;

/** An ad slot's container: open() shows the ad, the listener hears how it ends. */
public interface IAdContainer {
  void open();

  void setOnAdDisplayListener(OnAdDisplayListener listener);
}
