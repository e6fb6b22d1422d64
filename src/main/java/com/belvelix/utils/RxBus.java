package com.belvelix.utils;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

/** The old screens' event bus on RxJava 1: post an object, observe the objects of one class. */
public class RxBus {
    private static volatile RxBus sDefault;
    private final Subject<Object, Object> mBus = new SerializedSubject<>(PublishSubject.create());

    public static RxBus getDefault() {
        if (sDefault == null) {
            synchronized (RxBus.class) {
                if (sDefault == null) {
                    sDefault = new RxBus();
                }
            }
        }
        return sDefault;
    }

    public void post(Object event) {
        mBus.onNext(event);
    }

    public <T> Observable<T> toObservable(Class<T> eventType) {
        return mBus.ofType(eventType);
    }
}
