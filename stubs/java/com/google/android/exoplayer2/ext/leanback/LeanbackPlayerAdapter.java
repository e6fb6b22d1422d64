// Replacement for ExoPlayer 2's leanback extension LeanbackPlayerAdapter (not served here): a Player as a leanback PlayerAdapter.
package com.google.android.exoplayer2.ext.leanback;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceHolder;

import androidx.leanback.media.PlaybackGlueHost;
import androidx.leanback.media.PlayerAdapter;
import androidx.leanback.media.SurfaceHolderGlueHost;

import com.google.android.exoplayer2.Player;

/**
 * Drives a Player for a leanback glue and reports the player's changes to the glue's callback:
 * prepared state, play state, buffering, completion, errors and, every updatePeriodMs while the
 * glue asks for it, the position. The video is drawn on the host's surface.
 */
public final class LeanbackPlayerAdapter extends PlayerAdapter {
  private final Player player;
  private final int updatePeriodMs;
  private final Handler handler = new Handler(Looper.getMainLooper());
  private SurfaceHolderGlueHost surfaceHost;
  private boolean prepared;
  private int lastState = Player.STATE_IDLE;

  private final Runnable updateProgress = new Runnable() {
    @Override
    public void run() {
      getCallback().onCurrentPositionChanged(LeanbackPlayerAdapter.this);
      getCallback().onBufferedPositionChanged(LeanbackPlayerAdapter.this);
      handler.postDelayed(this, updatePeriodMs);
    }
  };

  private final SurfaceHolder.Callback surfaceCallback = new SurfaceHolder.Callback() {
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
      player.setVideoSurfaceHolder(holder);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
      player.setVideoSurfaceHolder(null);
    }
  };

  private final Player.EventListener playerListener = new Player.EventListener() {
    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
      Callback callback = getCallback();
      if (callback == null) {
        return;
      }
      boolean nowPrepared = isPrepared();
      if (nowPrepared != prepared) {
        prepared = nowPrepared;
        if (prepared) {
          callback.onDurationChanged(LeanbackPlayerAdapter.this);
        }
        callback.onPreparedStateChanged(LeanbackPlayerAdapter.this);
      }
      callback.onBufferingStateChanged(LeanbackPlayerAdapter.this,
          playbackState == Player.STATE_BUFFERING);
      callback.onPlayStateChanged(LeanbackPlayerAdapter.this);
      boolean ended = playbackState == Player.STATE_ENDED && lastState != Player.STATE_ENDED;
      lastState = playbackState;
      if (ended) {
        callback.onPlayCompleted(LeanbackPlayerAdapter.this);
      }
    }

    @Override
    public void onPlayerError(int what, String message) {
      if (getCallback() != null) {
        getCallback().onError(LeanbackPlayerAdapter.this, what, message);
      }
    }
  };

  public LeanbackPlayerAdapter(Context context, Player player, int updatePeriodMs) {
    this.player = player;
    this.updatePeriodMs = updatePeriodMs;
  }

  @Override
  public void onAttachedToHost(PlaybackGlueHost host) {
    if (host instanceof SurfaceHolderGlueHost) {
      surfaceHost = (SurfaceHolderGlueHost) host;
      surfaceHost.setSurfaceHolderCallback(surfaceCallback);
    }
    prepared = isPrepared();
    lastState = player.getPlaybackState();
    player.addListener(playerListener);
  }

  @Override
  public void onDetachedFromHost() {
    player.removeListener(playerListener);
    if (surfaceHost != null) {
      surfaceHost.setSurfaceHolderCallback(null);
      surfaceHost = null;
    }
    player.setVideoSurfaceHolder(null);
    handler.removeCallbacks(updateProgress);
  }

  @Override
  public void setProgressUpdatingEnabled(boolean enabled) {
    handler.removeCallbacks(updateProgress);
    if (enabled) {
      handler.post(updateProgress);
    }
  }

  @Override
  public boolean isPrepared() {
    int state = player.getPlaybackState();
    // Here prepared means ready or ended. ExoPlayer's adapter counts any state but idle and, with
    // a surface host, also waits for a surface.
    return state == Player.STATE_READY || state == Player.STATE_ENDED;
  }

  @Override
  public boolean isPlaying() {
    int state = player.getPlaybackState();
    return state != Player.STATE_IDLE && state != Player.STATE_ENDED && player.getPlayWhenReady();
  }

  @Override
  public void play() {
    // From the ended state this only sets playWhenReady, whereas ExoPlayer's adapter first seeks
    // back to the start of the item.
    player.setPlayWhenReady(true);
  }

  @Override
  public void pause() {
    player.setPlayWhenReady(false);
  }

  @Override
  public void seekTo(long positionMs) {
    player.seekTo(positionMs);
  }

  @Override
  public long getDuration() {
    return player.getDuration();
  }

  @Override
  public long getCurrentPosition() {
    // This gives -1 until the player is ready or ended, while ExoPlayer's adapter gives -1 only
    // while the player is idle.
    return isPrepared() ? player.getCurrentPosition() : -1;
  }

  @Override
  public long getBufferedPosition() {
    return player.getBufferedPosition();
  }
}
