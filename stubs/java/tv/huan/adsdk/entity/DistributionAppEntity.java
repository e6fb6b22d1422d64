// Stub: plain stand-in for the Huan distribution ad SDK (tv.huan.adsdk), the members its views call.
package tv.huan.adsdk.entity;

/**
 * One ad: its creative (image URL, type "0" image / "1" gif / "2" video, size, shape, alpha), its
 * countdown (seconds, -1 for none; shown or not, where, on what colour), what a click opens and the
 * app's ids that sign the creative.
 */
public class DistributionAppEntity {
  private long id;
  private String appid;
  private String appkey;
  private String appname;
  private String image;
  private String imageType = "0";
  private int imageWidth;
  private int imageHeight;
  private int imageShape;
  private int windowAlpha;
  private int countdown = -1;
  private int countdownShow;
  private int countdownPosition;
  private String countdownBg;
  private String openType;

  public long getId() {
    return id;
  }

  public String getAppid() {
    return appid;
  }

  public String getAppkey() {
    return appkey;
  }

  public String getAppname() {
    return appname;
  }

  public String getImage() {
    return image;
  }

  public String getImageType() {
    return imageType;
  }

  public int getImageWidth() {
    return imageWidth;
  }

  public int getImageHeight() {
    return imageHeight;
  }

  public int getImageShape() {
    return imageShape;
  }

  public int getWindowAlpha() {
    return windowAlpha;
  }

  public int getCountdown() {
    return countdown;
  }

  public int getCountdownShow() {
    return countdownShow;
  }

  public int getCountdownPosition() {
    return countdownPosition;
  }

  public String getCountdownBg() {
    return countdownBg;
  }

  public String getOpenType() {
    return openType;
  }
}
