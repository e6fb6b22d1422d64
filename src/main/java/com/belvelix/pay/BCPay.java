/*
 * Sends TV app payments and monthly-renewal cancellations down one of several vendor payment
 * paths, chosen by the request's channel type, and reports each outcome through one shared
 * BCCallback. Callers get the singleton with an Activity through getInstance, then call
 * reqPaymentAsync or reqCancelMonthAsync. Those public entry points unpack a PayParams or
 * RefundParams bag into a private dispatcher, which stores the callback in static state before it
 * switches on the channel. Some paths only start a payment Activity with intent extras. Others
 * first post an order to the backend on BCCache's executor and go on to a vendor SDK or Activity
 * only after an HTTP 200 with a successful result. subscribe and cancelSubscription are separate
 * REST calls that report to the callback passed to them.
 */
package com.belvelix.pay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.coocaa.ccapi.CcApi;
import com.coocaa.ccapi.OrderData;
import com.google.gson.Gson;
import com.belvelix.pay.async.BCCallback;
import com.belvelix.pay.entity.BCALReqParams;
import com.belvelix.pay.entity.BCObjectIdResult;
import com.belvelix.pay.entity.BCPayResult;
import com.belvelix.pay.entity.BCReqParams;
import com.belvelix.pay.entity.BCSubscription;
import com.belvelix.pay.entity.BCSubscriptionResult;
import com.xiaomi.mitv.osspay.sdk.data.PayOrder;
import com.xiaomi.mitv.osspay.sdk.proxy.PayCallback;
import com.xiaomi.mitv.osspay.sdk.proxy.ThirdPayProxy;
import com.yunos.tv.apppaysdk.business.AppPaySDK;
import com.yunos.tv.apppaysdk.business.bean.BusinessError;
import com.yunos.tv.apppaysdk.business.bean.OrderPayStatus;
import com.yunos.tv.apppaysdk.business.listener.CancelMonthlyOrderCallBack;
import com.yunos.tv.apppaysdk.business.listener.CreateOrderCallBack;
import com.yunos.tv.apppaysdk.business.parameters.CancelMonthlyOrderParams;
import com.yunos.tv.apppaysdk.business.parameters.CreateOrderParams;
import com.yunos.tv.apppaysdk.business.parameters.OrderTypeEnum;

import java.util.HashMap;
import java.util.Map;

public class BCPay {

    /**
     * Log tag shared by every log call in this class, including those made from executor threads
     * and SDK callbacks.
     */
    private static final String TAG = "BCPay";
    /**
     * Lazily created singleton, guarded by the synchronized getInstance. The other state is held
     * in static fields, so every handle shares it.
     */
    private static BCPay instance;
    /**
     * Callback of the most recent payment or cancel request. Each new request overwrites it, so an
     * SDK callback from an earlier request that arrives late reports to whichever callback is
     * current. Every reporting site checks it for null, so after clear() late results are dropped.
     */
    static BCCallback payCallback;
    /**
     * Activity used to build intents, start payment screens and construct vendor SDK objects. It
     * is kept by getInstance and held until clear() or until a later non-null context replaces it.
     */
    static Activity mContextActivity;
    /**
     * Created on the first XIAOMI payment with the Activity current at that moment, then reused
     * for every later XIAOMI payment.
     */
    static ThirdPayProxy thirdPayProxy;

    private BCPay() {

    }

    /**
     * The context must be an Activity, because it is cast without a check and any other Context
     * type throws ClassCastException. A null context keeps the previously stored Activity, so a
     * caller can pass null once an Activity has been registered.
     */
    public static synchronized BCPay getInstance(Context context) {
        if (instance == null) {
            instance = new BCPay();
            // Runs only when the singleton is first created. Later calls leave an existing
            // callback in place.
            payCallback = null;
        }
        if (context != null)
            mContextActivity = (Activity) context;
        return instance;
    }

    /**
     * Drops the static Activity and callback. Vendor callbacks that arrive afterwards find
     * payCallback null and report nothing, and any path that starts an Activity will fail until
     * getInstance is called again with a context.
     */
    public static void clear() {
        mContextActivity = null;
        payCallback = null;
    }

    //正常发起支付
    public void reqPaymentAsync(final PayParams payParam, final BCCallback callback) {
        // Switching on a null enum throws NullPointerException, so a missing channel is logged and
        // the request ends without invoking the callback.
        if (payParam.channelType == null) {
            Log.e(TAG, "channelType NPE!!!");
            return;
        }
        // billTotalFee and billRealFee are Integer here. Several channel methods take long
        // parameters, so the one for the chosen channel unboxes them and throws
        // NullPointerException if a needed fee is null. Fees are in cents, as the later division
        // by 100.0 shows.
        reqPaymentAsync(payParam.channelType, payParam.productId, payParam.billTitle,
                payParam.billDesc, payParam.billTotalFee, payParam.billRealFee,
                payParam.billNum, payParam.dangbeiBillNum, payParam.order_type,
                payParam.billTimeout, payParam.notifyUrl, payParam.returnUrl,
                payParam.cardNum, payParam.qrPayMode,
                payParam.buyerId, payParam.couponId, payParam.optional, payParam.analysis, callback);
    }

