/*
 * Connects OrderActivity's five price buttons and its act_order_xy_tev button to the layout, and
 * routes clicks on that button to target.onClick(). unbind nulls the fields and takes the listener
 * off the saved view, so the view tree no longer holds the activity through that listener.
 */
package com.belvelix.activity;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvelix.R;
import com.belvelix.view.MorphingButton;

/**
 * Binds the OrderActivity views named by its @BindView fields and its @OnClick handler.
 */
public class OrderActivity_ViewBinding implements Unbinder {
  private OrderActivity target;
  /**
   * Kept so unbind can remove the click listener set on it.
   */
  private View view_act_order_xy_tev;

  public OrderActivity_ViewBinding(OrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OrderActivity_ViewBinding(final OrderActivity target, View source) {
    this.target = target;

    target.order_price_one = Utils.findRequiredViewAsType(source, R.id.order_price_one, "field 'order_price_one'", MorphingButton.class);
    target.order_price_two = Utils.findRequiredViewAsType(source, R.id.order_price_two, "field 'order_price_two'", MorphingButton.class);
    target.order_price_three = Utils.findRequiredViewAsType(source, R.id.order_price_three, "field 'order_price_three'", MorphingButton.class);
    target.order_price_four = Utils.findRequiredViewAsType(source, R.id.order_price_four, "field 'order_price_four'", MorphingButton.class);
    target.order_price_five = Utils.findRequiredViewAsType(source, R.id.order_price_five, "field 'order_price_five'", MorphingButton.class);
    target.mActOrderXyTev = Utils.findRequiredViewAsType(source, R.id.act_order_xy_tev, "field 'mActOrderXyTev'", Button.class);
    // The same id is fetched again as a plain View; the method description goes into the exception
    // if the view is missing.
    view_act_order_xy_tev = Utils.findRequiredView(source, R.id.act_order_xy_tev, "method 'onClick'");
    // DebouncingOnClickListener drops a click that follows another before the main thread has
    // finished with the first, so clicks in quick succession reach onClick once.
    view_act_order_xy_tev.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    OrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.order_price_one = null;
    target.order_price_two = null;
    target.order_price_three = null;
    target.order_price_four = null;
    target.order_price_five = null;
    target.mActOrderXyTev = null;

    // Removing the listener drops the anonymous class's reference to target.
    view_act_order_xy_tev.setOnClickListener(null);
    view_act_order_xy_tev = null;
  }
}
