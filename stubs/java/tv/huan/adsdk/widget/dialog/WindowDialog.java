// Stub: plain stand-in for the Huan distribution ad SDK (tv.huan.adsdk), the members its views call.
package tv.huan.adsdk.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

import tv.huan.adsdk.utils.CountDownUtil;
import tv.huan.adsdk.widget.dialog.listener.IDismissListener;

/**
 * An ad window holding the builder's content view. show(times) shows it for a countdown of that
 * many seconds; dismiss(which) closes it and tells the listener how (1 countdown end, -1 positive,
 * -2 negative button).
 */
public class WindowDialog extends Dialog {
  public interface IOnClickListener {
    void onClick(WindowDialog dialog, int which);
  }

  private final IDismissListener dismissListener;

  public WindowDialog(Context context, BaseBuilder builder, boolean cancelable, IDismissListener dismissListener) {
    super(context);
    this.dismissListener = dismissListener;
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    setContentView(builder.getContentView());
    setCancelable(cancelable);
  }

  public WindowDialog show(int times) {
    return show(times, null);
  }

  public WindowDialog show(int times, CountDownUtil.CountDownCallback countDownCallback) {
    show();
    CountDownUtil.start(times, countDownCallback);
    return this;
  }

  public void dismiss(int which) {
    dismiss();
    if (dismissListener != null) {
      dismissListener.onDismiss(which);
    }
  }
}
