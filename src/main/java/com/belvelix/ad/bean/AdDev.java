/*
 * Carries device details for an ad request: brand, client type, ad location, MAC address, region,
 * and the fields dnum and dm. The fields are package-private, so classes in this package can read
 * or write them directly and bypass the accessors.
 */
package com.belvelix.ad.bean;

/**
 * 设备信息
 */
public class AdDev {

    /**
     * 品牌
     */
    String brand;
    String clientType;

    /**
     * 广告位
     */
    String adloc;
    /**
     * MAC地址
     */
    String mac;
    String dnum;
    /**
     * 地区
     */
    String region;
    /**
     * A primitive int, so unlike the String fields it starts at 0 rather than null.
     */
    int dm;

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getClientType() {
        return clientType;
    }

    public void setClientType(String clientType) {
        this.clientType = clientType;
    }

    public String getAdloc() {
        return adloc;
    }

    public void setAdloc(String adloc) {
        this.adloc = adloc;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getDnum() {
        return dnum;
    }

    public void setDnum(String dnum) {
        this.dnum = dnum;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public int getDm() {
        return dm;
    }

    public void setDm(int dm) {
        this.dm = dm;
    }
}
