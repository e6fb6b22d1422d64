/*
 * Runs a TV payment screen that gets a sign-on token from the HiTVGameSDK singleton and then
 * starts either a one-off payment or a recurring-subscription QR flow. onCreate shows a blocking
 * progress dialog and reads the order from Intent extras. It then asks the SDK for existing
 * sign-on info and falls back to an interactive login when that fails. The "isContract" extra
 * picks the path: "1" queries entrust records, requests a payment URL, shows it as an image and
 * registers a pay-state listener, while anything else hands an Intent to the SDK's pay call.
 * Outcomes go to the static BCPay.payCallback, after which the activity finishes, and onStop
 * unregisters the pay-state listener.
 */
package com.belvelix.pay;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.zalmevik.hitvgame.sdk.HiTVGameSDK;
import com.zalmevik.hitvgame.sdk.callback.GameCallBack;
import com.zalmevik.hitvgame.sdk.callback.GameCommonCallBack;
import com.zalmevik.hitvgame.sdk.callback.GamePayCallBack;
import com.zalmevik.hitvgame.sdk.callback.GameQueryEntrustCallBack;
import com.zalmevik.hitvgame.sdk.service.PayLog;
import com.zalmevik.hitvgame.sdk.util.MD5Signature;
import com.zalmevik.hitvganme.sdk.net.entrustbean.EntrustResponse;
import com.zalmevik.hitvganme.sdk.net.entrustbean.UsrEntrust;
import com.belvelix.pay.entity.BCPayResult;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The SDK callbacks share three pieces of instance state: the QR ImageView, the progress dialog
 * and the chosen entrust record. The constants below are sent unchanged in every payment request.
 */
public class BCHisensePaymentActivity extends FragmentActivity {

    // 應用名稱
    private static final String APP_NAME = "萌宠TV";
    // 應用包名
    private static final String PACKAGE_NAME = "com.belvelix";
    // 支付通知 產品所關聯後台服務url
    private static final String NOTIFY_URL = "http://www.shop.example/webhook/hisense";
    // 產品編碼
    private static final String PRODUCT_CODE = "T1000";
    // 計劃ID
    private static final String PLAN_ID = "001";
    /**
     * Used as the log tag everywhere except the two "login result" lines.
     */
    private static final String TAG = BCHisensePaymentActivity.class.getSimpleName();
    /**
     * Glide loads the payment URL image into this view. It is assigned in initView, which runs
     * before any SDK request is made.
     */
    private ImageView imageView;
    /**
     * Holds the entrust record with the highest status from getEntrustInfo. It stays null when the
     * SDK returns no records, which stops the auto-pay flow. The nested getPayUrl success callback
     * reads it again to build subTradeNo.
     */
    private UsrEntrust mFinalEntrust = null;

