// Replacement for ExoPlayer 2's DefaultExtractorsFactory (not served here): every container format.
package com.google.android.exoplayer2.extractor;

/** All the formats the platform MediaPlayer reads. */
public final class DefaultExtractorsFactory implements ExtractorsFactory {
}
