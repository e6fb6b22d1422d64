/*
 * Passes an order from its launch Intent to DangBeiPayActivity under that activity's extra keys.
 * It then turns the returned back value into a BCPayResult on the shared BCPay.payCallback and
 * finishes. No layout is set; all the work happens in onCreate and onActivityResult.
 */
package com.belvelix.pay;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import com.belvelix.pay.entity.BCPayResult;

import com.dangbei.dangbeipaysdknew.DangBeiPayActivity;
import com.dangbei.dangbeipaysdknew.http.PayLogUtils;

public class BCDangBeiPaymentActivity extends FragmentActivity {

    /**
     * Request code that onActivityResult matches to recognise this pay result.
     */
    private static final int PAY_REQ = 1000;

    private static final String TAG = BCDangBeiPaymentActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
    }



    private void initData() {
        Intent intent = getIntent();
        String productId = intent.getStringExtra("productId");
        String orderId = intent.getStringExtra("orderId");
        String productName = intent.getStringExtra("productName");
        String price = intent.getStringExtra("price");
        String orderDesc = intent.getStringExtra("orderDesc");
        String extraData = intent.getStringExtra("extraData");
        String channel = intent.getStringExtra("channel");
        String isContract = intent.getStringExtra("isContract");
        // Turns on the pay SDK's debug logging for every payment started here.
        PayLogUtils.setIsDebug(true);
        Intent dbIntent = new Intent();
        // Key mapping: productId goes to PID, productName to Pname, price to Pprice, orderDesc to
        // Pdesc, channel to Pchannel, orderId to order and extraData to extra; isContract keeps
        // its name.
        dbIntent.putExtra("PID", productId);
        dbIntent.putExtra("Pname", productName);
        dbIntent.putExtra("Pprice", price);
        dbIntent.putExtra("Pdesc", orderDesc);
        dbIntent.putExtra("Pchannel", channel);
        dbIntent.putExtra("order", orderId);
        dbIntent.putExtra("extra", extraData);
        dbIntent.putExtra("isContract", isContract);
        dbIntent.setClass(this, DangBeiPayActivity.class);
        startActivityForResult(dbIntent, PAY_REQ);
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or non-OK return reports nothing and leaves this activity open.
        if (requestCode == PAY_REQ && resultCode == RESULT_OK) {
            Bundle result = data.getExtras();
            // A back value of 1 means success; any other value, including the 0 returned when the
            // key is absent, is a failure with code -12.
            int resultBack = result.getInt("back");
            // Out_trade_no is only logged.
            String message = result.getString("Out_trade_no");
            Log.d(TAG, "onActivityResult: " + message);
            // Without a registered payCallback the activity stays open.
            if (BCPay.payCallback != null) {
                if (resultBack == 1) {
                    BCPay.payCallback.done(new BCPayResult("SUCCESS", 0, "SUCCESS", ""));
                    finish();
                } else {
                    BCPay.payCallback.done(new BCPayResult("FAIL", -12, "支付失败", ""));
                    finish();
                }
            }
        }
    }


}
