package com.belvelix.bean;

/** A getContent answer of type 6: the user's watch history under data.contentList. */
public class MyRecondBean {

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

    public static class DataBean extends com.belvelix.base.network.entity.MyRecondBean {
    }
}
