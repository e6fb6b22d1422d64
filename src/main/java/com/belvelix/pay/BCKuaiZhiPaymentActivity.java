/*
 * Runs a QR-code payment screen. The intent extras describe an order, which is posted to the
 * payment server. A QR image for that order is then fetched and shown with the price, and the
 * order status is polled until it is paid or the attempts run out. Each stage runs as its own task
 * on BCCache.executorService and starts the next, so the chain is createOrder, then showQRCode,
 * then queryOrderStatus, and only view updates go through runOnUiThread. The outcome is reported
 * through the static BCPay.payCallback, after which the activity finishes itself.
 */
package com.belvelix.pay;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belvelix.pay.entity.BCKuaZhiQueryReqParams;
import com.belvelix.pay.entity.BCKuaiZhiOrderResult;
import com.belvelix.pay.entity.BCKuaiZhiQrResult;
import com.belvelix.pay.entity.BCKuaizhiPayParams;
import com.belvelix.pay.entity.BCPayResult;
import com.belvelix.pay.entity.BCQueryKuaiZhiBillResult;
import com.belvelix.pay.entity.BCReqParams;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

public class BCKuaiZhiPaymentActivity extends FragmentActivity {
    private static final String TAG = BCKuaiZhiPaymentActivity.class.getSimpleName();

