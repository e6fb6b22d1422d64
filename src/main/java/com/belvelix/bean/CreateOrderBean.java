package com.belvelix.bean;

/** api/isVip/createVipOrder: code "0" with the server's id of the new order. */
public class CreateOrderBean {

    private String code;
    private String message;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int orderId;

        public int getOrderId() {
            return orderId;
        }
    }
}
