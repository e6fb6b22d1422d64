/*
 * Looks up the picture pager, its page indicator and the description WebView for
 * ProductDetailActivity by resource id, assigns them to its fields, and nulls the three fields
 * again on reset.
 */
package com.belvelix.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.belvelix.R;

public class ProductDetailActivity$$ViewInjector<T extends com.belvelix.activity.ProductDetailActivity> implements ButterKnife.Injector<T> {
  /**
   * Lives in the activity's package, which lets it write the protected and package-private fields
   * directly.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.product_pic_show, "field 'product_pic_show'");
    target.product_pic_show = finder.castView(view, R.id.product_pic_show, "field 'product_pic_show'");
    view = finder.findRequiredView(source, R.id.product_pager_indicator, "field 'product_pager_indicator'");
    target.product_pager_indicator = finder.castView(view, R.id.product_pager_indicator, "field 'product_pager_indicator'");
    view = finder.findRequiredView(source, R.id.act_pro_webview, "field 'mActProWebview'");
    target.mActProWebview = finder.castView(view, R.id.act_pro_webview, "field 'mActProWebview'");
  }

  @Override public void reset(T target) {
    target.product_pic_show = null;
    target.product_pager_indicator = null;
    target.mActProWebview = null;
  }
}
