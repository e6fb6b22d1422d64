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
 * VideoActivity_ViewBinding
 * 根据代码生成的工具进行生成的，主要功能是对VideoActivity进行赋值
 *
 */


public class VideoActivity_ViewBinding implements Unbinder {
    private VideoActivity target;

    /**
     * Searches the whole window's decor view, so the ids may sit anywhere in the activity's
     * content.
     */
    public VideoActivity_ViewBinding(VideoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public VideoActivity_ViewBinding(VideoActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view has another type, so a layout missing
        // any of these ids fails here rather than on first use.
        target.mControllerCurrentTime = Utils.findRequiredViewAsType(source, R.id.controller_current_time, "field 'mControllerCurrentTime'", TextView.class);
        target.mControllerSumTime = Utils.findRequiredViewAsType(source, R.id.controller_sum_time, "field 'mControllerSumTime'", TextView.class);
        target.mControllerSeekTime = Utils.findRequiredViewAsType(source, R.id.controller_seek_time, "field 'mControllerSeekTime'", TextView.class);
        target.mControllerSeekBar = Utils.findRequiredViewAsType(source, R.id.controller_seekBar, "field 'mControllerSeekBar'", SeekBar.class);
        target.mVideoController = Utils.findRequiredViewAsType(source, R.id.video_controller, "field 'mVideoController'", FrameLayout.class);
        target.videoView = Utils.findRequiredViewAsType(source, R.id.videoview, "field 'videoView'", MyVideoView.class);
        target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
        target.llAd = Utils.findRequiredViewAsType(source, R.id.fl_ad, "field 'llAd'", FrameLayout.class);
        target.tvAdTip = Utils.findRequiredViewAsType(source, R.id.tv_ad_tip, "field 'tvAdTip'", TextView.class);
        target.ivLoadingCursor = Utils.findRequiredViewAsType(source, R.id.iv_loading_cursor, "field 'ivLoadingCursor'", ImageView.class);
    }

    @Override
    public void unbind() {
        VideoActivity target = this.target;
        // A second unbind() throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mControllerCurrentTime = null;
        target.mControllerSumTime = null;
        target.mControllerSeekTime = null;
        target.mControllerSeekBar = null;
        target.mVideoController = null;
        target.videoView = null;
        target.tvCount = null;
        target.llAd = null;
        target.tvAdTip = null;
        target.ivLoadingCursor = null;
    }
}