    /**
     * Shown from onCreate until the first sign-on callback arrives; both getSignonInfo outcomes
     * dismiss it.
     */
    private ProgressDialog dialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activtiy_hisense_pay);
        // initView must come first because the callbacks started by initData use dialog and
        // imageView.
        initView();
        initData();
    }

    private void initView() {
        imageView = findViewById(R.id.imageView_qc);
        dialog = new ProgressDialog(this);
        dialog.setMessage("加载中...");
        // Not cancelable, so the back key cannot close it while sign-on is pending; only the
        // getSignonInfo callbacks close it.
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Reads the order extras and starts sign-on; every later step runs inside SDK callbacks, so
     * the method returns before any payment begins.
     */
    private void initData() {
        Intent intent = getIntent();
        String productId = intent.getStringExtra("productId");
        String orderId = intent.getStringExtra("orderId");
        String productName = intent.getStringExtra("productName");
        String price = intent.getStringExtra("price");
        String orderDesc = intent.getStringExtra("orderDesc");
        intent.getStringExtra("extraData");
        intent.getStringExtra("channel");
        // Compared with "1" through equals, so a missing extra (null) selects the one-off payment
        // path.
        String isContract = intent.getStringExtra("isContract");

        // Tries to reuse an existing session first. An interactive login is attempted only when
        // this query fails.
        HiTVGameSDK.getInstance().getSignonInfo(new GameCallBack() {

            @Override
            public void onSuccess(final Bundle result) {
                // Dismissed on both outcomes, so the login fallback below runs without the dialog.
                dialog.dismiss();
                String accessToken = null;
                // With a null result, accessToken stays null and the payment request below is
                // still made with that null token.
                if (result != null) {
                    accessToken = result.getString("Token");
                    result.getString("Name");
                    result.getString("CustomerId");
                    result.getString("SubscriberId");
                }
                Log.d("login result", "onSuccess!!!! " + accessToken);
                // The argument mapping is the same for both paths: orderId becomes tradeNum,
                // productName fills both goodsName and goodsDesc, goodsCount is "1", orderDesc
                // becomes body, and platformId is "". For example, isContract "1" calls
                // gotoAutoPay with those values.
                if("1".equals(isContract)){
                    // 自动续费
                    gotoAutoPay(accessToken, orderId, price, productId, productName, productName, "1", orderDesc, "");
                }else {
                    // 单次支付
                    gotoPay(accessToken, orderId, price, "", productId, productName, productName, "1", orderDesc);
                }
            }

            @Override
            public void onFailure(final String errMsg, final int code) {
                dialog.dismiss();
                Log.d(TAG, "onFailure: resultMsg:" + errMsg + " resultCode :" + code);
                // Fallback when no session exists. The branch inside repeats the isContract choice
                // made on sign-on success.
                HiTVGameSDK.getInstance().login(new GameCallBack() {
                    @Override
                    public void onSuccess(final Bundle result) {
                        // A null login result leads to no further action, and the activity stays
                        // on screen.
                        if (result != null) {
                            String accessToken = result.getString("Token");
                            result.getString("Name");
                            result.getString("CustomerId");
                            result.getString("SubscriberId");
                            Log.d("login result", "onSuccess!!!! " + accessToken);
                            if("1".equals(isContract)){
                                gotoAutoPay(accessToken, orderId, price, productId, productName, productName, "1", orderDesc, "");
                            }else {
                                gotoPay(accessToken, orderId, price, "", productId, productName, productName, "1", orderDesc);
                            }
                        }
                    }

                    @Override
                    public void onFailure(final String error, final int errorCode) {
                        Log.d(TAG, "onFailure: resultMsg:" + error + " resultCode :" + errorCode);
                        // Login failure shows a "login failed, please retry" toast and finishes
                        // without calling BCPay.payCallback.
                        Toast.makeText(BCHisensePaymentActivity.this, "登陆失败,请重新操作", Toast.LENGTH_SHORT).show();
                        finish();
                    }
                });
            }
        });


    }

    /**
     * 單次支付
     */
    private void gotoPay(String accessToken, String tradeNum, String goodsPrice, String platformId,
                         String productCode, String goodsName, String goodsDesc, String goodsCount, String body) {

        // The SDK pay call reads these extras by key, so the key strings must stay exactly as
        // written.
        Intent intent = new Intent();
        intent.putExtra("token", accessToken);
        intent.putExtra("appName", APP_NAME);
        intent.putExtra("packageName", PACKAGE_NAME);
        // The signature key is the MD5 of PACKAGE_NAME followed by BCCache's hisenseAppMD5Key.
        // gotoPayAndUrlCode and gotoAutoPay derive it the same way, so all three must change
        // together.
        intent.putExtra("paymentMD5Key",
                MD5Signature.md5(PACKAGE_NAME + BCCache.getInstance().hisenseAppMD5Key));
        // TextUtils.isEmpty covers both null and "", so a missing orderId becomes the current
        // epoch milliseconds as decimal text.
        intent.putExtra("tradeNum",
                TextUtils.isEmpty(tradeNum) ? System.currentTimeMillis() + "" : tradeNum); // 未传入时以当前时间生成交易标识
        // A null or empty price is sent as "0.01"; any other value is passed through unchanged as
        // text.
        intent.putExtra("goodsPrice",
                TextUtils.isEmpty(goodsPrice) ? "0.01" : goodsPrice);
        // Turns a null platformId into "", so the extra is never null.
        intent.putExtra("platformId", TextUtils.isEmpty(platformId) ? "" : platformId);
        intent.putExtra("goodsName", goodsName);
        intent.putExtra("goodsDesc", goodsDesc);
        intent.putExtra("goodsCount", goodsCount); // 商品数量
        intent.putExtra("notifyUrl", NOTIFY_URL);
        intent.putExtra("productNo", productCode);
        intent.putExtra("body", body);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The result arrives asynchronously through the GameCallBack below rather than through
        // onActivityResult.
        HiTVGameSDK.getInstance().pay(intent, new GameCallBack(){
            @Override
            public void onSuccess(Bundle result) {
                Log.d(TAG, "Pay onSuccess: ");
                // The activity finishes only when a BCPay.payCallback is registered; otherwise it
                // only logs.
                if(BCPay.payCallback!=null){
                    BCPay.payCallback.done(new BCPayResult("SUCCESS",0,"SUCCESS",""));
                    BCHisensePaymentActivity.this.finish();
                }
            }

            @Override
            public void onFailure(final String errMsg, final int code) {

                Log.d(TAG, "Pay onFailure: resultMsg:" + errMsg + " resultCode:" + code);
                if (BCPay.payCallback != null) {
                    // Failures are reported with code -12 and the SDK's own message;
                    // registerPayStatus uses the same code with a fixed message.
                    BCPay.payCallback.done(new BCPayResult("FAIL",
                            -12,
                            errMsg,
                            ""));
                    BCHisensePaymentActivity.this.finish();
                }

            }
        });


    }

    /**
     * 概述：获取支付二维码并注册支付状态查询
     * @param accessToken
     * @param tradeNum
     * @param goodsPrice
     */
    private void gotoPayAndUrlCode(String accessToken, final String tradeNum, String goodsPrice, String goodsName,
                                   String goodsDesc, String goodsCount, String body) {
        // Builds the JSON request for a QR payment URL. Unlike gotoAutoPay, it sends the fixed
        // PRODUCT_CODE and no productNo.
        JSONObject object = new JSONObject();
        try {

            object.put("token", accessToken);
            String md5Key = MD5Signature.md5(PACKAGE_NAME + BCCache.getInstance().hisenseAppMD5Key);
            object.put("tradeNum", TextUtils.isEmpty(tradeNum) ? System.currentTimeMillis()+"" : tradeNum);
            object.put("goodsPrice", TextUtils.isEmpty(goodsPrice) ? "0.01" : goodsPrice);
            object.put("appName", APP_NAME);
            object.put("packageName", PACKAGE_NAME);
            object.put("paymentMD5Key", md5Key);
            object.put("goodsName", goodsName);
            object.put("goodsDesc", goodsDesc);
            object.put("goodsCount", goodsCount);
            object.put("notifyUrl", NOTIFY_URL);
            object.put("productCode", PRODUCT_CODE);


        } catch (JSONException e) {
            e.printStackTrace();
        }
        String params = object.toString();

        // getPayUrl returns a URL that is loaded straight into imageView as the QR image.
        HiTVGameSDK.getInstance().getPayUrl(params, new GameCommonCallBack() {

            @Override
            public void onSuccess(String url, int code) {
                Log.d(TAG, "getPayUrl onSuccess: url " + url + " code " + code);
                Glide.with(BCHisensePaymentActivity.this).load(url).into(imageView);
                    //获取到url后注册支付查询

                JSONObject jsonObject = new JSONObject();
                try {
                    // flowType "1" marks this plain QR flow; the auto-pay registration uses "3".
                    jsonObject.put("flowType", "1");
                    jsonObject.put("tradeNum", tradeNum);
                    registerPayStatus(jsonObject.toString());
                } catch (JSONException e){
                    e.printStackTrace();
                }


            }

            @Override
            public void onFailure(String errMsg, int code) {

                // On failure nothing is shown and the activity stays open with the dialog already
                // dismissed.
                Log.d(TAG, "getPayUrl onFailure: resultMsg " + errMsg + " code " + code);
            }
        });
    }

    /**
     * Recurring-payment flow in two steps: first query the user's entrust records, then request a
     * payment URL whose parameters depend on the chosen record's status.
     */
    private void gotoAutoPay(String accessToken, final String tradeNum, final String goodsPrice,
                             final String productId, final String goodsName, final String goodsDesc,
                             final String goodsCount, final String body, final String platformId) {
        // Query parameters for getEntrustInfo; only here is the real accessToken used in this
        // flow.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("productNo", productId);
        params.put("accessToken", accessToken);
        params.put("packageName", PACKAGE_NAME);
        params.put("productCode", PRODUCT_CODE);
        params.put("relationFlag", "0");


        HiTVGameSDK.getInstance().getEntrustInfo(params, new GameQueryEntrustCallBack()
        {
            @Override
            public void onSuccess(EntrustResponse entrustResponse)
            {
                Log.d(TAG, "getEntrustInfo onSuccess: " + entrustResponse.toString());
                // Keeps the first record with the highest status. For example, statuses 1, 4, 3 in
                // that order give 1, then 4 (4 > 1), and 3 does not replace it (3 is not > 4).
                // Ties keep the earlier record.
                for (final UsrEntrust usrEntrust : entrustResponse.response.userEntrusts.usrEntrust)
                {
                    PayLog.d("PAY_SDK2.0", "usrEntrust:" + usrEntrust.toString());
                    // 保留状态值最大的签约记录
                    if ( mFinalEntrust == null || usrEntrust.getStatus() > mFinalEntrust.getStatus())
                    {
                        mFinalEntrust = usrEntrust;
                    }

                }

                try {
                    // No records at all: shows a "please confirm contract status first" toast and
                    // makes no request.
                    if (mFinalEntrust == null){
                        Toast.makeText(getApplicationContext(), "请先确认签约状态", Toast.LENGTH_LONG).show();
                        return;
                    }

                    // Status 3 shows an "already signed" toast and stops before any payment URL is
                    // requested.
                    if (mFinalEntrust.getStatus() == 3)
                    {
                        Toast.makeText(getApplicationContext(), "你已签约", Toast.LENGTH_LONG).show();
                        return;
                    }
                    JSONObject object = new JSONObject();
                    // The token field is sent as empty text in this request.
                    object.put("token", "");
                    String md5Key = MD5Signature.md5(PACKAGE_NAME + BCCache.getInstance().hisenseAppMD5Key);
                    object.put("tradeNum", TextUtils.isEmpty(tradeNum) ? System.currentTimeMillis()+"" : tradeNum);
                    object.put("goodsPrice", TextUtils.isEmpty(goodsPrice) ? "0.01" : goodsPrice);
                    object.put("platformId", TextUtils.isEmpty(platformId) ? "" : platformId);
                    object.put("appName", APP_NAME);
                    object.put("packageName", PACKAGE_NAME);
                    object.put("paymentMD5Key", md5Key);
                    object.put("goodsName", goodsName);
                    object.put("goodsDesc", goodsDesc);
                    object.put("goodsCount", goodsCount);
                    object.put("notifyUrl", NOTIFY_URL);
                    // Only status 4 adds subTradeNo. Concatenating with "" turns
                    // getOutParentTradeNo's value into text whatever its type.
                    if (4 == mFinalEntrust.getStatus())
                    {
                        object.put("subTradeNo", mFinalEntrust.getOutParentTradeNo() + "");
                    }
                    // Status is sent as text, so status 4 becomes "4".
                    object.put("status", mFinalEntrust.getStatus() + "");
                    // Must match the flowType "3" registered in the success callback below.
                    object.put("flowType", "3");
                    object.put("productCode", PRODUCT_CODE);
                    object.put("productNo", productId);
                    // A fixed 30-day availability and PLAN_ID go with every recurring request.
                    object.put("productAvailDays", "30");
                    object.put("planId", PLAN_ID);
                    object.put("relationFlag", "0");
                    object.put("body", body);

                    String payUrlReqParams = object.toString();
                    HiTVGameSDK.getInstance().getPayUrl(payUrlReqParams,
                            new GameCommonCallBack() {

                                @Override
                                public void onSuccess(String url, int code) {
                                    Log.d(TAG, "AutoPay getPayUrl url " + url );
                                    // Makes the image visible; the flowType "1" path loads into
                                    // imageView without changing its visibility.
                                    imageView.setVisibility(View.VISIBLE);
                                    Glide.with(BCHisensePaymentActivity.this).load(url).into(imageView);
                                    //获取到url后注册支付查询
                                    JSONObject jsonObject = new JSONObject();
                                    try {
                                        jsonObject.put("flowType", "3");
                                        jsonObject.put("tradeNum", tradeNum);
                                        // The registration always includes subTradeNo from the
                                        // chosen record, whatever its status.
                                        jsonObject.put("subTradeNo", mFinalEntrust.getOutParentTradeNo());
                                        registerPayStatus(jsonObject.toString());
                                    } catch (JSONException e){
                                        e.printStackTrace();
                                    }

                                }

                                @Override
                                public void onFailure(String errMsg, int code) {
                                    Log.d(TAG, "AutoPay getPayUrl onFailure: " + errMsg);
                                }
                            });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String errMsg)
            {
                // A failed entrust query is only logged, and the activity stays open.
                Log.d(TAG, "getEntrustInfo onFailure：" + errMsg);
            }
        });
    }

    /**
     * 概述：注册支付状态查询
     * @param jsonParamsStr
     */
    private void registerPayStatus(String jsonParamsStr){

        // Turns SDK pay-state events into BCPay.payCallback results. Only success and failure
        // finish the activity; the two intermediate events are ignored.
        HiTVGameSDK.getInstance().registerPayStateListener( jsonParamsStr,
                new GamePayCallBack() {

                    @Override
                    public void onSuccess(String msg, int code) {
                        Log.d(TAG, "Pay Status onSuccess: msg " + msg + "  code " + code);
                        if(BCPay.payCallback!=null){
                            BCPay.payCallback.done(new BCPayResult("SUCCESS",0,"SUCCESS",""));
                            BCHisensePaymentActivity.this.finish();
                        }
                    }

                    @Override
                    public void onFailure(String msg, int code) {
                        Log.d(TAG, "Pay Status  onFailure: msg " + msg + "  code " + code);

                        if(BCPay.payCallback!=null){
                            // Failure carries code -12 with a fixed "payment failed" message
                            // instead of the SDK's msg.
                            BCPay.payCallback.done(new BCPayResult("FAIL",-12,"支付失败",""));
                            BCHisensePaymentActivity.this.finish();
                        }
                    }

                    // Left empty, so "no result yet" and QR-scanned events cause no UI change.
                    @Override
                    public void onNoResulte(String msg, int code) {
                    }

                    @Override
                    public void onQRScan(String msg, int code) {
                    }
                });

    }

    @Override
    protected void onStop() {
        super.onStop();
        // Once the activity stops, results from registerPayStatus no longer reach
        // BCPay.payCallback through this activity.
        HiTVGameSDK.getInstance().unregisterPayStateListener();
    }
}
