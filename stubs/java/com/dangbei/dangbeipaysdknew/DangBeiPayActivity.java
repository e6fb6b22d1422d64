// Stand-in: DangBei pay SDK's pay screen; the user leaves it unpaid ("back" 0) unless a test says paid.
package com.dangbei.dangbeipaysdknew;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * DangBei's cashier: shows the product and price it was started with and, when the user leaves
 * (cancel or BACK), returns RESULT_OK with "back" (1 paid, 0 not paid) and "Out_trade_no". A paid
 * order is first told to the merchant's notify address, as DangBei's server does.
 */
public class DangBeiPayActivity extends Activity {
  /** The merchant's notify address, as set in DangBei's developer console. */
  private static final String NOTIFY_URL = "http://pay.example/webhook/dangbeiPay";
  private static volatile boolean paidForTest;

  /** Test hook: the cashier reports the next payments paid (tests only). */
  public static void answerPaidForTest(boolean paid) {
    paidForTest = paid;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Intent intent = getIntent();
    LinearLayout page = new LinearLayout(this);
    page.setOrientation(LinearLayout.VERTICAL);
    page.setGravity(Gravity.CENTER);
    page.setBackgroundColor(Color.rgb(24, 40, 72));
    TextView text = new TextView(this);
    text.setTextColor(Color.WHITE);
    text.setTextSize(24);
    text.setGravity(Gravity.CENTER);
    text.setText("当贝支付\n" + intent.getStringExtra("Pname") + "\n¥ " + intent.getStringExtra("Pprice")
        + "\n订单 " + intent.getStringExtra("order") + "\n未支付");
    page.addView(text);
    Button cancel = new Button(this);
    cancel.setText("取消支付");
    cancel.setOnClickListener(v -> leave());
    page.addView(cancel);
    setContentView(page);
    cancel.requestFocus();
  }

  @Override
  public void onBackPressed() {
    leave();
  }

  private void leave() {
    if (paidForTest) {
      notifyMerchant();
    }
    Intent result = new Intent();
    result.putExtra("back", paidForTest ? 1 : 0);
    result.putExtra("Out_trade_no", getIntent().getStringExtra("order"));
    setResult(RESULT_OK, result);
    finish();
  }

  /** POSTs the paid order (order, PID, Pprice, extra, isContract) to NOTIFY_URL and waits. */
  private void notifyMerchant() {
    StringBuilder form = new StringBuilder("status=PAID");
    for (String key : new String[] {"order", "PID", "Pprice", "extra", "isContract"}) {
      String value = getIntent().getStringExtra(key);
      form.append('&').append(key).append('=')
          .append(URLEncoder.encode(value == null ? "" : value, StandardCharsets.UTF_8));
    }
    Thread notice = new Thread(() -> {
      try {
        HttpURLConnection connection = (HttpURLConnection) new URL(NOTIFY_URL).openConnection();
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = connection.getOutputStream()) {
          out.write(form.toString().getBytes(StandardCharsets.UTF_8));
        }
        connection.getResponseCode();
        connection.disconnect();
      } catch (IOException e) {
        // the merchant's server is not reached: the payment stands
      }
    }, "DangBeiPay-notify");
    notice.start();
    try {
      notice.join();
    } catch (InterruptedException e) {
      Thread.currentThread().interrupt();
    }
  }
}
