package com.belvelix.bean;

/** api/isVip/getIsVip: userPay 0 is a VIP, with the expiry vip_time. */
public class VipStatus {

    private int userPay;
    private String vip_time;

    public int getUserPay() {
        return userPay;
    }

    public String getVip_time() {
        return vip_time;
    }
}
