// Stub: plain stand-in for the Huan distribution ad SDK (tv.huan.adsdk), the members its views call.
package tv.huan.adsdk.widget;

import android.content.Context;
import android.widget.ProgressBar;

/** The loading bar over a creative. */
public class ContentProgressView extends ProgressBar {
  public ContentProgressView(Context context) {
    super(context);
  }

  public void release() {
    setProgress(0);
  }
}
