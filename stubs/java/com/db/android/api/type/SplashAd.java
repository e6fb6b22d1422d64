// Stand-in for the DangBei ad SDK's SplashAd (vendor SDK, not served): the ad service is not rebuilt, so it has no ad to show.
package com.db.android.api.type;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.db.android.api.listener.AdListener;

public class SplashAd {
  private final Handler mHandler = new Handler(Looper.getMainLooper());
  private AdListener mListener;

  public SplashAd(Context context) {
  }

  public void setmListener(AdListener listener) {
    mListener = listener;
  }

  /** Asks for the splash ad; with no ad service the listener hears "not opened" on the main thread. */
  public void open() {
    mHandler.post(new Runnable() {
      @Override public void run() {
        if (mListener != null) {
          mListener.onAdOpened(false);
        }
      }
    });
  }

  public void onClear() {
    mHandler.removeCallbacksAndMessages(null);
    mListener = null;
  }
}
