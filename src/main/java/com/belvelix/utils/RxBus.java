package com.belvelix.utils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

/**
 * The old screens' event bus on RxJava 1: post an object, observe the objects of one class. A
 * subscriber also gets the newest object of its class posted before it subscribed: the home's tab
 * pages are made after the menu they show has been posted.
 */
public class RxBus {
    private static volatile RxBus sDefault;
    private final Subject<Object, Object> mBus = new SerializedSubject<>(PublishSubject.create());
    private final Map<Class<?>, Object> mLast = new ConcurrentHashMap<>();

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
        mLast.put(event.getClass(), event);
        mBus.onNext(event);
    }

    public <T> Observable<T> toObservable(Class<T> eventType) {
        Object last = mLast.get(eventType);
        Observable<T> events = mBus.ofType(eventType);
        return last == null ? events : events.startWith(eventType.cast(last));
    }
}
