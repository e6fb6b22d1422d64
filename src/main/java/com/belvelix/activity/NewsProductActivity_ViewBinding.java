/*
 * Looks up the views of NewsProductActivity by id, stores each one into its field, and sets those
 * fields back to null when unbind is called.
 */
package com.belvelix.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvelix.R;
import com.belvelix.view.MyVideoView;
import com.obretro.video.library.view.VideoItemFrameLayout;

/**
 * Binds the NewsProductActivity views named by its @BindView fields.
 */
public class NewsProductActivity_ViewBinding implements Unbinder {
  private NewsProductActivity target;

  public NewsProductActivity_ViewBinding(NewsProductActivity target) {
    // Using the window's decor view as the root means the lookups search the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public NewsProductActivity_ViewBinding(final NewsProductActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception when a view is missing or has another type;
    // the quoted field name goes into that exception's message.
    target.mActProductBgIv = Utils.findRequiredViewAsType(source, R.id.act_product_bg_iv, "field 'mActProductBgIv'", ImageView.class);
    target.mActProductVv = Utils.findRequiredViewAsType(source, R.id.act_product_vv, "field 'mActProductVv'", MyVideoView.class);
    target.mControllerCurrentTime = Utils.findRequiredViewAsType(source, R.id.controller_current_time, "field 'mControllerCurrentTime'", TextView.class);
    target.mControllerSumTime = Utils.findRequiredViewAsType(source, R.id.controller_sum_time, "field 'mControllerSumTime'", TextView.class);
    target.mControllerSeekTime = Utils.findRequiredViewAsType(source, R.id.controller_seek_time, "field 'mControllerSeekTime'", TextView.class);
    target.mControllerSeekBar = Utils.findRequiredViewAsType(source, R.id.controller_seekBar, "field 'mControllerSeekBar'", SeekBar.class);
    target.mVideoController = Utils.findRequiredViewAsType(source, R.id.video_controller, "field 'mVideoController'", FrameLayout.class);
    target.video = Utils.findRequiredViewAsType(source, R.id.video_item, "field 'video'", VideoItemFrameLayout.class);
  }

  @Override
  public void unbind() {
    NewsProductActivity target = this.target;
    // The target is cleared before the fields, so a second unbind call throws instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting each field to null drops the activity's references to the views once the bindings
    // are released.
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
