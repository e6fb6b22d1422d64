// Stub: plain stand-in for the Huan distribution ad SDK (tv.huan.adsdk), the members its views call.
package tv.huan.adsdk.widget;

import android.content.Context;
import android.widget.ImageView;

import tv.huan.adsdk.widget.dialog.listener.ImgLoadBack;

/** The creative's image. The SDK's image loader is not rebuilt: it shows nothing and never reports a load. */
public class ContentImageView extends ImageView {
  public ContentImageView(Context context) {
    super(context);
  }

  public void setImgLoadBack(ImgLoadBack imgLoadBack) {
  }

  public void setImageURL(String url) {
  }

  public void release() {
    setImageDrawable(null);
  }
}
