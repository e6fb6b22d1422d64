/*
 * Looks up the four views LoginWithWxActivity marks with @BindView and stores them in its fields,
 * then clears them on unbind. The one-argument constructor searches the window's decor view;
 * findRequiredViewAsType throws, naming the field, when an id is missing or has another class.
 */
package com.belvelix.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvelix.R;

public class LoginWithWxActivity_ViewBinding implements Unbinder {
  private LoginWithWxActivity target;

  public LoginWithWxActivity_ViewBinding(LoginWithWxActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginWithWxActivity_ViewBinding(LoginWithWxActivity target, View source) {
    this.target = target;

    target.mLoginTv1 = Utils.findRequiredViewAsType(source, R.id.login_tv1, "field 'mLoginTv1'", TextView.class);
    target.mLoginTv2 = Utils.findRequiredViewAsType(source, R.id.login_tv2, "field 'mLoginTv2'", TextView.class);
    target.mLoginLn = Utils.findRequiredViewAsType(source, R.id.login_ln, "field 'mLoginLn'", LinearLayout.class);
    target.mActLoginIv = Utils.findRequiredViewAsType(source, R.id.act_login_iv, "field 'mActLoginIv'", ImageView.class);
  }

  @Override
  public void unbind() {
    LoginWithWxActivity target = this.target;
    // A second unbind throws, because target is cleared first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLoginTv1 = null;
    target.mLoginTv2 = null;
    target.mLoginLn = null;
    target.mActLoginIv = null;
  }
}
