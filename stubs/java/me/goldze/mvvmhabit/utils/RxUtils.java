// Replacement stand-in for the mvvmhabit library member me.goldze.mvvmhabit.utils.RxUtils.
package me.goldze.mvvmhabit.utils;

import androidx.lifecycle.Lifecycle;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public final class RxUtils {

  private RxUtils() {
  }

  /**
   * Ends the stream (onComplete) when the screen leaves the state it was in at subscription:
   * created ends at ON_DESTROY, started at ON_STOP, resumed at ON_PAUSE; ON_DESTROY ends every
   * stream. lifecycle is a BaseViewModel's getLifecycleProvider(), which replays the latest event.
   */
  public static <T> ObservableTransformer<T, T> bindToLifecycle(
      Observable<Lifecycle.Event> lifecycle) {
    Observable<Lifecycle.Event> end = lifecycle.publish(events -> events.take(1).flatMap(first -> {
      if (first == Lifecycle.Event.ON_DESTROY) {
        return Observable.just(first);
      }
      Lifecycle.Event until = endOf(first);
      return events.filter(e -> e == until || e == Lifecycle.Event.ON_DESTROY).take(1);
    }));
    return upstream -> upstream.takeUntil(end);
  }

  /** Work on the io scheduler, results on the main thread. */
  public static <T> ObservableTransformer<T, T> schedulersTransformer() {
    return upstream -> upstream.subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread());
  }

  private static Lifecycle.Event endOf(Lifecycle.Event event) {
    switch (event) {
      case ON_START:
      case ON_PAUSE:
        return Lifecycle.Event.ON_STOP;
      case ON_RESUME:
        return Lifecycle.Event.ON_PAUSE;
      default:
        return Lifecycle.Event.ON_DESTROY;
    }
  }
}
