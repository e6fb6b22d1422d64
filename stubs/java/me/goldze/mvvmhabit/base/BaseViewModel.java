// Replacement stand-in for the mvvmhabit library member me.goldze.mvvmhabit.base.BaseViewModel.
package me.goldze.mvvmhabit.base;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

/**
 * ViewModel of a BaseActivity or BaseFragment. The screen registers it as an observer of its
 * lifecycle: onCreate() runs on the screen's ON_CREATE, and the screen's lifecycle events are
 * what getLifecycleProvider() hands to RxUtils.bindToLifecycle.
 */
public class BaseViewModel<M extends BaseModel> extends AndroidViewModel
    implements LifecycleEventObserver {

  protected M model;

  /** true while a request wants the loading dialog; the owning screen shows or hides it. */
  final MutableLiveData<Boolean> dialogShown = new MutableLiveData<>();

  private final BehaviorSubject<Lifecycle.Event> lifecycleEvents = BehaviorSubject.create();

  public BaseViewModel(@NonNull Application application) {
    super(application);
  }

  /** Called when the owning screen reaches ON_CREATE. */
  public void onCreate() {
  }

  @Override
  public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
    lifecycleEvents.onNext(event);
    if (event == Lifecycle.Event.ON_CREATE) {
      onCreate();
    }
  }

  /** The owning screen's lifecycle events, the latest one replayed to each new subscriber. */
  public Observable<Lifecycle.Event> getLifecycleProvider() {
    return lifecycleEvents.hide();
  }

  public void showDialog() {
    dialogShown.postValue(true);
  }

  public void dismissDialog() {
    dialogShown.postValue(false);
  }

  /**
   * The ViewModel class a screen declares as its second type argument (BaseActivity<V, VM>,
   * BaseFragment<V, VM>, or a subclass of them); BaseViewModel itself when none is declared.
   */
  @SuppressWarnings("unchecked")
  static Class<? extends BaseViewModel> typeOf(Class<?> screen) {
    for (Class<?> c = screen; c != null && c != Object.class; c = c.getSuperclass()) {
      Type type = c.getGenericSuperclass();
      if (type instanceof ParameterizedType) {
        Type[] args = ((ParameterizedType) type).getActualTypeArguments();
        if (args.length > 1 && args[1] instanceof Class
            && BaseViewModel.class.isAssignableFrom((Class<?>) args[1])) {
          return (Class<? extends BaseViewModel>) args[1];
        }
      }
    }
    return BaseViewModel.class;
  }
}
