// Replacement for ExoPlayer 2's ExtractorsFactory (not served here): the container formats a file source reads.
package com.google.android.exoplayer2.extractor;

/** Here the platform MediaPlayer reads the containers itself, so the factory carries no members. */
public interface ExtractorsFactory {
}