    private void reqPaymentAsync(final BCReqParams.BCChannelTypes channelType, final String productId, final String billTitle,
                                 final String billDesc, final Integer billTotalFee,
                                 final Integer billRealFee, final String billNum, final String dangbeiBillNum, final PayParams.OrderType orderType,
                                 final Integer billTimeout, final String notifyUrl, final String returnUrl,
                                 final String cardNum, final String qrCodeMode,
                                 final String buyerId, final String couponId, final Map<String, String> optional, final Map<String, String> analysis, final BCCallback callback) {
        // Without a callback nothing is sent. Only a warning is logged, and the stored callback is
        // left unchanged.
        if (callback == null) {
            Log.w(TAG, "请初始化callback");
            return;
        }
        // Stored before any branch so that test mode, SDK callbacks and every channel path report
        // through the same field.
        payCallback = callback;
        // Test mode skips the channel switch entirely and shows the mock payment screen. No
        // callback is invoked here.
        if (BCCache.getInstance().isTestMode) {
            reqTestModePayment(billTitle, billTotalFee);
            return;
        }
        switch (channelType) {
            case XIAOMI:
                // billNum goes to the Xiaomi SDK twice, once as the order number and once as the
                // callback info it echoes back.
                reqXiaoMiPayment(billNum, billTitle, billDesc, billTotalFee, billNum);
                break;
            case DANGBEI:
                // Note the argument order for the Dangbei-style paths. dangbeiBillNum becomes the
                // launched screen's orderId, while billNum goes in as the last parameter and ends
                // up in the extraData extra.
                reqDangBeiPayment(productId, dangbeiBillNum, billTitle, billDesc, billTotalFee, billRealFee, orderType, billNum);
                break;
            case YUNOS:
                reqYunOsPayment(productId, dangbeiBillNum, billTitle, billDesc, billTotalFee, billRealFee, orderType, billNum);
                break;
            case SONY:
                reqSonyPayment(productId, dangbeiBillNum, billTitle, billDesc, billTotalFee, billRealFee, orderType, billNum);
                break;
            case PHILIPS:
                reqPhilipsPayment(productId, dangbeiBillNum, billTitle, billDesc, billTotalFee, billRealFee, orderType, billNum);
                break;
            case ALPAY:
                // The ALPAY, KUKAI, HISENSE and TCL paths take user and product identifiers from
                // the optional map, because they first create a backend order from its deviceId,
                // userId, vipId and similar keys.
                reqAliOTTPayment(productId, billNum, billTitle, billTotalFee, billRealFee, orderType, optional);
                break;
            case KUKAI:
                reqKukaiPayment(billNum, billTitle, billDesc, billTotalFee, orderType, optional);
                break;
            case KUAIZHI:
                // KUAIZHI and SKYWORTH share one method. The optional map is serialized to JSON
                // and passed where that method expects its notifyUrl, and the channel constant is
                // kept so the order id can be prefixed.
                reqKuaiZhiPayment(productId, dangbeiBillNum, billTitle, billDesc, billTotalFee, new Gson().toJson(optional), channelType);
                break;
            case HISENSE:
                reqHisensePayment(productId, billNum, billTitle, billTotalFee, billRealFee, orderType, optional);
                break;
            case TCL:
                reqHuanPayment(productId, billNum, billTitle, billTotalFee, billRealFee, orderType, optional);
                break;
            case SKYWORTH:
                reqKuaiZhiPayment(productId, dangbeiBillNum, billTitle, billDesc, billTotalFee, new Gson().toJson(optional), channelType);
                break;
            // Channels without a case here are ignored, and the stored callback is never invoked
            // for them.
            default:
        }
    }


    /**
     * Mutable parameter bag for reqPaymentAsync. Only channelType is checked up front; which other
     * fields matter depends on the channel branch taken in the dispatcher.
     */
    public static class PayParams {
        public Integer billTotalFee;
        public Integer billRealFee;
        public String billTitle;
        public String billNum;
        public String dangbeiBillNum;
        public String billDesc;
        public BCReqParams.BCChannelTypes channelType;
        public OrderType order_type;
        public String productId;
        public Integer billTimeout;
        public String notifyUrl;
        public String returnUrl;
        public String cardNum;
        public String qrPayMode;
        public String buyerId;
        public String couponId;
        public Map<String, String> optional;
        public Map<String, String> analysis;

        /**
         * Chooses between a one-off purchase and a monthly contract. The channel methods map
         * NORMAL_ORDER to "0" and everything else, null included, to "1".
         */
        public enum OrderType {
            NORMAL_ORDER,
            MONTH_ORDER
        }
    }

    /**
     * Parameter bag for reqCancelMonthAsync. refundNum is passed on as the order number of the
     * cancel request, and originalBillNum identifies the contract being cancelled.
     */
    public static class RefundParams {
        public BCReqParams.BCChannelTypes channelType;
        public String productId;
        public String productName;
        public String refundNum;
        public String buyUser;
        public String originalBillNum;
        public Map<String, String> optional;
        public Map<String, String> analysis;
    }

