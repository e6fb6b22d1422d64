/*
 * Looks up six views under a root view and stores them in VideoActivity's fields, and unbind sets
 * those fields back to null. The one-argument constructor uses the activity window's decor view as
 * that root. Unbind can run only once: the first call clears target, so a second call throws.
 */
package com.belvelix.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvelix.R;
import com.belvelix.view.MyVideoView;

/**
 * Binds the VideoActivity views named by its @BindView fields.
 */
public class VideoActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null afterwards marks the bindings as cleared.
   */
  private VideoActivity target;

  public VideoActivity_ViewBinding(VideoActivity target) {
    // Searches the whole window, so the layout must already be inflated into the activity when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  public VideoActivity_ViewBinding(final VideoActivity target, View source) {
    this.target = target;

    // Each lookup fails, naming the quoted field in its message, if the id is missing under source
    // or the view is not of the given class.
    target.mControllerCurrentTime = Utils.findRequiredViewAsType(source, R.id.controller_current_time, "field 'mControllerCurrentTime'", TextView.class);
    target.mControllerSumTime = Utils.findRequiredViewAsType(source, R.id.controller_sum_time, "field 'mControllerSumTime'", TextView.class);
    target.mControllerSeekTime = Utils.findRequiredViewAsType(source, R.id.controller_seek_time, "field 'mControllerSeekTime'", TextView.class);
    target.mControllerSeekBar = Utils.findRequiredViewAsType(source, R.id.controller_seekBar, "field 'mControllerSeekBar'", SeekBar.class);
    target.mVideoController = Utils.findRequiredViewAsType(source, R.id.video_controller, "field 'mVideoController'", FrameLayout.class);
    target.videoView = Utils.findRequiredViewAsType(source, R.id.videoview, "field 'videoView'", MyVideoView.class);
  }

  @Override
  public void unbind() {
    VideoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are touched, so a repeat call stops at the check above.
    this.target = null;

    target.mControllerCurrentTime = null;
    target.mControllerSumTime = null;
    target.mControllerSeekTime = null;
    target.mControllerSeekBar = null;
    target.mVideoController = null;
    target.videoView = null;
  }
}
