/*
 * Binding type for the activity_exchange_vip layout, exposing its EditText and static factories
 * that inflate the layout or bind an existing view.
 */
package com.belvelix.payui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvelix.payui.R;

public abstract class ActivityExchangeVipBinding extends ViewDataBinding {
  /**
   * Set once by the constructor from the binding's mapped views, and never null.
   */
  @NonNull
  public final EditText inputTv;

  protected ActivityExchangeVipBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText inputTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.inputTv = inputTv;
  }

  /**
   * Uses the default DataBindingComponent; root and attachToRoot behave as in
   * LayoutInflater.inflate.
   */
  @NonNull
  public static ActivityExchangeVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates R.layout.activity_exchange_vip through ViewDataBinding.inflateInternal, which returns
   * the binding for the new root.
   */
  @NonNull
  @Deprecated
  public static ActivityExchangeVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityExchangeVipBinding>inflateInternal(inflater, R.layout.activity_exchange_vip, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, through the two-argument overload.
   */
  @NonNull
  public static ActivityExchangeVipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityExchangeVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityExchangeVipBinding>inflateInternal(inflater, R.layout.activity_exchange_vip, null, false, component);
  }

  /**
   * Binds an already inflated view; the mapper's getDataBinder requires its tag to be
   * layout/activity_exchange_vip_0 and throws otherwise.
   */
  public static ActivityExchangeVipBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityExchangeVipBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityExchangeVipBinding)bind(component, view, R.layout.activity_exchange_vip);
  }
}
