/*
 * Holds the four views of the layout fragment_watch_history as final fields, which the protected
 * constructor sets once for a concrete subclass. The fields are ivBg, lnEmpty, lnTitle and the
 * VerticalGridView myRecondGv. The inflate methods create a new tree from the layout, and the bind
 * methods wrap an existing one. All of them go through ViewDataBinding with
 * R.layout.fragment_watch_history and cast the result to this type.
 */
package com.belvelix.user.databinding;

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

import com.belvelix.user.R;

public abstract class FragmentWatchHistoryBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final LinearLayout lnEmpty;

  @NonNull
  public final LinearLayout lnTitle;

  @NonNull
  public final VerticalGridView myRecondGv;

  /**
   * lnEmpty and lnTitle share a type. If the subclass swapped them, the code would still compile
   * but each field would hold the other view.
   */
  protected FragmentWatchHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBg, LinearLayout lnEmpty, LinearLayout lnTitle, VerticalGridView myRecondGv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBg = ivBg;
    this.lnEmpty = lnEmpty;
    this.lnTitle = lnTitle;
    this.myRecondGv = myRecondGv;
  }

  @NonNull
  public static FragmentWatchHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the library's default component before delegating. attachToRoot decides whether the
    // new tree is added to root or only takes its layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static FragmentWatchHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component is typed Object, and inflateInternal both inflates the layout and builds the
    // binding for it.
    return ViewDataBinding.<FragmentWatchHistoryBinding>inflateInternal(inflater, R.layout.fragment_watch_history, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentWatchHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static FragmentWatchHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and false: the returned root is detached, and the caller must add it to a
    // container.
    return ViewDataBinding.<FragmentWatchHistoryBinding>inflateInternal(inflater, R.layout.fragment_watch_history, null, false, component);
  }

  @NonNull
  public static FragmentWatchHistoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static FragmentWatchHistoryBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the base bind result for fragment_watch_history. The view is expected to be the root
    // of a tree inflated from that layout.
    return (FragmentWatchHistoryBinding)bind(component, view, R.layout.fragment_watch_history);
  }
}
