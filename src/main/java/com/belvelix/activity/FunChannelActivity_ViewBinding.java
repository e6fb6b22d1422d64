/*
 * Wires six views of a FunChannelActivity to its fields: the constructor looks each one up under a
 * root view and assigns it, and unbind nulls the same six fields so the views can be released.
 */
package com.belvelix.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvelix.R;

/**
 * Binds the FunChannelActivity views named by its @BindView fields.
 */
public class FunChannelActivity_ViewBinding implements Unbinder {
  private FunChannelActivity target;

  public FunChannelActivity_ViewBinding(FunChannelActivity target) {
    // With only an activity given, the lookup root is its window decor view, so the content view
    // must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public FunChannelActivity_ViewBinding(final FunChannelActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the tree or the view cannot be cast
    // to the given class; the quoted field name goes into that error.
    target.mPetFunpIv = Utils.findRequiredViewAsType(source, R.id.pet_funp_iv, "field 'mPetFunpIv'", ImageView.class);
    target.mFunPetStart = Utils.findRequiredViewAsType(source, R.id.fun_pet_start, "field 'mFunPetStart'", ImageView.class);
    target.mFunPetVideoDesc = Utils.findRequiredViewAsType(source, R.id.fun_pet_video_desc, "field 'mFunPetVideoDesc'", TextView.class);
    target.mVideoFl = Utils.findRequiredViewAsType(source, R.id.video_fl, "field 'mVideoFl'", FrameLayout.class);
    target.mFunPlayTv = Utils.findRequiredViewAsType(source, R.id.fun_play_tv, "field 'mFunPlayTv'", TextView.class);
    target.mActFunPlayLb = Utils.findRequiredViewAsType(source, R.id.act_fun_play_lb, "field 'mActFunPlayLb'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    FunChannelActivity target = this.target;
    // A binding clears at most once; the target is nulled next, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPetFunpIv = null;
    target.mFunPetStart = null;
    target.mFunPetVideoDesc = null;
    target.mVideoFl = null;
    target.mFunPlayTv = null;
    target.mActFunPlayLb = null;
  }
}
