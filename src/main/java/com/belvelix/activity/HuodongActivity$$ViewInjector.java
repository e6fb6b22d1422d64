/*
 * Binds six views of the screen into the target's fields: the left and right arrow images, the TV
 * view pager, the current and total page labels, and the indicator row. Each lookup goes through
 * the finder's required-view check, which fails with the quoted field description when the id is
 * absent, and the result is cast to the field's type. reset nulls every field, dropping the
 * target's references to the views.
 */
package com.belvelix.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belvelix.R;
import com.open.androidtvwidget.view.ViewPagerTV;

public class HuodongActivity$$ViewInjector<T extends com.belvelix.activity.HuodongActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The left and right arrows go into fields named after the dog channel but are bound to the
    // huodong ids.
    view = finder.findRequiredView(source, R.id.act_huodong_iv_left, "field 'mActDogChannelIvLeft'");
    target.mActDogChannelIvLeft = finder.castView(view, R.id.act_huodong_iv_left, "field 'mActDogChannelIvLeft'");
    view = finder.findRequiredView(source, R.id.act_huodong_iv_right, "field 'mActDogChannelIvRight'");
    target.mActDogChannelIvRight = finder.castView(view, R.id.act_huodong_iv_right, "field 'mActDogChannelIvRight'");
    view = finder.findRequiredView(source, R.id.act_huodong_vp, "field 'mActHuodongVp'");
    target.mActHuodongVp = finder.castView(view, R.id.act_huodong_vp, "field 'mActHuodongVp'");
    view = finder.findRequiredView(source, R.id.act_huodong_tv_current, "field 'mActHuodongTvCurrent'");
    target.mActHuodongTvCurrent = finder.castView(view, R.id.act_huodong_tv_current, "field 'mActHuodongTvCurrent'");
    view = finder.findRequiredView(source, R.id.act_huodong_tv_sum, "field 'mActHuodongTvSum'");
    target.mActHuodongTvSum = finder.castView(view, R.id.act_huodong_tv_sum, "field 'mActHuodongTvSum'");
    view = finder.findRequiredView(source, R.id.act_huodong_ln, "field 'mActHuodongLn'");
    target.mActHuodongLn = finder.castView(view, R.id.act_huodong_ln, "field 'mActHuodongLn'");
  }

  @Override public void reset(T target) {
    target.mActDogChannelIvLeft = null;
    target.mActDogChannelIvRight = null;
    target.mActHuodongVp = null;
    target.mActHuodongTvCurrent = null;
    target.mActHuodongTvSum = null;
    target.mActHuodongLn = null;
  }
}
