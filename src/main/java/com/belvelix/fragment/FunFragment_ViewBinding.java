/*
 * Finds six views in a FunFragment layout and assigns them to its fields, failing fast on a
 * missing or mistyped id; unbind releases them once.
 */
package com.belvelix.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvelix.R;

/**
 * Binds the FunFragment views named by its @BindView fields.
 */
public class FunFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind, so a second unbind then throws IllegalStateException.
   */
  private FunFragment target;

  public FunFragment_ViewBinding(final FunFragment target, View source) {
    this.target = target;

    target.mFunPetStart = Utils.findRequiredViewAsType(source, R.id.fun_pet_start, "field 'mFunPetStart'", ImageView.class);
    target.mPetFunpIv = Utils.findRequiredViewAsType(source, R.id.pet_funp_iv, "field 'mPetFunpIv'", ImageView.class);
    // This layout's fun_play_tv goes into mFunPlayTv, while FunContentFragment stores the same id
    // in a field named fun_play_tv.
    target.mFunPlayTv = Utils.findRequiredViewAsType(source, R.id.fun_play_tv, "field 'mFunPlayTv'", TextView.class);
    target.mVideoFl = Utils.findRequiredViewAsType(source, R.id.video_fl, "field 'mVideoFl'", FrameLayout.class);
    target.mFunPetVideoDesc = Utils.findRequiredViewAsType(source, R.id.fun_pet_video_desc, "field 'mFunPetVideoDesc'", TextView.class);
    target.mFunPlayBottomLn = Utils.findRequiredViewAsType(source, R.id.fun_play_bottom_ln, "field 'mFunPlayBottomLn'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    FunFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The six fields nulled here match the six bound in the constructor, so none keeps a view
    // after unbind.
    target.mFunPetStart = null;
    target.mPetFunpIv = null;
    target.mFunPlayTv = null;
    target.mVideoFl = null;
    target.mFunPetVideoDesc = null;
    target.mFunPlayBottomLn = null;
  }
}
