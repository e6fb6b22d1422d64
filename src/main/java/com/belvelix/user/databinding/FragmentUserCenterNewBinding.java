/*
 * Holds the eighteen views of the layout fragment_user_center_new as final fields, which the
 * protected constructor fills once for the concrete subclass. Callers read views through these
 * fields instead of looking each one up by id. The static inflate methods build a new view tree
 * from the layout, and the bind methods wrap a tree that already exists. Both kinds call
 * ViewDataBinding with R.layout.fragment_user_center_new and cast the binding it resolves to this
 * type. Each overload without a component fills in the library default and then delegates to its
 * deprecated twin, which takes the component as Object.
 */
package com.belvelix.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.leanback.widget.HorizontalGridView;

import com.belvelix.user.R;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class FragmentUserCenterNewBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flVipBz;

  @NonNull
  public final HorizontalGridView hzGridViewCollection;

  @NonNull
  public final HorizontalGridView hzGridViewVip;

  @NonNull
  public final HorizontalGridView hzGridViewWatchHistory;

  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final LinearLayout lnCollectionEmpty;

  @NonNull
  public final RelativeLayout lnTopUser;

  @NonNull
  public final LinearLayout lnWatchEmpty;

  @NonNull
  public final TextView loginout;

  @NonNull
  public final TextView tvCollect;

  @NonNull
  public final TextView tvOpenVip;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvVipBz;

  @NonNull
  public final TextView tvVipTime;

  @NonNull
  public final TextView tvVipTishi;

  @NonNull
  public final TextView tvWatch;

  @NonNull
  public final View viewLine;

  /**
   * The subclass must pass the views in exactly this order, because several parameters share a
   * type: eight TextViews, three HorizontalGridViews and two LinearLayouts. Swapping two of the
   * same type would still compile, but a field would hold the wrong view.
   */
  protected FragmentUserCenterNewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flVipBz, HorizontalGridView hzGridViewCollection,
      HorizontalGridView hzGridViewVip, HorizontalGridView hzGridViewWatchHistory,
      CircleImageView ivAvatar, ImageView ivBg, LinearLayout lnCollectionEmpty,
      RelativeLayout lnTopUser, LinearLayout lnWatchEmpty, TextView loginout, TextView tvCollect,
      TextView tvOpenVip, TextView tvUserName, TextView tvVipBz, TextView tvVipTime,
      TextView tvVipTishi, TextView tvWatch, View viewLine) {
    // _localFieldCount tells the base class how many observable fields it must track; the
    // implementation passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.flVipBz = flVipBz;
    this.hzGridViewCollection = hzGridViewCollection;
    this.hzGridViewVip = hzGridViewVip;
    this.hzGridViewWatchHistory = hzGridViewWatchHistory;
    this.ivAvatar = ivAvatar;
    this.ivBg = ivBg;
    this.lnCollectionEmpty = lnCollectionEmpty;
    this.lnTopUser = lnTopUser;
    this.lnWatchEmpty = lnWatchEmpty;
    this.loginout = loginout;
    this.tvCollect = tvCollect;
    this.tvOpenVip = tvOpenVip;
    this.tvUserName = tvUserName;
    this.tvVipBz = tvVipBz;
    this.tvVipTime = tvVipTime;
    this.tvVipTishi = tvVipTishi;
    this.tvWatch = tvWatch;
    this.viewLine = viewLine;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters and the new tree is not added to
   * it. With true, the tree is added to root.
   */
  @NonNull
  public static FragmentUserCenterNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static FragmentUserCenterNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout into or beside root, depending on attachToRoot, and
    // binds the new tree. The type argument fixes the return type, so no cast is needed here.
    return ViewDataBinding.<FragmentUserCenterNewBinding>inflateInternal(inflater, R.layout.fragment_user_center_new, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentUserCenterNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static FragmentUserCenterNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the returned root has no parent and the caller must add
    // it to a container.
    return ViewDataBinding.<FragmentUserCenterNewBinding>inflateInternal(inflater, R.layout.fragment_user_center_new, null, false, component);
  }

  @NonNull
  public static FragmentUserCenterNewBinding bind(@NonNull View view) {
    // Wraps a view that was already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static FragmentUserCenterNewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind resolves the binding for this layout id, and the cast narrows it. The view is
    // expected to be the root of a tree inflated from fragment_user_center_new.
    return (FragmentUserCenterNewBinding)bind(component, view, R.layout.fragment_user_center_new);
  }
}
