package com.belvelix.pay.entity;

import com.google.gson.Gson;

/**
 * The pay server's answer to a KuaiZhi bill: code 0 and the bill's order id.
 */
public class BCKuaiZhiOrderResult {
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

    public static BCKuaiZhiOrderResult transJsonToResultObject(String resultJsonStr) {
        return new Gson().fromJson(resultJsonStr, BCKuaiZhiOrderResult.class);
    }

    public static class Data {
        private String orderId;

        public String getOrderId() {
            return orderId;
        }
    }
}
