/*
 * Holds a watch-history id, a video name, a creation time, a picture URL and a video URL as plain
 * strings. The class has package access, so only code in this package can use it. Its accessors
 * store and return values unchanged, null included.
 */
package com.belvelix.base.network.entity;

/**
 *description 我的收藏数据模型
 *
 */
class MyCollection {
    private String watchhistoryId;
    private String videoName;
    private String create_time;
    private String picUrl;
    private String videoVideoUrl;

    /**
     * Does no null substitution, unlike the matching fields of MyRecondBean.ContentListBean.
     */
    public void setWatchhistoryId(String watchhistoryId) {
        this.watchhistoryId = watchhistoryId;
    }

    public String getWatchhistoryId() {
        return watchhistoryId;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

    public String getVideoName() {
        return videoName;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setVideoVideoUrl(String videoVideoUrl) {
        this.videoVideoUrl = videoVideoUrl;
    }

    public String getVideoVideoUrl() {
        return videoVideoUrl;
    }

 }
