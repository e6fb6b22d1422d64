// Replacement for ExoPlayer 2's TrackSelector (not served here): chooses the tracks a player renders.
package com.google.android.exoplayer2.trackselection;

/** Here the platform MediaPlayer chooses the tracks, so a selector carries no members. */
public abstract class TrackSelector {
}
