// Stand-in: Huan pay SDK's cashier view; the user leaves it unpaid ("state" 0) unless a test says paid.
package tv.huan.huanpay4;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import java.math.BigDecimal;

import tv.huan.huanpay4.been.PayInfo;

/**
 * Huan's cashier page inside the host activity, showing the price (given in cents) in yuan. The
 * page's BACK handler ("javascript:onKeyBack()") ends the host with RESULT_OK and "state" (0 not
 * paid, 1 paid).
 */
public class HuanPayView extends TextView {
  private static volatile boolean paidForTest;
  private Activity host;

  public HuanPayView(Context context) {
    super(context);
  }

  public HuanPayView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  /** Test hook: the cashier reports the next payments paid (tests only). */
  public static void answerPaidForTest(boolean paid) {
    paidForTest = paid;
  }

  public void load(Activity activity, PayInfo info) {
    host = activity;
    setGravity(Gravity.CENTER);
    setTextColor(Color.WHITE);
    setTextSize(24);
    setText("欢网支付\n" + info.productName + " × " + info.productCount + "\n¥ "
        + new BigDecimal(info.productPrice).movePointLeft(2) + "\n订单 " + info.appSerialNo + "\n未支付");
  }

  public void loadUrl(String url) {
    if ("javascript:onKeyBack()".equals(url) && host != null) {
      Intent result = new Intent();
      result.putExtra("state", paidForTest ? 1 : 0);
      host.setResult(Activity.RESULT_OK, result);
      host.finish();
    }
  }
}
