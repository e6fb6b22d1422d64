/*
 * Connects NewsActivity's pager, its up and down containers and their page images to the matching
 * layout views, and nulls them in unbind. The lookup starts at the decor view, so setContentView
 * must come before the one-argument constructor; a missing or wrongly typed view throws with the
 * field name.
 */
package com.belvelix.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvelix.R;

public class NewsActivity_ViewBinding implements Unbinder {
  private NewsActivity target;

  public NewsActivity_ViewBinding(NewsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NewsActivity_ViewBinding(NewsActivity target, View source) {
    this.target = target;

    // The pager is the androidx ViewPager, so the layout must use that class.
    target.product_new_show = Utils.findRequiredViewAsType(source, R.id.product_new_show, "field 'product_new_show'", ViewPager.class);
    target.up_id = Utils.findRequiredViewAsType(source, R.id.up_id, "field 'up_id'", LinearLayout.class);
    target.down_id = Utils.findRequiredViewAsType(source, R.id.down_id, "field 'down_id'", LinearLayout.class);
    target.down_page = Utils.findRequiredViewAsType(source, R.id.down_page, "field 'down_page'", ImageView.class);
    target.up_page = Utils.findRequiredViewAsType(source, R.id.up_page, "field 'up_page'", ImageView.class);
  }

  @Override
  public void unbind() {
    NewsActivity target = this.target;
    // Clearing target first makes a repeated unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.product_new_show = null;
    target.up_id = null;
    target.down_id = null;
    target.down_page = null;
    target.up_page = null;
  }
}
