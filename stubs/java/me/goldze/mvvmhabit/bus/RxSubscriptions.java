// Replacement stand-in for the mvvmhabit library member me.goldze.mvvmhabit.bus.RxSubscriptions.
package me.goldze.mvvmhabit.bus;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Keeps bus subscriptions until a screen removes them; remove() ends the subscription.
 */
public final class RxSubscriptions {

  private static final CompositeDisposable SUBSCRIPTIONS = new CompositeDisposable();

  private RxSubscriptions() {
  }

  public static void add(Disposable subscription) {
    if (subscription != null) {
      SUBSCRIPTIONS.add(subscription);
    }
  }

  public static void remove(Disposable subscription) {
    if (subscription != null) {
      SUBSCRIPTIONS.delete(subscription);
      subscription.dispose();
    }
  }
}
