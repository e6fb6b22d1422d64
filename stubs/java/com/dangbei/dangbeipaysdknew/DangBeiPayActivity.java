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

/**
 * DangBei's cashier: shows the product and price it was started with and, when the user leaves
 * (cancel or BACK), returns RESULT_OK with "back" (1 paid, 0 not paid) and "Out_trade_no".
 */
public class DangBeiPayActivity extends Activity {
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
    Intent result = new Intent();
    result.putExtra("back", paidForTest ? 1 : 0);
    result.putExtra("Out_trade_no", getIntent().getStringExtra("order"));
    setResult(RESULT_OK, result);
    finish();
  }
}
