/*
 * Lookups run from the window's decor view and cast each view to its field's class: login_iv and
 * open_vip_iv as Button, order_recond_list as ListView, the rest as TextView, ImageView or
 * LinearLayout. A missing id or wrong class throws with the quoted field description; unbind nulls
 * the same six fields.
 */
package com.belvelix.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvelix.R;

/**
 * Binds the OrderRecondActivity views named by its @BindView fields.
 */
public class OrderRecondActivity_ViewBinding implements Unbinder {
  private OrderRecondActivity target;

  public OrderRecondActivity_ViewBinding(OrderRecondActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OrderRecondActivity_ViewBinding(final OrderRecondActivity target, View source) {
    this.target = target;

    // These top bar ids match those bound in MainActivity's and MyRecondActivity's bindings.
    target.top_back_time = Utils.findRequiredViewAsType(source, R.id.top_back_time, "field 'top_back_time'", TextView.class);
    target.login_iv = Utils.findRequiredViewAsType(source, R.id.login_iv, "field 'login_iv'", Button.class);
    target.open_vip_iv = Utils.findRequiredViewAsType(source, R.id.open_vip_iv, "field 'open_vip_iv'", Button.class);
    target.top_time_iv = Utils.findRequiredViewAsType(source, R.id.top_time_iv, "field 'top_time_iv'", ImageView.class);
    target.order_recond_list = Utils.findRequiredViewAsType(source, R.id.order_recond_list, "field 'order_recond_list'", ListView.class);
    target.mOrderItemEmptyLayout = Utils.findRequiredViewAsType(source, R.id.order_item_empty_layout, "field 'mOrderItemEmptyLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    OrderRecondActivity target = this.target;
    // target is cleared before the fields, so only the first unbind succeeds and later calls
    // throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.top_back_time = null;
    target.login_iv = null;
    target.open_vip_iv = null;
    target.top_time_iv = null;
    target.order_recond_list = null;
    target.mOrderItemEmptyLayout = null;
  }
}
