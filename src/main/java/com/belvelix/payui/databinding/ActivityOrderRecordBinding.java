/*
 * Binding type for the activity_order_record layout, holding a TabVerticalGridView and a
 * LinearLayout. Its static factories inflate that layout or bind a view that already carries it.
 */
package com.belvelix.payui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvelix.payui.R;
import com.belvelix.widgets.TabVerticalGridView;

public abstract class ActivityOrderRecordBinding extends ViewDataBinding {
  /**
   * Grid view from the layout, assigned once by the constructor.
   */
  @NonNull
  public final TabVerticalGridView myRecondGv;

  /**
   * The second mapped view; like the grid, it is final and set only in the constructor.
   */
  @NonNull
  public final LinearLayout myorderItemEmptyLayout;

  /**
   * Passes the component, root and local field count to ViewDataBinding before it stores the two
   * views, so subclasses must supply them already cast.
   */
  protected ActivityOrderRecordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TabVerticalGridView myRecondGv, LinearLayout myorderItemEmptyLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.myRecondGv = myRecondGv;
    this.myorderItemEmptyLayout = myorderItemEmptyLayout;
  }

  /**
   * Delegates with DataBindingUtil's default component.
   */
  @NonNull
  public static ActivityOrderRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates R.layout.activity_order_record with ViewDataBinding.inflateInternal.
   */
  @NonNull
  @Deprecated
  public static ActivityOrderRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityOrderRecordBinding>inflateInternal(inflater, R.layout.activity_order_record, root, attachToRoot, component);
  }

  /**
   * Same inflation, with no parent and attachToRoot set to false.
   */
  @NonNull
  public static ActivityOrderRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOrderRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityOrderRecordBinding>inflateInternal(inflater, R.layout.activity_order_record, null, false, component);
  }

  /**
   * Binds an existing view; its tag must be layout/activity_order_record_0, or the mapper throws
   * IllegalArgumentException.
   */
  public static ActivityOrderRecordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityOrderRecordBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityOrderRecordBinding)bind(component, view, R.layout.activity_order_record);
  }
}
