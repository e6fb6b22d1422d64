/*
 * Holds typed references to eighteen views of activity_main and offers static ways to obtain them:
 * inflate builds the layout together with its binding, and bind wraps a view already inflated from
 * that layout. The non-deprecated overloads pass DataBindingUtil's default component, while the
 * deprecated ones take the component explicitly. Every overload ends in ViewDataBinding's
 * inflateInternal or bind with R.layout.activity_main, so this class only ever describes that one
 * layout.
 */
package com.belvelix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvelix.main.R;
import com.belvelix.widgets.HorizontalExpandLayout;
import com.belvelix.widgets.recycle.TvRecyclerView;
import com.belvelix.widgets.verticaltablayout.VerticalTabLayout;

public abstract class ActivityMainBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout categoryChildLnTitle;

  @NonNull
  public final TvRecyclerView categoryChildRecyclerView;

  @NonNull
  public final LinearLayout categoryChildRl;

  @NonNull
  public final TextView categoryChildTvCount;

  @NonNull
  public final LinearLayout categoryLnTitle;

  @NonNull
  public final TvRecyclerView categoryRecyclerView;

  @NonNull
  public final LinearLayout categoryRl;

  @NonNull
  public final LinearLayout flVipTip;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final HorizontalExpandLayout hzExpandLayout;

  @NonNull
  public final ImageView imgShow;

  @NonNull
  public final ImageView ivPetLogo;

  @NonNull
  public final LinearLayout llNotice;

  @NonNull
  public final LinearLayout llPetLogo;

  @NonNull
  public final TextView mainTvCollection;

  @NonNull
  public final VerticalTabLayout tablayout;

  @NonNull
  public final TextView tvNotice;

  @NonNull
  public final TextView tvOpenVip;

  /**
   * The views arrive in alphabetical order of field name; many share a type, such as the
   * LinearLayouts and TextViews, so passing two of them swapped would still compile and would
   * silently bind the wrong view.
   */
  protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout categoryChildLnTitle, TvRecyclerView categoryChildRecyclerView,
      LinearLayout categoryChildRl, TextView categoryChildTvCount, LinearLayout categoryLnTitle,
      TvRecyclerView categoryRecyclerView, LinearLayout categoryRl, LinearLayout flVipTip,
      FrameLayout frameContainer, HorizontalExpandLayout hzExpandLayout, ImageView imgShow,
      ImageView ivPetLogo, LinearLayout llNotice, LinearLayout llPetLogo, TextView mainTvCollection,
      VerticalTabLayout tablayout, TextView tvNotice, TextView tvOpenVip) {
    // _localFieldCount goes to the parent unchanged; this class adds no observed fields of its
    // own.
    super(_bindingComponent, _root, _localFieldCount);
    this.categoryChildLnTitle = categoryChildLnTitle;
    this.categoryChildRecyclerView = categoryChildRecyclerView;
    this.categoryChildRl = categoryChildRl;
    this.categoryChildTvCount = categoryChildTvCount;
    this.categoryLnTitle = categoryLnTitle;
    this.categoryRecyclerView = categoryRecyclerView;
    this.categoryRl = categoryRl;
    this.flVipTip = flVipTip;
    this.frameContainer = frameContainer;
    this.hzExpandLayout = hzExpandLayout;
    this.imgShow = imgShow;
    this.ivPetLogo = ivPetLogo;
    this.llNotice = llNotice;
    this.llPetLogo = llPetLogo;
    this.mainTvCollection = mainTvCollection;
    this.tablayout = tablayout;
    this.tvNotice = tvNotice;
    this.tvOpenVip = tvOpenVip;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; with a non-null root and attachToRoot true the layout is added
    // to root, as LayoutInflater does.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates through the data-binding path so the binding is created along with the views, and
    // the generic argument fixes the returned type.
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false attach build the views without adding them to any parent; the caller
    // attaches getRoot itself.
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, null, false, component);
  }

  public static ActivityMainBinding bind(@NonNull View view) {
    // For a view already inflated from activity_main; the default component is used.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMainBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id is passed along, and the result is cast to this type, so the view must come
    // from activity_main.
    return (ActivityMainBinding)bind(component, view, R.layout.activity_main);
  }
}
