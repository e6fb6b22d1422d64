/*
 * Butter Knife binding for DogDetailsActivity: the constructor resolves seven views (a WebView, a
 * QR-code ImageView, three Buttons, an ImageView and a TextView for the top bar) from the source
 * view and assigns them to the activity's fields; unbind resets all seven to null and may run only
 * once.
 */
package com.belvelix.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvelix.R;

/**
 * Binds the DogDetailsActivity views named by its @BindView fields.
 */
public class DogDetailsActivity_ViewBinding implements Unbinder {
  private DogDetailsActivity target;

  public DogDetailsActivity_ViewBinding(DogDetailsActivity target) {
    // The one-argument form searches the activity's decor view, so it must run after
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public DogDetailsActivity_ViewBinding(final DogDetailsActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the layout or the view is not of the requested
    // class.
    target.mActDongDetailsWebview = Utils.findRequiredViewAsType(source, R.id.act_dong_details_webview, "field 'mActDongDetailsWebview'", WebView.class);
    target.mActDongDetailsIvQrcode = Utils.findRequiredViewAsType(source, R.id.act_dong_details_iv_qrcode, "field 'mActDongDetailsIvQrcode'", ImageView.class);
    // mLoginIv and mOpenVipIv are bound as Button, so the activity must declare them with a
    // Button-compatible type.
    target.mLoginIv = Utils.findRequiredViewAsType(source, R.id.login_iv, "field 'mLoginIv'", Button.class);
    target.mOpenVipIv = Utils.findRequiredViewAsType(source, R.id.open_vip_iv, "field 'mOpenVipIv'", Button.class);
    target.mTopTimeIv = Utils.findRequiredViewAsType(source, R.id.top_time_iv, "field 'mTopTimeIv'", ImageView.class);
    target.mTopBackTime = Utils.findRequiredViewAsType(source, R.id.top_back_time, "field 'mTopBackTime'", TextView.class);
    target.mActDogDetailsLoginout = Utils.findRequiredViewAsType(source, R.id.act_dog_details_loginout, "field 'mActDogDetailsLoginout'", Button.class);
  }

  @Override
  public void unbind() {
    DogDetailsActivity target = this.target;
    // target is nulled before the fields are cleared, so a repeated unbind is caught here instead
    // of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mActDongDetailsWebview = null;
    target.mActDongDetailsIvQrcode = null;
    target.mLoginIv = null;
    target.mOpenVipIv = null;
    target.mTopTimeIv = null;
    target.mTopBackTime = null;
    target.mActDogDetailsLoginout = null;
  }
}
