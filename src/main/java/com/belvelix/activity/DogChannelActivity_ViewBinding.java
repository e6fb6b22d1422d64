/*
 * Butter Knife binding for DogChannelActivity: the constructor looks up the activity's carousel
 * ViewPager and RecyclerViewTV by id in the source view and stores them in the activity's fields,
 * and unbind clears those fields again.
 */
package com.belvelix.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvelix.R;
import com.open.androidtvwidget.leanback.recycle.RecyclerViewTV;

public class DogChannelActivity_ViewBinding implements Unbinder {
    private DogChannelActivity target;

    public DogChannelActivity_ViewBinding(DogChannelActivity target) {
        // With no source given, views are looked up from the window's decor view, so the content
        // view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public DogChannelActivity_ViewBinding(DogChannelActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with an exception if the id is missing or the view has
        // another type.
        target.dogchannel_lunbo_vp = Utils.findRequiredViewAsType(source, R.id.dogchannel_lunbo_vp, "field 'dogchannel_lunbo_vp'", ViewPager.class);
        target.mActDogChannelRecycleview = Utils.findRequiredViewAsType(source, R.id.act_dog_channel_recycleview, "field 'mActDogChannelRecycleview'", RecyclerViewTV.class);
    }

    @Override
    public void unbind() {
        DogChannelActivity target = this.target;
        // A second unbind throws, since the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.dogchannel_lunbo_vp = null;
        target.mActDogChannelRecycleview = null;
    }
}
