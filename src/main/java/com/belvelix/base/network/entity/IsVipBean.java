/*
 * Holds vip_time as a string and userPay as an int. vip_time reads back as an empty string when
 * null, while userPay is 0 until it is set.
 */
package com.belvelix.base.network.entity;

public class IsVipBean {

    /**
     * vip_time : string       是否是VIP用户   1：是VIP用户   0：不是VIP用户
     * userPay : int   1：非VIP用户不允许播放视频   2：非VIP用户允许播放视频但有广告  3：VIP用户可以正常播放
     */

    private String vip_time;
    private int userPay;

    public String getVip_time() {
        return vip_time == null ? "" : vip_time;
    }

    public void setVip_time(String vip_time) {
        this.vip_time = null == vip_time ? "" : vip_time;
    }

    public int getUserPay() {
        return userPay;
    }

    public void setUserPay(int userPay) {
        this.userPay = userPay;
    }
}
