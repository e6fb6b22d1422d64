/*
 * Runs a TV payment for an order passed in the launching Intent. It first asks HiTVGameSDK for the
 * signed-on account, and if that fails it falls back to an interactive login. The token it gets is
 * then used for a one-off payment or for a contract order, chosen by the isContract extra. The
 * one-off path hands an Intent to the SDK's pay call. The contract path queries existing entrusts,
 * sends a JSON order, draws the returned pay URL into imageView and registers a pay-state
 * listener. Results go to the shared BCPay.payCallback before the activity finishes.
 */
package cn.velsalin;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import cn.velsalin.entity.BCPayResult;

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

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 海信pay
 */
public class BCHisensePaymentActivity extends FragmentActivity {

    private static final String TAG = BCHisensePaymentActivity.class.getSimpleName();
    /**
     * Sent as productCode in the entrust query and in both JSON pay orders.
     */
    private static final String PRODUCT_CODE = "T1000"; //SDK 的产品码
    /**
     * Sent as packageName, and also put in front of the cached key before hashing it into
     * paymentMD5Key.
     */
    private static final String PACKAGE_NAME = "com.belvelix"; //SDK 的包名
    private static final String APP_NAME = "狗狗TV";  // SDK 的开发者帐号名称
    /**
     * Sent as notifyUrl in every order built here.
     */
    private static final String NOTIFY_URL = "http://pay.example/webhook/hisense"; //异步通知URL
    /**
     * Sent as planId only in the contract order.
     */
    private static final String PLAN_ID = "001";//签约包ID
    /**
     * Shown in initView before the sign-on query and dismissed in both callbacks of getSignonInfo;
     * it cannot be cancelled, so the user waits for that answer.
     */
    private ProgressDialog dialog;

    /**
     * The entrust chosen by gotoAutoPay as the one with the highest status. The pay-URL callback
     * reads it again to add subTradeNo, so it must still be set when that callback runs.
     */
    private UsrEntrust mFinalEntrust = null;

