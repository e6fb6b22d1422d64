/*
 * Exposes the frame container and background ImageView of the fragment_image_video_content layout
 * and creates or wraps that layout. The inflate overloads all reach inflateInternal with
 * R.layout.fragment_image_video_content. The bind overloads attach to an existing root.
 * DataBindingUtil's default component is supplied when the caller gives none.
 */
package com.belvelix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvelix.main.R;

public abstract class FragmentImageVideoContentBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView ivBg;

  /**
   * Keeps the container and image view found in the inflated hierarchy in final fields;
   * _localFieldCount goes to the base class unchanged.
   */
  protected FragmentImageVideoContentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout container, ImageView ivBg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.ivBg = ivBg;
  }

  @NonNull
  public static FragmentImageVideoContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // LayoutInflater rules apply: a non-null root with attachToRoot true adds the layout to root,
    // while false uses root only for layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentImageVideoContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentImageVideoContentBinding>inflateInternal(inflater, R.layout.fragment_image_video_content, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentImageVideoContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentImageVideoContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the inflated root gets no layout parameters from a container and stays
    // detached.
    return ViewDataBinding.<FragmentImageVideoContentBinding>inflateInternal(inflater, R.layout.fragment_image_video_content, null, false, component);
  }

  public static FragmentImageVideoContentBinding bind(@NonNull View view) {
    // Expects the root of an inflated fragment_image_video_content hierarchy; the component
    // overload casts the base result to this type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentImageVideoContentBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentImageVideoContentBinding)bind(component, view, R.layout.fragment_image_video_content);
  }
}
