/*
 * Routes a payment request to one of several TV payment SDKs, chosen by its PayChannel id. Some
 * channels call an SDK directly (ThirdPayProxy, CcApi, AppPaySDK). Three channels hand the request
 * to PayActivity instead: they set its static callback, then start it with the order fields as
 * extras plus a channel tag. Results arrive asynchronously on the SDK callbacks, which turn them
 * into onPaySuccess or onPayError. The ThirdPayProxy instance is kept in a field and reused by
 * later calls on the same PayCore.
 */
package com.torrinex.paymodel.core;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.coocaa.ccapi.CcApi;
import com.coocaa.ccapi.OrderData;
import com.torrinex.paymodel.PayCallBack;
import com.torrinex.paymodel.PayChannel;
import com.torrinex.paymodel.activity.PayActivity;
import com.torrinex.paymodel.config.Contracts;
import com.xiaomi.mitv.osspay.sdk.data.PayOrder;
import com.xiaomi.mitv.osspay.sdk.proxy.PayCallback;
import com.xiaomi.mitv.osspay.sdk.proxy.ThirdPayProxy;
import com.yunos.tv.apppaysdk.business.AppPaySDK;
import com.yunos.tv.apppaysdk.business.bean.BusinessError;
import com.yunos.tv.apppaysdk.business.bean.OrderPayStatus;
import com.yunos.tv.apppaysdk.business.listener.CreateOrderCallBack;
import com.yunos.tv.apppaysdk.business.parameters.CreateOrderParams;

/***************
 * ClassName:        支付渠道统调
 */

public class PayCore implements IPayCore {
    String TAG = PayCore.class.getSimpleName();

    @Override
    public void pay(Context context, int payChannel, String productId, String orderId, String productName, String price, String orderDesc, String extraData, PayCallBack payCallBack) {
        // Every branch passes the caller's callback on unchanged; the channel methods decide how
        // and when it is called.
        switch (payChannel) {
            case PayChannel.PAY_XIAOMI:
                // price must parse as a decimal, or parseDouble throws. The value is scaled by 100
                // and the long cast truncates it, so "12.5" becomes 1250.
                double dprice = Double.parseDouble(price);
                xiaomiPay(context, orderId, productName, (long) (dprice * 100), orderDesc, extraData, payCallBack);
                break;
            case PayChannel.PAY_DANGBEI:
                dangbeiPay(context, productId, orderId, productName, price, orderDesc, extraData, payCallBack);
                break;
            case PayChannel.PAY_YUNOS:
                yunosPay(context, productId, orderId, productName, price, orderDesc, extraData, payCallBack);
                break;
            case PayChannel.PAY_KUAIZHI:
                kuaiZhiPay(context, productId, orderId, productName, price, orderDesc, extraData, payCallBack);
                break;
            case PayChannel.PAY_KUKAI:
                KukaiPay(context, productId, orderId, productName, price, orderDesc, extraData, payCallBack);
                break;
            case PayChannel.PAY_OTHER:
                break;
            case PayChannel.PAY_SNOY:
                sonyPay(context, productId, orderId, productName, price, orderDesc, extraData, payCallBack);
                break;
            case PayChannel.PAY_AL:
                aliPay(context, productId, orderId, productName, price, orderDesc, extraData, payCallBack);
                break;
            // Ids outside 1 to 8 are reported as error 506, but only when a callback is given.
            default:
                if (payCallBack != null) {
                    payCallBack.onPayError(506, "无效渠道号");
                }
                break;
        }
    }

    /**
     * Created on the first PAY_XIAOMI payment, using that call's context, and reused afterwards.
     */
    ThirdPayProxy thirdPayProxy;

