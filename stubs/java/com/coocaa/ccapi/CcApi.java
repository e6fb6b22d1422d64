// Stand-in: Coocaa (Kukai) pay SDK; the cashier answers not paid (status 1) unless a test says paid.
package com.coocaa.ccapi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Coocaa's purchase call: the answer comes back on the main thread as pBack(status 0 paid,
 * 1 failed or left unpaid, …).
 */
public class CcApi {
  private static volatile boolean paidForTest;
  private final Handler main = new Handler(Looper.getMainLooper());

  public CcApi(Context context) {
  }

  /** Test hook: the cashier reports the next purchases paid (tests only). */
  public static void answerPaidForTest(boolean paid) {
    paidForTest = paid;
  }

  public interface PurchaseCallBack {
    void pBack(int resultStatus, String tradeId, String userLevel, String resultMsg, double balance,
        String purchWay, String orderAddress);
  }

  public void purchase(OrderData order, PurchaseCallBack callBack) {
    boolean paid = paidForTest;
    main.post(() -> callBack.pBack(paid ? 0 : 1, order.tradeId, "", paid ? "支付成功" : "用户未支付",
        0, paid ? "coocaa" : "", ""));
  }
}
