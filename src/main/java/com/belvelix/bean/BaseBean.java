package com.belvelix.bean;

/** A getContent answer read only for its code and the content type that routes it. */
public class BaseBean {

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

    public static class DataBean {
        private String contentType;

        public String getContentType() {
            return contentType;
        }
    }
}
