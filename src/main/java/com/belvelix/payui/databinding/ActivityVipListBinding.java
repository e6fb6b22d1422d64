/*
 * Binding type for the activity_vip_list layout, exposing a FrameLayout, a leanback
 * HorizontalGridView, an ImageView and a TextView. Its static factories inflate the layout or bind
 * an existing view.
 */
package com.belvelix.payui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.leanback.widget.HorizontalGridView;

import com.belvelix.payui.R;

public abstract class ActivityVipListBinding extends ViewDataBinding {
  /**
   * In ActivityVipListBindingImpl this is bindings[0], the root view.
   */
  @NonNull
  public final FrameLayout flBg;

  @NonNull
  public final HorizontalGridView hzGridView;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final TextView tvXieyi;

  /**
   * The fields are final and set only here; ActivityVipListBindingImpl passes them in from its
   * mapped bindings array, in an order that differs from their slots.
   */
  protected ActivityVipListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flBg, HorizontalGridView hzGridView, ImageView ivBg, TextView tvXieyi) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flBg = flBg;
    this.hzGridView = hzGridView;
    this.ivBg = ivBg;
    this.tvXieyi = tvXieyi;
  }

  /**
   * Uses the default DataBindingComponent.
   */
  @NonNull
  public static ActivityVipListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates R.layout.activity_vip_list through ViewDataBinding.inflateInternal, optionally under
   * root.
   */
  @NonNull
  @Deprecated
  public static ActivityVipListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityVipListBinding>inflateInternal(inflater, R.layout.activity_vip_list, root, attachToRoot, component);
  }

  /**
   * Inflates detached, with no parent.
   */
  @NonNull
  public static ActivityVipListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVipListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityVipListBinding>inflateInternal(inflater, R.layout.activity_vip_list, null, false, component);
  }

  /**
   * Binds an existing view; the mapper returns an ActivityVipListBindingImpl only when the view's
   * tag is layout/activity_vip_list_0.
   */
  public static ActivityVipListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityVipListBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityVipListBinding)bind(component, view, R.layout.activity_vip_list);
  }
}
