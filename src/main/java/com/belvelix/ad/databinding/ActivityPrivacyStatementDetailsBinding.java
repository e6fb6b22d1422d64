/*
 * Gives typed access to the views of the privacy statement details layout: the root LinearLayout
 * holding the tabs, a ViewPager and the two text views xieyi and zhengce. Every static inflate
 * overload ends in ViewDataBinding.inflateInternal with
 * R.layout.activity_privacy_statement_details, and the forms without a component argument take it
 * from DataBindingUtil.getDefaultComponent. bind wraps a view that is already inflated. A subclass
 * hands over the concrete views through the protected constructor, which stores each in a final
 * field.
 */
package com.belvelix.ad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.belvelix.ad.R;

public abstract class ActivityPrivacyStatementDetailsBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout mainTabsContainer;

  @NonNull
  public final ViewPager pager;

  @NonNull
  public final TextView xieyi;

  @NonNull
  public final TextView zhengce;

  /**
   * Parameter order must match the slot casts in the subclass; swapping xieyi and zhengce here
   * would silently exchange the two text views.
   */
  protected ActivityPrivacyStatementDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout mainTabsContainer, ViewPager pager, TextView xieyi,
      TextView zhengce) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mainTabsContainer = mainTabsContainer;
    this.pager = pager;
    this.xieyi = xieyi;
    this.zhengce = zhengce;
  }

  @NonNull
  public static ActivityPrivacyStatementDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPrivacyStatementDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPrivacyStatementDetailsBinding>inflateInternal(inflater, R.layout.activity_privacy_statement_details, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPrivacyStatementDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPrivacyStatementDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the inflated root is not attached to any
    // parent.
    return ViewDataBinding.<ActivityPrivacyStatementDetailsBinding>inflateInternal(inflater, R.layout.activity_privacy_statement_details, null, false, component);
  }

  public static ActivityPrivacyStatementDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPrivacyStatementDetailsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view came from activity_privacy_statement_details.
    return (ActivityPrivacyStatementDetailsBinding)bind(component, view, R.layout.activity_privacy_statement_details);
  }
}