    /**
     * 小米支付
     */
    private void xiaomiPay(Context context, String custOrderId, String productName, long price
            , String orderDesc, String extraData, final PayCallBack callBack) {
        // Only the first call creates the proxy and calls setUsePreview(false); later calls reuse
        // it as already configured.
        if (thirdPayProxy == null) {
            thirdPayProxy = ThirdPayProxy.instance(context);
            thirdPayProxy.setUsePreview(false);
        }
        /**判断当前设备是否支持支付功能**/
        if (thirdPayProxy.isSupportFeature()) {
            // callBack is used here without a null check, so this path requires a non-null
            // callback.
            thirdPayProxy.createOrderAndPay(Contracts.MI_PAY_APPID, custOrderId, productName, price, orderDesc, extraData, new PayCallback() {
                // One PayOrderInfo per payment, created with the anonymous callback and filled in
                // only on success.
                PayOrderInfo payOrderInfo=new PayOrderInfo();
                @Override
                public void onSuccess(PayOrder pay) {
                    // The customer order id returned by the SDK becomes the reported order number.
                    payOrderInfo.setOrderNo(pay.getCustomerOrderId());
                    /**交易成功**/
                    callBack.onPaySuccess(payOrderInfo);
                }

                @Override
                public void onError(int errorCode, String errorDesc) {
                    callBack.onPayError(errorCode, errorDesc);
                }
            });
        } else {
            /**不支持支付功能**/
            int errCode = 1001;
            String errorMsg = "您的系统不支持小米支付";
            callBack.onPayError(errCode, errorMsg);
        }
    }

    /**
     * 阿里尤诺斯支付
     */
    private void yunosPay(Context context, String productId, String orderId, String productName, String price, String orderDesc, String extraData, PayCallBack payCallBack) {
        // Hands the order to PayActivity, which forwards it to DangBeiPayActivity with this
        // method's channel tag. The callback is stored statically before the start so that it is
        // in place when the result returns.
        Intent intent = new Intent();
        intent.setClass(context,PayActivity.class);

        intent.putExtra("productId",productId);
        intent.putExtra("orderId",orderId);
        intent.putExtra("productName",productName);
        intent.putExtra("price",price);
        intent.putExtra("orderDesc",orderDesc);
        intent.putExtra("extraData",extraData);
        intent.putExtra("channel","DBAL");
        PayActivity.payCallBack=payCallBack;
        context.startActivity(intent);
    }

    /**
     * 当贝支付
     */
    private void dangbeiPay(Context context, String productId, String orderId, String productName, String price, String orderDesc, String extraData, PayCallBack payCallBack) {
        // Same hand-off as yunosPay; only the channel tag differs.
        Intent intent = new Intent();
        intent.setClass(context,PayActivity.class);

        intent.putExtra("productId",productId);
        intent.putExtra("orderId",orderId);
        intent.putExtra("productName",productName);
        intent.putExtra("price",price);
        intent.putExtra("orderDesc",orderDesc);
        intent.putExtra("extraData",extraData);
        intent.putExtra("channel","DB_znds_pay");
        PayActivity.payCallBack=payCallBack;
        context.startActivity(intent);
    }

    /**
     * 索尼支付
     */
    private void sonyPay(Context context, String productId, String orderId, String productName, String price, String orderDesc, String extraData, PayCallBack payCallBack) {
        // Same hand-off again with its own channel tag. All three hand-off methods share the
        // static PayActivity.payCallBack.
        Intent intent = new Intent();
        intent.setClass(context,PayActivity.class);

        intent.putExtra("productId",productId);
        intent.putExtra("orderId",orderId);
        intent.putExtra("productName",productName);
        intent.putExtra("price",price);
        intent.putExtra("orderDesc",orderDesc);
        intent.putExtra("extraData",extraData);
        intent.putExtra("channel","DB_sony_pay");
        PayActivity.payCallBack=payCallBack;
        context.startActivity(intent);
    }

    /**
     * 快支付
     */
    private void kuaiZhiPay(Context context, String productId, String orderId, String productName, String price, String orderDesc, String extraData, PayCallBack payCallBack) {

    }

