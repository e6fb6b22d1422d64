// Stub: plain stand-in for the Huan distribution ad SDK (tv.huan.adsdk), the members its views call.
package tv.huan.adsdk.utils;

import android.os.CountDownTimer;

/**
 * Second-by-second countdowns: after the delay, onNext(0), onNext(1) ... onNext(times - 1) one
 * second apart, then onCompleted.
 */
public class CountDownUtil {
  public interface CountDownCallback {
    void onNext(long time);

    void onError();

    void onCompleted();
  }

  public static CountDownTimer start(int times, CountDownCallback callback) {
    return delaystart(0, times, callback);
  }

  public static CountDownTimer delaystart(long delayMillis, int times, final CountDownCallback callback) {
    CountDownTimer timer = new CountDownTimer(delayMillis + times * 1000L, 1000) {
      private long next;

      @Override
      public void onTick(long millisUntilFinished) {
        if (next < times && millisUntilFinished <= times * 1000L && callback != null) {
          callback.onNext(next++);
        }
      }

      @Override
      public void onFinish() {
        if (callback != null) {
          callback.onCompleted();
        }
      }
    };
    timer.start();
    return timer;
  }
}
