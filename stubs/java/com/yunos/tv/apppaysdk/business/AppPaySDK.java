// Stand-in: Yunos/Ali TV pay SDK; no Ali cashier here, so orders fail unpaid unless a test says paid.
package com.yunos.tv.apppaysdk.business;

import android.os.Handler;
import android.os.Looper;

import com.yunos.tv.apppaysdk.business.bean.BusinessError;
import com.yunos.tv.apppaysdk.business.bean.OrderPayStatus;
import com.yunos.tv.apppaysdk.business.listener.CancelMonthlyOrderCallBack;
import com.yunos.tv.apppaysdk.business.listener.CreateOrderCallBack;
import com.yunos.tv.apppaysdk.business.parameters.CancelMonthlyOrderParams;
import com.yunos.tv.apppaysdk.business.parameters.CreateOrderParams;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * Ali TV's cashier. An order needs the Ali TV pay service, which this TV lacks: it fails with
 * requestFailure (a paid order, set by a test, is first told to the merchant's callback URL).
 * Cancelling an auto-renew contract ends it and notifies the merchant's callback URL, as Ali's
 * side does; the merchant's acceptance makes it cancelSuccess. Answers come on the main thread.
 */
public class AppPaySDK {
  private static AppPaySDK instance;
  private static volatile boolean paidForTest;
  private final Handler main = new Handler(Looper.getMainLooper());

  public static synchronized AppPaySDK getInstance() {
    if (instance == null) {
      instance = new AppPaySDK();
    }
    return instance;
  }

  /** Test hook: the cashier reports the next orders paid (tests only). */
  public static void answerPaidForTest(boolean paid) {
    paidForTest = paid;
  }

  public void createOrder(CreateOrderParams params, CreateOrderCallBack callBack) {
    if (!paidForTest) {
      main.post(() -> callBack.requestFailure("阿里TV支付服务不可用",
          new IllegalStateException("no Ali TV pay service")));
      return;
    }
    new Thread(() -> {
      try {
        notifyMerchant(params.callbackUrl, "buyer=" + encode(params.buyer) + "&orderNo="
            + encode(params.orderNo) + "&productId=" + encode(params.productId) + "&status=PAID");
      } catch (IOException e) {
        // the merchant's server is not reached: the payment stands
      }
      main.post(() -> {
        callBack.createOrderSuccess(params.orderNo);
        callBack.orderPayStatus(OrderPayStatus.PAID);
      });
    }, "AppPaySDK-pay").start();
  }

  public void cancelMonthlyOrder(CancelMonthlyOrderParams params, CancelMonthlyOrderCallBack callBack) {
    new Thread(() -> {
      try {
        int status = notifyMerchant(params.callbackUrl, "buyer=" + encode(params.buyer)
            + "&orderNo=" + encode(params.orderNo) + "&originalOrderNo=" + encode(params.originalOrderNo)
            + "&productId=" + encode(params.productId) + "&productName=" + encode(params.productName)
            + "&status=CANCELLED");
        main.post(() -> {
          if (status == 200) {
            callBack.cancelSuccess(params.orderNo);
          } else {
            callBack.cancelFailed(new BusinessError(status, "商户拒绝取消"));
          }
        });
      } catch (IOException e) {
        main.post(() -> callBack.requestFailure(String.valueOf(e.getMessage()), e));
      }
    }, "AppPaySDK-cancel").start();
  }

  private static int notifyMerchant(String callbackUrl, String form) throws IOException {
    HttpURLConnection connection = (HttpURLConnection) new URL(callbackUrl).openConnection();
    try {
      connection.setRequestMethod("POST");
      connection.setConnectTimeout(10000);
      connection.setReadTimeout(10000);
      connection.setDoOutput(true);
      connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
      try (OutputStream out = connection.getOutputStream()) {
        out.write(form.getBytes(StandardCharsets.UTF_8));
      }
      return connection.getResponseCode();
    } finally {
      connection.disconnect();
    }
  }

  private static String encode(String value) {
    return URLEncoder.encode(value == null ? "" : value, StandardCharsets.UTF_8);
  }
}
