// Replacement for ExoPlayer 2's DataSource (not served here): how a source's bytes are requested.
package com.google.android.exoplayer2.upstream;

import java.util.Map;

public interface DataSource {

  /** Gives the request headers a media source is loaded with. */
  interface Factory {
    Map<String, String> getRequestHeaders();
  }
}
