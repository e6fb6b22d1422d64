package com.belvelix.bean;

/** A getContent answer of type 8: the user's order record under data.contentList. */
public class OrderRecondBean {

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

    public static class DataBean extends com.belvelix.base.network.entity.OrderRecondBean {
    }
}
