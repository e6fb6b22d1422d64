/*
 * Abstract binding for the fragment_meng_zhua_home layout: it exposes each view that has an id as
 * a final public field, assigned once in the constructor, and offers static factories. The inflate
 * overloads inflate the layout through ViewDataBinding.inflateInternal, and bind wraps a view that
 * is already inflated. Overloads without a component pass DataBindingUtil.getDefaultComponent().
 * Both paths end in DataBinderMapperImpl, which builds the concrete
 * FragmentMengZhuaHomeBindingImpl and fills these fields from the view tree.
 */
package com.belvelix.third.databinding;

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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.belvelix.third.R;
import com.belvelix.third.widget.NumberTextLayout;

public abstract class FragmentMengZhuaHomeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivCode;

  @NonNull
  public final ImageView ivXing1;

  @NonNull
  public final ImageView ivXing2;

  @NonNull
  public final ImageView ivXing3;

  @NonNull
  public final ImageView ivXing4;

  @NonNull
  public final ImageView ivXing5;

  @NonNull
  public final LinearLayout llLeftContent;

  @NonNull
  public final LinearLayout llLeftContentBottom;

  @NonNull
  public final LinearLayout llLeftContentTop;

  @NonNull
  public final LinearLayout llRightContent;

  /**
   * NumberTextLayout is this module's own widget, so its class must stay in step with the layout's
   * XML tag.
   */
  @NonNull
  public final NumberTextLayout numberText1;

  @NonNull
  public final NumberTextLayout numberText2;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final TextView tvAsk;

  @NonNull
  public final TextView tvDoctorName;

  @NonNull
  public final TextView tvDoctorType;

  @NonNull
  public final TextView tvPetAge;

  @NonNull
  public final TextView tvPetName;

  @NonNull
  public final TextView tvPetType;

  @NonNull
  public final TextView tvReply;

  @NonNull
  public final ViewPager2 viewpager2;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks; the Impl passes 0.
   * The views must arrive in this parameter order, because the Impl picks each one from its
   * bindings array by index.
   */
  protected FragmentMengZhuaHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBg, ImageView ivCode, ImageView ivXing1, ImageView ivXing2, ImageView ivXing3,
      ImageView ivXing4, ImageView ivXing5, LinearLayout llLeftContent,
      LinearLayout llLeftContentBottom, LinearLayout llLeftContentTop, LinearLayout llRightContent,
      NumberTextLayout numberText1, NumberTextLayout numberText2, RecyclerView recyclerview,
      TextView tvAsk, TextView tvDoctorName, TextView tvDoctorType, TextView tvPetAge,
      TextView tvPetName, TextView tvPetType, TextView tvReply, ViewPager2 viewpager2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBg = ivBg;
    this.ivCode = ivCode;
    this.ivXing1 = ivXing1;
    this.ivXing2 = ivXing2;
    this.ivXing3 = ivXing3;
    this.ivXing4 = ivXing4;
    this.ivXing5 = ivXing5;
    this.llLeftContent = llLeftContent;
    this.llLeftContentBottom = llLeftContentBottom;
    this.llLeftContentTop = llLeftContentTop;
    this.llRightContent = llRightContent;
    this.numberText1 = numberText1;
    this.numberText2 = numberText2;
    this.recyclerview = recyclerview;
    this.tvAsk = tvAsk;
    this.tvDoctorName = tvDoctorName;
    this.tvDoctorType = tvDoctorType;
    this.tvPetAge = tvPetAge;
    this.tvPetName = tvPetName;
    this.tvPetType = tvPetType;
    this.tvReply = tvReply;
    this.viewpager2 = viewpager2;
  }

  /**
   * If attachToRoot is true, the new root view is added to root; otherwise root only supplies its
   * layout parameters.
   */
  @NonNull
  public static FragmentMengZhuaHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMengZhuaHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Each inflate path ends here or in the two-argument variant below, and both hand the layout
    // id to inflateInternal, which inflates the layout and then binds it.
    return ViewDataBinding.<FragmentMengZhuaHomeBinding>inflateInternal(inflater, R.layout.fragment_meng_zhua_home, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMengZhuaHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMengZhuaHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the root view gets no layout parameters
    // from a parent.
    return ViewDataBinding.<FragmentMengZhuaHomeBinding>inflateInternal(inflater, R.layout.fragment_meng_zhua_home, null, false, component);
  }

  @NonNull
  public static FragmentMengZhuaHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMengZhuaHomeBinding bind(@NonNull View view, @Nullable Object component) {
    // Goes through the mapper, which throws if the view's tag is not
    // "layout/fragment_meng_zhua_home_0", so the view must come from this layout.
    return (FragmentMengZhuaHomeBinding)bind(component, view, R.layout.fragment_meng_zhua_home);
  }
}
