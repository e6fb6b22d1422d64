package com.belvelix.bean;

/** api/vipCard: code 0 when the code was redeemed; data is then the new VIP expiry time. */
public class ExchangeVipBean {

    private int code;
    private String message;
    private String data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getData() {
        return data;
    }
}
