/*
 * Looks up twelve views of a Main2Activity under one root view and assigns them to its fields, and
 * unbind sets those twelve fields back to null in the same order; each binding object can be
 * unbound once.
 */
package com.belvelix.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvelix.R;
import com.belvelix.view.MarqueeOneText;

public class Main2Activity_ViewBinding implements Unbinder {
  private Main2Activity target;

  public Main2Activity_ViewBinding(Main2Activity target) {
    // The single-argument form searches the activity's whole decor view, so its layout must be set
    // before this call.
    this(target, target.getWindow().getDecorView());
  }

  public Main2Activity_ViewBinding(Main2Activity target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view is not of the stated class, so a layout
    // lacking any one of these twelve ids fails the whole binding.
    target.top_back_time = Utils.findRequiredViewAsType(source, R.id.top_back_time, "field 'top_back_time'", TextView.class);
    target.lnUser = Utils.findRequiredViewAsType(source, R.id.ln_user, "field 'lnUser'", LinearLayout.class);
    target.tvUser = Utils.findRequiredViewAsType(source, R.id.tv_user, "field 'tvUser'", TextView.class);
    target.my = Utils.findRequiredViewAsType(source, R.id.my_iv, "field 'my'", ImageView.class);
    target.lnVip = Utils.findRequiredViewAsType(source, R.id.ln_vip, "field 'lnVip'", LinearLayout.class);
    target.buyVip = Utils.findRequiredViewAsType(source, R.id.buy_vip_iv, "field 'buyVip'", ImageView.class);
    target.llVipTime = Utils.findRequiredViewAsType(source, R.id.ln_vip_time, "field 'llVipTime'", LinearLayout.class);
    target.tvVipTime = Utils.findRequiredViewAsType(source, R.id.vip_time, "field 'tvVipTime'", TextView.class);
    target.top_time_iv = Utils.findRequiredViewAsType(source, R.id.top_time_iv, "field 'top_time_iv'", ImageView.class);
    // home_show_text must be a MarqueeOneText in the layout, not just any TextView, or this typed
    // lookup fails.
    target.mHomeShowText = Utils.findRequiredViewAsType(source, R.id.home_show_text, "field 'mHomeShowText'", MarqueeOneText.class);
    target.mHomeShowPic = Utils.findRequiredViewAsType(source, R.id.home_show_pic, "field 'mHomeShowPic'", ImageView.class);
    target.mActHomeLengLn = Utils.findRequiredViewAsType(source, R.id.act_home_leng_ln, "field 'mActHomeLengLn'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    Main2Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the binding's own reference makes a repeated unbind hit the exception above.
    this.target = null;

    target.top_back_time = null;
    target.lnUser = null;
    target.tvUser = null;
    target.my = null;
    target.lnVip = null;
    target.buyVip = null;
    target.llVipTime = null;
    target.tvVipTime = null;
    target.top_time_iv = null;
    target.mHomeShowText = null;
    target.mHomeShowPic = null;
    target.mActHomeLengLn = null;
  }
}
