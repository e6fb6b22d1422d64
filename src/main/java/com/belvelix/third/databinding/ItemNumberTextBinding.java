/*
 * Abstract binding for item_number_text that exposes its single text view, tvNumber. The inflate
 * paths go through ViewDataBinding.inflateInternal with R.layout.item_number_text, and bind wraps
 * a view inflated elsewhere. The mapper builds ItemNumberTextBindingImpl only for the tag
 * "layout/item_number_text_0".
 */
package com.belvelix.third.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvelix.third.R;

public abstract class ItemNumberTextBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvNumber;

  /**
   * Has the same field name as ItemNumberEmptyBinding, but the two types are unrelated, so code
   * handling both layouts must branch on the type.
   */
  protected ItemNumberTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvNumber) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvNumber = tvNumber;
  }

  @NonNull
  public static ItemNumberTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemNumberTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemNumberTextBinding>inflateInternal(inflater, R.layout.item_number_text, root, attachToRoot, component);
  }

  @NonNull
  public static ItemNumberTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemNumberTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching.
    return ViewDataBinding.<ItemNumberTextBinding>inflateInternal(inflater, R.layout.item_number_text, null, false, component);
  }

  @NonNull
  public static ItemNumberTextBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemNumberTextBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the mapper's result; a view whose tag names another layout already fails in the
    // mapper, before this cast.
    return (ItemNumberTextBinding)bind(component, view, R.layout.item_number_text);
  }
}
