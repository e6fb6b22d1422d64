/*
 * Models a content response with two type strings and a flat list of entries, each holding only a
 * video id and URL; the getters never return null.
 */
package com.belvelix.bean;

import java.util.ArrayList;
import java.util.List;

public class VideoContentBean {

    private String contentType;
    private String contentVideoType;
    private List<ContentListBean> contentList;


    public String getContentType() {
        return contentType == null ? "" : contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType == null ? "" : contentType;
    }

    public String getContentVideoType() {
        return contentVideoType == null ? "" : contentVideoType;
    }

    public void setContentVideoType(String contentVideoType) {
        this.contentVideoType = contentVideoType == null ? "" : contentVideoType;
    }

    /**
     * While the field is null, each call returns a new empty list, so changes to it are not stored
     * in the bean.
     */
    public List<ContentListBean> getContentList() {
        return contentList == null ? new ArrayList<>() : contentList;
    }

    public void setContentList(List<ContentListBean> contentList) {
        this.contentList = contentList;
    }

    /**
     * Unlike the Video2Bean entry of the same name, this one has no category level and no nested
     * video list.
     */
    public static class ContentListBean {
        private String videoId;
        private String videoUrl;


        public String getVideoUrl() {
            return videoUrl == null ? "" : videoUrl;
        }

        public void setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl == null ? "" : videoUrl;
        }

        public String getVideoId() {
            return videoId == null ? "" : videoId;
        }

        public void setVideoId(String videoId) {
            this.videoId = videoId == null ? "" : videoId;
        }
    }
}
