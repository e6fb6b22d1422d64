/*
 * Holds one adveryUrl string, and its getter and setter turn null into an empty string.
 */
package com.belvelix.base.network.entity;

public class ExitImgBean {


    /**
     * adveryUrl : 文件地址
     */

    private String adveryUrl;

    public String getAdveryUrl() {
        return adveryUrl == null ? "" : adveryUrl;
    }

    public void setAdveryUrl(String adveryUrl) {
        this.adveryUrl = null == adveryUrl ? "" : adveryUrl;
    }
}
