/*
 * Binds the seven view fields of DogDetailsActivity to their layout views and clears them again.
 * inject looks each id up through the Finder as a required view, then casts it to the field's
 * declared type. reset nulls the same seven fields so the activity stops holding the views.
 */
package com.belvelix.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belvelix.R;

public class DogDetailsActivity$$ViewInjector<T extends DogDetailsActivity> implements ButterKnife.Injector<T> {
  /**
   * Every binding is two calls on the shared local view: a required lookup by id, then a cast. A
   * missing id or a wrongly typed view therefore fails here, and the quoted field name is carried
   * into the message.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.act_dong_details_webview, "field 'mActDongDetailsWebview'");
    // For example, this cast makes act_dong_details_webview a WebView, so a layout that gives that
    // id to another widget fails at injection rather than at first use.
    target.mActDongDetailsWebview = finder.castView(view, R.id.act_dong_details_webview, "field 'mActDongDetailsWebview'");
    view = finder.findRequiredView(source, R.id.act_dong_details_iv_qrcode, "field 'mActDongDetailsIvQrcode'");
    target.mActDongDetailsIvQrcode = finder.castView(view, R.id.act_dong_details_iv_qrcode, "field 'mActDongDetailsIvQrcode'");
    view = finder.findRequiredView(source, R.id.login_iv, "field 'mLoginIv'");
    target.mLoginIv = finder.castView(view, R.id.login_iv, "field 'mLoginIv'");
    view = finder.findRequiredView(source, R.id.open_vip_iv, "field 'mOpenVipIv'");
    target.mOpenVipIv = finder.castView(view, R.id.open_vip_iv, "field 'mOpenVipIv'");
    view = finder.findRequiredView(source, R.id.top_time_iv, "field 'mTopTimeIv'");
    target.mTopTimeIv = finder.castView(view, R.id.top_time_iv, "field 'mTopTimeIv'");
    view = finder.findRequiredView(source, R.id.top_back_time, "field 'mTopBackTime'");
    target.mTopBackTime = finder.castView(view, R.id.top_back_time, "field 'mTopBackTime'");
    view = finder.findRequiredView(source, R.id.act_dog_details_loginout, "field 'mActDogDetailsLoginout'");
    target.mActDogDetailsLoginout = finder.castView(view, R.id.act_dog_details_loginout, "field 'mActDogDetailsLoginout'");
  }

  /**
   * This must mirror inject: each field assigned there is nulled here, so adding a binding means
   * adding a line in both methods.
   */
  @Override public void reset(T target) {
    target.mActDongDetailsWebview = null;
    target.mActDongDetailsIvQrcode = null;
    target.mLoginIv = null;
    target.mOpenVipIv = null;
    target.mTopTimeIv = null;
    target.mTopBackTime = null;
    target.mActDogDetailsLoginout = null;
  }
}
