// Replacement for ExoPlayer 2's Player (not served here): the controls and states a player adapter drives.
package com.google.android.exoplayer2;

import android.view.SurfaceHolder;

/** A media player: a prepared source plays while playWhenReady is set. */
public interface Player {
  /** Nothing prepared, or the source failed. */
  int STATE_IDLE = 1;
  /** A source is being prepared. */
  int STATE_BUFFERING = 2;
  /** Prepared: plays while playWhenReady is set. */
  int STATE_READY = 3;
  /** Played to the end. */
  int STATE_ENDED = 4;

  /** Told of every state or playWhenReady change, on the player's looper. */
  interface EventListener {
    void onPlayerStateChanged(boolean playWhenReady, int playbackState);

    void onPlayerError(int what, String message);
  }

  void addListener(EventListener listener);

  void removeListener(EventListener listener);

  int getPlaybackState();

  void setPlayWhenReady(boolean playWhenReady);

  boolean getPlayWhenReady();

  void seekTo(long positionMs);

  /** In ms; 0 before the source is prepared. */
  long getCurrentPosition();

  /** In ms; -1 while unknown. */
  long getDuration();

  long getBufferedPosition();

  /** Where the video is drawn; null detaches it. */
  void setVideoSurfaceHolder(SurfaceHolder holder);
}
