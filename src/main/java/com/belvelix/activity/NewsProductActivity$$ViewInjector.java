/*
 * Binds the eight view fields of NewsProductActivity from their layout ids and clears them again,
 * as the ButterKnife injector for that activity. inject looks each id up in source through the
 * Finder and casts the view to the field's type, and reset nulls the same eight fields.
 */
package com.belvelix.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.belvelix.R;

public class NewsProductActivity$$ViewInjector<T extends com.belvelix.activity.NewsProductActivity> implements ButterKnife.Injector<T> {

    /**
     * Each pair first requires the view, so a missing id fails with the quoted field description,
     * then casts it to the field's declared type, reusing that description if the cast fails.
     * Assigning target's fields directly works because the activity declares them package-private
     * and this class is in the same package.
     */
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.act_product_bg_iv, "field 'mActProductBgIv'");
        target.mActProductBgIv = finder.castView(view, R.id.act_product_bg_iv, "field 'mActProductBgIv'");
        view = finder.findRequiredView(source, R.id.act_product_vv, "field 'mActProductVv'");
        target.mActProductVv = finder.castView(view, R.id.act_product_vv, "field 'mActProductVv'");
        view = finder.findRequiredView(source, R.id.controller_current_time, "field 'mControllerCurrentTime'");
        target.mControllerCurrentTime = finder.castView(view, R.id.controller_current_time, "field 'mControllerCurrentTime'");
        view = finder.findRequiredView(source, R.id.controller_sum_time, "field 'mControllerSumTime'");
        target.mControllerSumTime = finder.castView(view, R.id.controller_sum_time, "field 'mControllerSumTime'");
        view = finder.findRequiredView(source, R.id.controller_seek_time, "field 'mControllerSeekTime'");
        target.mControllerSeekTime = finder.castView(view, R.id.controller_seek_time, "field 'mControllerSeekTime'");
        view = finder.findRequiredView(source, R.id.controller_seekBar, "field 'mControllerSeekBar'");
        target.mControllerSeekBar = finder.castView(view, R.id.controller_seekBar, "field 'mControllerSeekBar'");
        view = finder.findRequiredView(source, R.id.video_controller, "field 'mVideoController'");
        target.mVideoController = finder.castView(view, R.id.video_controller, "field 'mVideoController'");
        view = finder.findRequiredView(source, R.id.video_item, "field 'video'");
        target.video = finder.castView(view, R.id.video_item, "field 'video'");
    }

    /**
     * Nulls exactly the fields that inject set, dropping the view references; listeners and other
     * activity state are left alone.
     */
    @Override public void reset(T target) {
        target.mActProductBgIv = null;
        target.mActProductVv = null;
        target.mControllerCurrentTime = null;
        target.mControllerSumTime = null;
        target.mControllerSeekTime = null;
        target.mControllerSeekBar = null;
        target.mVideoController = null;
        target.video = null;
    }
}