    /**
     * The view Glide draws the pay URL into, which is the image the user scans.
     */
    private ImageView imageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run before initData, because the SDK callbacks dismiss the dialog that
        // initView creates.
        setContentView(R.layout.activtiy_hisense_pay);
        initView();
        initData();
    }

    private void initView() {
        imageView = findViewById(R.id.imageView_qc);
        dialog = new ProgressDialog(this);
        dialog.setMessage("加载中...");
        dialog.setCancelable(false);
        dialog.show();

    }

    private void initData() {
        Intent intent = getIntent();
        // The extras are captured as final locals because the nested callbacks below read them.
        final String productId = intent.getStringExtra("productId");
        final String orderId = intent.getStringExtra("orderId");
        final String productName = intent.getStringExtra("productName");
        final String price = intent.getStringExtra("price");
        final String orderDesc = intent.getStringExtra("orderDesc");
        final String extraData = intent.getStringExtra("extraData");
        final String channel = intent.getStringExtra("channel");
        // An isContract value of "1" selects the contract flow; any other value selects the
        // one-off payment.
        final String isContract = intent.getStringExtra("isContract");
        // Asks for an existing sign-on first; only when that fails does it open the interactive
        // login, so a user who is already signed on never sees the login screen.
        HiTVGameSDK.getInstance().getSignonInfo(new GameCallBack() {
            @Override
            public void onSuccess(Bundle bundle) {
                dialog.dismiss();

                // accessToken stays null when the bundle is null, and that null is passed on to
                // the pay call.
                String accessToken = null;
                if (bundle != null) {
                    // Of the keys read from the sign-on bundle, only Token is used afterwards.
                    accessToken = bundle.getString("Token");
                    String name = bundle.getString("Name");
                    String customerId = bundle.getString("CustomerId");
                    String subscriberId = bundle.getString("SubscriberId");
                }
                Log.d("login result", "onSuccess!!!! " + accessToken);
                // productName fills both goodsName and goodsDesc, goodsCount is fixed at "1", and
                // orderDesc becomes the body; the contract call gets an empty platformId as its
                // last argument.
                if (isContract.equals("1")) {
                    gotoAutoPay(accessToken, orderId, price, productId, productName, productName, "1", orderDesc, "");
                } else {
                    // The one-off call passes an empty platformId, which gotoPay forwards as an
                    // empty string.
                    gotoPay(accessToken, orderId, price, "", productId, productName, productName, "1", orderDesc);
                }
            }

            @Override
            public void onFailure(String resultMsg, int resultCode) {
                dialog.dismiss();
                Log.d(TAG, "onFailure: " + "resultMsg:" + resultMsg + " resultCode :" + resultCode);
                // Fallback login; on success it runs the same isContract branch as above, but only
                // when a bundle comes back, and with a null bundle nothing further is started.
                HiTVGameSDK.getInstance().login(new GameCallBack() {
                    @Override
                    public void onSuccess(Bundle bundle) {
                        if (bundle != null) {
                            String accessToken = bundle.getString("Token");
                            String name = bundle.getString("Name");
                            String customerId = bundle.getString("CustomerId");
                            String subscriberId = bundle.getString("SubscriberId");
                            Log.d("login result", "onSuccess!!!! " + accessToken);

                            if (isContract.equals("1")) {
                                gotoAutoPay(accessToken, orderId, price, productId, productName, productName, "1", orderDesc, "");
                            } else {
                                gotoPay(accessToken, orderId, price, "", productId, productName, productName, "1", orderDesc);
                            }

                        }

                    }

                    @Override
                    public void onFailure(String resultMsg, int resultCode) {
                        Log.d(TAG, "onFailure: " + "resultMsg:" + resultMsg + " resultCode :" + resultCode);
                        // Ends the activity after a toast without reporting anything to
                        // BCPay.payCallback.
                        Toast.makeText(BCHisensePaymentActivity.this, "登陆失败,请重新操作", Toast.LENGTH_SHORT).show();
                        finish();
                    }
                });
            }
        });
    }

    /**
     * Builds the extras that the SDK's pay call reads and hands them over, then maps the pay
     * result to a BCPayResult.
     */
    private void gotoPay(String token, String tradeNum, String goodsPrice, String platformId, String productNo, String goodsName, String goodsDesc, String goodsCount, String body) {
        Intent mIntent = new Intent();
        mIntent.putExtra("token", token);
        mIntent.putExtra("appName", APP_NAME);
        mIntent.putExtra("packageName", PACKAGE_NAME);
        // paymentMD5Key is the MD5 of PACKAGE_NAME followed by the cached hisenseAppMD5Key; the
        // JSON orders below compute the same value.
        mIntent.putExtra("paymentMD5Key", MD5Signature.md5(PACKAGE_NAME + BCCache.getInstance().hisenseAppMD5Key));
        // A null or empty tradeNum is replaced by the current time in milliseconds as a string, so
        // the SDK always receives a trade number.
        mIntent.putExtra("tradeNum", TextUtils.isEmpty(tradeNum) ? System.currentTimeMillis() + "" : tradeNum);
        // A null or empty price falls back to "0.01".
        mIntent.putExtra("goodsPrice", TextUtils.isEmpty(goodsPrice) ? "0.01" : goodsPrice);
        mIntent.putExtra("platformId", TextUtils.isEmpty(platformId) ? "" : platformId);
        mIntent.putExtra("goodsName", goodsName);
        mIntent.putExtra("goodsDesc", goodsDesc);
        mIntent.putExtra("goodsCount", goodsCount);
        mIntent.putExtra("notifyUrl", NOTIFY_URL);
        mIntent.putExtra("productNo", productNo);
        mIntent.putExtra("body", body);
        mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        HiTVGameSDK.getInstance().pay(mIntent, new GameCallBack() {
            @Override
            public void onSuccess(Bundle bundle) {
                Log.d(TAG, "Pay onSuccess: ");
                // The activity finishes only when a payCallback is registered; with none it stays
                // open.
                if (BCPay.payCallback != null) {
                    BCPay.payCallback.done(new BCPayResult("SUCCESS", 0, "SUCCESS", ""));
                    finish();
                }
            }

            @Override
            public void onFailure(String resultMsg, int resultCode) {
                Log.d(TAG, "Pay onFailure: " + "resultMsg:" + resultMsg + " resultCode:" + resultCode);
                if (BCPay.payCallback != null) {
                    // Failures are reported with code -12 and the SDK's own message.
                    BCPay.payCallback.done(new BCPayResult("FAIL", -12, resultMsg, ""));
                    finish();
                }
            }
        });
    }


    /**
     * Builds a manual-payment JSON order with the same defaults and key as gotoPay, adding
     * productCode and leaving out platformId, productNo and body. It asks the SDK for a pay URL,
     * draws that URL into imageView, and then registers a flowType "1" status listener for the
     * tradeNum it was given.
     */
    private void gotoPayAndUrlCode(String token, String tradeNum, String goodsPrice, String goodsName, String goodsDesc, String goodsCount, String body) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", token);
            String paymentMD5Key = MD5Signature.md5(PACKAGE_NAME + BCCache.getInstance().hisenseAppMD5Key);

            jsonObject.put("tradeNum", TextUtils.isEmpty(tradeNum) ? System.currentTimeMillis() + "" : tradeNum);
            jsonObject.put("goodsPrice", TextUtils.isEmpty(goodsPrice) ? "0.01" : goodsPrice);
            jsonObject.put("appName", APP_NAME);
            jsonObject.put("packageName", PACKAGE_NAME);
            jsonObject.put("paymentMD5Key", paymentMD5Key);
            jsonObject.put("goodsName", goodsName);
            jsonObject.put("goodsDesc", goodsDesc);
            jsonObject.put("goodsCount", goodsCount);
            jsonObject.put("notifyUrl", NOTIFY_URL);
            jsonObject.put("productCode", PRODUCT_CODE);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String payMsg = jsonObject.toString();

        HiTVGameSDK.getInstance().getPayUrl(payMsg, new GameCommonCallBack() {
            @Override
            public void onSuccess(String url, int code) {
                Log.d(TAG, "getPayUrl onSuccess: " + "url " + url + " code " + code);
                // Glide loads the returned URL as an image into imageView for the user to scan.
                Glide.with(BCHisensePaymentActivity.this).load(url).into(imageView);
                //注册支付状态查询
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("flowType", "1");
                    jsonObject.put("tradeNum", tradeNum);
                    // flowType "1" matches a manual order; the listener's success or failure is
                    // what ends the activity.
                    registerPayStatus(jsonObject.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String resultMsg, int resultCode) {
                // A URL failure is only logged, and the activity stays open.
                Log.d(TAG, "getPayUrl onFailure: resultMsg " + resultMsg + " code " + resultCode);
            }
        });

    }

    /**
     * Contract flow. It queries the user's entrusts for productNo, keeps the one with the highest
     * status, and stops with a toast if none exists or the status is 3. Otherwise it sends a
     * flowType "3" order to getPayUrl, shows the URL and listens for the result.
     */
    private void gotoAutoPay(String token, final String tradeNum, final String price, final String productNo, final String goodsName, final String goodsDesc, final String goodsCount, final String body, final String platformId) {

        // relationFlag "0" is sent both in this query and in the order built below.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("productNo", productNo);
        params.put("accessToken", token);
        params.put("packageName", PACKAGE_NAME);
        params.put("productCode", PRODUCT_CODE);
        params.put("relationFlag", "0");
        HiTVGameSDK.getInstance().getEntrustInfo(params, new GameQueryEntrustCallBack() {


            @Override
            public void onSuccess(EntrustResponse response) {
                Log.d(TAG, "getEntrustInfo onSuccess: " + response.toString());

                //取自动订购状态最新的进行判断
                for (UsrEntrust usrEntrust : response.response.userEntrusts.usrEntrust) {

                    PayLog.d("PAY_SDK2.0", "usrEntrust:" + usrEntrust.toString());

                    // Keeps the entrust with the largest status value. For statuses -1, 4 and 3 it
                    // ends on 4, because a later entry replaces the kept one only when its status
                    // is strictly larger, so on a tie the first one stays.
                    if (mFinalEntrust == null || usrEntrust.getStatus() > mFinalEntrust.getStatus()) {
                        mFinalEntrust = usrEntrust;
                    }
                }

//        status：int类型，自动订购状态：4-自动订购中 ，- 1-取消订购 ，3-订购成功，5-已从订购，6-解约中。
                try {
                    // When no entrust is found, a toast asks the user to confirm the contract; the
                    // activity stays open and no result is reported.
                    if (mFinalEntrust == null) {
                        //没有查询到自动订购接口
                        Toast.makeText(getApplicationContext(), "请先确认签约状态", Toast.LENGTH_LONG).show();

                        return;
                    }

                    // Status 3, which the list above calls a successful order, means the user
                    // already has a contract, so no new order is built.
                    if (mFinalEntrust.getStatus() == 3) {
                        //已订购，更过权限等处理逻辑
                        Toast.makeText(getApplicationContext(), "你已签约", Toast.LENGTH_LONG).show();

                        return;
                    }

                    //进入扫码界面
                    JSONObject jsonObject = new JSONObject();
                    // The token is sent empty in this order; the access token is used only for the
                    // entrust query.
                    jsonObject.put("token", "");
                    String paymentMD5Key = MD5Signature.md5(PACKAGE_NAME + BCCache.getInstance().hisenseAppMD5Key);

                    jsonObject.put("tradeNum", TextUtils.isEmpty(tradeNum) ? System.currentTimeMillis() + "" : tradeNum);
                    jsonObject.put("goodsPrice", TextUtils.isEmpty(price) ? "0.01" : price);
                    jsonObject.put("platformId", TextUtils.isEmpty(platformId) ? "" : platformId);
                    jsonObject.put("appName", APP_NAME);
                    jsonObject.put("packageName", PACKAGE_NAME);
                    jsonObject.put("paymentMD5Key", paymentMD5Key);
                    jsonObject.put("goodsName", goodsName);
                    jsonObject.put("goodsDesc", goodsDesc);
                    jsonObject.put("goodsCount", goodsCount);
                    jsonObject.put("notifyUrl", NOTIFY_URL);
                    // Only status 4 adds subTradeNo, taken from the entrust's outParentTradeNo and
                    // turned into a string; every status also sends its own value as status.
                    if (4 == mFinalEntrust.getStatus()) {
                        //自动订购中，需要传入自动订购的订单号
                        jsonObject.put("subTradeNo", mFinalEntrust.getOutParentTradeNo() + "");
                    }
                    jsonObject.put("status", mFinalEntrust.getStatus() + "");


                    //////////////////////////////自动订购类型 begin ///////////////////////////////////////////

                    //订购类型：1-手动订购，3-自动订购
                    jsonObject.put("flowType", "3");
                    //该字段值为T1000
                    jsonObject.put("productCode", PRODUCT_CODE);
                    jsonObject.put("productNo", productNo);
                    // 具体数值30就好
                    jsonObject.put("productAvailDays", "30");
                    //签约包ID
                    jsonObject.put("planId", PLAN_ID);
                    // 关联订购标识默认填：0
                    jsonObject.put("relationFlag", "0");
                    // 商品描述
                    jsonObject.put("body", body);
                    //////////////////////////////自动订购类型 end ///////////////////////////////////////////



                    String payMsg = jsonObject.toString();
                    // Same URL step as the manual flow, except that the image view is made visible
                    // first and the listener gets flowType "3" plus subTradeNo.
                    HiTVGameSDK.getInstance().getPayUrl(payMsg, new GameCommonCallBack() {
                        @Override
                        public void onSuccess(String url, int code) {
                            Log.d(TAG, "AutoPay getPayUrl url " + url);
                            imageView.setVisibility(View.VISIBLE);
                            Glide.with(BCHisensePaymentActivity.this).load(url).into(imageView);

                            JSONObject jsonObject = new JSONObject();
                            try {
                                jsonObject.put("flowType", "3");
                                jsonObject.put("tradeNum", tradeNum);
                                // Reads subTradeNo from mFinalEntrust when the callback runs and
                                // puts the raw value, whereas the order above appends "" to turn
                                // it into a string.
                                jsonObject.put("subTradeNo", mFinalEntrust.getOutParentTradeNo());
                                registerPayStatus(jsonObject.toString());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(String resultMsg, int resultCode) {
                            Log.d(TAG, "AutoPay getPayUrl onFailure: " + resultMsg);
                        }
                    });
                } catch (Exception e) {
                    // A JSONException while building the order, or any other exception in this
                    // block, is only logged.
                    e.printStackTrace();
                }


            }

            @Override
            public void onFailure(String resultMsg) {
                // A failed query is only logged, and the activity stays open.
                Log.d(TAG, "getEntrustInfo onFailure：" + resultMsg);
            }
        });

    }

    /**
     * Registers one pay-state listener for the given JSON. Success and failure each report to
     * BCPay.payCallback and finish; onQRScan and onNoResulte do nothing.
     */
    private void registerPayStatus(String msg) {

        HiTVGameSDK.getInstance().registerPayStateListener(msg, new GamePayCallBack() {
            @Override
            public void onSuccess(String resultMsg, int resultCode) {
                Log.d(TAG, "Pay Status onSuccess: " + "msg " + resultMsg + "  code " + resultCode);
                if (BCPay.payCallback != null) {
                    BCPay.payCallback.done(new BCPayResult("SUCCESS", 0, "SUCCESS", ""));
                    finish();
                }
            }

            @Override
            public void onFailure(String resultMsg, int resultCode) {
                Log.d(TAG, "Pay Status  onFailure: " + "msg " + resultMsg + "  code " + resultCode);
                if (BCPay.payCallback != null) {
                    // Failure is reported with a fixed message instead of the SDK's resultMsg.
                    BCPay.payCallback.done(new BCPayResult("FAIL", -12, "支付失败", ""));
                    finish();
                }
            }

            @Override
            public void onQRScan(String resultMsg, int resultCode) {

            }

            @Override
            public void onNoResulte(String resultMsg, int resultCode) {

            }

        });
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Undoes registerPayStatus each time the activity stops; nothing here registers the
        // listener again when the activity restarts.
        HiTVGameSDK.getInstance().unregisterPayStateListener();
    }
}
