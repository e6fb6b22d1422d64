/*
 * Holds the same four fields as ItemWatchBinding, but for the layout item_watch_new, where
 * recondBgIv is a plain ImageView rather than a CircleImageView. The protected constructor sets
 * the fields once for a concrete subclass. Every inflate and bind overload ends in ViewDataBinding
 * with R.layout.item_watch_new, and the overloads without a component use the library default.
 */
package com.belvelix.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvelix.user.R;

public abstract class ItemWatchNewBinding extends ViewDataBinding {
  @NonNull
  public final TextView orderXudingTv;

  @NonNull
  public final ImageView recondBgIv;

  @NonNull
  public final TextView recondTime;

  @NonNull
  public final TextView recondTitle;

  /**
   * Three parameters are TextViews, so their order must match the fields. A swap would compile but
   * mislabel the views.
   */
  protected ItemWatchNewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView orderXudingTv, ImageView recondBgIv, TextView recondTime, TextView recondTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.orderXudingTv = orderXudingTv;
    this.recondBgIv = recondBgIv;
    this.recondTime = recondTime;
    this.recondTitle = recondTitle;
  }

  @NonNull
  public static ItemWatchNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component. attachToRoot false keeps the tree out of root and only
    // borrows its layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static ItemWatchNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates item_watch_new and builds its binding in one call.
    return ViewDataBinding.<ItemWatchNewBinding>inflateInternal(inflater, R.layout.item_watch_new, root, attachToRoot, component);
  }

  @NonNull
  public static ItemWatchNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static ItemWatchNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and false, so the caller receives a detached root and must add it itself.
    return ViewDataBinding.<ItemWatchNewBinding>inflateInternal(inflater, R.layout.item_watch_new, null, false, component);
  }

  @NonNull
  public static ItemWatchNewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static ItemWatchNewBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the base bind result for item_watch_new. The view is expected to be the root of a tree
    // from that layout.
    return (ItemWatchNewBinding)bind(component, view, R.layout.item_watch_new);
  }
}
