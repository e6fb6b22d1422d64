/*
 * Holds one URL string, never returned or stored as null.
 */
package com.belvelix.base.network.entity;

public class QrBean {

    private String url;

    public String getUrl() {
        return url == null ? "" : url;
    }

    public void setUrl(String url) {
        this.url = url == null ? "" : url;
    }
}
