/*
 * Uses ButterKnife's Finder to look up six views by id and assign them to MyRecondActivity's
 * fields, then clears those fields again in reset.
 */
package com.belvelix.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belvelix.R;
import com.open.androidtvwidget.view.GridViewCTV;

public class MyRecondActivity$$ViewInjector<T extends MyRecondActivity> implements ButterKnife.Injector<T> {
  /**
   * findRequiredView reports the quoted field description when an id is missing, and castView
   * checks the view against the declared type, so an error names the field that failed.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.top_back_time, "field 'top_back_time'");
    target.top_back_time = (TextView) finder.castView(view, R.id.top_back_time, "field 'top_back_time'");
    view = (View) finder.findRequiredView(source, R.id.login_iv, "field 'login_iv'");
    target.login_iv = (Button) finder.castView(view, R.id.login_iv, "field 'login_iv'");
    view = (View) finder.findRequiredView(source, R.id.open_vip_iv, "field 'open_vip_iv'");
    target.open_vip_iv = (Button) finder.castView(view, R.id.open_vip_iv, "field 'open_vip_iv'");
    view = (View) finder.findRequiredView(source, R.id.top_time_iv, "field 'top_time_iv'");
    target.top_time_iv = (ImageView) finder.castView(view, R.id.top_time_iv, "field 'top_time_iv'");
    view = (View) finder.findRequiredView(source, R.id.my_recond_gv, "field 'my_recond_gv'");
    target.my_recond_gv = (GridViewCTV) finder.castView(view, R.id.my_recond_gv, "field 'my_recond_gv'");
    view = (View) finder.findRequiredView(source, R.id.myorder_item_empty_layout, "field 'mMyorderItemEmptyLayout'");
    target.mMyorderItemEmptyLayout = (LinearLayout) finder.castView(view, R.id.myorder_item_empty_layout, "field 'mMyorderItemEmptyLayout'");
  }

  /**
   * Nulls every bound field so that the activity no longer holds its views after unbinding.
   */
  @Override public void reset(T target) {
    target.top_back_time = null;
    target.login_iv = null;
    target.open_vip_iv = null;
    target.top_time_iv = null;
    target.my_recond_gv = null;
    target.mMyorderItemEmptyLayout = null;
  }
}
