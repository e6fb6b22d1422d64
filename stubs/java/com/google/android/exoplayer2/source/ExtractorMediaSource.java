// Replacement for ExoPlayer 2's ExtractorMediaSource (not served here): a media file at a URI.
package com.google.android.exoplayer2.source;

import android.net.Uri;
import android.os.Handler;

import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.upstream.DataSource;

import java.io.IOException;
import java.util.Map;

/** A media file (MP4 and the like) read through the data source factory's requests. */
public final class ExtractorMediaSource implements MediaSource {

  /** Told on eventHandler's thread when the file can't be loaded. */
  public interface EventListener {
    void onLoadError(IOException error);
  }

  private final Uri uri;
  private final DataSource.Factory dataSourceFactory;
  private final Handler eventHandler;
  private final EventListener eventListener;

  /** eventHandler and eventListener may both be null (nobody is told of load errors). */
  public ExtractorMediaSource(Uri uri, DataSource.Factory dataSourceFactory,
      ExtractorsFactory extractorsFactory, Handler eventHandler, EventListener eventListener) {
    this.uri = uri;
    this.dataSourceFactory = dataSourceFactory;
    this.eventHandler = eventHandler;
    this.eventListener = eventListener;
  }

  @Override
  public Uri getUri() {
    return uri;
  }

  @Override
  public Map<String, String> getRequestHeaders() {
    return dataSourceFactory.getRequestHeaders();
  }

  @Override
  public void reportLoadError(IOException error) {
    if (eventHandler != null && eventListener != null) {
      eventHandler.post(() -> eventListener.onLoadError(error));
    }
  }
}
