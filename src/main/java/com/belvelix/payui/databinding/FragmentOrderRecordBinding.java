/*
 * Binding type for the fragment_order_record layout, holding an ImageView, two LinearLayouts and a
 * leanback VerticalGridView. Its static factories inflate that layout or bind a view that already
 * carries it.
 */
package com.belvelix.payui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.leanback.widget.VerticalGridView;

import com.belvelix.payui.R;

public abstract class FragmentOrderRecordBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBg;

  /**
   * Both LinearLayouts are final and set once by the constructor.
   */
  @NonNull
  public final LinearLayout lnEmpty;

  @NonNull
  public final LinearLayout lnTitle;

  /**
   * Unlike the grid in the activity_order_record binding, this one is a plain VerticalGridView.
   */
  @NonNull
  public final VerticalGridView myRecondGv;

  /**
   * Hands the component, root and local field count to ViewDataBinding, then stores the four views
   * once; subclasses pass them already cast.
   */
  protected FragmentOrderRecordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBg, LinearLayout lnEmpty, LinearLayout lnTitle, VerticalGridView myRecondGv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBg = ivBg;
    this.lnEmpty = lnEmpty;
    this.lnTitle = lnTitle;
    this.myRecondGv = myRecondGv;
  }

  /**
   * Delegates with the default DataBindingComponent.
   */
  @NonNull
  public static FragmentOrderRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates R.layout.fragment_order_record through ViewDataBinding.inflateInternal, attaching to
   * root only when attachToRoot is true.
   */
  @NonNull
  @Deprecated
  public static FragmentOrderRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentOrderRecordBinding>inflateInternal(inflater, R.layout.fragment_order_record, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment.
   */
  @NonNull
  public static FragmentOrderRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOrderRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentOrderRecordBinding>inflateInternal(inflater, R.layout.fragment_order_record, null, false, component);
  }

  /**
   * Binds an existing view; the mapper requires the tag layout/fragment_order_record_0 and throws
   * IllegalArgumentException for any other tag.
   */
  public static FragmentOrderRecordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentOrderRecordBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentOrderRecordBinding)bind(component, view, R.layout.fragment_order_record);
  }
}
