/*
 * Holds the fields of one boot-screen ad as plain mutable properties: title, file name, type, two
 * exposure-report URLs, the ad's address, its MD5 value and a cookie key. Every getter returns the
 * field as last set and every setter stores its argument unchanged with no checks, so each field
 * stays null until its setter runs.
 */
package com.belvelix.ad.bean;

/**
 * 开机广告信息
 */
public class AdBootInfo {

    private String ad_title;

    private String file_name;

    /**
     * Kept as free text rather than an AdContentStyle value, so any type string passes through
     * unchecked.
     */
    private String ad_type;

    /**
     * 上报广告曝光次数m的url
     */
    private String pvm;

    /**
     * 上报广告曝光次数t的url
     */
    private String pvtpm;

    /**
     * 广告地址
     */
    private String ad_url;

    /**
     * 广告MD5值
     */
    private String ad_md5;

    /**
     * cookie
     */
    private String cookie_key;

    public String getAd_title() {
        return ad_title;
    }

    public void setAd_title(String ad_title) {
        this.ad_title = ad_title;
    }

    public String getFile_name() {
        return file_name;
    }

    public void setFile_name(String file_name) {
        this.file_name = file_name;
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

    public String getAd_url() {
        return ad_url;
    }

    public void setAd_url(String ad_url) {
        this.ad_url = ad_url;
    }

    /**
     * Returns the MD5 text as stored; nothing in this class computes it or compares it against a
     * file.
     */
    public String getAd_md5() {
        return ad_md5;
    }

    public void setAd_md5(String ad_md5) {
        this.ad_md5 = ad_md5;
    }

    public String getAd_type() {
        return ad_type;
    }

    public void setAd_type(String ad_type) {
        this.ad_type = ad_type;
    }

    public String getCookie_key() {
        return cookie_key;
    }

    public void setCookie_key(String cookie_key) {
        this.cookie_key = cookie_key;
    }
}
