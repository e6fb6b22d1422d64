package com.belvelix.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvelix.R;

/**
 * Binds a subset of the ids FunContentFragment also uses, under different field names such as
 * mFunPlayTv and mVideoFl.
 */
public class FunFragment_ViewBinding implements Unbinder {
  private FunFragment target;

  public FunFragment_ViewBinding(FunFragment target, View source) {
    this.target = target;

    target.mFunPetStart = Utils.findRequiredViewAsType(source, R.id.fun_pet_start, "field 'mFunPetStart'", ImageView.class);
    target.mFunPlayTv = Utils.findRequiredViewAsType(source, R.id.fun_play_tv, "field 'mFunPlayTv'", TextView.class);
    target.mVideoFl = Utils.findRequiredViewAsType(source, R.id.video_fl, "field 'mVideoFl'", FrameLayout.class);
    target.mFunPetVideoDesc = Utils.findRequiredViewAsType(source, R.id.fun_pet_video_desc, "field 'mFunPetVideoDesc'", TextView.class);
    target.flBg = Utils.findRequiredViewAsType(source, R.id.fl_bg, "field 'flBg'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    // Clearing target first makes a repeat unbind fail fast rather than clear the fields twice.
    FunFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFunPetStart = null;
    target.mFunPlayTv = null;
    target.mVideoFl = null;
    target.mFunPetVideoDesc = null;
    target.flBg = null;
  }
}
