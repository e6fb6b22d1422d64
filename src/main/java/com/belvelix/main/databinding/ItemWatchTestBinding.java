/*
 * Gives typed access to the four views of the item_watch_test layout: three text views and a
 * CircleImageView from the de.hdodenhof circleimageview library. All inflate overloads end in
 * inflateInternal with R.layout.item_watch_test. The bind overloads wrap an item root that already
 * exists. Calls without a component get DataBindingUtil's default one.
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

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ItemWatchTestBinding extends ViewDataBinding {
  @NonNull
  public final TextView orderXudingTv;

  @NonNull
  public final CircleImageView recondBgIv;

  @NonNull
  public final TextView recondTime;

  @NonNull
  public final TextView recondTitle;

  /**
   * Receives the views located in the inflated item and stores them in final fields, forwarding
   * _localFieldCount to the base class.
   */
  protected ItemWatchTestBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView orderXudingTv, CircleImageView recondBgIv, TextView recondTime,
      TextView recondTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.orderXudingTv = orderXudingTv;
    this.recondBgIv = recondBgIv;
    this.recondTime = recondTime;
    this.recondTitle = recondTitle;
  }

  @NonNull
  public static ItemWatchTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // If root is non-null and attachToRoot is true the item is added to root; with false, root
    // only provides layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemWatchTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemWatchTestBinding>inflateInternal(inflater, R.layout.item_watch_test, root, attachToRoot, component);
  }

  @NonNull
  public static ItemWatchTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemWatchTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false produces a free-standing item view with no parent
    // layout parameters.
    return ViewDataBinding.<ItemWatchTestBinding>inflateInternal(inflater, R.layout.item_watch_test, null, false, component);
  }

  public static ItemWatchTestBinding bind(@NonNull View view) {
    // The view must be the root of an item_watch_test hierarchy; the two-argument overload casts
    // the result to this type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemWatchTestBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemWatchTestBinding)bind(component, view, R.layout.item_watch_test);
  }
}
