/*
 * Starts a payment on the channel given by a PayChannel id and reports the outcome through the
 * PayCallBack.
 */
package com.torrinex.paymodel.core;

import android.content.Context;

import com.torrinex.paymodel.PayCallBack;

/***************
 * ClassName:        电视支付核心
 */

public interface IPayCore {
    void pay(Context context, int payChannel, String productId, String orderId, String productName,
             String price, String orderDesc, String extraData, PayCallBack payCallBack);
}