    //取消自动续费
    public void reqCancelMonthAsync(final RefundParams refundParams, final BCCallback callback) {
        // Guards the switch below, as in reqPaymentAsync. A null channel is only logged and the
        // callback is not invoked.
        if (refundParams.channelType == null) {
            Log.e(TAG, "channelType NPE!!!");
            return;
        }
        reqCancelMonthAsync(refundParams.channelType, refundParams.buyUser, refundParams.refundNum,
                refundParams.originalBillNum, refundParams.productId,
                refundParams.productName, refundParams.optional, refundParams.analysis, callback);
    }

    private void reqCancelMonthAsync(final BCReqParams.BCChannelTypes channelType, final String buyUser, final String orderNo,
                                     final String originalOrderNo, final String productId,
                                     String productName, final Map<String, String> optional, final Map<String, String> analysis, final BCCallback callback) {
        if (callback == null) {
            Log.w(TAG, "请初始化callback");
            return;
        }
        payCallback = callback;
        // Only DANGBEI and ALPAY are handled. For any other channel the callback is stored but
        // never called.
        switch (channelType) {
            case DANGBEI:
                reqDanbeiCancelMonthPayment(buyUser, orderNo, originalOrderNo, productId, productName, optional);
                break;
            case ALPAY:
                reqAliOTTCancelMonthPayment(buyUser, orderNo, originalOrderNo, productId, productName, optional);
                break;
        }
    }


    /**
     * Starts the mock payment screen with the cached bill id, title and fee in cents, using the
     * Activity from getInstance.
     */
    private void reqTestModePayment(String billTitle, Integer billTotalFee) {
        Intent intent = new Intent(mContextActivity, BCMockPayActivity.class);
        intent.putExtra("id", BCCache.getInstance().billID);
        intent.putExtra("billTitle", billTitle);
        intent.putExtra("billTotalFee", billTotalFee);
        mContextActivity.startActivity(intent);
    }

    /**
     * Receives the fee in cents, unboxed from billTotalFee, and passes it to the SDK unchanged.
     */
    private void reqXiaoMiPayment(String billNum, String billTitle, String billDesc, long price, String callbackInfo) {
        // The proxy is built only once, so a later getInstance call with a different Activity does
        // not change the Activity it was created with.
        if (thirdPayProxy == null) {
            thirdPayProxy = ThirdPayProxy.instance(mContextActivity);
            thirdPayProxy.setUsePreview(false);
        }
        // On a device without the required feature the request fails right away with code -12 and
        // makes no SDK call.
        if (!thirdPayProxy.isSupportFeature()) {
            if (payCallback != null) {
                payCallback.done(new BCPayResult("FAIL", -12, "您的系统不支持小米支付", ""));
            }
            return;
        }

        // The Xiaomi app id comes from BCCache. The anonymous PayCallback reads payCallback when
        // it fires, not when it is created, so it reports to whatever callback is current at that
        // moment.
        thirdPayProxy.createOrderAndPay(BCCache.getInstance().miPayAPPId, billNum, billTitle, price, billDesc, callbackInfo, new PayCallback() {
            public void onSuccess(PayOrder payOrder) {
                if (payCallback != null) {
                    payCallback.done(new BCPayResult("SUCCESS", 0, "SUCCESS", ""));
                }
            }

            public void onError(int error, String msg) {
                if (payCallback != null) {
                    payCallback.done(new BCPayResult("FAIL", error, msg, ""));
                }
            }
        });
    }

    /**
     * Launches the shared payment screen. The price extra is built from realprice converted to
     * yuan: 1990 cents gives "" + 19.9, which is "19.9", with no trailing zero kept.
     */
    private void reqDangBeiPayment(String productId, String dangbeiBillNum, String billTitle,
                                   String orderDesc, long price, long realprice,
                                   PayParams.OrderType orderType, String callbackUrl) {
        Intent intent = new Intent();
        intent.setClass(mContextActivity, BCDangBeiPaymentActivity.class);
        intent.putExtra("productId", productId);
        intent.putExtra("orderId", dangbeiBillNum);
        intent.putExtra("productName", billTitle);
        intent.putExtra("price", "" + realprice / 100.0);
        intent.putExtra("orderDesc", orderDesc);
        // callbackUrl holds the billNum passed in by the dispatcher, not a URL.
        intent.putExtra("extraData", callbackUrl);//附加信息
        intent.putExtra("channel", "DB_znds_pay");//支付渠道
        String isContract;
        // Any order type other than NORMAL_ORDER, including null, marks the order as a contract
        // with "1".
        if (orderType == PayParams.OrderType.NORMAL_ORDER) {
            isContract = "0";
        } else {
            isContract = "1";
        }
        intent.putExtra("isContract", isContract);
        mContextActivity.startActivity(intent);
    }

    /**
     * Same screen and extras as the DANGBEI path, except for the channel tag. The price extra here
     * comes from price (billTotalFee) instead of realprice.
     */
    private void reqYunOsPayment(String productId, String dangbeiBillNum, String billTitle,
                                 String orderDesc, long price, long realprice,
                                 PayParams.OrderType orderType, String callbackUrl) {
        Intent intent = new Intent();
        intent.setClass(mContextActivity, BCDangBeiPaymentActivity.class);
        intent.putExtra("productId", productId);
        intent.putExtra("orderId", dangbeiBillNum);
        intent.putExtra("productName", billTitle);
        intent.putExtra("price", "" + price / 100.0);
        intent.putExtra("orderDesc", orderDesc);
        intent.putExtra("extraData", callbackUrl);//附加信息
        intent.putExtra("channel", "DBAL");//支付渠道
        String isContract;
        if (orderType == PayParams.OrderType.NORMAL_ORDER) {
            isContract = "0";
        } else {
            isContract = "1";
        }
        intent.putExtra("isContract", isContract);
        mContextActivity.startActivity(intent);
    }

