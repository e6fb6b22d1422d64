/*
 * Groups what one exposure report carries: the ad title, the pvm and pvtpm URLs and a cookie.
 * These are plain mutable properties with no validation, and each stays null until its setter
 * runs.
 */
package com.belvelix.ad.bean;

/**
 * 广告上报信息
 */
public class AdUploadInfo {

    /**
     * 广告标题
     */
    private String ad_title;

    /**
     * 上报广告曝光次数m的url
     */
    private String pvm;

    /**
     * 上报广告曝光次数t的url
     */
    private String pvtpm;

    /**
     * 广告cookie
     */
    private String ad_cookie;

    public String getAd_title() {
        return ad_title;
    }

    public void setAd_title(String ad_title) {
        this.ad_title = ad_title;
    }

    public String getPvm() {
        return pvm;
    }

    public void setPvm(String pvm) {
        this.pvm = pvm;
    }

    public String getPvtpm() {
        return pvtpm;
    }

    public void setPvtpm(String pvtpm) {
        this.pvtpm = pvtpm;
    }

    /**
     * Named ad_cookie here, while AdBootInfo calls its cookie field cookie_key.
     */
    public String getAd_cookie() {
        return ad_cookie;
    }

    public void setAd_cookie(String ad_cookie) {
        this.ad_cookie = ad_cookie;
    }

}
