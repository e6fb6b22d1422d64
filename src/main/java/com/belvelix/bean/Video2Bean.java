/*
 * Models a nested content tree with three levels. The top level has two type strings and a list of
 * categories. Each category has an id, a name, a background, a picture URL and a list of videos,
 * and each video has an id, price, length, picture, video URL and description. Strings read
 * through getters are never null, and list getters never return null, though list setters store a
 * null list as is. VideoContentBean has the same top-level shape, but its entries are flat video
 * records rather than categories.
 */
package com.belvelix.bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Video2Bean {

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
     * While the field is null, each call returns a new empty list, so items added to the result
     * are lost; set a list first to make changes stick.
     */
    public List<ContentListBean> getContentList() {
        return contentList == null ? new ArrayList<>() : contentList;
    }

    /**
     * Unlike the string setters, this setter keeps null; the getter then hides it.
     */
    public void setContentList(List<ContentListBean> contentList) {
        this.contentList = contentList;
    }

    /**
     * One category; its videos hang under videoList.
     */
    public static class ContentListBean {

        private String cateId;
        private String cateName;
        /**
         * Gson reads either backgroundPicUrl or background into this field and writes it back as
         * backgroundPicUrl.
         */
        @SerializedName(value = "backgroundPicUrl", alternate = {"background"})
        private String background;
        private String catePicUrl;
        private List<VideoListBean> videoList;

        public String getCateId() {
            return cateId == null ? "" : cateId;
        }

        public void setCateId(String cateId) {
            this.cateId = cateId == null ? "" : cateId;
        }

        public String getCateName() {
            return cateName == null ? "" : cateName;
        }

        public void setCateName(String cateName) {
            this.cateName = cateName == null ? "" : cateName;
        }

        public String getBackground() {
            return background == null ? "" : background;
        }

        public void setBackground(String background) {
            this.background = background == null ? "" : background;
        }

        public String getCatePicUrl() {
            return catePicUrl == null ? "" : catePicUrl;
        }

        public void setCatePicUrl(String catePicUrl) {
            this.catePicUrl = catePicUrl == null ? "" : catePicUrl;
        }

        /**
         * This getter follows the same null rule as the top-level list: it returns a fresh empty
         * list while the field is unset.
         */
        public List<VideoListBean> getVideoList() {
            return videoList == null ? new ArrayList<>() : videoList;
        }

        public void setVideoList(List<VideoListBean> videoList) {
            this.videoList = videoList;
        }

        /**
         * One video entry; its price and time length are kept as strings, not parsed numbers.
         */
        public static class VideoListBean {

            private String videoId;
            private String videoPrice;
            private String videoTimeLength;
            private String videoPicUrl;
            private String videoVideoUrl;
            private String videoDescribe;

            public String getVideoId() {
                return videoId == null ? "" : videoId;
            }

            public void setVideoId(String videoId) {
                this.videoId = videoId == null ? "" : videoId;
            }

            public String getVideoVideoUrl() {
                return videoVideoUrl == null ? "" : videoVideoUrl;
            }

            public void setVideoVideoUrl(String videoVideoUrl) {
                this.videoVideoUrl = videoVideoUrl == null ? "" : videoVideoUrl;
            }

            public String getVideoTimeLength() {
                return videoTimeLength == null ? "" : videoTimeLength;
            }

            public void setVideoTimeLength(String videoTimeLength) {
                this.videoTimeLength = videoTimeLength == null ? "" : videoTimeLength;
            }

            public String getVideoDescribe() {
                return videoDescribe == null ? "" : videoDescribe;
            }

            public void setVideoDescribe(String videoDescribe) {
                this.videoDescribe = videoDescribe == null ? "" : videoDescribe;
            }

            public String getVideoPicUrl() {
                return videoPicUrl == null ? "" : videoPicUrl;
            }

            public void setVideoPicUrl(String videoPicUrl) {
                this.videoPicUrl = videoPicUrl == null ? "" : videoPicUrl;
            }

            /**
             * Gives "0.00" only while the field is null, as when the JSON omits it; because the
             * setter turns null into "", a price set to null reads back as "" instead.
             */
            public String getVideoPrice() {
                return videoPrice == null ? "0.00" : videoPrice;
            }

            public void setVideoPrice(String videoPrice) {
                this.videoPrice = videoPrice == null ? "" : videoPrice;
            }
        }
    }
}
