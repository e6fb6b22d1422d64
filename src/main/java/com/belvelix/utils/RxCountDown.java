/*
 * Counts whole seconds down on the main thread as an Observable. The scheduler runs each tick
 * through a Handler on the main looper.
 */
package com.belvelix.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Scheduler;
import rx.schedulers.Schedulers;

/** A seconds count-down on the main thread: time, time-1, … 0, one a second, then completes. */
public class RxCountDown {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final Scheduler MAIN_THREAD = Schedulers.from(MAIN::post);

    public static Observable<Integer> countdown(int time) {
        // A negative time counts as 0. countdown(3) gives 3, 2, 1, 0 at seconds 0 to 3, then
        // completes; countdown(-2) gives a single 0.
        final int countTime = Math.max(time, 0);
        return Observable.interval(0, 1, TimeUnit.SECONDS, MAIN_THREAD)
                .map(increaseTime -> countTime - increaseTime.intValue())
                .take(countTime + 1);
    }
}
