package com.belvelix.bean;

/** The pay QR answer: url2 is the QR picture to show. */
public class PayBean {

    private String url2;

    public String getUrl2() {
        return url2;
    }
}
