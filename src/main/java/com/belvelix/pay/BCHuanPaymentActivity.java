/*
 * Reads the order fields from the launching intent into a PayInfo, sets md5 signing, and adds
 * validation fields chosen by the integer extra "huan". It then hands the finished PayInfo to a
 * HuanPayView to load. With "huan" 1 the validation fields are fixed strings. With 2 each one is
 * looked up through BigpadUtil, and any other value leaves them unset. While the view is visible,
 * the back key calls the loaded page's onKeyBack() script, so the page decides what back does.
 */
package com.belvelix.pay;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import tv.huan.huanpay4.HuanPayView;
import tv.huan.huanpay4.been.PayInfo;
import tv.huan.huanpay4.util.BigpadUtil;

public class BCHuanPaymentActivity extends FragmentActivity {
    HuanPayView webView;
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_bchuan_payment);
        webView = (HuanPayView) findViewById(R.id.webview);
        PayInfo info = new PayInfo();
        info.appSerialNo = getIntent().getStringExtra("appSerialNo");
        info.appPayKey = getIntent().getStringExtra("appPayKey");
        info.productName = getIntent().getStringExtra("productName");
        info.productCount = getIntent().getStringExtra("productCount");
        info.productPrice = getIntent().getStringExtra("productPrice");
        info.noticeUrl = getIntent().getStringExtra("noticeUrl");
        info.signType = "md5";

        // A missing extra defaults to 0, which matches neither branch, so the validation fields
        // stay unset.
        int bigpad = getIntent().getIntExtra("huan", 0);
        if (bigpad == 1) {//欢视通
            info.validateType = "HUAN372";
            info.termUnitParam = "Hisense+Vision-TV";
            info.accountID = "PETTV000000";
            info.validateParam = "PETTV000000";
        } else if (bigpad == 2) {//bigpad
            BigpadUtil bigpadUtil = new BigpadUtil();
            info.validateType = "BIGPAD";
            // Each value comes from a BigpadUtil lookup keyed by one of its URI constants. The
            // validate parameter below joins four such lookups with "|".
            info.termUnitParam = bigpadUtil.getBigpadInfo(BCHuanPaymentActivity.this, bigpadUtil.URI_DM);
            info.accountID = bigpadUtil.getBigpadInfo(BCHuanPaymentActivity.this, bigpadUtil.URI_UNAME);
            // 用户名|token|appId|appKey
            info.validateParam = bigpadUtil.getBigpadInfo(BCHuanPaymentActivity.this, bigpadUtil.URI_UNAME) + "|" + bigpadUtil.getBigpadInfo(BCHuanPaymentActivity.this, bigpadUtil.URI_UTK)
                    + "|" + bigpadUtil.getBigpadInfo(BCHuanPaymentActivity.this, bigpadUtil.URI_APPID) + "|" + bigpadUtil.getBigpadInfo(BCHuanPaymentActivity.this, bigpadUtil.URI_APPKEY);
        }

        // Runs only after every PayInfo field has been assigned, so the view receives the complete
        // request.
        webView.load(this, info);


    }
    /**
     * 返回后退
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        try {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                // The back key is intercepted only while the view is shown. Otherwise it falls
                // through to the default handling at the end.
                if (webView.getVisibility() == View.VISIBLE) {
                    webView.loadUrl("javascript:onKeyBack()");
                    return true;
                }
            }
        }catch (Exception e){
            // If the script call throws, returning false reports the key as not handled.
            e.printStackTrace();
            return false;
        }
        return super.onKeyDown(keyCode,event);
    }
}
