/*
 * Wraps one URL string whose getter and setter both map null to an empty string.
 */
package com.belvelix.bean;

public class ExitImgBean {

    private String adveryUrl;

    public String getAdveryUrl() {
        return adveryUrl == null ? "" : adveryUrl;
    }

    public void setAdveryUrl(String adveryUrl) {
        this.adveryUrl = adveryUrl == null ? "" : adveryUrl;
    }
}
