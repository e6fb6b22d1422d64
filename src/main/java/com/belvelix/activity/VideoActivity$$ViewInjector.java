/*
 * Binds six views of VideoActivity's layout to the activity's fields by resource id, and clears
 * those fields again on reset.
 */
package com.belvelix.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belvelix.R;
import com.belvelix.view.MyVideoView;

public class VideoActivity$$ViewInjector<T extends VideoActivity> implements ButterKnife.Injector<T> {
  /**
   * Each view is looked up in source by its id, cast to the field's declared type and assigned.
   * Every lookup is required, so a layout without one of these ids fails here, and the quoted
   * field name is passed for the failure's message.
   */
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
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
    view = finder.findRequiredView(source, R.id.videoview, "field 'videoView'");
    target.videoView = finder.castView(view, R.id.videoview, "field 'videoView'");
  }

  /**
   * Sets every field bound in inject back to null, so the target no longer holds the views after
   * it is released.
   */
  @Override public void reset(T target) {
    target.mControllerCurrentTime = null;
    target.mControllerSumTime = null;
    target.mControllerSeekTime = null;
    target.mControllerSeekBar = null;
    target.mVideoController = null;
    target.videoView = null;
  }
}
