/*
 * Binds the QR image view and the price text of a KuaiZhiPayActivity to its fields and clears them
 * again on unbind.
 */
package com.belvelix.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvelix.R;

public class KuaiZhiPayActivity_ViewBinding implements Unbinder {
  private KuaiZhiPayActivity target;

  public KuaiZhiPayActivity_ViewBinding(KuaiZhiPayActivity target) {
    // Uses the window decor view as the root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public KuaiZhiPayActivity_ViewBinding(KuaiZhiPayActivity target, View source) {
    this.target = target;

    target.mActPayCodeIv = Utils.findRequiredViewAsType(source, R.id.act_pay_code_iv, "field 'mActPayCodeIv'", ImageView.class);
    target.mActPayOrderPrice = Utils.findRequiredViewAsType(source, R.id.act_pay_order_price, "field 'mActPayOrderPrice'", TextView.class);
  }

  @Override
  public void unbind() {
    KuaiZhiPayActivity target = this.target;
    // unbind works once; a second call throws because the target reference is nulled right after.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mActPayCodeIv = null;
    target.mActPayOrderPrice = null;
  }
}
