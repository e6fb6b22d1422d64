/*
 * Gives typed access to the views of the activity_qrcode layout: one LinearLayout, three TextViews
 * and one ImageView, each held in a final field that the constructor sets once. The static inflate
 * overloads build that layout through ViewDataBinding.inflateInternal, and the bind overloads wrap
 * a view that is already inflated. Each shorter overload passes DataBindingUtil's default
 * component on to the longer one. The class is abstract; the concrete subclass supplies the
 * rebinding behaviour.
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

public abstract class ActivityQrcodeBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout loginLn;

  @NonNull
  public final TextView loginRepeat;

  @NonNull
  public final TextView loginTv1;

  @NonNull
  public final TextView loginTv2;

  @NonNull
  public final ImageView qrCodeIv;

  /**
   * The views are stored exactly as passed, so the subclass must supply them in this parameter
   * order. Reordering the parameters means changing the subclass call as well.
   */
  protected ActivityQrcodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout loginLn, TextView loginRepeat, TextView loginTv1, TextView loginTv2,
      ImageView qrCodeIv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loginLn = loginLn;
    this.loginRepeat = loginRepeat;
    this.loginTv1 = loginTv1;
    this.loginTv2 = loginTv2;
    this.qrCodeIv = qrCodeIv;
  }

  @NonNull
  public static ActivityQrcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component, so callers with no custom component can use this form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityQrcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityQrcodeBinding>inflateInternal(inflater, R.layout.activity_qrcode, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityQrcodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityQrcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and attachToRoot false, so the caller must add the returned root
    // view to a hierarchy itself.
    return ViewDataBinding.<ActivityQrcodeBinding>inflateInternal(inflater, R.layout.activity_qrcode, null, false, component);
  }

  public static ActivityQrcodeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityQrcodeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast only holds if the view was inflated from activity_qrcode, since bind resolves the
    // binding by that layout id.
    return (ActivityQrcodeBinding)bind(component, view, R.layout.activity_qrcode);
  }
}
