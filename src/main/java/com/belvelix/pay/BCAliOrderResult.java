/*
 * Holds the pay server's JSON answer to a create-order request, read by Gson; success means code
 * 0, and data carries the order id.
 */
package com.belvelix.pay;

import com.google.gson.Gson;

/**
 * The pay server's answer to a create-order request: code 0 and the order it keeps.
 */
public class BCAliOrderResult {
    /**
     * Starts at -1 so an answer without a code field reads as failure.
     */
    private int code = -1;
    private String msg;
    private Data data;

    public boolean isSuccess() {
        return code == 0;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public Data getData() {
        return data;
    }

    /**
     * Gson returns null for an empty string and throws on malformed JSON.
     */
    public static BCAliOrderResult transJsonToResultObject(String resultJsonStr) {
        return new Gson().fromJson(resultJsonStr, BCAliOrderResult.class);
    }

    public static class Data {
        private String orderId;

        public String getOrderId() {
            return orderId;
        }
    }
}
