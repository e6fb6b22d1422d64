// Stub: plain stand-in for the Huan distribution ad SDK (tv.huan.adsdk), the members its views call.
package tv.huan.adsdk.widget;

import android.content.Context;
import android.widget.ImageView;

import tv.huan.adsdk.widget.dialog.listener.ImgLoadBack;

/** The creative's GIF. The SDK's GIF decoder is not rebuilt: it shows nothing and never reports a load. */
public class ContentGifView extends ImageView {
  public ContentGifView(Context context) {
    super(context);
  }

  public void setGifUrl(String url, ImgLoadBack imgLoadBack) {
  }

  public void setImageURL(String url) {
  }

  public void release() {
    setImageDrawable(null);
  }
}
