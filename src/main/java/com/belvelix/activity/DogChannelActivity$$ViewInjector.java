/*
 * Binds DogChannelActivity's carousel ViewPager and RecyclerViewTV by resource id. inject finds
 * each required view in the source, casts it to the field type and stores it on the target. reset
 * nulls both fields so the views can be released.
 */
package com.belvelix.activity;

import androidx.viewpager.widget.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.belvelix.R;
import com.open.androidtvwidget.leanback.recycle.RecyclerViewTV;

public class DogChannelActivity$$ViewInjector<T extends DogChannelActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // The description string names the field in the error raised when the view is absent from
        // the layout.
        view = finder.findRequiredView(source, R.id.dogchannel_lunbo_vp, "field 'dogchannel_lunbo_vp'");
        target.dogchannel_lunbo_vp = finder.castView(view, R.id.dogchannel_lunbo_vp, "field 'dogchannel_lunbo_vp'");
        view = finder.findRequiredView(source, R.id.act_dog_channel_recycleview, "field 'mActDogChannelRecycleview'");
        target.mActDogChannelRecycleview = finder.castView(view, R.id.act_dog_channel_recycleview, "field 'mActDogChannelRecycleview'");
    }

    @Override public void reset(T target) {
        target.dogchannel_lunbo_vp = null;
        target.mActDogChannelRecycleview = null;
    }
}
