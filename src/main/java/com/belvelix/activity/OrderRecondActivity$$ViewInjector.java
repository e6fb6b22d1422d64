/*
 * Binds the six views that OrderRecondActivity uses to its fields, looking each one up by resource
 * id in the given source and casting it to the field's type; reset clears the same fields again.
 */
package com.belvelix.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.belvelix.R;

public class OrderRecondActivity$$ViewInjector<T extends com.belvelix.activity.OrderRecondActivity> implements ButterKnife.Injector<T> {
  /**
   * Each lookup is required, so a missing id fails here with the quoted field name in the message
   * instead of leaving a null field for later code to hit.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.top_back_time, "field 'top_back_time'");
    target.top_back_time = finder.castView(view, R.id.top_back_time, "field 'top_back_time'");
    view = finder.findRequiredView(source, R.id.login_iv, "field 'login_iv'");
    target.login_iv = finder.castView(view, R.id.login_iv, "field 'login_iv'");
    view = finder.findRequiredView(source, R.id.open_vip_iv, "field 'open_vip_iv'");
    target.open_vip_iv = finder.castView(view, R.id.open_vip_iv, "field 'open_vip_iv'");
    view = finder.findRequiredView(source, R.id.top_time_iv, "field 'top_time_iv'");
    target.top_time_iv = finder.castView(view, R.id.top_time_iv, "field 'top_time_iv'");
    view = finder.findRequiredView(source, R.id.order_recond_list, "field 'order_recond_list'");
    target.order_recond_list = finder.castView(view, R.id.order_recond_list, "field 'order_recond_list'");
    view = finder.findRequiredView(source, R.id.order_item_empty_layout, "field 'mOrderItemEmptyLayout'");
    target.mOrderItemEmptyLayout = finder.castView(view, R.id.order_item_empty_layout, "field 'mOrderItemEmptyLayout'");
  }

  /**
   * Sets every bound field back to null so the activity stops holding the views once it is
   * unbound.
   */
  @Override public void reset(T target) {
    target.top_back_time = null;
    target.login_iv = null;
    target.open_vip_iv = null;
    target.top_time_iv = null;
    target.order_recond_list = null;
    target.mOrderItemEmptyLayout = null;
  }
}
