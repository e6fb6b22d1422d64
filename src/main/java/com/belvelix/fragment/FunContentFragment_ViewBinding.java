/*
 * Finds ten views in a fragment's layout, including a grid, a channel list and a video player
 * view, and writes them into FunContentFragment fields. unbind nulls the same ten fields and can
 * run only once, throwing if called again. Any id that is missing, or that belongs to another view
 * class, makes the constructor throw.
 */
package com.belvelix.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvelix.R;
import com.open.androidtvwidget.view.GridViewTV;
import com.open.androidtvwidget.view.MainUpView;
import tcking.github.com.giraffeplayer2.VideoView;

public class FunContentFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared at the start of unbind.
   */
  private FunContentFragment target;

  public FunContentFragment_ViewBinding(FunContentFragment target, View source) {
    this.target = target;

    // Several ids here, such as fun_pet_start and video_fl, are also bound by
    // FunFragment_ViewBinding under other field names.
    target.flBg = Utils.findRequiredViewAsType(source, R.id.fl_bg, "field 'flBg'", FrameLayout.class);
    target.mainUpView1 = Utils.findRequiredViewAsType(source, R.id.mainUpView1, "field 'mainUpView1'", MainUpView.class);
    target.mFunPetStart = Utils.findRequiredViewAsType(source, R.id.fun_pet_start, "field 'mFunPetStart'", ImageView.class);
    target.mFunPetVideoDesc = Utils.findRequiredViewAsType(source, R.id.fun_pet_video_desc, "field 'mFunPetVideoDesc'", TextView.class);
    target.fragment_fun_gv = Utils.findRequiredViewAsType(source, R.id.fragment_fun_gv, "field 'fragment_fun_gv'", GridViewTV.class);
    target.fun_channel = Utils.findRequiredViewAsType(source, R.id.fun_channel, "field 'fun_channel'", ListView.class);
    target.fun_play_ib = Utils.findRequiredViewAsType(source, R.id.fun_play_ib, "field 'fun_play_ib'", ImageButton.class);
    target.fun_play_tv = Utils.findRequiredViewAsType(source, R.id.fun_play_tv, "field 'fun_play_tv'", TextView.class);
    target.video_fl = Utils.findRequiredViewAsType(source, R.id.video_fl, "field 'video_fl'", FrameLayout.class);
    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'mVideoView'", VideoView.class);
  }

  @Override
  public void unbind() {
    FunContentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the field before the writes below means a repeated unbind hits the check above
    // instead of running twice.
    this.target = null;

    target.flBg = null;
    target.mainUpView1 = null;
    target.mFunPetStart = null;
    target.mFunPetVideoDesc = null;
    target.fragment_fun_gv = null;
    target.fun_channel = null;
    target.fun_play_ib = null;
    target.fun_play_tv = null;
    target.video_fl = null;
    target.mVideoView = null;
  }
}
