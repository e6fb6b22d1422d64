/*
 * Binds the three annotated views of SpecialSubjectActivity by resource id and clears them again.
 * Each lookup requires a view of the stated type and raises an error naming the field otherwise.
 * Binding must occur after the layout is set, which is why the activity calls ButterKnife.bind
 * after setContentView.
 */
package com.belvelix.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvelix.R;
import com.open.androidtvwidget.leanback.recycle.RecyclerViewTV;

public class SpecialSubjectActivity_ViewBinding implements Unbinder {
  private SpecialSubjectActivity target;

  public SpecialSubjectActivity_ViewBinding(SpecialSubjectActivity target) {
    // Without an explicit source, views are searched from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public SpecialSubjectActivity_ViewBinding(SpecialSubjectActivity target, View source) {
    this.target = target;

    target.ivBg = Utils.findRequiredViewAsType(source, R.id.ivBg, "field 'ivBg'", ImageView.class);
    target.dogchannel_lunbo_vp = Utils.findRequiredViewAsType(source, R.id.dogchannel_lunbo_vp, "field 'dogchannel_lunbo_vp'", ViewPager.class);
    target.mActDogChannelRecycleview = Utils.findRequiredViewAsType(source, R.id.act_dog_channel_recycleview, "field 'mActDogChannelRecycleview'", RecyclerViewTV.class);
  }

  @Override
  public void unbind() {
    SpecialSubjectActivity target = this.target;
    // A second unbind throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBg = null;
    target.dogchannel_lunbo_vp = null;
    target.mActDogChannelRecycleview = null;
  }
}
