// Replacement for ExoPlayer 2's DefaultDataSourceFactory (not served here): requests with the app's user agent.
package com.google.android.exoplayer2.upstream;

import android.content.Context;

import java.util.Collections;
import java.util.Map;

public final class DefaultDataSourceFactory implements DataSource.Factory {
  private final String userAgent;

  public DefaultDataSourceFactory(Context context, String userAgent) {
    this.userAgent = userAgent;
  }

  @Override
  public Map<String, String> getRequestHeaders() {
    return Collections.singletonMap("User-Agent", userAgent);
  }
}
