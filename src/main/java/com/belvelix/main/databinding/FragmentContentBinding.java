/*
 * Exposes the six views of the fragment_content layout: a frame container, a top tip row with its
 * text and button, and a bottom row holding a TabHorizontalGridView. The inflate overloads all
 * reach inflateInternal with R.layout.fragment_content. The bind overloads attach to a hierarchy
 * that is already inflated. Calls without a component use DataBindingUtil's default one.
 */
package com.belvelix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvelix.main.R;
import com.belvelix.widgets.TabHorizontalGridView;

public abstract class FragmentContentBinding extends ViewDataBinding {
  @NonNull
  public final TabHorizontalGridView bottomHzGridView;

  @NonNull
  public final Button btnTopTip;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final LinearLayout llBottomContent;

  @NonNull
  public final LinearLayout llTopTip;

  @NonNull
  public final TextView tvTip;

  /**
   * Views arrive in the order the implementing subclass casts them from its slot array. They are
   * stored in final fields, and _localFieldCount is handed to the base class.
   */
  protected FragmentContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TabHorizontalGridView bottomHzGridView, Button btnTopTip, FrameLayout frameContainer,
      LinearLayout llBottomContent, LinearLayout llTopTip, TextView tvTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomHzGridView = bottomHzGridView;
    this.btnTopTip = btnTopTip;
    this.frameContainer = frameContainer;
    this.llBottomContent = llBottomContent;
    this.llTopTip = llTopTip;
    this.tvTip = tvTip;
  }

  @NonNull
  public static FragmentContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a non-null root and attachToRoot true the fragment layout is added to root; false only
    // borrows root's layout parameters. Fragments usually pass false because the framework
    // attaches the returned view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentContentBinding>inflateInternal(inflater, R.layout.fragment_content, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a parent, no layout parameters from a container are applied to the inflated root.
    return ViewDataBinding.<FragmentContentBinding>inflateInternal(inflater, R.layout.fragment_content, null, false, component);
  }

  public static FragmentContentBinding bind(@NonNull View view) {
    // Requires the root of an inflated fragment_content hierarchy; the component overload casts
    // the base result to this type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentContentBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentContentBinding)bind(component, view, R.layout.fragment_content);
  }
}
