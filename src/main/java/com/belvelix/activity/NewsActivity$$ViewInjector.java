/*
 * Binds the five views of NewsActivity's layout to its fields and clears them again. inject looks
 * up each id in source through the finder, then casts the view to the field's type. reset sets the
 * same five fields to null, so the two methods must always cover the same set.
 */
package com.belvelix.activity;

import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.belvelix.R;

public class NewsActivity$$ViewInjector<T extends NewsActivity> implements ButterKnife.Injector<T> {

  /**
   * Each string passed with an id names the target field, for the finder's messages when a lookup
   * or cast does not match.
   */
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.product_new_show, "field 'product_new_show'");
    target.product_new_show = finder.castView(view, R.id.product_new_show, "field 'product_new_show'");
    view = finder.findRequiredView(source, R.id.up_id, "field 'up_id'");
    target.up_id = finder.castView(view, R.id.up_id, "field 'up_id'");
    view = finder.findRequiredView(source, R.id.down_id, "field 'down_id'");
    target.down_id = finder.castView(view, R.id.down_id, "field 'down_id'");
    view = finder.findRequiredView(source, R.id.down_page, "field 'down_page'");
    target.down_page = finder.castView(view, R.id.down_page, "field 'down_page'");
    view = finder.findRequiredView(source, R.id.up_page, "field 'up_page'");
    target.up_page = finder.castView(view, R.id.up_page, "field 'up_page'");
  }

  @Override public void reset(T target) {
    target.product_new_show = null;
    target.up_id = null;
    target.down_id = null;
    target.down_page = null;
    target.up_page = null;
  }
}
