/*
 * Binds OrderActivityBak's views from a root view, by default the window's decor view. It looks up
 * each required view and casts it to the field's type. It attaches the agreement button's click
 * handler and builds the price-button list. unbind reverses this and can run only once.
 */
package com.belvelix.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvelix.R;
import com.belvelix.view.MorphingButton;

public class OrderActivityBak_ViewBinding implements Unbinder {
  private OrderActivityBak target;

  private View view2131165251;

  @UiThread
  public OrderActivityBak_ViewBinding(OrderActivityBak target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderActivityBak_ViewBinding(final OrderActivityBak target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an exception if the layout lacks the id; the message names the
    // field and method it serves.
    view = Utils.findRequiredView(source, R.id.act_order_xy_tev, "field 'mActOrderXyTev' and method 'onClick'");
    target.mActOrderXyTev = Utils.castView(view, R.id.act_order_xy_tev, "field 'mActOrderXyTev'", Button.class);
    // The bound view is kept so unbind can remove its click listener.
    view2131165251 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.mIvBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'mIvBg'", ImageView.class);
    // The list follows id order, order_price_one through order_price_five, which gives
    // OrderActivityBak its slot indices 0 to 4.
    target.morphingButtons = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.order_price_one, "field 'morphingButtons'", MorphingButton.class), 
        Utils.findRequiredViewAsType(source, R.id.order_price_two, "field 'morphingButtons'", MorphingButton.class), 
        Utils.findRequiredViewAsType(source, R.id.order_price_three, "field 'morphingButtons'", MorphingButton.class), 
        Utils.findRequiredViewAsType(source, R.id.order_price_four, "field 'morphingButtons'", MorphingButton.class), 
        Utils.findRequiredViewAsType(source, R.id.order_price_five, "field 'morphingButtons'", MorphingButton.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderActivityBak target = this.target;
    // A second unbind call throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mActOrderXyTev = null;
    target.mIvBg = null;
    target.morphingButtons = null;

    // Detaching the listener drops the listener's reference to the activity.
    view2131165251.setOnClickListener(null);
    view2131165251 = null;
  }
}
