package com.belvelix.host;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.graphics.PixelFormat;
import android.net.Uri;
import android.view.SurfaceHolder;
import android.widget.VideoView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import java.util.ArrayList;
import java.util.Map;

/**
 * The host's part for the start runner: VideoView as on a device. Robolectric's own VideoView
 * shadow plays nothing; with this one the framework's VideoView runs on MediaPlayer (the runner's
 * decoder), its surface there as soon as it is given a video.
 */
@Implements(VideoView.class)
public class RealVideoView extends ShadowSurfaceView {
  /** The surface takes the size the player asks for, as on a device, and tells the view. */
  private final FakeSurfaceHolder holder = new FakeSurfaceHolder() {
    @Override
    public void setFixedSize(int width, int height) {
      emitSurfaceChanged(PixelFormat.RGBX_8888, width, height);
    }
  };

  @Implementation
  @Override
  protected SurfaceHolder getHolder() {
    return holder;
  }

  @Override
  public FakeSurfaceHolder getFakeSurfaceHolder() {
    return holder;
  }

  @Implementation
  protected void setVideoURI(Uri uri, Map<String, String> headers) {
    reflector(VideoViewReflector.class, realView).setVideoURI(uri, headers);
    for (SurfaceHolder.Callback callback : new ArrayList<>(getFakeSurfaceHolder().getCallbacks())) {
      callback.surfaceCreated(getFakeSurfaceHolder());
    }
  }

  @ForType(VideoView.class)
  interface VideoViewReflector {
    @Direct
    void setVideoURI(Uri uri, Map<String, String> headers);
  }
}
