/*
 * Receives a payment outcome: order info on success, or a code and message on error.
 */
package com.torrinex.paymodel;

import com.torrinex.paymodel.core.PayOrderInfo;

public interface PayCallBack {
    void onPaySuccess(PayOrderInfo info);
    void onPayError(int code,String msg);
}
