/*
 * Attaches ProductDetailActivity's image pager, its CirclePageIndicator and its WebView to the
 * layout views with those ids, and nulls all three on unbind. The lookup starts at the decor view
 * and throws with the field name when a view is missing or of another class.
 */
package com.belvelix.activity;

import android.view.View;
import android.webkit.WebView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvelix.R;
import com.belvelix.view.CirclePageIndicator;

public class ProductDetailActivity_ViewBinding implements Unbinder {
  private ProductDetailActivity target;

  public ProductDetailActivity_ViewBinding(ProductDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ProductDetailActivity_ViewBinding(ProductDetailActivity target, View source) {
    this.target = target;

    target.product_pic_show = Utils.findRequiredViewAsType(source, R.id.product_pic_show, "field 'product_pic_show'", ViewPager.class);
    target.product_pager_indicator = Utils.findRequiredViewAsType(source, R.id.product_pager_indicator, "field 'product_pager_indicator'", CirclePageIndicator.class);
    target.mActProWebview = Utils.findRequiredViewAsType(source, R.id.act_pro_webview, "field 'mActProWebview'", WebView.class);
  }

  @Override
  public void unbind() {
    ProductDetailActivity target = this.target;
    // A second unbind throws, since target is set to null first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.product_pic_show = null;
    target.product_pager_indicator = null;
    // Only the field is cleared; the WebView itself is not destroyed here.
    target.mActProWebview = null;
  }
}
