// Replacement stand-in for the mvvmhabit library member me.goldze.mvvmhabit.base.BaseActivity.
package me.goldze.mvvmhabit.base;

import android.app.ProgressDialog;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

/**
 * Activity bound to a data-binding layout and a ViewModel: onCreate inflates the layout from
 * initContentView, makes the ViewModel named by the second type argument, binds it to the
 * variable initVariableId, then calls initData and initViewObservable.
 */
public abstract class BaseActivity<V extends ViewDataBinding, VM extends BaseViewModel>
    extends AppCompatActivity {

  protected V binding;
  protected VM viewModel;

  private ProgressDialog loadingDialog;

  @Override
  @SuppressWarnings("unchecked")
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    binding = DataBindingUtil.setContentView(this, initContentView(savedInstanceState));
    viewModel = (VM) new ViewModelProvider(this).get(BaseViewModel.typeOf(getClass()));
    binding.setVariable(initVariableId(), viewModel);
    binding.setLifecycleOwner(this);
    getLifecycle().addObserver(viewModel);
    viewModel.dialogShown.observe(this, show -> {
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
  protected void onDestroy() {
    super.onDestroy();
    dismissLoading();
    if (binding != null) {
      binding.unbind();
    }
  }

  /** The layout id of this screen. */
  public abstract int initContentView(Bundle savedInstanceState);

  /** The BR id of the layout variable that takes the ViewModel. */
  public abstract int initVariableId();

  public void initData() {
  }

  public void initViewObservable() {
  }

  private void showLoading() {
    if (isFinishing()) {
      return;
    }
    if (loadingDialog == null) {
      loadingDialog = new ProgressDialog(this);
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
