/*
 * Takes an order from the launching intent and forwards its name, price and order id to
 * BCHuanPaymentActivity. The forwarded request has a count of "1" and "huan" set to 1. The payment
 * screen's result comes back under request code 0. The "state" extra is turned into a BCPayResult
 * and passed to BCPay.payCallback when one is set. This activity finishes once the payment screen
 * returns, whatever the outcome.
 */
package com.belvelix.pay;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.belvelix.pay.entity.BCPayResult;

public class BCHuanPaymentMainActivity extends FragmentActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bchuan_payment_main);

        Intent intent = getIntent();
        intent.getStringExtra("productId");
        String orderId = intent.getStringExtra("orderId");
        String productName = intent.getStringExtra("productName");
        String price = intent.getStringExtra("price");
        intent.getStringExtra("orderDesc");
        intent.getStringExtra("extraData");
        intent.getStringExtra("channel");

        // 跳转到支付页面
        Intent mIntent = new Intent(BCHuanPaymentMainActivity.this, BCHuanPaymentActivity.class);
        mIntent.putExtra("productName", productName);
        mIntent.putExtra("productCount", "1");
        mIntent.putExtra("productPrice", price);
        mIntent.putExtra("appSerialNo", orderId);
        mIntent.putExtra("appPayKey", "YOUR_APP_PAY_KEY");//应用支付key
        mIntent.putExtra("noticeUrl", "http://shop.example/webhook/tclPay");
        mIntent.putExtra("huan", 1);
        // Request code 0 here must match the check in onActivityResult, or the result would be
        // ignored and this screen would stay open.
        startActivityForResult(mIntent, 0);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK reads the returned state and invokes the callback.
        if (requestCode == 0 && resultCode == RESULT_OK) {
            //state 0:支付失败 其他:支付成功
            int state = data.getIntExtra("state", 0);
            // A missing state extra defaults to 0, so it is reported as FAIL with code -12.
            if (state == 0) {
                if (BCPay.payCallback != null) {
                    BCPay.payCallback.done(new BCPayResult("FAIL",-12, "null", ""));
                }
            } else {
                if (BCPay.payCallback != null) {
                    BCPay.payCallback.done(new BCPayResult("SUCCESS",0, "SUCCESS", ""));
                }
            }
            finish();
        } else if (requestCode == 0) {
            // A cancelled or other result closes this screen without calling the callback.
            finish();
        }
    }
}
