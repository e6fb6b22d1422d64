/*
 * Carries a user's id, nickname, picture, vip_time string, an int user_pay value and two URLs;
 * every string getter maps null to an empty string.
 */
package com.belvelix.bean;

import com.google.gson.annotations.SerializedName;

public class UserInfoBean {

    private String uid;
    private String nickname;
    private String pic;
    private String vip_time;
    /**
     * Gson fills this field from either the JSON key user_pay or userPay, and writes it back as
     * user_pay.
     */
    @SerializedName(value = "user_pay", alternate = {"userPay"})
    private int user_pay;
    private String url_info;
    private String url_qrcode;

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

    /**
     * url_info and url_qrcode have no setters, so they stay null unless set reflectively, for
     * example by Gson; null reads back as an empty string.
     */
    public String getUrl_info() {
        return url_info == null ? "" : url_info;
    }

    public String getUrl_qrcode() {
        return url_qrcode == null ? "" : url_qrcode;
    }
}
