/*
 * Both code and orderStatus are strings here, unlike the int code of the getContent beans, so a
 * check must compare text such as "0" or "2", not numbers.
 */
package com.belvelix.bean;

/** The bill query: code "0" with the order's status ("1" unpaid, "2" paid). */
public class OrderStatusBean {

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
        private String orderStatus;

        public String getOrderStatus() {
            return orderStatus;
        }
    }
}
