// Stand-in for the Qiniu PLDroidPlayer's base video view (SDK not served): plays with android.media.MediaPlayer onto the subclass's render view.
package com.pili.pldroid.player.widget;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.View;
import android.widget.FrameLayout;

import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.PLOnAudioFrameListener;
import com.pili.pldroid.player.PLOnBufferingUpdateListener;
import com.pili.pldroid.player.PLOnCompletionListener;
import com.pili.pldroid.player.PLOnErrorListener;
import com.pili.pldroid.player.PLOnInfoListener;
import com.pili.pldroid.player.PLOnPreparedListener;
import com.pili.pldroid.player.PLOnSeekCompleteListener;
import com.pili.pldroid.player.PLOnVideoFrameListener;
import com.pili.pldroid.player.PLOnVideoSizeChangedListener;
import com.pili.pldroid.widget.MediaController;

import java.util.HashMap;

public abstract class PLABaseVideoView extends FrameLayout implements MediaController.MediaPlayerControl {

    /** The surface the render view made, or null before it exists. */
    protected Surface surface;

    private MediaPlayer player;
    private String path;
    private boolean prepared;
    private boolean startWhenPrepared;
    private boolean renderingStarted;
    private boolean looping;
    private long seekWhenPrepared;
    private long prepareStart;
    private int aspectRatio = 1;
    private int playSpeed = 0x10001;
    private AVOptions avOptions = new AVOptions();
    private View coverView;
    private View bufferingIndicator;
    private MediaController mediaController;

    private PLOnInfoListener onInfoListener;
    private PLOnErrorListener onErrorListener;
    private PLOnCompletionListener onCompletionListener;
    private PLOnBufferingUpdateListener onBufferingUpdateListener;
    private PLOnVideoSizeChangedListener onVideoSizeChangedListener;
    private PLOnPreparedListener onPreparedListener;
    private PLOnSeekCompleteListener onSeekCompleteListener;

    public PLABaseVideoView(Context context) {
        super(context);
        init(context);
    }

    public PLABaseVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PLABaseVideoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public PLABaseVideoView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    /** The view the picture is drawn on; the subclass makes it. */
    protected abstract RenderView getRenderView();

    protected void init(Context context) {
        RenderView renderView = getRenderView();
        if (renderView == null) {
            return;
        }
        renderView.setRenderCallback(new RenderCallback() {
            @Override
            public void surfaceCreated(Surface s, int width, int height) {
                surface = s;
                if (player != null) {
                    player.setSurface(s);
                }
            }

            @Override
            public void surfaceChanged(Surface s, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(Surface s) {
                surface = null;
                if (player != null) {
                    player.setSurface(null);
                }
            }
        });
        addView(renderView.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, android.view.Gravity.CENTER));
    }

    protected int getDisplayAspectRatio() {
        return aspectRatio;
    }

    public void setDisplayAspectRatio(int ratio) {
        aspectRatio = ratio;
        requestLayout();
    }

    public void setAVOptions(AVOptions options) {
        avOptions = options;
    }

