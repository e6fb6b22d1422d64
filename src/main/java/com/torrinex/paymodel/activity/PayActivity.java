/*
 * Relays a payment to DangBeiPayActivity and reports its result through a static callback. PayCore
 * first stores the callback in payCallBack, then starts this activity with product and order
 * extras. onCreate copies those extras under the keys DangBeiPayActivity reads and starts it for a
 * result under Contracts.PAY_REQ. onActivityResult turns the reply into onPaySuccess or onPayError
 * and closes the activity.
 */
package com.torrinex.paymodel.activity;

import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;

import com.dangbei.dangbeipaysdknew.DangBeiPayActivity;
import com.torrinex.paymodel.PayCallBack;
import com.torrinex.paymodel.config.Contracts;
import com.torrinex.paymodel.core.PayOrderInfo;

/***************
 * ClassName:        用于接收支付后响应的中间转发页面
 */

public class PayActivity extends FragmentActivity {

    /**
     * Static and shared by every launch, and each PayCore launch overwrites it. Whichever callback
     * was set last receives the result of any launch still pending.
     */
    public static PayCallBack payCallBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
    }

    private void initData() {
        Intent intent = getIntent();
        // Extras missing from the launching intent come back as null and are forwarded as null.
        String productId=intent.getStringExtra("productId");
        String orderId = intent.getStringExtra("orderId");
        String productName = intent.getStringExtra("productName");
        String price = intent.getStringExtra("price");
        String orderDesc = intent.getStringExtra("orderDesc");
        String extraData = intent.getStringExtra("extraData");
        String channel = intent.getStringExtra("channel");
        Intent intentPay = new Intent();
        //商品编号
        intentPay.putExtra("PID", productId);
        //商品名称
        intentPay.putExtra("Pname", productName);
        //商品价格
        intentPay.putExtra("Pprice", price);
        //商品描述
        intentPay.putExtra("Pdesc", orderDesc);
        //支付渠道
        intentPay.putExtra("Pchannel", channel);
        //订单号
        intentPay.putExtra("order", orderId);
        //自定义
        intentPay.putExtra("extra", extraData);
        intentPay.setClass(this, DangBeiPayActivity.class);
        jumpActivity(intentPay);
    }

    /**
     * 跳转
     */
    private void jumpActivity(Intent intentPay) {
        startActivityForResult(intentPay, Contracts.PAY_REQ);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Success needs the PAY_REQ request code, RESULT_OK and back equal to 1, and Out_trade_no
        // becomes the order number.
        if (requestCode == Contracts.PAY_REQ && resultCode == RESULT_OK) {
            Bundle bundle = data.getExtras();
            int back = bundle.getInt("back");
            String out_trade_no = bundle.getString("Out_trade_no");
            PayOrderInfo payOrderInfo=new PayOrderInfo();
            payOrderInfo.setOrderNo(out_trade_no);
            if (payCallBack != null) {
                if (back == 1) {
                    payCallBack.onPaySuccess(payOrderInfo);
                    finish();
                } else {
                    payCallBack.onPayError(Contracts.PAY_ERROR,"支付失败");
                    finish();
                }
            }
        }else{
            // Any other request code or result code is reported as PAY_ERROR. When no callback is
            // set, nothing is reported and finish is not called.
            if (payCallBack != null) {
                payCallBack.onPayError(Contracts.PAY_ERROR,"支付失败");
                finish();
            }
        }
    }
}
