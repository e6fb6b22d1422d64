/*
 * Binds six views of a FunFragment layout to the fragment's fields and clears them again. inject
 * finds each view by id in source through the finder and casts it to the field's type. reset sets
 * the same fields back to null.
 */
package com.belvelix.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belvelix.R;

public class FunFragment$$ViewInjector<T extends com.belvelix.fragment.FunFragment> implements ButterKnife.Injector<T> {
  /**
   * Each view is found and then cast to its field's declared type. A layout that lacks one of
   * these ids, or holds a view of another class under it, fails here rather than at first use. The
   * quoted field name describes the target in that failure.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.fun_pet_start, "field 'mFunPetStart'");
    target.mFunPetStart = finder.castView(view, R.id.fun_pet_start, "field 'mFunPetStart'");
    view = (View) finder.findRequiredView(source, R.id.pet_funp_iv, "field 'mPetFunpIv'");
    target.mPetFunpIv = finder.castView(view, R.id.pet_funp_iv, "field 'mPetFunpIv'");
    view = (View) finder.findRequiredView(source, R.id.fun_play_tv, "field 'mFunPlayTv'");
    target.mFunPlayTv = finder.castView(view, R.id.fun_play_tv, "field 'mFunPlayTv'");
    view = (View) finder.findRequiredView(source, R.id.video_fl, "field 'mVideoFl'");
    target.mVideoFl = finder.castView(view, R.id.video_fl, "field 'mVideoFl'");
    view = (View) finder.findRequiredView(source, R.id.fun_pet_video_desc, "field 'mFunPetVideoDesc'");
    target.mFunPetVideoDesc = finder.castView(view, R.id.fun_pet_video_desc, "field 'mFunPetVideoDesc'");
    view = (View) finder.findRequiredView(source, R.id.fun_play_bottom_ln, "field 'mFunPlayBottomLn'");
    target.mFunPlayBottomLn = finder.castView(view, R.id.fun_play_bottom_ln, "field 'mFunPlayBottomLn'");
  }

  /**
   * Nulls exactly the six fields that inject sets, so the fragment keeps no views of a torn-down
   * layout.
   */
  @Override public void reset(T target) {
    target.mFunPetStart = null;
    target.mPetFunpIv = null;
    target.mFunPlayTv = null;
    target.mVideoFl = null;
    target.mFunPetVideoDesc = null;
    target.mFunPlayBottomLn = null;
  }
}
