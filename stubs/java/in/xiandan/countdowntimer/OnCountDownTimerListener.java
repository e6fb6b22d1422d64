// Stub: replacement for the CountDownTimer library's listener (in.xiandan:count-down-timer, not served).
package in.xiandan.countdowntimer;

/**
 * Told each tick with the time left, once at the end, and when the countdown is stopped early.
 */
public interface OnCountDownTimerListener {

    void onTick(long millisUntilFinished);

    void onFinish();

    void onCancel();
}
