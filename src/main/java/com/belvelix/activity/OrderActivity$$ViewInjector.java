/*
 * Binds the order screen's five plan buttons and its agreement button into an OrderActivity, and
 * clears those fields again. inject looks each view up by id, casts it into its field, and gives
 * the agreement button a click listener that calls the target's onClick. reset nulls the same six
 * fields, but it leaves the click listener in place.
 */
package com.belvelix.activity;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belvelix.R;
import com.belvelix.view.MorphingButton;

public class OrderActivity$$ViewInjector<T extends OrderActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.order_price_one, "field 'order_price_one'");
    target.order_price_one = finder.castView(view, R.id.order_price_one, "field 'order_price_one'");
    view = finder.findRequiredView(source, R.id.order_price_two, "field 'order_price_two'");
    target.order_price_two = finder.castView(view, R.id.order_price_two, "field 'order_price_two'");
    view = finder.findRequiredView(source, R.id.order_price_three, "field 'order_price_three'");
    target.order_price_three = finder.castView(view, R.id.order_price_three, "field 'order_price_three'");
    view = finder.findRequiredView(source, R.id.order_price_four, "field 'order_price_four'");
    target.order_price_four = finder.castView(view, R.id.order_price_four, "field 'order_price_four'");
    view = finder.findRequiredView(source, R.id.order_price_five, "field 'order_price_five'");
    target.order_price_five = finder.castView(view, R.id.order_price_five, "field 'order_price_five'");
    // This view fills a field and also gets a click handler, so its description names both in any
    // lookup failure message.
    view = finder.findRequiredView(source, R.id.act_order_xy_tev, "field 'mActOrderXyTev' and method 'onClick'");
    target.mActOrderXyTev = finder.castView(view, R.id.act_order_xy_tev, "field 'mActOrderXyTev'");
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a double tap
    // opens the agreement screen only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick();
        }
      });
  }

  /**
   * Drops only the field references and leaves listeners on the views untouched.
   */
  @Override public void reset(T target) {
    target.order_price_one = null;
    target.order_price_two = null;
    target.order_price_three = null;
    target.order_price_four = null;
    target.order_price_five = null;
    target.mActOrderXyTev = null;
  }
}
