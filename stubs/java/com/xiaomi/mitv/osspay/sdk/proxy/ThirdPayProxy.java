// Stand-in: Xiaomi TV pay SDK's entry (proxy.ThirdPayProxy), over the in-tree PayHelper; answers unpaid.
package com.xiaomi.mitv.osspay.sdk.proxy;

import android.content.Context;

import com.xiaomi.mitv.osspay.sdk.b.PayHelper;

/**
 * Creates a Mi TV order and pays it through the Mi pay service. Without a test's own call the
 * service never reports an order paid.
 */
public class ThirdPayProxy {
  private static ThirdPayProxy instance;
  private static volatile boolean paidForTest;
  private final PayHelper helper;

  private ThirdPayProxy(Context context) {
    helper = new PayHelper(context.getApplicationContext());
  }

  public static synchronized ThirdPayProxy instance(Context context) {
    if (instance == null) {
      instance = new ThirdPayProxy(context);
    }
    return instance;
  }

  public void setUsePreview(boolean preview) {
    helper.setPreview(preview);
  }

  /** Whether this TV has the Mi pay service. */
  public boolean isSupportFeature() {
    return helper.isAvailable();
  }

  public void createOrderAndPay(long appId, String customerOrderId, String productName, long fee,
      String orderDesc, String extraData, PayCallback callback) {
    helper.pay(appId, customerOrderId, productName, fee, orderDesc, extraData, callback);
  }

  /** Test hook: the pay service reports the next orders paid (tests only). */
  public static void answerPaidForTest(boolean paid) {
    paidForTest = paid;
  }

  public static boolean isPaidForTest() {
    return paidForTest;
  }
}
