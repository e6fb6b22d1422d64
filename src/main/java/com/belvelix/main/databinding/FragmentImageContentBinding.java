/*
 * Gives typed access to the single background ImageView of the fragment_image_content layout and
 * builds or attaches that layout. Every inflate overload ends in inflateInternal with
 * R.layout.fragment_image_content. The bind overloads wrap a root that is already inflated.
 * Overloads without a component pass DataBindingUtil's default component.
 */
package com.belvelix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvelix.main.R;

public abstract class FragmentImageContentBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBg;

  /**
   * Stores the located image view in a final field and passes _localFieldCount through to the base
   * class.
   */
  protected FragmentImageContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBg = ivBg;
  }

  @NonNull
  public static FragmentImageContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When root is non-null and attachToRoot is true the layout joins root; with false, root only
    // supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentImageContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentImageContentBinding>inflateInternal(inflater, R.layout.fragment_image_content, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentImageContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentImageContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with no attach leaves the hierarchy detached and without container layout
    // parameters.
    return ViewDataBinding.<FragmentImageContentBinding>inflateInternal(inflater, R.layout.fragment_image_content, null, false, component);
  }

  public static FragmentImageContentBinding bind(@NonNull View view) {
    // The view must be the root of a fragment_image_content hierarchy; the cast in the next
    // overload fixes the return type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentImageContentBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentImageContentBinding)bind(component, view, R.layout.fragment_image_content);
  }
}
