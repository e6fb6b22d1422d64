// Stub: plain stand-in for the Huan distribution ad SDK (tv.huan.adsdk), the members its views call.
package tv.huan.adsdk.widget.dialog.listener;

/** Told when a creative has loaded, with the time it loaded. */
public interface ImgLoadBack {
  void loadFinish(long time);
}
