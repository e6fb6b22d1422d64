// Stub: plain stand-in for the Huan distribution ad SDK (tv.huan.adsdk), the members its views call.
package tv.huan.adsdk.widget.dialog.listener;

/** Hears an ad window being shown (to report it) and closed (with the closing code). */
public interface IDismissListener {
  void showReport();

  void onDismiss(int which);
}
