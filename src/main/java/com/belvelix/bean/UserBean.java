package com.belvelix.bean;

/** The "userInfo" special: the user centre's page (url_info) and its QR code picture. */
public class UserBean {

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
        private String url_info;
        private String url_qrcode;

        public String getUrl_info() {
            return url_info;
        }

        public String getUrl_qrcode() {
            return url_qrcode;
        }
    }
}
