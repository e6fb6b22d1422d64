/*
 * Holds one video entry's identifiers, category name, text, cover, price, URL and two payment
 * flags, and implements Serializable so Java serialization can write it. Every String getter and
 * setter replaces null with an empty string, while the two booleans start false and videoPrice
 * starts at 0.0 until they are set.
 */
package com.belvelix.base.network.entity;

import java.io.Serializable;

public class MoveItem implements Serializable {

    private String id;  //主键id
    private String type;    //类型
    private String cateName;    //类型名称
    private String videoId; //视频id
    private String videoName;   //视频名称
    private String videoDesc;   //视频描述
    private String videoPic;    //视频封面
    /**
     * A double, so prices are binary floating-point values; for example, 0.1 + 0.2 gives
     * 0.30000000000000004, which matters when prices are summed or compared.
     */
    private double videoPrice;  //视频价格
    private String videoUrl;    //视频路径
    private boolean isVIPPay; //是否需要VIP支持
    private boolean isAlonePay; //视频是否单买

    /**
     * Leaves every String null and relies on the getters to substitute empty strings.
     */
    public MoveItem() {

    }

    public String getId() {
        return id == null ? "" : id;
    }

    public void setId(String id) {
        this.id = null == id ? "" : id;
    }

    public String getType() {
        return type == null ? "" : type;
    }

    public void setType(String type) {
        this.type = null == type ? "" : type;
    }

    public String getCateName() {
        return cateName == null ? "" : cateName;
    }

    public void setCateName(String cateName) {
        this.cateName = null == cateName ? "" : cateName;
    }

    public String getVideoId() {
        return videoId == null ? "" : videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = null == videoId ? "" : videoId;
    }

    public String getVideoName() {
        return videoName == null ? "" : videoName;
    }

    public void setVideoName(String videoName) {
        this.videoName = null == videoName ? "" : videoName;
    }

    public String getVideoDesc() {
        return videoDesc == null ? "" : videoDesc;
    }

    public void setVideoDesc(String videoDesc) {
        this.videoDesc = null == videoDesc ? "" : videoDesc;
    }

    public boolean isVIPPay() {
        return isVIPPay;
    }

    public void setVIPPay(boolean VIPPay) {
        isVIPPay = VIPPay;
    }

    public String getVideoUrl() {
        return videoUrl == null ? "" : videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = null == videoUrl ? "" : videoUrl;
    }

    public boolean isAlonePay() {
        return isAlonePay;
    }

    public void setAlonePay(boolean alonePay) {
        isAlonePay = alonePay;
    }

    public double getVideoPrice() {
        return videoPrice;
    }

    public void setVideoPrice(double videoPrice) {
        this.videoPrice = videoPrice;
    }

    public String getVideoPic() {
        return videoPic == null ? "" : videoPic;
    }

    public void setVideoPic(String videoPic) {
        this.videoPic = null == videoPic ? "" : videoPic;
    }
}
