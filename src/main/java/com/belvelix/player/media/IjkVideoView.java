/*
 * Plays one path at a time on a surface and acts as the player that a MediaController drives.
 * setVideoPath frees any old IjkMediaPlayer and prepares a new one asynchronously. Until its
 * prepared callback fires, start and seekTo only record what to do, and the callback then carries
 * that out. The surface callbacks attach or detach the display, whichever of surface and player
 * comes first. The owning screen calls onActivityPaused and onActivityResumed to pause and resume
 * along with it.
 */
package com.belvelix.player.media;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;
import android.widget.MediaController;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * The player view of the ijk-based screens: a surface with an IjkMediaPlayer behind it, driven by
 * its MediaController; a new path starts a new player.
 */
public class IjkVideoView extends FrameLayout implements MediaController.MediaPlayerControl {

    private final SurfaceView surfaceView;
    /**
     * Null until the surface exists and again after it is destroyed; setVideoPath reads it to
     * attach a surface that already exists.
     */
    private SurfaceHolder surfaceHolder;
    private IMediaPlayer mediaPlayer;
    private MediaController mediaController;
    /**
     * True only between the current player's prepared callback and its release; every control call
     * checks it before touching the player.
     */
    private boolean prepared;
    /**
     * A start asked for before the player was ready; pause and release(true) clear it, while
     * release(false) keeps it, so it carries over to the next path.
     */
    private boolean startWhenPrepared;
    private boolean looping;
    private boolean playingWhenPaused;
    /**
     * A position in ms asked for before preparing; getCurrentPosition reports it meanwhile, and
     * the prepared callback seeks to it and then zeroes it.
     */
    private int seekWhenPrepared;
    private int bufferPercentage;

    private IMediaPlayer.OnPreparedListener onPreparedListener;
    private IMediaPlayer.OnInfoListener onInfoListener;
    private IMediaPlayer.OnCompletionListener onCompletionListener;
    private IMediaPlayer.OnErrorListener onErrorListener;

    public IjkVideoView(Context context) {
        this(context, null);
    }

