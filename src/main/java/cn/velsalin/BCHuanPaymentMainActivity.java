/*
 * Forwards an order to BCHuanPaymentActivity as type 1 with a product count of "1", then turns the
 * returned state extra into a BCPayResult on the shared BCPay.payCallback.
 */
package cn.velsalin;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import cn.velsalin.entity.BCPayResult;

public class BCHuanPaymentMainActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bchuan_payment_main);

        Intent intent = getIntent();
        final String productId = intent.getStringExtra("productId");
        final String orderId = intent.getStringExtra("orderId");
        final String productName = intent.getStringExtra("productName");
        final String price = intent.getStringExtra("price");
        final String orderDesc = intent.getStringExtra("orderDesc");
        final String extraData = intent.getStringExtra("extraData");
        final String channel = intent.getStringExtra("channel");


        // orderId becomes appSerialNo and price becomes productPrice; the other extras read above
        // are not forwarded.
        Intent chIntent = new Intent(BCHuanPaymentMainActivity.this, BCHuanPaymentActivity.class);
        chIntent.putExtra("productName", productName);
        chIntent.putExtra("productCount", "1");
        chIntent.putExtra("productPrice", price);
        chIntent.putExtra("appSerialNo", orderId);
        //在动态合作伙伴中获取
        chIntent.putExtra("appPayKey", "YOUR_HUAN_APP_PAY_KEY");
        chIntent.putExtra("noticeUrl", "http://pay.example/webhook/tclPay");
        chIntent.putExtra("huan", 1);

        // onActivityResult checks for this request code 0.
        startActivityForResult(chIntent, 0);

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 0 && resultCode == RESULT_OK) {
            // A state of 0, including a missing state extra, counts as failure; any other value
            // counts as success.
            int state = data.getIntExtra("state", 0);
            if (state == 0) {
                if (BCPay.payCallback != null) {
                    BCPay.payCallback.done(new BCPayResult("FAIL", -12, "null", ""));
                    finish();
                }
            } else {
                if (BCPay.payCallback != null) {
                    BCPay.payCallback.done(new BCPayResult("SUCCESS", 0, "SUCCESS", ""));
                    finish();
                }
            }

        } else if (requestCode == 0) {
            // A cancelled or otherwise non-OK return closes the activity without reporting to
            // payCallback.
            finish();
        }
    }
}