    /**
     * Here price stays an Integer and is never read. Only realprice, unboxed from billRealFee,
     * sets the price extra, so billRealFee must be non-null for this channel.
     */
    private void reqSonyPayment(String productId, String dangbeiBillNum, String billTitle,
                                String orderDesc, Integer price, long realprice,
                                PayParams.OrderType orderType, String callbackUrl) {
        Intent intent = new Intent();
        intent.setClass(mContextActivity, BCDangBeiPaymentActivity.class);
        intent.putExtra("productId", productId);
        intent.putExtra("orderId", dangbeiBillNum);
        intent.putExtra("productName", billTitle);
        intent.putExtra("price", "" + realprice / 100.0);
        intent.putExtra("orderDesc", orderDesc);
        intent.putExtra("extraData", callbackUrl);
        intent.putExtra("channel", "DB_sony_pay");//支付渠道
        String isContract;
        if (orderType == PayParams.OrderType.NORMAL_ORDER) {
            isContract = "0";
        } else {
            isContract = "1";
        }
        intent.putExtra("isContract", isContract);
        mContextActivity.startActivity(intent);
    }


    /**
     * Same layout as the YUNOS path, with the price taken from price (billTotalFee) and its own
     * channel tag.
     */
    private void reqPhilipsPayment(String productId, String dangbeiBillNum, String billTitle,
                                   String orderDesc, long price, long realprice,
                                   PayParams.OrderType orderType, String callbackUrl) {
        //呼起当贝支付界面
        Intent intent = new Intent();
        intent.setClass(mContextActivity, BCDangBeiPaymentActivity.class);
        intent.putExtra("productId", productId);
        intent.putExtra("orderId", dangbeiBillNum);
        intent.putExtra("productName", billTitle);
        intent.putExtra("price", "" + price / 100.0);
        intent.putExtra("orderDesc", orderDesc);
        intent.putExtra("extraData", callbackUrl);
        intent.putExtra("channel", "DB_Philips_pay");//支付渠道
        String isContract;
        if (orderType == PayParams.OrderType.NORMAL_ORDER) {
            isContract = "0";
        } else {
            isContract = "1";
        }
        intent.putExtra("isContract", isContract);
        mContextActivity.startActivity(intent);
    }

    /**
     * Starts the shared payment screen with the price taken from realprice and its own channel
     * tag. The isContract mapping is the same as in the other Dangbei-style methods.
     */
    private void reqSkyworthMediaPayment(String productId, String dangbeiBillNum, String billTitle,
                                         String orderDesc, long price, long realprice,
                                         PayParams.OrderType orderType, String callbackUrl) {
        //呼起当贝支付界面
        Intent intent = new Intent();
        intent.setClass(mContextActivity, BCDangBeiPaymentActivity.class);
        intent.putExtra("productId", productId);
        intent.putExtra("orderId", dangbeiBillNum);
        intent.putExtra("productName", billTitle);
        intent.putExtra("price", "" + realprice / 100.0);
        intent.putExtra("orderDesc", orderDesc);
        intent.putExtra("extraData", callbackUrl);

        intent.putExtra("channel", "znds_skyworth_pay");

        String isContract;
        if (orderType == PayParams.OrderType.NORMAL_ORDER) {
            isContract = "0";
        } else {
            isContract = "1";
        }
        intent.putExtra("isContract", isContract);
        mContextActivity.startActivity(intent);
    }

