// Replacement stand-in for the mvvmhabit library member me.goldze.mvvmhabit.base.BaseFragment.
package me.goldze.mvvmhabit.base;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

/**
 * Fragment bound to a data-binding layout and a ViewModel: onCreateView inflates the layout from
 * initContentView; onViewCreated makes the ViewModel named by the second type argument, binds it
 * to the variable initVariableId, then calls initData and initViewObservable.
 */
public abstract class BaseFragment<V extends ViewDataBinding, VM extends BaseViewModel>
    extends Fragment {

  protected V binding;
  protected VM viewModel;

  private ProgressDialog loadingDialog;

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    binding = DataBindingUtil.inflate(inflater,
        initContentView(inflater, container, savedInstanceState), container, false);
    return binding.getRoot();
  }

  @Override
  @SuppressWarnings("unchecked")
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    viewModel = (VM) new ViewModelProvider(this).get(BaseViewModel.typeOf(getClass()));
    binding.setVariable(initVariableId(), viewModel);
    binding.setLifecycleOwner(this);
    getLifecycle().addObserver(viewModel);
    viewModel.dialogShown.observe(getViewLifecycleOwner(), show -> {
      if (Boolean.TRUE.equals(show)) {
        showLoading();
      } else {
        dismissLoading();
      }
    });
    initData();
    initViewObservable();
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    dismissLoading();
    if (binding != null) {
      binding.unbind();
    }
  }

  /** The layout id of this fragment. */
  public abstract int initContentView(LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState);

  /** The BR id of the layout variable that takes the ViewModel. */
  public abstract int initVariableId();

  public void initData() {
  }

  public void initViewObservable() {
  }

  /** Starts the given activity of this app. */
  public void startActivity(Class<?> clz) {
    startActivity(new Intent(getContext(), clz));
  }

  private void showLoading() {
    if (getActivity() == null || getActivity().isFinishing()) {
      return;
    }
    if (loadingDialog == null) {
      loadingDialog = new ProgressDialog(getActivity());
      loadingDialog.setMessage("加载中...");
    }
    if (!loadingDialog.isShowing()) {
      loadingDialog.show();
    }
  }

  private void dismissLoading() {
    if (loadingDialog != null && loadingDialog.isShowing()) {
      loadingDialog.dismiss();
    }
  }
}