    /**
     * Both views are looked up once in onCreate and written only from the UI thread in showQRCode.
     */
    private ImageView mQrImageView;
    private TextView mTextView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kz_pay);
        mQrImageView = (ImageView) findViewById(R.id.act_pay_code_iv);
        mTextView = (TextView) findViewById(R.id.act_pay_order_price);
        // initData must run after the views are bound, since the request chain it starts ends up
        // writing to them.
        initData();
    }

    private void initData() {
        // Every extra is read as a string, null when absent, and handed unchanged to createOrder.
        Intent intent = getIntent();
        String productId = intent.getStringExtra("productId");
        String orderId = intent.getStringExtra("orderId");
        String productName = intent.getStringExtra("productName");
        String price = intent.getStringExtra("price");
        String orderDesc = intent.getStringExtra("orderDesc");
        String extraData = intent.getStringExtra("extraData");
        String channel = intent.getStringExtra("channel");
        createOrder(productId, orderId, productName, price, orderDesc, extraData, channel);
    }

    private void createOrder(String productId, final String orderId, String productName, final String price, String orderDesc, final String extraData, String channel) {
        BCCache.executorService.execute(new Runnable() {
            @Override
            public void run() {
                String url = BCHttpClientUtil.getKuaiZhiBillPayURL();
                BCKuaizhiPayParams req = null;
                try {
                    // The constructor may throw BCException, which the outer catch logs, and then
                    // no request is made.
                    req = new BCKuaizhiPayParams(BCReqParams.BCChannelTypes.KUAIZHI);
                    req.orderId = orderId;
                    req.price = price;
                    // extraData must be a JSON object of string values, such as
                    // {"deviceId":"d1","vipName":"Gold"}. When it is null or empty the whole
                    // request is skipped, so no QR code is shown and the status is never polled.
                    if (!TextUtils.isEmpty(extraData)) {
                        Gson gson = new Gson();
                        Map<String, String> map = gson.fromJson(extraData, new TypeToken<Map<String, String>>() {
                        }.getType());
                        req.deviceId = map.get("deviceId");
                        req.userId = map.get("userId");
                        req.specialId = map.get("specialId");
                        req.vipId = map.get("vipId");
                        req.vipName = map.get("vipName");
                        req.vipDay = map.get("vipDay");
                        req.contentType = map.get("contentType");
                        // The bill is posted synchronously on this worker thread, and keys missing
                        // from extraData leave the matching fields null.
                        final BCHttpClientUtil.Response ret = BCHttpClientUtil.httpPost(url, req.transToBillReqMapParams());
                        Log.d(TAG, "run: createOrder " + ret.toString());
                        Log.d(TAG, "run: createOrder " + req.toString());
                        // Any status other than 200 ends the chain here, with no callback and the
                        // activity left open.
                        if (ret.code == 200) {
                            try {
                                // A bill that the server did not open gets no QR code.
                                if (!BCKuaiZhiOrderResult.transJsonToResultObject(ret.content).isSuccess()) {
                                    return;
                                }
                                String vipName = "";
                                try {
                                    // vipName is percent-encoded here because showQRCode inserts
                                    // the title as given; for example "VIP Gold" becomes VIP+Gold.
                                    // A null vipName makes encode throw a NullPointerException,
                                    // which the surrounding catch (Exception) handles, so no QR
                                    // code is requested.
                                    vipName = URLEncoder.encode(req.vipName, "utf-8");
                                } catch (UnsupportedEncodingException e) {
                                    e.printStackTrace();
                                }
                                final String finalVipName = vipName;
                                showQRCode(req.orderId, finalVipName, req.price, extraData);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                } catch (BCException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Builds the QR request as a GET query. The order number and total go through
     * encodeQueryValue, the title arrives already encoded, and the app id and notify URL from
     * BCHttpClientUtil are appended as returned.
     */
    private void showQRCode(final String order_number, final String url_title, final String total, final String extraData) {
        BCCache.executorService.execute(new Runnable() {
            @Override
            public void run() {
                // code_type, order_resource and return_type are fixed query values sent unchanged
                // on every request.
                String code_type = "0";
                String order_resource = "20";
                String return_type = "1";
                String url = BCHttpClientUtil.getKuaiZhiBillPayQRCodeURL() + "?order_number=" + encodeQueryValue(order_number) + "&title=" + url_title + "&total=" + encodeQueryValue(total) + "&payid=" + BCHttpClientUtil.getKuaiZhiPayAPPId() + "&code_type=" + code_type + "&order_resource=" + order_resource + "&return_type=" + return_type + "&notify_url=" + BCHttpClientUtil.getKuaiZhiNOtifyURL();
                BCHttpClientUtil.Response ret = BCHttpClientUtil.httpGet(url);
                Log.d(TAG, "run: showQRCode " + ret.toString());
                if (ret.code == 200) {
                    try {
                        final BCKuaiZhiQrResult result = BCKuaiZhiQrResult.transJsonToResultObject(ret.content);
                        // Views may only be touched on the UI thread, so the price label, the
                        // total followed by 元, and the Glide load of the image at getUrl2 are
                        // posted there.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mTextView.setText(total + "元");
                                Glide.with(getApplication())
                                        .load(result.getUrl2())
                                        .into(mQrImageView);
                            }
                        });
                        // Polling starts right after the UI update is posted, without waiting for
                        // it to run. A parse failure above skips this call, and then the status is
                        // never checked.
                        queryOrderStatus(order_number, extraData);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }


    /**
     * String.valueOf turns null into the text "null", so a missing value is sent as null rather
     * than failing. If encoding throws, an empty string is sent instead.
     */
    private static String encodeQueryValue(String value) {
        try {
            return URLEncoder.encode(String.valueOf(value), "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Polls the bill status up to 500 times with a 500 ms sleep between attempts, about 250
     * seconds plus request time. A paid status reports SUCCESS and stops the loop; running out of
     * attempts reports CANCEL. Either way the activity then finishes.
     */
    private void queryOrderStatus(final String orderId, final String extraData) {
        BCCache.executorService.execute(new Runnable() {
            @Override
            public void run() {
                boolean result = false;
                for (int i = 0; i < 500; i++) {
                    BCKuaZhiQueryReqParams req;
                    try {
                        // If the query parameters cannot be built, the task returns at once, with
                        // no callback and without finishing the activity.
                        req = new BCKuaZhiQueryReqParams(BCReqParams.BCChannelTypes.KUAIZHI);
                    } catch (BCException e) {
                        Log.w(TAG, "" + e.getMessage());
                        return;
                    }
                    String url = BCHttpClientUtil.getKuaiZhiBillQueryURL();
                    req.orderId = orderId;
                    if (!TextUtils.isEmpty(extraData)) {
                        Gson gson = new Gson();
                        // extraData is parsed again on each attempt, and only four of its ids go
                        // into the query.
                        Map<String, String> map = gson.fromJson(extraData, new TypeToken<Map<String, String>>() {
                        }.getType());
                        req.deviceId = map.get("deviceId");
                        req.userId = map.get("userId");
                        req.specialId = map.get("specialId");
                        req.vipId = map.get("vipId");
                    }
                    BCHttpClientUtil.Response ret = BCHttpClientUtil.httpPost(url, req.transToQueryReqMapParams());
                    // code maps the HTTP status: 200 gives 1, 400 to 499 gives 2, and anything
                    // else gives 0. Cases 1 and 2 both parse the body, so a 404 carrying JSON is
                    // still read, while a 500 goes straight to the sleep.
                    int code = 0;
                    if (ret.code == 200) {
                        code = 1;
                    } else if (ret.code >= 400 && ret.code < 500) {
                        code = 2;
                    }
                    switch (code) {
                        case 0:
                            break;
                        case 1:
                        case 2: {
                            try {
                                BCQueryKuaiZhiBillResult zhiBillResult = BCQueryKuaiZhiBillResult.transJsonToResultObject(ret.content);
                                // An order status of 2 is the only value treated as paid, and any
                                // other status keeps the loop polling.
                                if (zhiBillResult.isSuccess() && zhiBillResult.getData().getOrderStatus() == 2) {
                                    if (BCPay.payCallback != null) {
                                        BCPay.payCallback.done(new BCPayResult("SUCCESS", 0, "SUCCESS", "用户支付成功", BCCache.getInstance().billID));
                                    }
                                    result = true;
                                    // This break only leaves the switch, and the result check
                                    // below ends the loop.
                                    break;
                                }
                            } catch (Exception e) {
                                Log.w(TAG, "" + e.getMessage());
                            }
                            break;
                        }
                    }
                    if (result) {
                        break;
                    }
                    try {
                        // An interrupt is only logged and does not stop the polling.
                        Thread.sleep(500);
                    } catch (InterruptedException e) {
                        Log.w(TAG, "" + e.getMessage());
                    }
                }
                // Reaching here without success means every attempt passed with no paid status.
                if (!result) {
                    if (BCPay.payCallback != null) {
                        BCPay.payCallback.done(new BCPayResult("CANCEL", -1, "CANCEL", "用户未支付，或服务器通信延迟，如果确认已支付，请等待系统更新", BCCache.getInstance().billID));
                    }
                }
                // finish is called from the worker thread after either callback, and both
                // callbacks also run on that thread rather than the UI thread.
                finish();
            }
        });
    }
}