    /**
     * 酷开支付
     */
    private void KukaiPay(Context context, String productId, String orderId, String productName, String price,
                          String payDetails, String extraData,final PayCallBack payCallBack) {
        // Builds an OrderData from the order id, product name and price and passes it to
        // CcApi.purchase. The result comes back through pBack.
        CcApi ccPayApi= new CcApi(context);
        OrderData order=new OrderData();
        order.setappcode("0000");
        order.setProductName(productName);
        order.setProductType("虚拟");
        order.setSpecialType("{\"notify_url\":\"http://203.0.113.10:8090/aqiyiOrder/viewMain.html\"}");
        order.setTradeId(orderId);
        // price must be a whole-number string such as "30"; a decimal such as "12.5" makes
        // parseInt throw before any purchase starts.
        order.setamount(Integer.parseInt(price));
        CcApi.PurchaseCallBack pB=new CcApi.PurchaseCallBack() {
            @Override
            public void pBack(int resultstatus, String tradeid, String uslever, String resultmsg, double balance, String purchWay, String order_Adress) {
                String ss;
                // Status 0 is success with tradeid as the order number. Status 1 is reported as
                // error 500, and any other status as error 502.
                if (resultstatus==0){
                    ss="成功";
                    PayOrderInfo payOrderInfo=new PayOrderInfo();
                    payOrderInfo.setOrderNo(tradeid);
                    payCallBack.onPaySuccess(payOrderInfo);
                }
                else if (resultstatus==1){
                    ss="失败";
                    payCallBack.onPayError(500,"支付失败");
                }
                else{
                    ss="异常";
                    payCallBack.onPayError(502,"支付异常");
                }
                // Logging happens after the callback, for every status.
                Log.i("KUKAI_PAY","支付："+ss+"\n订单号："+tradeid+"\n返回信息："+resultmsg+"\n用户等级："+uslever+"\n账户余额："+ balance+"\n支付方式："+purchWay);
            }
        };
        ccPayApi.purchase(order, pB);
    }

    /**
     * 阿里支付
     */
    private void aliPay(Context context, String productId, String orderId, String productName, String price, String payDetails, String extraData, final PayCallBack payCallBack) {
        // Scales the decimal price by 100 and truncates it, so "12.5" gives 1250. The order
        // carries the string form of this number.
        int productPrice = (int)(Double.parseDouble(price) * 100);
        Log.v(TAG,"|-----------------------------" + productPrice);

        CreateOrderParams orderParams = new CreateOrderParams();
        orderParams.setBuyer("tv@shop.example").setOrderNo(orderId)
                .setPrice(String.valueOf(productPrice)).setProductId(productId)
                .setProductName(productName)
                .setCallbackUrl("http://paycallback.example/webhook/aliOTTPay");//这里回调地址请更换为你自己项目里的地址

        AppPaySDK.getInstance().createOrder(orderParams, new CreateOrderCallBack() {

            @Override
            public void requestFailure(String errorMsg, Exception e) {
                Log.d(TAG, "request failure! errorMsg:" + errorMsg);
                payCallBack.onPayError(500,errorMsg);
            }

            @Override
            public void createOrderSuccess(String RechargeUrl) {
                Log.d(TAG, "create order success! orderNo:" + RechargeUrl);
                PayOrderInfo payOrderInfo=new PayOrderInfo();
                payOrderInfo.setOrderNo(RechargeUrl);
                payCallBack.onPaySuccess(payOrderInfo);
            }

            @Override
            public void createOrderFailed(BusinessError errorCode) {
                Log.d(TAG,"create order failed! errorCode:" + errorCode.errorCode +
                        "errorMessage:" + errorCode.errorMsg);
                Toast.makeText(context, "创建订单失败，" + errorCode.errorMsg, Toast.LENGTH_SHORT).show();
                Log.v("PAY","-----------------------------");
                payCallBack.onPayError(505,errorCode.errorMsg);
            }

            @Override
            public void orderPayStatus(OrderPayStatus orderPayStatus) {
                Log.d(TAG,"current order pay status:" + orderPayStatus.orderStatus);
            }
        });
    }

    private void test() {

    }
}
