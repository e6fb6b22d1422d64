// Replacement for ExoPlayer 2's DefaultTrackSelector (not served here): the default choice of tracks.
package com.google.android.exoplayer2.trackselection;

/** The platform MediaPlayer's own choice: the first video and audio tracks. */
public class DefaultTrackSelector extends TrackSelector {
}
