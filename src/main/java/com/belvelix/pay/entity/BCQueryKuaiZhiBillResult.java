/*
 * Holds the pay server's JSON answer to a bill query, read by Gson; code 0 means the query worked,
 * and data carries the order id and status.
 */
package com.belvelix.pay.entity;

import com.google.gson.Gson;

/**
 * The pay server's answer to a KuaiZhi bill query: orderStatus 1 while unpaid, 2 once paid.
 */
public class BCQueryKuaiZhiBillResult {
    /**
     * Starts at -1 so an answer without a code field reads as failure.
     */
    private int code = -1;
    private String msg;
    private Data data;

    public boolean isSuccess() {
        return code == 0;
    }

    public String getMsg() {
        return msg;
    }

    public Data getData() {
        return data;
    }

    public static BCQueryKuaiZhiBillResult transJsonToResultObject(String resultJsonStr) {
        return new Gson().fromJson(resultJsonStr, BCQueryKuaiZhiBillResult.class);
    }

    public static class Data {
        private String orderId;
        /**
         * Reads as 0 when the answer has no orderStatus field.
         */
        private int orderStatus;

        public String getOrderId() {
            return orderId;
        }

        public int getOrderStatus() {
            return orderStatus;
        }
    }
}
