// Replacement for ExoPlayer 2's SimpleExoPlayer (not served here): a player on Android's own MediaPlayer.
package com.google.android.exoplayer2;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.SurfaceHolder;

import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.trackselection.TrackSelector;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Plays one source at a time through android.media.MediaPlayer; its callbacks arrive on the looper
 * of the thread that made the player. prepare() replaces the source; release() ends the player.
 */
public class SimpleExoPlayer implements Player {
  private final Context context;
  private final MediaPlayer mediaPlayer = new MediaPlayer();
  private final List<EventListener> listeners = new CopyOnWriteArrayList<>();
  private int state = STATE_IDLE;
  private boolean playWhenReady;
  private boolean released;
  private int bufferedPercent;
  private MediaSource source;

  /**
   * The track selector is ignored here, unlike in ExoPlayer, which uses it to choose the tracks it
   * plays.
   */
  SimpleExoPlayer(Context context, TrackSelector trackSelector) {
    this.context = context.getApplicationContext();
    mediaPlayer.setOnPreparedListener(mp -> {
      if (playWhenReady) {
        mp.start();
      }
      setState(STATE_READY);
    });
    mediaPlayer.setOnCompletionListener(mp -> setState(STATE_ENDED));
    mediaPlayer.setOnBufferingUpdateListener((mp, percent) -> bufferedPercent = percent);
    mediaPlayer.setOnErrorListener((mp, what, extra) -> {
      fail(what, "MediaPlayer error " + what + "/" + extra);
      return true;
    });
  }

  /** Loads the source (replacing the current one); it plays once ready if playWhenReady is set. */
  public void prepare(MediaSource mediaSource) {
    if (released) {
      return;
    }
    source = mediaSource;
    bufferedPercent = 0;
    mediaPlayer.reset();
    try {
      mediaPlayer.setDataSource(context, mediaSource.getUri(), mediaSource.getRequestHeaders());
    } catch (IOException e) {
      mediaSource.reportLoadError(e);
      fail(MediaPlayer.MEDIA_ERROR_IO, e.toString());
      return;
    }
    mediaPlayer.prepareAsync();
    setState(STATE_BUFFERING);
  }

  public void release() {
    if (!released) {
      released = true;
      listeners.clear();
      state = STATE_IDLE;
      mediaPlayer.release();
    }
  }

  @Override
  public void addListener(EventListener listener) {
    listeners.add(listener);
  }

  @Override
  public void removeListener(EventListener listener) {
    listeners.remove(listener);
  }

  @Override
  public int getPlaybackState() {
    return state;
  }

  @Override
  public void setPlayWhenReady(boolean playWhenReady) {
    if (released) {
      return;
    }
    this.playWhenReady = playWhenReady;
    if (state == STATE_READY || state == STATE_ENDED) {
      if (playWhenReady && !mediaPlayer.isPlaying()) {
        // From the end MediaPlayer starts again at the beginning.
        mediaPlayer.start();
        state = STATE_READY;
      } else if (!playWhenReady && mediaPlayer.isPlaying()) {
        mediaPlayer.pause();
      }
    }
    notifyListeners();
  }

  @Override
  public boolean getPlayWhenReady() {
    return playWhenReady;
  }

  @Override
  public void seekTo(long positionMs) {
    // A seek made before the source is ready is dropped here, unlike in ExoPlayer, which keeps the
    // position and starts there once prepared.
    if (!released && (state == STATE_READY || state == STATE_ENDED)) {
      mediaPlayer.seekTo((int) positionMs);
    }
  }

  @Override
  public long getCurrentPosition() {
    return isLoaded() ? mediaPlayer.getCurrentPosition() : 0;
  }

  @Override
  public long getDuration() {
    // This gives -1 while the duration is unknown, where ExoPlayer gives C.TIME_UNSET.
    return isLoaded() ? mediaPlayer.getDuration() : -1;
  }

  @Override
  public long getBufferedPosition() {
    if (!isLoaded()) {
      return 0;
    }
    return Math.max(getCurrentPosition(), getDuration() * bufferedPercent / 100);
  }

  @Override
  public void setVideoSurfaceHolder(SurfaceHolder holder) {
    if (!released) {
      mediaPlayer.setDisplay(holder);
    }
  }

  private boolean isLoaded() {
    return !released && (state == STATE_READY || state == STATE_ENDED);
  }

  private void fail(int what, String message) {
    state = STATE_IDLE;
    for (EventListener listener : listeners) {
      listener.onPlayerError(what, message);
    }
    notifyListeners();
  }

  private void setState(int newState) {
    state = newState;
    notifyListeners();
  }

  private void notifyListeners() {
    for (EventListener listener : listeners) {
      listener.onPlayerStateChanged(playWhenReady, state);
    }
  }
}
