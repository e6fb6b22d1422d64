/*
 * Wraps RxJava timers so a callback runs on the Android main thread, either once after a delay or
 * repeatedly at a fixed period. Each call subscribes and stores the subscription in one shared
 * field, and cancel disposes of it. A one-shot timer cancels itself when it completes. A repeating
 * interval keeps running until cancel is called.
 */
package com.belvelix.base.utils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class RxTimer {

    /**
     * Holds only the latest subscription. Starting a second timer or interval on the same instance
     * overwrites it, and cancel then stops only that latest one.
     */
    private Disposable mDisposable;

    public interface RxAction{
        void action(long number);
    }

    /**
     * Returns a new instance every time, not a shared one. Keep the reference to be able to call
     * cancel later.
     */
    public static RxTimer getInstance(){
        return new RxTimer();
    }

    /**
     * milliseconds毫秒后执行next操作
     */
    public void timer(long milliseconds, final RxAction rxAction){
        // Emits a single 0L after the delay and then completes, and onComplete calls cancel. With
        // milliseconds = 0 it still goes through the main-thread scheduler instead of running
        // inline.
        Observable.timer(milliseconds, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable = d;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        if(rxAction != null)
                            rxAction.action(aLong);
                    }

                    @Override
                    public void onError(Throwable e) {
                        cancel();
                    }

                    @Override
                    public void onComplete() {
                        cancel();
                    }
                });
    }
    /**
     * 每隔milliseconds毫秒后执行next操作
     *
     * @param delay        延时 毫秒
     * @param milliseconds 每隔 毫秒
     */
    public void interval(long delay, long milliseconds, final RxAction rxAction){
        // Emits 0, 1, 2, ... with the first value after delay and the rest every milliseconds. For
        // example, delay 1000 and period 500 give values 0, 1, 2 at 1000, 1500 and 2000 ms. It
        // never completes on its own.
        Observable.interval(delay, milliseconds, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable = d;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        if(rxAction != null)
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

    public void cancel(){
        // The checks make cancel a no-op before any subscription and after an earlier dispose, so
        // it can be called repeatedly.
        if(mDisposable != null&& !mDisposable.isDisposed()){
            mDisposable.dispose();
        }
    }
}