    public IjkVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        surfaceView = new SurfaceView(context);
        surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                // Covers a surface created after the player, which gets the display at once.
                surfaceHolder = holder;
                if (mediaPlayer != null) {
                    mediaPlayer.setDisplay(holder);
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                surfaceHolder = null;
                if (mediaPlayer != null) {
                    mediaPlayer.setDisplay(null);
                }
            }
        });
        addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    public void setVideoPath(String path) {
        // Frees the previous player so only one is ever held; a pending start survives this call.
        release(false);
        prepared = false;
        bufferPercentage = 0;
        IjkMediaPlayer player = new IjkMediaPlayer();
        mediaPlayer = player;
        player.setOnPreparedListener(mp -> {
            prepared = true;
            // The outside listener runs before the pending seek and start are applied.
            if (onPreparedListener != null) {
                onPreparedListener.onPrepared(mp);
            }
            // Only a positive position is applied: seekTo(5000) before preparing stores 5000, and
            // here the player seeks to 5000 and the field goes back to 0.
            if (seekWhenPrepared > 0) {
                mp.seekTo(seekWhenPrepared);
                seekWhenPrepared = 0;
            }
            if (startWhenPrepared) {
                start();
            }
        });
        player.setOnInfoListener((mp, what, extra) -> onInfoListener != null && onInfoListener.onInfo(mp, what, extra));
        player.setOnCompletionListener(mp -> {
            if (onCompletionListener != null) {
                onCompletionListener.onCompletion(mp);
            }
        });
        player.setOnErrorListener((mp, what, extra) -> onErrorListener != null && onErrorListener.onError(mp, what, extra));
        player.setOnBufferingUpdateListener((mp, percent) -> bufferPercentage = percent);
        try {
            player.setDataSource(path);
            player.setLooping(looping);
            if (surfaceHolder != null) {
                player.setDisplay(surfaceHolder);
            }
            player.prepareAsync();
        } catch (Exception e) {
            // A failing setDataSource or prepareAsync is reported as an unknown error with an IO
            // extra; prepared stays false for this player.
            if (onErrorListener != null) {
                onErrorListener.onError(player, IMediaPlayer.MEDIA_ERROR_UNKNOWN, IMediaPlayer.MEDIA_ERROR_IO);
            }
        }
    }

    public void setMediaController(MediaController controller) {
        mediaController = controller;
        if (controller != null) {
            // Binding both ways lets the controller's buttons call this view's start, pause and
            // seekTo, and anchors its bar to this view.
            controller.setMediaPlayer(this);
            controller.setAnchorView(this);
        }
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
        if (mediaPlayer != null) {
            mediaPlayer.setLooping(looping);
        }
    }

    @Override
    public void start() {
        // With no player, or before preparing, the call is remembered instead of dropped, and the
        // prepared callback calls start again.
        if (mediaPlayer != null && prepared) {
            mediaPlayer.start();
            startWhenPrepared = false;
        } else {
            startWhenPrepared = true;
        }
    }

    @Override
    public void pause() {
        // Cleared first, so a pause also cancels a start still waiting on preparation.
        startWhenPrepared = false;
        if (mediaPlayer != null && prepared && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }

    @Override
    public int getDuration() {
        return mediaPlayer != null && prepared ? (int) mediaPlayer.getDuration() : -1;
    }

    @Override
    public int getCurrentPosition() {
        // While not prepared, this reports the pending seek, so the controller's bar shows where
        // playback will begin.
        return mediaPlayer != null && prepared ? (int) mediaPlayer.getCurrentPosition() : seekWhenPrepared;
    }

    @Override
    public void seekTo(int pos) {
        if (mediaPlayer != null && prepared) {
            mediaPlayer.seekTo(pos);
        } else {
            seekWhenPrepared = pos;
        }
    }

    @Override
    public boolean isPlaying() {
        return mediaPlayer != null && prepared && mediaPlayer.isPlaying();
    }

    @Override
    public int getBufferPercentage() {
        return bufferPercentage;
    }

    @Override
    public boolean canPause() {
        return true;
    }

    @Override
    public boolean canSeekBackward() {
        return true;
    }

    @Override
    public boolean canSeekForward() {
        return true;
    }

    @Override
    public int getAudioSessionId() {
        return 0;
    }

    public void stopPlayback() {
        if (mediaPlayer != null) {
            // Stopped before release(true), which also drops any pending start.
            mediaPlayer.stop();
        }
        release(true);
    }

    /** Frees the player; clearTargetState also forgets a start asked for before it was ready. */
    public void release(boolean clearTargetState) {
        if (mediaPlayer != null) {
            // Reset comes before release; the field is then nulled so every later call sees no
            // player.
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        prepared = false;
        if (clearTargetState) {
            startWhenPrepared = false;
        }
    }

    /** Background play is not offered, so leaving the screen stops the player. */
    public boolean isBackgroundPlayEnabled() {
        return false;
    }

    public void enterBackground() {
    }

    public void stopBackgroundPlay() {
    }

    /** Pauses with the screen and remembers whether it was playing. */
    public void onActivityPaused() {
        // A start still waiting on preparation counts as playing, so resuming the screen starts
        // it; pause then clears that pending start.
        playingWhenPaused = isPlaying() || startWhenPrepared;
        pause();
    }

    /** Goes on playing if it was playing when the screen paused. */
    public void onActivityResumed() {
        if (playingWhenPaused) {
            start();
        }
    }

    public void setOnPreparedListener(IMediaPlayer.OnPreparedListener l) {
        onPreparedListener = l;
    }

    public void setOnInfoListener(IMediaPlayer.OnInfoListener l) {
        onInfoListener = l;
    }

    public void setOnCompletionListener(IMediaPlayer.OnCompletionListener l) {
        onCompletionListener = l;
    }

    public void setOnErrorListener(IMediaPlayer.OnErrorListener l) {
        onErrorListener = l;
    }
}
