package com.belvelix.bean;

/**
 * The VIP plans: wrapped as a getContent answer (code, message, data) for OrderActivity, or the
 * plans themselves (contentList, vipCard, vipBackground) inside a BaseResponse.
 */
public class VipBean extends com.belvelix.base.network.entity.VipBean {

    private int code;
    private String message;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean extends com.belvelix.base.network.entity.VipBean {
    }
}
