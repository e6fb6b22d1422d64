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

/**
 * Binds seven views of NewsProductActivity. Each lookup throws if the id is missing from the
 * layout or has a different view type.
 */
public class NewsProductActivity_ViewBinding implements Unbinder {
  private NewsProductActivity target;

  public NewsProductActivity_ViewBinding(NewsProductActivity target) {
    // Looks views up from the window's decor view, so the activity's content view must be set
    // before binding.
    this(target, target.getWindow().getDecorView());
  }

  public NewsProductActivity_ViewBinding(NewsProductActivity target, View source) {
    this.target = target;

    target.mActProductBgIv = Utils.findRequiredViewAsType(source, R.id.act_product_bg_iv, "field 'mActProductBgIv'", ImageView.class);
    target.mActProductVv = Utils.findRequiredViewAsType(source, R.id.act_product_vv, "field 'mActProductVv'", MyVideoView.class);
    target.mControllerCurrentTime = Utils.findRequiredViewAsType(source, R.id.controller_current_time, "field 'mControllerCurrentTime'", TextView.class);
    target.mControllerSumTime = Utils.findRequiredViewAsType(source, R.id.controller_sum_time, "field 'mControllerSumTime'", TextView.class);
    target.mControllerSeekTime = Utils.findRequiredViewAsType(source, R.id.controller_seek_time, "field 'mControllerSeekTime'", TextView.class);
    target.mControllerSeekBar = Utils.findRequiredViewAsType(source, R.id.controller_seekBar, "field 'mControllerSeekBar'", SeekBar.class);
    target.mVideoController = Utils.findRequiredViewAsType(source, R.id.video_controller, "field 'mVideoController'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    NewsProductActivity target = this.target;
    // Unbinding is allowed only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are cleared so the activity keeps no references to its views after unbinding.
    target.mActProductBgIv = null;
    target.mActProductVv = null;
    target.mControllerCurrentTime = null;
    target.mControllerSumTime = null;
    target.mControllerSeekTime = null;
    target.mControllerSeekBar = null;
    target.mVideoController = null;
  }
}
