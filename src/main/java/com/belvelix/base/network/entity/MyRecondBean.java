/*
 * Holds a record response: four type or background strings plus a list of ContentListBean entries,
 * each describing one watched video. Strings read back as empty when null, and getContentList
 * returns an empty list instead of null, so callers can iterate without a null check.
 */
package com.belvelix.base.network.entity;

import java.util.ArrayList;
import java.util.List;

public class MyRecondBean {

    /**
     * contentType : 1   easyread  内容图片（easyread）
     * contentVideoType : 2 easyread 内容视频（easyread） jpg/png
     * vipBackground : 3 easyread vip背景 jpg/png
     * lookBackground : 4 easyread 遭遇背景
     * contentList : easyread 内容list
     */

    private String contentType;
    private String contentVideoType;
    private String vipBackground;
    private String lookBackground;
    private List<ContentListBean> contentList;

    public String getContentType() {
        return contentType == null ? "" : contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = null == contentType ? "" : contentType;
    }

    public String getContentVideoType() {
        return contentVideoType == null ? "" : contentVideoType;
    }

    public void setContentVideoType(String contentVideoType) {
        this.contentVideoType = null == contentVideoType ? "" : contentVideoType;
    }

    public String getVipBackground() {
        return vipBackground == null ? "" : vipBackground;
    }

    public void setVipBackground(String vipBackground) {
        this.vipBackground = null == vipBackground ? "" : vipBackground;
    }

    public String getLookBackground() {
        return lookBackground == null ? "" : lookBackground;
    }

    public void setLookBackground(String lookBackground) {
        this.lookBackground = null == lookBackground ? "" : lookBackground;
    }

    /**
     * While the field is null, each call builds a fresh ArrayList that is not stored, so items
     * added to it are lost; call setContentList to attach a list.
     */
    public List<ContentListBean> getContentList() {
        return contentList == null ? new ArrayList<>() : contentList;
    }

    /**
     * Stores the list reference as given, null included, without copying it, so later changes to
     * the caller's list show through the getter.
     */
    public void setContentList(List<ContentListBean> contentList) {
        this.contentList = contentList;
    }

    /**
     * One watched-video entry; every getter returns an empty string for null except getPlayOften.
     */
    public static class ContentListBean {
        /**
         * watchhistoryId : string 视频播放记录id（easyread）
         * videoName : string    easyread 视频名字
         * create_time : 观看时间
         * picUrl : 1   视频封面图片接口
         * playOften : string    easyread 播放时长
         * videoVideoUrl : 4   播放视频接口
         */

        private String watchhistoryId;
        private String videoName;
        private String create_time;
        private String picUrl;
        private String playOften;
        private String videoVideoUrl;

        public String getWatchhistoryId() {
            return watchhistoryId == null ? "" : watchhistoryId;
        }

        public void setWatchhistoryId(String watchhistoryId) {
            this.watchhistoryId = null == watchhistoryId ? "" : watchhistoryId;
        }

        public String getVideoName() {
            return videoName == null ? "" : videoName;
        }

        public void setVideoName(String videoName) {
            this.videoName = null == videoName ? "" : videoName;
        }

        public String getCreate_time() {
            return create_time == null ? "" : create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = null == create_time ? "" : create_time;
        }

        public String getPicUrl() {
            return picUrl == null ? "" : picUrl;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = null == picUrl ? "" : picUrl;
        }

        /**
         * A missing value reads as "0", which Integer.parseInt turns into 0, whereas an empty
         * string would throw NumberFormatException.
         */
        public String getPlayOften() {
            return playOften == null ? "0" : playOften;
        }

        public void setPlayOften(String playOften) {
            this.playOften = null == playOften ? "" : playOften;
        }

        public String getVideoVideoUrl() {
            return videoVideoUrl == null ? "" : videoVideoUrl;
        }

        public void setVideoVideoUrl(String videoVideoUrl) {
            this.videoVideoUrl = null == videoVideoUrl ? "" : videoVideoUrl;
        }
    }
}