    public void setVideoPath(String videoPath) {
        release();
        path = videoPath;
        prepared = false;
        renderingStarted = false;
        seekWhenPrepared = 0;
        if (coverView != null) {
            coverView.setVisibility(VISIBLE);
        }
        showBuffering(true);
        player = new MediaPlayer();
        player.setOnPreparedListener(mp -> {
            prepared = true;
            showBuffering(false);
            int w = mp.getVideoWidth();
            int h = mp.getVideoHeight();
            if (w > 0 && h > 0) {
                getRenderView().unknow(w, h);
            }
            if (onPreparedListener != null) {
                onPreparedListener.onPrepared((int) (System.currentTimeMillis() - prepareStart));
            }
            if (seekWhenPrepared > 0) {
                mp.seekTo((int) seekWhenPrepared);
            }
            if (startWhenPrepared) {
                start();
            }
        });
        player.setOnCompletionListener(mp -> {
            if (onCompletionListener != null) {
                onCompletionListener.onCompletion();
            }
        });
        player.setOnErrorListener((mp, what, extra) -> {
            showBuffering(false);
            int code = extra == MediaPlayer.MEDIA_ERROR_IO ? PLOnErrorListener.ERROR_CODE_IO_ERROR
                    : prepared ? PLOnErrorListener.ERROR_CODE_UNKNOWN : PLOnErrorListener.ERROR_CODE_OPEN_FAILED;
            return onErrorListener != null && onErrorListener.onError(code);
        });
        player.setOnInfoListener((mp, what, extra) -> {
            if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                renderingStarted();
            } else {
                if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START || what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
                    showBuffering(what == MediaPlayer.MEDIA_INFO_BUFFERING_START);
                }
                info(what, extra);
            }
            return true;
        });
        player.setOnBufferingUpdateListener((mp, percent) -> {
            if (onBufferingUpdateListener != null) {
                onBufferingUpdateListener.onBufferingUpdate(percent);
            }
        });
        player.setOnVideoSizeChangedListener((mp, width, height) -> {
            if (width > 0 && height > 0) {
                getRenderView().unknow(width, height);
            }
            if (onVideoSizeChangedListener != null) {
                onVideoSizeChangedListener.onVideoSizeChanged(width, height);
            }
        });
        player.setOnSeekCompleteListener(mp -> {
            if (onSeekCompleteListener != null) {
                onSeekCompleteListener.onSeekComplete();
            }
        });
        try {
            player.setDataSource(videoPath);
            player.setLooping(looping);
            if (surface != null) {
                player.setSurface(surface);
            }
            prepareStart = System.currentTimeMillis();
            player.prepareAsync();
        } catch (Exception e) {
            showBuffering(false);
            if (onErrorListener != null) {
                onErrorListener.onError(PLOnErrorListener.ERROR_CODE_OPEN_FAILED);
            }
        }
    }

    /** The first frame: the cover and the buffering indicator go, the listener hears it once. */
    private void renderingStarted() {
        if (renderingStarted) {
            return;
        }
        renderingStarted = true;
        showBuffering(false);
        if (coverView != null) {
            coverView.setVisibility(GONE);
        }
        info(PLOnInfoListener.MEDIA_INFO_VIDEO_RENDERING_START, 0);
    }

    private void info(int what, int extra) {
        if (onInfoListener != null) {
            onInfoListener.onInfo(what, extra);
        }
    }

    private void showBuffering(boolean show) {
        if (bufferingIndicator != null) {
            bufferingIndicator.setVisibility(show ? VISIBLE : GONE);
        }
    }

    @Override
    public void start() {
        if (player != null && prepared) {
            player.start();
            startWhenPrepared = false;
            renderingStarted();
        } else {
            startWhenPrepared = true;
        }
    }

    @Override
    public void pause() {
        startWhenPrepared = false;
        if (player != null && prepared && player.isPlaying()) {
            player.pause();
        }
    }

    public void stopPlayback() {
        startWhenPrepared = false;
        release();
    }

    private void release() {
        if (player != null) {
            player.reset();
            player.release();
            player = null;
        }
        prepared = false;
    }

    @Override
    public void seekTo(long position) {
        if (player != null && prepared) {
            player.seekTo((int) position);
        } else {
            seekWhenPrepared = position;
        }
    }

    @Override
    public long getCurrentPosition() {
        return player != null && prepared ? player.getCurrentPosition() : seekWhenPrepared;
    }

    @Override
    public long getDuration() {
        return player != null && prepared ? player.getDuration() : 0;
    }

    @Override
    public boolean isPlaying() {
        return player != null && prepared && player.isPlaying();
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
        if (player != null) {
            player.setLooping(looping);
        }
    }

    public boolean isLooping() {
        return looping;
    }

    /** The speed as the SDK writes it: 0xNNNNDDDD is NNNN/DDDD of normal (0x10001 normal). */
    public void setPlaySpeed(int speed) {
        playSpeed = speed;
    }

    public int getPlaySpeed() {
        return playSpeed;
    }

    public void setCoverView(View view) {
        coverView = view;
    }

    public void setBufferingIndicator(View view) {
        bufferingIndicator = view;
    }

    public void setMediaController(MediaController controller) {
        mediaController = controller;
        if (controller != null) {
            controller.setMediaPlayer(this);
        }
    }

    /** What is known of the stream: its address and picture size. */
    public HashMap<String, String> getMetadata() {
        HashMap<String, String> metadata = new HashMap<>();
        metadata.put("url", String.valueOf(path));
        if (player != null && prepared) {
            metadata.put("width", String.valueOf(player.getVideoWidth()));
            metadata.put("height", String.valueOf(player.getVideoHeight()));
        }
        return metadata;
    }

    /** Bits a second; the framework player does not report it. */
    public long getVideoBitrate() {
        return 0;
    }

    public int getVideoFps() {
        return 0;
    }

    public void setOnInfoListener(PLOnInfoListener l) {
        onInfoListener = l;
    }

    public void setOnErrorListener(PLOnErrorListener l) {
        onErrorListener = l;
    }

    public void setOnCompletionListener(PLOnCompletionListener l) {
        onCompletionListener = l;
    }

    public void setOnBufferingUpdateListener(PLOnBufferingUpdateListener l) {
        onBufferingUpdateListener = l;
    }

    public void setOnVideoSizeChangedListener(PLOnVideoSizeChangedListener l) {
        onVideoSizeChangedListener = l;
    }

    public void setOnPreparedListener(PLOnPreparedListener l) {
        onPreparedListener = l;
    }

    public void setOnSeekCompleteListener(PLOnSeekCompleteListener l) {
        onSeekCompleteListener = l;
    }

    /** The framework player hands out no decoded frames, so these listeners are never called. */
    public void setOnVideoFrameListener(PLOnVideoFrameListener l) {
    }

    public void setOnAudioFrameListener(PLOnAudioFrameListener l) {
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopPlayback();
    }

    /** The view the picture is drawn on. */
    protected interface RenderView {
        /** The video's size changed to width x height. */
        void unknow(int width, int height);

        void setRenderCallback(RenderCallback callback);

        View getView();
    }

    protected interface RenderCallback {
        void surfaceCreated(Surface surface, int width, int height);

        void surfaceChanged(Surface surface, int width, int height);

        void surfaceDestroyed(Surface surface);
    }
}
