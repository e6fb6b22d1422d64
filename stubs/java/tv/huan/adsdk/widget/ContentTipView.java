// Stub: plain stand-in for the Huan distribution ad SDK (tv.huan.adsdk), the members its views call.
package tv.huan.adsdk.widget;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

/** The countdown text over a creative. */
public class ContentTipView extends TextView {
  public ContentTipView(Context context) {
    super(context);
  }

  public void setCountDownTxt(String text, boolean show) {
    setText(text);
    setVisibility(show ? View.VISIBLE : View.GONE);
  }
}
