/*
 * Gives typed access to the views of the privacy statement layout: the agree and exit text views,
 * the checkbox, the root LinearLayout and two more text views. Every static inflate overload ends
 * in ViewDataBinding.inflateInternal with R.layout.activity_privacy_statement, and the forms
 * without a component argument fill it from DataBindingUtil.getDefaultComponent. bind wraps a view
 * that is already inflated instead of creating one. A subclass supplies the concrete views through
 * the protected constructor, which stores each one in a final field.
 */
package com.belvelix.ad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvelix.ad.R;

public abstract class ActivityPrivacyStatementBinding extends ViewDataBinding {
  @NonNull
  public final TextView agreeAndGo;

  @NonNull
  public final AppCompatCheckBox checkbox;

  @NonNull
  public final TextView exitApp;

  @NonNull
  public final LinearLayout loginLn;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tvTitle;

  /**
   * Arguments must arrive in this order, because the subclass casts fixed binding slots to these
   * parameter positions; reordering them would put the wrong view in each field.
   */
  protected ActivityPrivacyStatementBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView agreeAndGo, AppCompatCheckBox checkbox, TextView exitApp, LinearLayout loginLn,
      TextView tv1, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.agreeAndGo = agreeAndGo;
    this.checkbox = checkbox;
    this.exitApp = exitApp;
    this.loginLn = loginLn;
    this.tv1 = tv1;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ActivityPrivacyStatementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPrivacyStatementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPrivacyStatementBinding>inflateInternal(inflater, R.layout.activity_privacy_statement, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPrivacyStatementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPrivacyStatementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the returned root view is not added to any
    // parent.
    return ViewDataBinding.<ActivityPrivacyStatementBinding>inflateInternal(inflater, R.layout.activity_privacy_statement, null, false, component);
  }

  public static ActivityPrivacyStatementBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPrivacyStatementBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from activity_privacy_statement.
    return (ActivityPrivacyStatementBinding)bind(component, view, R.layout.activity_privacy_statement);
  }
}
