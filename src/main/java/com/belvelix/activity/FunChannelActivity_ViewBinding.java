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
 * Binds five FunChannelActivity views by id. Each lookup throws if the id is missing or the view
 * has another type.
 */
public class FunChannelActivity_ViewBinding implements Unbinder {
  private FunChannelActivity target;

  public FunChannelActivity_ViewBinding(FunChannelActivity target) {
    // With no explicit root, views are looked up in the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public FunChannelActivity_ViewBinding(FunChannelActivity target, View source) {
    this.target = target;

    target.mFunPetStart = Utils.findRequiredViewAsType(source, R.id.fun_pet_start, "field 'mFunPetStart'", ImageView.class);
    target.mFunPlayTv = Utils.findRequiredViewAsType(source, R.id.fun_play_tv, "field 'mFunPlayTv'", TextView.class);
    target.mVideoFl = Utils.findRequiredViewAsType(source, R.id.video_fl, "field 'mVideoFl'", FrameLayout.class);
    target.mFunPetVideoDesc = Utils.findRequiredViewAsType(source, R.id.fun_pet_video_desc, "field 'mFunPetVideoDesc'", TextView.class);
    target.mActFunPlayLb = Utils.findRequiredViewAsType(source, R.id.fun_play_bottom_ln, "field 'mActFunPlayLb'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    FunChannelActivity target = this.target;
    // Unbinding is one-shot, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops every view reference the activity held.
    target.mFunPetStart = null;
    target.mFunPlayTv = null;
    target.mVideoFl = null;
    target.mFunPetVideoDesc = null;
    target.mActFunPlayLb = null;
  }
}
