/*
 * Same shape as QuanPingBoBean: an int-code envelope, then data with the content type and the clip
 * list, each item a video id and URL. The list arrives in JSON order; nothing here reorders it, so
 * any shuffling is left to the reader.
 */
package com.belvelix.bean;

import java.util.List;

/** A random-order special from api/contents/getContent (work_conf 11): the videos to shuffle. */
public class RadomPlayBean {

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
         * Null if the key is missing, so check it before shuffling or indexing.
         */
        private List<ContentListBean> contentList;

        public String getContentType() {
            return contentType;
        }

        public List<ContentListBean> getContentList() {
            return contentList;
        }

        public static class ContentListBean {
            private String videoId;
            private String videoUrl;

            public String getVideoId() {
                return videoId;
            }

            public String getVideoUrl() {
                return videoUrl;
            }
        }
    }
}
