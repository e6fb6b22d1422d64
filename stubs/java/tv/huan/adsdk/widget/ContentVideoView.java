// Stub: plain stand-in for the Huan distribution ad SDK (tv.huan.adsdk), the members its views call.
package tv.huan.adsdk.widget;

import android.content.Context;
import android.widget.FrameLayout;

import tv.huan.adsdk.widget.dialog.listener.ImgLoadBack;

/** The creative's video. The SDK's player is not rebuilt: it plays nothing and never reports a load. */
public class ContentVideoView extends FrameLayout {
  public ContentVideoView(Context context) {
    super(context);
  }

  public void setUrl(String url, ImgLoadBack imgLoadBack) {
  }

  public void startPlay() {
  }

  public void stopPlay() {
  }
}
