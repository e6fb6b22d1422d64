/*
 * Wraps one AdDev device record behind a plain getter and setter; null until set.
 */
package com.belvelix.ad.bean;

/**
 * 广告
 */
public class AdClientInfo {
    /**
     * 设备信息
     */
    AdDev ad_dev;

    public AdDev getAd_dev() {
        return ad_dev;
    }

    public void setAd_dev(AdDev ad_dev) {
        this.ad_dev = ad_dev;
    }




}
