/*
 * Four nested levels: the envelope, data with the content type and channel type, the categories,
 * and the videos inside each category. The channel type and the category list arrive together in
 * data, so one answer carries both the kind of channel and everything it shows. Every value below
 * the envelope, prices included, is a string; nothing is converted here.
 */
package com.belvelix.bean;

import java.util.List;

/**
 * A video special from api/contents/getContent: its channel type (contentVideoType "1" dog
 * channel, "2" funny pets) and its categories, each with its videos.
 */
public class VideoBean {

    private int code;
    private String message;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String contentType;
        /**
         * Kept as text, so compare it with "1" or "2", not with numbers; null when the key is
         * absent.
         */
        private String contentVideoType;
        private List<ContentListBean> contentList;

        public String getContentType() {
            return contentType;
        }

        public String getContentVideoType() {
            return contentVideoType;
        }

        public List<ContentListBean> getContentList() {
            return contentList;
        }

        public static class ContentListBean {
            private String cateId;
            private String cateName;
            /**
             * A picture for the whole category, separate from each video's own videoPicUrl.
             */
            private String backgroundPicUrl;
            private List<VideoListBean> videoList;

            public String getCateId() {
                return cateId;
            }

            public String getCateName() {
                return cateName;
            }

            public String getBackgroundPicUrl() {
                return backgroundPicUrl;
            }

            public List<VideoListBean> getVideoList() {
                return videoList;
            }

            public static class VideoListBean {
                private String videoId;
                private String videoName;
                /**
                 * Price as text; turning it into a number, as FindFragment does with specialPrice
                 * through Double.parseDouble, throws on an empty or non-numeric value.
                 */
                private String videoPrice;
                private String videoPicUrl;
                /**
                 * The video's address; videoPicUrl holds its picture and videoName its title.
                 */
                private String videoVideoUrl;
                private String videoDescribe;

                public String getVideoId() {
                    return videoId;
                }

                public String getVideoName() {
                    return videoName;
                }

                public String getVideoPrice() {
                    return videoPrice;
                }

                public String getVideoPicUrl() {
                    return videoPicUrl;
                }

                public String getVideoVideoUrl() {
                    return videoVideoUrl;
                }

                public String getVideoDescribe() {
                    return videoDescribe;
                }
            }
        }
    }
}
