// Stub: replacement for the CountDownTimer library's CountDownTimerSupport (in.xiandan:count-down-timer, not served); the members the app calls.
package in.xiandan.countdowntimer;

import android.os.Handler;
import android.os.Looper;

/**
 * A countdown of millisInFuture in countDownInterval steps on the main looper. start() runs it from
 * the time left (the full time at first) and does nothing while it runs; stop() ends it early
 * (onCancel) and reset() clears it silently, both putting the full time back.
 */
public class CountDownTimerSupport {
    private final long mMillisInFuture;
    private final long mCountDownInterval;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private long mMillisUntilFinished;
    private boolean mRunning;
    private OnCountDownTimerListener mListener;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            mMillisUntilFinished -= mCountDownInterval;
            if (mMillisUntilFinished <= 0) {
                mRunning = false;
                mMillisUntilFinished = mMillisInFuture;
                if (mListener != null) mListener.onFinish();
            } else {
                if (mListener != null) mListener.onTick(mMillisUntilFinished);
                mHandler.postDelayed(this, mCountDownInterval);
            }
        }
    };

    public CountDownTimerSupport(long millisInFuture, long countDownInterval) {
        mMillisInFuture = millisInFuture;
        mCountDownInterval = countDownInterval;
        mMillisUntilFinished = millisInFuture;
    }

    public void setOnCountDownTimerListener(OnCountDownTimerListener listener) {
        mListener = listener;
    }

    public void start() {
        if (mRunning) return;
        mRunning = true;
        mHandler.postDelayed(mTick, mCountDownInterval);
    }

    public void stop() {
        boolean wasRunning = mRunning;
        reset();
        if (wasRunning && mListener != null) mListener.onCancel();
    }

    public void reset() {
        mHandler.removeCallbacks(mTick);
        mRunning = false;
        mMillisUntilFinished = mMillisInFuture;
    }
}
