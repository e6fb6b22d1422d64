/*
 * Stands in for a payment channel in test mode: it shows the bill's title and fee, and either
 * button or Back reports a BCPayResult to BCPay.payCallback and closes the screen.
 */
package com.belvelix.pay;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.belvelix.pay.entity.BCPayResult;

/**
 * Test mode's pay screen (BCCache.isTestMode): shows the bill and lets the tester answer paid or
 * cancelled, which goes back to the caller as the channels' results do.
 */
public class BCMockPayActivity extends Activity {

    private String billId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mock_pay);
        // Read once and echoed in every answer, so the caller can match the result to its bill.
        billId = getIntent().getStringExtra("id");
        String title = getIntent().getStringExtra("billTitle");
        // The fee is in hundredths, so 1990 is shown as "19.9元"; a missing extra shows 0.0.
        int fee = getIntent().getIntExtra("billTotalFee", 0);
        ((TextView) findViewById(R.id.mock_pay_title)).setText(title);
        ((TextView) findViewById(R.id.mock_pay_fee)).setText(fee / 100.0 + "元");
        Button pay = findViewById(R.id.mock_pay_confirm);
        Button cancel = findViewById(R.id.mock_pay_cancel);
        pay.setOnClickListener(v -> answer(new BCPayResult("SUCCESS", 0, "SUCCESS", "测试模式支付", billId)));
        cancel.setOnClickListener(v -> answer(new BCPayResult("CANCEL", -1, "CANCEL", "用户取消支付", billId)));
        // Puts the remote's focus on the confirm button.
        pay.requestFocus();
    }

    @Override
    public void onBackPressed() {
        // Back counts as a cancel, so leaving by Back still sends an answer.
        answer(new BCPayResult("CANCEL", -1, "CANCEL", "用户取消支付", billId));
    }

    private void answer(BCPayResult result) {
        // The screen still finishes when no callback is set; the result is then dropped.
        if (BCPay.payCallback != null) {
            BCPay.payCallback.done(result);
        }
        finish();
    }
}
