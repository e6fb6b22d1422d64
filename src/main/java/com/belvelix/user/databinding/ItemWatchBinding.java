/*
 * Holds the views of one item_watch layout, three TextViews and a CircleImageView, as final fields
 * that the protected constructor sets once. Inflating and binding both go through ViewDataBinding
 * with R.layout.item_watch. Each overload without a component fills in the library default and
 * delegates to its deprecated twin, which takes the component as Object.
 */
package com.belvelix.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvelix.user.R;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ItemWatchBinding extends ViewDataBinding {
  @NonNull
  public final TextView orderXudingTv;

  @NonNull
  public final CircleImageView recondBgIv;

  @NonNull
  public final TextView recondTime;

  @NonNull
  public final TextView recondTitle;

  /**
   * orderXudingTv, recondTime and recondTitle are all TextViews. The subclass must keep this
   * order, or a field would silently hold a different text view.
   */
  protected ItemWatchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView orderXudingTv, CircleImageView recondBgIv, TextView recondTime,
      TextView recondTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.orderXudingTv = orderXudingTv;
    this.recondBgIv = recondBgIv;
    this.recondTime = recondTime;
    this.recondTitle = recondTitle;
  }

  @NonNull
  public static ItemWatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the tree is not added to
    // it. This suits items that a list container adds itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static ItemWatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates item_watch and binds the result in one step. The type argument
    // avoids a cast.
    return ViewDataBinding.<ItemWatchBinding>inflateInternal(inflater, R.layout.item_watch, root, attachToRoot, component);
  }

  @NonNull
  public static ItemWatchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static ItemWatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so layout attributes that need one are not resolved, and the root stays
    // detached.
    return ViewDataBinding.<ItemWatchBinding>inflateInternal(inflater, R.layout.item_watch, null, false, component);
  }

  @NonNull
  public static ItemWatchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static ItemWatchBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the base bind result. The view is expected to be the root of an item_watch tree.
    return (ItemWatchBinding)bind(component, view, R.layout.item_watch);
  }
}
