/*
 * Gives typed access to the two text views of the category_item_copy layout and creates or
 * attaches that layout. All inflate overloads finish in inflateInternal with
 * R.layout.category_item_copy, and bind wraps a root that already exists. Where no component is
 * given, DataBindingUtil's default component is used.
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

public abstract class CategoryItemCopyBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvItem;

  @NonNull
  public final TextView tvItemVip;

  /**
   * Keeps the views found in the inflated hierarchy in final fields and forwards _localFieldCount
   * to the base class untouched.
   */
  protected CategoryItemCopyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvItem, TextView tvItemVip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvItem = tvItem;
    this.tvItemVip = tvItemVip;
  }

  @NonNull
  public static CategoryItemCopyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // If root is non-null and attachToRoot is true the item is added to root; with false, root
    // only provides layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CategoryItemCopyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CategoryItemCopyBinding>inflateInternal(inflater, R.layout.category_item_copy, root, attachToRoot, component);
  }

  @NonNull
  public static CategoryItemCopyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CategoryItemCopyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and false attach give a standalone item view with no parent layout parameters.
    return ViewDataBinding.<CategoryItemCopyBinding>inflateInternal(inflater, R.layout.category_item_copy, null, false, component);
  }

  public static CategoryItemCopyBinding bind(@NonNull View view) {
    // The view passed in must be the root of a category_item_copy hierarchy; the two-argument
    // overload casts the result to this type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CategoryItemCopyBinding bind(@NonNull View view, @Nullable Object component) {
    return (CategoryItemCopyBinding)bind(component, view, R.layout.category_item_copy);
  }
}
