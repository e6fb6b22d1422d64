/*
 * Holds typed references to the six views of the QR-code login layout: a container, three text
 * views, a progress bar and an image view. Its static factories either inflate that layout or bind
 * a view that is already inflated. Each factory ends in ViewDataBinding.inflateInternal or bind
 * with R.layout.activity_login_withwx, so the concrete implementation class fills the final view
 * fields through the protected constructor. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.belvelix.sign.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvelix.sign.R;

public abstract class ActivityLoginWithwxBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout loginLn;

  @NonNull
  public final TextView loginRepeat;

  @NonNull
  public final TextView loginTv1;

  @NonNull
  public final TextView loginTv2;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final ImageView qrCodeIv;

  /**
   * Receives the views already resolved by the subclass and stores them once. _localFieldCount
   * tells the base class how many observable fields it must track.
   */
  protected ActivityLoginWithwxBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout loginLn, TextView loginRepeat, TextView loginTv1, TextView loginTv2,
      ProgressBar progress, ImageView qrCodeIv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loginLn = loginLn;
    this.loginRepeat = loginRepeat;
    this.loginTv1 = loginTv1;
    this.loginTv2 = loginTv2;
    this.progress = progress;
    this.qrCodeIv = qrCodeIv;
  }

  @NonNull
  public static ActivityLoginWithwxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default binding component, so callers need no component of their own.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginWithwxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated layout is added to root, which may be null.
    return ViewDataBinding.<ActivityLoginWithwxBinding>inflateInternal(inflater, R.layout.activity_login_withwx, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLoginWithwxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginWithwxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and false, so the layout is inflated detached and its root layout params
    // are not resolved against any parent.
    return ViewDataBinding.<ActivityLoginWithwxBinding>inflateInternal(inflater, R.layout.activity_login_withwx, null, false, component);
  }

  public static ActivityLoginWithwxBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLoginWithwxBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from activity_login_withwx, since bind is asked for that layout id and
    // the result is cast to this type.
    return (ActivityLoginWithwxBinding)bind(component, view, R.layout.activity_login_withwx);
  }
}
