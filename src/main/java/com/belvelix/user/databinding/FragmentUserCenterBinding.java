/*
 * Holds typed references to 25 views of the fragment_user_center layout: two ImageViews, one
 * CircleImageView, seven LinearLayouts and fifteen TextViews. Each reference is a final field that
 * the constructor sets once. The static inflate overloads build the layout through
 * ViewDataBinding.inflateInternal, and the bind overloads wrap a view that is already inflated.
 * Each overload without a component argument supplies DataBindingUtil's default component. The
 * class is abstract, so its concrete subclass chooses which inflated view fills each field and
 * provides the rebinding behaviour.
 */
package com.belvelix.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvelix.user.R;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class FragmentUserCenterBinding extends ViewDataBinding {
  @NonNull
  public final ImageView actDongDetailsIvQrcode;

  /**
   * Typed as the de.hdodenhof CircleImageView rather than a plain ImageView. The subclass casts
   * the view at slot 12 (iv_avatar) to this type, so the layout must declare that class for the
   * cast to succeed.
   */
  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final LinearLayout lnCode;

  @NonNull
  public final LinearLayout lnTitle;

  @NonNull
  public final LinearLayout lnVip;

  @NonNull
  public final TextView loginout;

  @NonNull
  public final LinearLayout petInfo;

  @NonNull
  public final LinearLayout topContent;

  @NonNull
  public final TextView tvNoVipTip;

  @NonNull
  public final TextView tvOpenVip;

  @NonNull
  public final TextView tvPetBirthday;

  @NonNull
  public final TextView tvPetName;

  @NonNull
  public final TextView tvPetSex;

  @NonNull
  public final TextView tvPetType;

  @NonNull
  public final TextView tvUserAddress;

  @NonNull
  public final TextView tvUserAddressCode;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvUserNickName;

  @NonNull
  public final TextView tvUserNoLoginTip;

  @NonNull
  public final TextView tvUserPhone;

  @NonNull
  public final TextView tvUserVipTime;

  @NonNull
  public final TextView tvWxLogin;

  @NonNull
  public final LinearLayout userInfo;

  /**
   * Parameters follow the alphabetical order of the field names, not their order in the layout.
   * The subclass must pass each mapped view into the matching position, so adding or removing a
   * view means changing this signature, the assignments below and the subclass call together. Two
   * parameters of the same type in swapped positions would still compile, but they would leave the
   * fields pointing at the wrong views.
   */
  protected FragmentUserCenterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView actDongDetailsIvQrcode, CircleImageView ivAvatar, ImageView ivBg,
      LinearLayout llTop, LinearLayout lnCode, LinearLayout lnTitle, LinearLayout lnVip,
      TextView loginout, LinearLayout petInfo, LinearLayout topContent, TextView tvNoVipTip,
      TextView tvOpenVip, TextView tvPetBirthday, TextView tvPetName, TextView tvPetSex,
      TextView tvPetType, TextView tvUserAddress, TextView tvUserAddressCode, TextView tvUserName,
      TextView tvUserNickName, TextView tvUserNoLoginTip, TextView tvUserPhone,
      TextView tvUserVipTime, TextView tvWxLogin, LinearLayout userInfo) {
    // The local field count comes from the subclass, which passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.actDongDetailsIvQrcode = actDongDetailsIvQrcode;
    this.ivAvatar = ivAvatar;
    this.ivBg = ivBg;
    this.llTop = llTop;
    this.lnCode = lnCode;
    this.lnTitle = lnTitle;
    this.lnVip = lnVip;
    this.loginout = loginout;
    this.petInfo = petInfo;
    this.topContent = topContent;
    this.tvNoVipTip = tvNoVipTip;
    this.tvOpenVip = tvOpenVip;
    this.tvPetBirthday = tvPetBirthday;
    this.tvPetName = tvPetName;
    this.tvPetSex = tvPetSex;
    this.tvPetType = tvPetType;
    this.tvUserAddress = tvUserAddress;
    this.tvUserAddressCode = tvUserAddressCode;
    this.tvUserName = tvUserName;
    this.tvUserNickName = tvUserNickName;
    this.tvUserNoLoginTip = tvUserNoLoginTip;
    this.tvUserPhone = tvUserPhone;
    this.tvUserVipTime = tvUserVipTime;
    this.tvWxLogin = tvWxLogin;
    this.userInfo = userInfo;
  }

  @NonNull
  public static FragmentUserCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentUserCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Fixes the layout id to fragment_user_center. root and attachToRoot are passed through
    // unchanged.
    return ViewDataBinding.<FragmentUserCenterBinding>inflateInternal(inflater, R.layout.fragment_user_center, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentUserCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component and no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentUserCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and attachToRoot false, so the caller must attach the returned
    // root view itself.
    return ViewDataBinding.<FragmentUserCenterBinding>inflateInternal(inflater, R.layout.fragment_user_center, null, false, component);
  }

  public static FragmentUserCenterBinding bind(@NonNull View view) {
    // Delegates with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentUserCenterBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from fragment_user_center, because bind resolves the
    // binding by that layout id.
    return (FragmentUserCenterBinding)bind(component, view, R.layout.fragment_user_center);
  }
}
