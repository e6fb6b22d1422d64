// Stub: plain stand-in for the Huan distribution ad SDK (tv.huan.adsdk), the members its views call.
package tv.huan.adsdk.widget.dialog;

import android.content.Context;
import android.view.View;

/**
 * What an ad window is built from: the content view and its size, shape and creative type, the
 * creative's alpha, the countdown (seconds) and its colour.
 */
public abstract class BaseBuilder {
  protected View contentView;
  protected String countdownBg;
  protected float mAlpha = 1f;
  protected int countDown = 5;
  protected boolean keyEventCall;
  protected int contentWidth;
  protected int contentHeight;
  protected int windowShape;
  protected String showImageType;

  public BaseBuilder(Context context) {
  }

  public BaseBuilder contentWidth(int width) {
    this.contentWidth = width;
    return this;
  }

  public BaseBuilder contentHeight(int height) {
    this.contentHeight = height;
    return this;
  }

  public BaseBuilder setWindowShape(int shape) {
    this.windowShape = shape;
    return this;
  }

  public BaseBuilder setShowImageType(String type) {
    this.showImageType = type;
    return this;
  }

  public abstract BaseBuilder setWindowTitle(String windowTitle);

  public abstract WindowDialog build();

  public abstract View getContentView();
}
