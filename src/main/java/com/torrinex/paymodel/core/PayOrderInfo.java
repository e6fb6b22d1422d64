package com.torrinex.paymodel.core;

/**
 * What a pay channel reports back on success: the order number it paid.
 */
public class PayOrderInfo {
    private String orderNo;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }
}
