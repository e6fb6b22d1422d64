// Stub: plain stand-in for the DangBei ad SDK (com.dangbei.euthenia); it has no ad to show.
package com.dangbei.euthenia.manager;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.dangbei.euthenia.ui.IAdContainer;

/**
 * The DangBei ad service is not rebuilt: a splash container shows nothing and, once opened,
 * reports on the main thread that the ad was closed, so the screen moves on.
 */
public class DangbeiAdManager {
  private static DangbeiAdManager instance;

  public static void init(Context context, String appKey, String appSecret) {
    getInstance();
  }

  public static synchronized DangbeiAdManager getInstance() {
    if (instance == null) {
      instance = new DangbeiAdManager();
    }
    return instance;
  }

  public IAdContainer createSplashAdContainer(Activity activity) {
    return new IAdContainer() {
      private OnAdDisplayListener listener;

      @Override public void open() {
        new Handler(Looper.getMainLooper()).post(() -> {
          if (listener != null) {
            listener.onClosed();
          }
        });
      }

      @Override public void setOnAdDisplayListener(OnAdDisplayListener listener) {
        this.listener = listener;
      }
    };
  }
}
