/*
 * Gives typed access to the three text views of the activity_error layout and builds or attaches
 * that layout. Every inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.activity_error. The bind overloads wrap an already inflated root instead. Overloads
 * that take no component pass DataBindingUtil's default component.
 */
package com.belvelix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvelix.main.R;

public abstract class ActivityErrorBinding extends ViewDataBinding {
  @NonNull
  public final TextView errrorMsg;

  @NonNull
  public final TextView exit;

  @NonNull
  public final TextView restart;

  /**
   * Receives views already located in the inflated hierarchy and keeps them in final fields;
   * _localFieldCount is passed to the base class unchanged.
   */
  protected ActivityErrorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView errrorMsg, TextView exit, TextView restart) {
    super(_bindingComponent, _root, _localFieldCount);
    this.errrorMsg = errrorMsg;
    this.exit = exit;
    this.restart = restart;
  }

  @NonNull
  public static ActivityErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Standard LayoutInflater rules apply: with a non-null root and attachToRoot true the layout
    // is added to root, while false lets root only supply layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityErrorBinding>inflateInternal(inflater, R.layout.activity_error, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false yields a detached hierarchy that gets no layout
    // parameters from any parent.
    return ViewDataBinding.<ActivityErrorBinding>inflateInternal(inflater, R.layout.activity_error, null, false, component);
  }

  public static ActivityErrorBinding bind(@NonNull View view) {
    // The view must be the root of an inflated activity_error hierarchy; the overload below casts
    // the base result to this type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityErrorBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityErrorBinding)bind(component, view, R.layout.activity_error);
  }
}
