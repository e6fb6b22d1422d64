// Replacement stand-in for the mvvmhabit library member me.goldze.mvvmhabit.bus.RxBus.
package me.goldze.mvvmhabit.bus;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * App-wide event bus: post() hands an event to every current subscriber of its type.
 */
public final class RxBus {

  private static final RxBus DEFAULT = new RxBus();

  private final Subject<Object> bus = PublishSubject.create().toSerialized();

  private RxBus() {
  }

  public static RxBus getDefault() {
    return DEFAULT;
  }

  public void post(Object event) {
    bus.onNext(event);
  }

  /** Events of the given type posted from now on. */
  public <T> Observable<T> toObservable(Class<T> eventType) {
    return bus.ofType(eventType);
  }
}
