/*
 * Runs callbacks on the Android main thread after a delay, either once through timer or repeatedly
 * through interval, using RxJava. Both methods store their subscription in the shared mDisposable
 * field, and cancel disposes whatever that field holds. Each new start replaces the stored handle,
 * so cancel reaches only the most recently started timer or interval.
 */
package com.belvelix.utils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

/**
 * @Description: rxjava轮训
 */
public class RxTimer {

    /**
     * Null until the first timer or interval subscribes; afterwards holds the latest
     * subscription's handle.
     */
    private Disposable mDisposable;

    /**
     * milliseconds毫秒后执行next操作
     *
     * @param milliseconds
     * @param rxAction
     */
    public void timer(long milliseconds, final RxAction rxAction) {
        // Observable.timer emits a single 0L after the delay and then completes, and observeOn
        // delivers both events on the main thread.
        Observable.timer(milliseconds, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    // Keeps this subscription's own handle so onComplete can tell whether a later
                    // timer or interval call has since replaced mDisposable.
                    private Disposable mOwnDisposable;

                    @Override
                    public void onSubscribe(Disposable d) {
                        mOwnDisposable = d;
                        mDisposable = d;
                    }

                    @Override
                    public void onNext(Long value) {
                        // A null action is allowed; the emission is then ignored.
                        if (rxAction != null)
                            rxAction.action(value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Disposes the handle currently stored, which is this one unless another
                        // timer or interval has started since.
                        cancel();
                    }

                    @Override
                    public void onComplete() {
                        // Completion follows the single emission, so the stored subscription is
                        // released here if it is still this timer's.
                        if (mDisposable == mOwnDisposable)
                            cancel();
                    }
                });
    }

    /**
     * initialDelay毫秒后开始，每隔milliseconds毫秒执行下一步
     *
     * @param initialDelay
     * @param milliseconds
     * @param rxAction
     */
    public void interval(long initialDelay, long milliseconds, final RxAction rxAction) {
        // Emits 0, 1, 2 and so on, first after initialDelay and then every milliseconds, and never
        // completes by itself; for example (1000, 500) fires 0 at 1000 ms and 1 at 1500 ms, until
        // cancel disposes it.
        Observable.interval(initialDelay, milliseconds, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable = d;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        if (rxAction != null)
                            rxAction.action(aLong);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 取消任务
     */
    public void cancel() {
        // Null before any start; the isDisposed check skips a handle that is already released.
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
    }

    public interface RxAction {
        /**
         * Receives the emitted value: always 0 from timer, the running tick index from interval.
         */
        void action(long number);
    }

}