    /**
     * A two-step flow run on BCCache's executor. It first creates the order on the backend, then
     * on success asks AppPaySDK to create and track the vendor order. Backend failures, a non-200
     * code and parse exceptions end the flow without calling the callback.
     */
    private void reqAliOTTPayment(final String productId, final String billNum, final String billTitle,
                                  final long price, final long realprice,
                                  final PayParams.OrderType orderType, final Map<String, String> extraData) {
        BCCache.executorService.execute(new Runnable() {
            @Override
            public void run() {
                final String URL = BCHttpClientUtil.getALICreateOrderURL();
                BCALReqParams reqParams = null;
                // If the constructor throws, the exception is only printed and reqParams stays
                // null, so the field assignments below depend on construction succeeding.
                try {
                    reqParams = new BCALReqParams(BCReqParams.BCChannelTypes.ALPAY);
                } catch (BCException e) {
                    e.printStackTrace();
                }
                reqParams.orderId = billNum;
                // Backend price is in yuan: 1990 cents becomes 19.9.
                reqParams.price = price / 100.0;
                Log.d(TAG, "run: -------------" + reqParams.price);
                // With a null map these fields stay at their defaults. When the map is present, a
                // missing userId still produces buyUser "dogtv_null", because string concatenation
                // renders null as "null".
                if (extraData != null) {
                    reqParams.deviceId=extraData.get("deviceId");
                    reqParams.userId = extraData.get("userId");
                    reqParams.specialId = extraData.get("specialId");
                    reqParams.vipId = extraData.get("vipId");
                    reqParams.vipName = extraData.get("vipName");
                    reqParams.vipDay=extraData.get("vipDay");
                    reqParams.contentType = extraData.get("contentType");
                    // The backend productId is taken from the vipId key, not from the productId
                    // argument.
                    reqParams.productId = extraData.get("vipId");
                    reqParams.buyType = orderType == PayParams.OrderType.NORMAL_ORDER ? "0" : "1";
                    reqParams.buyUser = "dogtv_"+extraData.get("userId");
                }

                BCHttpClientUtil.Response response = BCHttpClientUtil.httpPost(URL, reqParams.transToQueryReqMapParams());
                // Only HTTP 200 goes on. Any other code ends the flow silently.
                if (response.code == 200) {
                    Log.d(TAG, "run: " + response.content);
                    Log.d(TAG, "run: billNum " + billNum);
                    BCAliOrderResult orderResult;
                    try {
                        orderResult = BCAliOrderResult.transJsonToResultObject(response.content);
                        // Both a success flag and a data payload are required before the SDK order
                        // is created. A successful result without data ends the flow silently.
                        if (orderResult.isSuccess() && orderResult.getData() != null) {
                            orderResult.getData().getOrderId();
                            CreateOrderParams params = new CreateOrderParams();
                            // Unlike the backend request, the SDK gets prices as cent strings, for
                            // example "1990", and reuses the buyer id built for the backend.
                            params.setBuyer(reqParams.buyUser)
                                    .setOrderNo(billNum)
                                    .setPrice(String.valueOf(price))
                                    .setRealPrice(String.valueOf(realprice))
                                    .setProductId(productId)
                                    .setProductName(billTitle)
                                    .setOrderType(orderType == PayParams.OrderType.NORMAL_ORDER ? OrderTypeEnum.DEFAULT_ORDER : OrderTypeEnum.MONTHLY_ORDER)
                                    .setCallbackUrl("http://pay.example/webhook/aliOTTPay");
                            AppPaySDK.getInstance().createOrder(params, new CreateOrderCallBack() {
                                @Override
                                public void requestFailure(String s, Exception e) {
                                    Log.d(TAG, "request failure! errorMsg:" + s);
                                    if (payCallback != null) {
                                        payCallback.done(new BCPayResult("FAIL", -13, s, ""));
                                    }
                                }

                                @Override
                                public void createOrderSuccess(String s) {
                                    // Order creation is only logged here. Success is reported
                                    // later, from orderPayStatus.
                                    Log.d(TAG, "create order success! orderNo:" + s);
                                }

                                @Override
                                public void createOrderFailed(BusinessError businessError) {
                                    Log.d(TAG, "create order failed! errorCode:" + businessError.errorCode +
                                            "errorMessage:" + businessError.errorMsg);
                                    // The SDK's business error code and message are passed through
                                    // as the result code and message.
                                    if (payCallback != null) {
                                        payCallback.done(new BCPayResult("FAIL", businessError.errorCode, businessError.errorMsg, ""));
                                    }
                                }

                                @Override
                                public void orderPayStatus(OrderPayStatus orderPayStatus) {
                                    Log.d(TAG, "current order pay status:" + orderPayStatus.orderStatus);
                                    if (payCallback != null) {
                                        // Every listed status, including the pending, failed,
                                        // refunded and unknown ones, returns without reporting.
                                        // Any other status reports SUCCESS, so a pending or failed
                                        // order never reaches the callback from this method.
                                        if (orderPayStatus == OrderPayStatus.CREATED ||
                                                orderPayStatus == OrderPayStatus.WAITING_FOR_PAY ||
                                                orderPayStatus == OrderPayStatus.PAY_FAILED ||
                                                orderPayStatus == OrderPayStatus.CLOSED ||
                                                orderPayStatus == OrderPayStatus.REFUNDING ||
                                                orderPayStatus == OrderPayStatus.REFUNDED ||
                                                orderPayStatus == OrderPayStatus.PAY_TIME_OUT ||
                                                orderPayStatus == OrderPayStatus.PAY_CANCEL ||
                                                orderPayStatus == OrderPayStatus.UNKNOWN)
                                            return;
                                        payCallback.done(new BCPayResult("SUCCESS", 0, "SUCCESS", ""));
                                    }
                                }
                            });
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }
        });
    }

    /**
     * Creates the backend order exactly as the ALPAY path does, then pays through CcApi instead of
     * AppPaySDK. billDesc is not used.
     */
    private void reqKukaiPayment(final String billNum, final String billTitle,
                                 String billDesc, final long price,
                                 final PayParams.OrderType orderType, final Map<String, String> extraData) {
        BCCache.executorService.execute(new Runnable() {
            @Override
            public void run() {
                final String URL = BCHttpClientUtil.getALICreateOrderURL();
                BCALReqParams reqParams = null;
                try {
                    reqParams = new BCALReqParams(BCReqParams.BCChannelTypes.ALPAY);
                } catch (BCException e) {
                    e.printStackTrace();
                }
                // Backend order id is billNum and the price is in yuan: 1990 cents becomes 19.9.
                reqParams.orderId = billNum;
                reqParams.price = price / 100.0;
                Log.d(TAG, "run: -------------" + reqParams.price);
                if (extraData != null) {
                    reqParams.deviceId=extraData.get("deviceId");
                    reqParams.userId = extraData.get("userId");
                    reqParams.specialId = extraData.get("specialId");
                    reqParams.vipId = extraData.get("vipId");
                    reqParams.vipName = extraData.get("vipName");
                    reqParams.vipDay=extraData.get("vipDay");
                    reqParams.contentType = extraData.get("contentType");
                    reqParams.productId = extraData.get("vipId");
                    reqParams.buyType = orderType == PayParams.OrderType.NORMAL_ORDER ? "0" : "1";
                    reqParams.buyUser = "dogtv_"+extraData.get("userId");
                }

                BCHttpClientUtil.Response response = BCHttpClientUtil.httpPost(URL, reqParams.transToQueryReqMapParams());
                // Only HTTP 200 with a successful result that has data reaches the purchase call.
                // Every other outcome ends without invoking the callback.
                if (response.code == 200) {
                    Log.d(TAG, "run: " + response.content);
                    Log.d(TAG, "run: billNum " + billNum);
                    Log.d(TAG, "run: billTitle " + billTitle);
                    BCAliOrderResult orderResult;
                    try {
                        orderResult = BCAliOrderResult.transJsonToResultObject(response.content);
                        if (orderResult.isSuccess() && orderResult.getData() != null) {
                            orderResult.getData().getOrderId();


                            // The CcApi instance is built on the executor thread from the stored
                            // Activity.
                            CcApi mcoocaaComsumer = new CcApi(mContextActivity);
                            // 购买商品的相关数据
                            OrderData oDate = new OrderData();
                            // The order is keyed by the Coocaa app key from BCCache. The trade id
                            // is billNum and the amount is in yuan.
                            oDate.setappcode(BCCache.getInstance().coocaaAppKey);
                            oDate.setProductName(billTitle); // 商品标题
                            oDate.setProductType("虚拟"); // 商品的类型（虚拟或实物）
                            // The notify URL is passed as a small hand-built JSON object in the
                            // special-type field.
                            oDate.setSpecialType("{\"notify_url\":\"" + "http://pay.example/webhook/coocaaPay" + "\"}");
                            oDate.setTradeId(billNum);
                            oDate.setamount(price / 100.0);
                            mcoocaaComsumer.purchase(oDate, new CcApi.PurchaseCallBack() {

                                @Override
                                public void pBack(int resultstatus, String tradeid,
                                                  String uslever, String resultmsg,
                                                  double balance, String purchWay,
                                                  String order_Adress) {
                                    String reStatus;
                                    // Status 0 reports SUCCESS. Status 1 and any other value both
                                    // report FAIL with code -13 and differ only in the message.
                                    if (resultstatus == 0) {
                                        reStatus = "成功";
                                        if (payCallback != null) {
                                            payCallback.done(new BCPayResult("SUCCESS", 0, "SUCCESS", ""));
                                        }

                                    } else if (resultstatus == 1) {
                                        reStatus = "失败";
                                        if (payCallback != null) {
                                            payCallback.done(new BCPayResult("FAIL", -13, "失败", ""));
                                        }
                                    } else {
                                        reStatus = "异常";
                                        if (payCallback != null) {
                                            payCallback.done(new BCPayResult("FAIL", -13, "异常", ""));
                                        }
                                    }
                                    // Logged after the callback for every status, with the
                                    // vendor's trade id, message, balance and purchase method.
                                    Log.i("KUKAI_PAY", "支付：" + reStatus + "\n订单号：" + tradeid
                                            + "\n返回信息：" + resultmsg + "\n用户等级：" + uslever + "\n账户余额："
                                            + balance + "\n支付方式：" + purchWay);
                                }
                            });
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }
        });
    }

    /**
     * Needs no backend order; it only starts the KuaiZhi payment screen. realPriceInCent receives
     * billTotalFee from the dispatcher, and notifyUrl receives the JSON of the optional map.
     */
    private void reqKuaiZhiPayment(String productId, String tradeNo, String productName,
                                   String orderDesc, long realPriceInCent, String notifyUrl,
                                   BCReqParams.BCChannelTypes channelTypes) {
        StringBuilder builder = new StringBuilder();
        // The order id is prefixed with a channel marker so one screen can serve both channels:
        // tradeNo "123" on SKYWORTH becomes "SKYWORTH123". Other channel values leave tradeNo
        // unprefixed.
        switch (channelTypes) {
            case KUAIZHI:
                builder.append("KUAIZI");
                break;
            case SKYWORTH:
                builder.append("SKYWORTH");
                break;
        }
        builder.append(tradeNo);

        Intent intent = new Intent();
        intent.setClass(mContextActivity, BCKuaiZhiPaymentActivity.class);
        intent.putExtra("productId", productId);
        intent.putExtra("orderId", builder.toString());
        intent.putExtra("productName", productName);
        intent.putExtra("price", "" + realPriceInCent / 100.0);
        intent.putExtra("orderDesc", orderDesc);
        intent.putExtra("extraData", notifyUrl);//附加信息
        intent.putExtra("channel", "KuaiZhi_pay");//支付渠道
        // The enum is passed as a Serializable extra so the screen can tell which channel started
        // it.
        intent.putExtra("channelType", channelTypes);
        mContextActivity.startActivity(intent);
    }

    /**
     * Creates the backend order the same way as the ALPAY path, then starts the Hisense payment
     * screen from the executor thread. billRealFee is not read.
     */
    private void reqHisensePayment(final String productId, final String billNum,
                                   final String billTitle, final long billTotalFee,
                                   Integer billRealFee, final PayParams.OrderType order_type,
                                   final Map<String, String> extraData) {
        BCCache.executorService.execute(new Runnable() {
            @Override
            public void run() {
                final String URL = BCHttpClientUtil.getALICreateOrderURL();
                BCALReqParams reqParams = null;
                try {
                    reqParams = new BCALReqParams(BCReqParams.BCChannelTypes.ALPAY);
                } catch (BCException e) {
                    e.printStackTrace();
                }
                reqParams.orderId = billNum;
                reqParams.price = billTotalFee / 100.0;
                Log.d(TAG, "run: -------------" + reqParams.price);
                if (extraData != null) {
                    reqParams.deviceId=extraData.get("deviceId");
                    reqParams.userId = extraData.get("userId");
                    reqParams.specialId = extraData.get("specialId");
                    reqParams.vipId = extraData.get("vipId");
                    reqParams.vipName = extraData.get("vipName");
                    reqParams.vipDay=extraData.get("vipDay");
                    reqParams.contentType = extraData.get("contentType");
                    reqParams.productId = extraData.get("vipId");
                    reqParams.buyType = order_type == PayParams.OrderType.NORMAL_ORDER ? "0" : "1";
                    reqParams.buyUser = "dogtv_"+extraData.get("userId");
                }

                BCHttpClientUtil.Response response = BCHttpClientUtil.httpPost(URL, reqParams.transToQueryReqMapParams());
                if (response.code == 200) {
                    Log.d(TAG, "run: " + response.content);
                    Log.d(TAG, "run: billNum " + billNum);
                    BCAliOrderResult orderResult;
                    try {
                        orderResult = BCAliOrderResult.transJsonToResultObject(response.content);
                        // Only a successful result with data starts the screen. Failures end
                        // without calling the callback.
                        if (orderResult.isSuccess() && orderResult.getData() != null) {
                            orderResult.getData().getOrderId();
                            Intent intent = new Intent();
                            intent.setClass(mContextActivity, BCHisensePaymentActivity.class);
                            intent.putExtra("productId", productId);
                            intent.putExtra("orderId", billNum);
                            intent.putExtra("productName", billTitle);
                            // Price is billTotalFee in yuan, for example "19.9". The title doubles
                            // as the order description, and the whole optional map is passed as
                            // JSON.
                            intent.putExtra("price", String.valueOf(billTotalFee / 100.0));
                            intent.putExtra("orderDesc", billTitle);
                            intent.putExtra("extraData", new Gson().toJson(extraData));//附加信息
                            intent.putExtra("channel", "DB_Philips_pay");//支付渠道
                            String isContract;
                            if (order_type == PayParams.OrderType.NORMAL_ORDER) {
                                isContract = "0";
                            } else {
                                isContract = "1";
                            }
                            intent.putExtra("isContract", isContract);
                            mContextActivity.startActivity(intent);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }
        });
    }


    /**
     * Same backend step as the HISENSE path, then starts the Huan payment screen. Unlike the other
     * screens, this one receives the price in cents.
     */
    private void reqHuanPayment(final String productId, final String billNum, final String billTitle,
                                final long billTotalFee, Integer billRealFee, final PayParams.OrderType order_type,
                                final Map<String, String> extraData) {
        BCCache.executorService.execute(new Runnable() {
            @Override
            public void run() {
                final String URL = BCHttpClientUtil.getALICreateOrderURL();
                BCALReqParams reqParams = null;
                try {
                    reqParams = new BCALReqParams(BCReqParams.BCChannelTypes.ALPAY);
                } catch (BCException e) {
                    e.printStackTrace();
                }
                reqParams.orderId = billNum;
                reqParams.price = billTotalFee / 100.0;
                Log.d(TAG, "run: -------------" + reqParams.price);
                if (extraData != null) {
                    reqParams.deviceId=extraData.get("deviceId");
                    reqParams.userId = extraData.get("userId");
                    reqParams.specialId = extraData.get("specialId");
                    reqParams.vipId = extraData.get("vipId");
                    reqParams.vipName = extraData.get("vipName");
                    reqParams.vipDay=extraData.get("vipDay");
                    reqParams.contentType = extraData.get("contentType");
                    reqParams.productId = extraData.get("vipId");
                    reqParams.buyType = order_type == PayParams.OrderType.NORMAL_ORDER ? "0" : "1";
                    reqParams.buyUser = "dogtv_"+extraData.get("userId");
                }

                BCHttpClientUtil.Response response = BCHttpClientUtil.httpPost(URL, reqParams.transToQueryReqMapParams());
                if (response.code == 200) {
                    Log.d(TAG, "run: " + response.content);
                    Log.d(TAG, "run: billNum " + billNum);
                    BCAliOrderResult orderResult;
                    try {
                        orderResult = BCAliOrderResult.transJsonToResultObject(response.content);
                        // Only a successful result with data starts the screen. Failures end
                        // without calling the callback.
                        if (orderResult.isSuccess() && orderResult.getData() != null) {
                            orderResult.getData().getOrderId();

                            Intent intent = new Intent();
                            intent.setClass(mContextActivity, BCHuanPaymentMainActivity.class);
                            intent.putExtra("productId", productId);
                            intent.putExtra("orderId", billNum);
                            intent.putExtra("productName", billTitle);
                            // Cent value as a string, not converted, so 1990 stays "1990".
                            intent.putExtra("price", String.valueOf(billTotalFee));
                            intent.putExtra("orderDesc", billTitle);
                            intent.putExtra("extraData", new Gson().toJson(extraData));
                            intent.putExtra("channel", "TCL");
                            String isContract;
                            if (order_type == PayParams.OrderType.NORMAL_ORDER) {
                                isContract = "0";
                            } else {
                                isContract = "1";
                            }
                            intent.putExtra("isContract", isContract);
                            mContextActivity.startActivity(intent);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }
        });
    }

    /**
     * Creates a subscription through the REST helper on the executor. The result goes to the
     * callback passed in, not to payCallback, and is delivered on the executor thread.
     */
    public void subscribe(final BCSubscription params, final String smsId, final String smsCode, final String couponCode, final BCCallback callback) {
        if (callback == null) {
            Log.e(TAG, "请初始化callback");
            return;
        }
        BCCache.executorService.execute(new Runnable() {
            @Override
            public void run() {
                // The subscription object is flattened into a map and the SMS fields are added
                // beside its own fields. Both SMS keys are always put, even when their values are
                // null.
                Map<String, Object> paramMap = BCHttpClientUtil.objectToMap(params);
                paramMap.put("sms_id", smsId);
                paramMap.put("sms_code", smsCode);
                // The coupon key is added only when a code was given, so a null coupon leaves the
                // key out of the request.
                if (couponCode != null) {
                    paramMap.put("coupon_code", couponCode);
                }
                // The last argument is passed as true to the helper.
                callback.done(BCHttpClientUtil.addRestObject(BCHttpClientUtil.getSubscriptionUrl(), paramMap, BCSubscriptionResult.class, true));
            }
        });
    }

    /**
     * Called on the caller's thread. AppPaySDK performs the cancel and reports through the
     * callbacks below, which read payCallback when they fire.
     */
    private void reqAliOTTCancelMonthPayment(String buyUser, String orderNo,
                                             String originalOrderNo, String productId,
                                             String productName, Map<String, String> optional) {
        CancelMonthlyOrderParams params = new CancelMonthlyOrderParams();
        params.setBuyer(buyUser)
                .setOrderNo(orderNo)
                .setProductId(productId)
                .setProductName(productName)
                .setCallbackUrl("http://pay.example/webhook/cancelAliOTTPay")
                .setOriginalOrderNo(originalOrderNo);
        AppPaySDK.getInstance().cancelMonthlyOrder(params, new CancelMonthlyOrderCallBack() {
            @Override
            public void requestFailure(String s, Exception e) {
                Log.d(TAG, "request failure! errorMsg:" + s);
                if (payCallback != null) {
                    payCallback.done(new BCPayResult("FAIL", -13, s, ""));
                }
            }

            @Override
            public void cancelFailed(BusinessError businessError) {
                Log.d(TAG, "order cancel failed,error: " + businessError.errorMsg);
                if (payCallback != null) {
                    // A business error is reported as -13 with a fixed message. The SDK's own code
                    // is only logged, not passed through as in the payment flow.
                    payCallback.done(new BCPayResult("FAIL", -13, "失败", ""));
                }
            }

            @Override
            public void cancelSuccess(String s) {
                Log.d(TAG, "order cancel success,orderNo: " + s);
                if (payCallback != null) {
                    // On success the returned order number is carried in the result's fourth
                    // field.
                    payCallback.done(new BCPayResult("SUCCESS", 0, "SUCCESS", s));
                }
            }
        });
    }

    /**
     * Makes no vendor or network call. It reports success at once, on the caller's thread, and
     * carries the original order number back in the result.
     */
    private void reqDanbeiCancelMonthPayment(String buyUser, String orderNo,
                                             String originalOrderNo, String productId,
                                             String productName, Map<String, String> optional) {

        //直接退款成功,不对接
        if (payCallback != null) {
            payCallback.done(new BCPayResult("SUCCESS", 0, "SUCCESS", originalOrderNo));
        }
    }

    /**
     * Deletes the subscription identified by sid through the REST helper on the executor and
     * passes its result to the given callback. A null callback is logged and nothing is sent.
     */
    public void cancelSubscription(final String sid, final BCCallback callback) {
        if (callback == null) {
            Log.e(TAG, "请初始化callback");
            return;
        }
        BCCache.executorService.execute(new Runnable() {
            @Override
            public void run() {
                // An empty header map is passed, so only the headers the helper adds itself go
                // with the request.
                Map<String, Object> headers = new HashMap<>();
                callback.done(BCHttpClientUtil.deleteRestObject(BCHttpClientUtil.getSubscriptionUrl(), sid, headers, BCObjectIdResult.class, true));
            }
        });
    }
}
