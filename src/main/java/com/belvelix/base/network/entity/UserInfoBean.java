/*
 * Holds a user's basic profile as read by Gson: id, nickname, avatar, VIP expiry, a paid flag, two
 * URL strings and a VIP background. Each String getter returns an empty string for null, and the
 * setters present do the same; Gson writes fields directly, so the getter guard is what keeps null
 * away from callers.
 */
package com.belvelix.base.network.entity;

import com.google.gson.annotations.SerializedName;

public class UserInfoBean {

    private String uid;                     //uid
    private String nickname;                //昵称
    private String pic;                     //头像
    private String vip_time;                //VIP到期时间
    /**
     * Gson reads this from either the user_pay or the userPay key and writes it back as user_pay;
     * when both keys are absent the int stays 0.
     */
    @SerializedName(value = "user_pay", alternate = "userPay")
    private int user_pay;                   //user_pay 0:不是VIP用户 1:是VIP用户
    /**
     * url_info and url_qrcode have getters but no setters in this class, so their values arrive
     * only by writing the fields directly, as Gson does.
     */
    private String url_info;
    private String url_qrcode;
    private String vipBackground;           //VIP背景

    public String getUid() {
        return uid == null ? "" : uid;
    }
    public void setUid(String uid) {
        this.uid = uid == null ? "" : uid;
    }

    public String getNickname() {
        return nickname == null ? "" : nickname;
    }
    public void setNickname(String nickname) {
        this.nickname = nickname == null ? "" : nickname;
    }

    public String getPic() {
        return pic == null ? "" : pic;
    }
    public void setPic(String pic) {
        this.pic = pic == null ? "" : pic;
    }

    public String getVip_time() {
        return vip_time == null ? "" : vip_time;
    }
    public void setVip_time(String vip_time) {
        this.vip_time = vip_time == null ? "" : vip_time;
    }

    public int getUser_pay() {
        return user_pay;
    }
    public void setUser_pay(int user_pay) {
        this.user_pay = user_pay;
    }

    public String getUrl_info() {
        return url_info == null ? "" : url_info;
    }

    public String getUrl_qrcode() {
        return url_qrcode == null ? "" : url_qrcode;
    }

    public String getVipBackground() {
        return vipBackground == null ? "" : vipBackground;
    }

    public void setVipBackground(String vipBackground) {
        this.vipBackground = vipBackground == null ? "" : vipBackground;
    }
}
