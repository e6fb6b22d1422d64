/*
 * Holds typed references to the five TextViews of the item_order_record layout, with static
 * factories that either inflate that layout or attach to a view that is already inflated. Each
 * inflate and bind variant without a component argument fetches
 * DataBindingUtil.getDefaultComponent() and forwards to its twin that takes a component. That twin
 * hands R.layout.item_order_record to ViewDataBinding.
 */
package com.belvelix.payui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvelix.payui.R;

public abstract class ItemOrderRecordBinding extends ViewDataBinding {
  @NonNull
  public final TextView orderCancelInfo;

  @NonNull
  public final TextView orderTime;

  @NonNull
  public final TextView orderUseName;

  @NonNull
  public final TextView orderUseTime;

  @NonNull
  public final TextView orderXudingTv;

  /**
   * The class is abstract, so a concrete subclass locates the views in the inflated layout and
   * passes them in, and each one is stored once in a final field.
   */
  protected ItemOrderRecordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView orderCancelInfo, TextView orderTime, TextView orderUseName, TextView orderUseTime,
      TextView orderXudingTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.orderCancelInfo = orderCancelInfo;
    this.orderTime = orderTime;
    this.orderUseName = orderUseName;
    this.orderUseTime = orderUseTime;
    this.orderXudingTv = orderXudingTv;
  }

  @NonNull
  public static ItemOrderRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemOrderRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the new view is added to root; when it is false, root only
    // supplies layout params and the caller must add the view itself.
    return ViewDataBinding.<ItemOrderRecordBinding>inflateInternal(inflater, R.layout.item_order_record, root, attachToRoot, component);
  }

  @NonNull
  public static ItemOrderRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemOrderRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the returned root view is detached and gets no parent
    // layout params until the caller adds it somewhere.
    return ViewDataBinding.<ItemOrderRecordBinding>inflateInternal(inflater, R.layout.item_order_record, null, false, component);
  }

  public static ItemOrderRecordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemOrderRecordBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from item_order_record, since bind is keyed
    // by that layout id.
    return (ItemOrderRecordBinding)bind(component, view, R.layout.item_order_record);
  }
}
