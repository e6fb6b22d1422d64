package com.belvelix.base.base;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import me.goldze.mvvmhabit.base.BaseFragment;
import me.goldze.mvvmhabit.base.BaseViewModel;

/**
 * A BaseFragment that loads lazily: fetchData runs once, the first time the fragment has its view
 * and is visible to the user. A pager adapter tells visibility through setUserVisibleHint; a
 * fragment added on its own counts as visible from the start.
 */
public abstract class BaseLazyLoadFragment<V extends ViewDataBinding, VM extends BaseViewModel>
    extends BaseFragment<V, VM> {

  private boolean viewCreated;
  private boolean dataFetched;

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    viewCreated = true;
    fetchDataIfVisible();
  }

  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    fetchDataIfVisible();
  }

  private void fetchDataIfVisible() {
    if (viewCreated && !dataFetched && getUserVisibleHint()) {
      dataFetched = true;
      fetchData();
    }
  }

  /** Handles a remote key passed on by the host; true when the key was consumed. */
  public abstract boolean onKeyEvent(KeyEvent event);

  /** Loads the fragment's data; called once, when the fragment is first shown. */
  public abstract void fetchData();
}
