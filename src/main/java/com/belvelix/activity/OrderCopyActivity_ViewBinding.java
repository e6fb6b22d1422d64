/*
 * Looks up OrderCopyActivity's three required views from the given root, by default the decor
 * view, and assigns them to its fields. unbind clears those fields again.
 */
package com.belvelix.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvelix.R;
import com.open.androidtvwidget.recycle.RecyclermViewTV;

public class OrderCopyActivity_ViewBinding implements Unbinder {
  private OrderCopyActivity target;

  @UiThread
  public OrderCopyActivity_ViewBinding(OrderCopyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderCopyActivity_ViewBinding(OrderCopyActivity target, View source) {
    this.target = target;

    target.ivbg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivbg'", ImageView.class);
    target.tvXieYi = Utils.findRequiredViewAsType(source, R.id.tv_xieyi, "field 'tvXieYi'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclermViewTV.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderCopyActivity target = this.target;
    // Calling unbind twice throws, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivbg = null;
    target.tvXieYi = null;
    target.recyclerView = null;
  }
}
