/*
 * Abstract binding for the item_hot_zhixun layout, holding its five image views and seven text
 * views as final fields set once in the constructor. The static inflate methods inflate
 * R.layout.item_hot_zhixun through ViewDataBinding.inflateInternal, and bind wraps a view that
 * already exists. Variants without a component use DataBindingUtil.getDefaultComponent(). The
 * instance comes from DataBinderMapperImpl, which builds an ItemHotZhixunBindingImpl only when the
 * root carries the tag "layout/item_hot_zhixun_0".
 */
package com.belvelix.third.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvelix.third.R;

public abstract class ItemHotZhixunBinding extends ViewDataBinding {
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

  /**
   * _localFieldCount tells ViewDataBinding how many observable fields the subclass tracks, and the
   * view arguments must follow the field order shown.
   */
  protected ItemHotZhixunBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivXing1, ImageView ivXing2, ImageView ivXing3, ImageView ivXing4, ImageView ivXing5,
      TextView tvAsk, TextView tvDoctorName, TextView tvDoctorType, TextView tvPetAge,
      TextView tvPetName, TextView tvPetType, TextView tvReply) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivXing1 = ivXing1;
    this.ivXing2 = ivXing2;
    this.ivXing3 = ivXing3;
    this.ivXing4 = ivXing4;
    this.ivXing5 = ivXing5;
    this.tvAsk = tvAsk;
    this.tvDoctorName = tvDoctorName;
    this.tvDoctorType = tvDoctorType;
    this.tvPetAge = tvPetAge;
    this.tvPetName = tvPetName;
    this.tvPetType = tvPetType;
    this.tvReply = tvReply;
  }

  @NonNull
  public static ItemHotZhixunBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters, and the caller adds the view
    // itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHotZhixunBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemHotZhixunBinding>inflateInternal(inflater, R.layout.item_hot_zhixun, root, attachToRoot, component);
  }

  @NonNull
  public static ItemHotZhixunBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHotZhixunBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and does not attach, so the root view gets no parent layout parameters.
    return ViewDataBinding.<ItemHotZhixunBinding>inflateInternal(inflater, R.layout.item_hot_zhixun, null, false, component);
  }

  @NonNull
  public static ItemHotZhixunBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemHotZhixunBinding bind(@NonNull View view, @Nullable Object component) {
    // The mapper throws IllegalArgumentException for a tag from another layout and
    // RuntimeException for a view with no tag.
    return (ItemHotZhixunBinding)bind(component, view, R.layout.item_hot_zhixun);
  }
}
