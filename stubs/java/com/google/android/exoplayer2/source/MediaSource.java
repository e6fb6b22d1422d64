// Replacement for ExoPlayer 2's MediaSource (not served here): what a player prepares.
package com.google.android.exoplayer2.source;

import android.net.Uri;

import java.io.IOException;
import java.util.Map;

public interface MediaSource {
  /** Where the media is read from. */
  Uri getUri();

  /** The headers of the request for it. */
  Map<String, String> getRequestHeaders();

  /** Tells the source's listener that loading failed. */
  void reportLoadError(IOException error);
}
