/*
 * Gson fills this from a getContent answer: code and message describe the call, and data carries
 * the content type and the list of event pages. Each ContentListBean pairs an event id with the
 * picture URL shown for it. Nothing is parsed, converted or checked here.
 */
package com.belvelix.bean;

import java.util.List;

/** An event special from api/contents/getContent (content type 1): one picture per event page. */
public class ActivitysBean {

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
         * Stays null when the answer has no contentList field, so callers should check code before
         * they walk the list.
         */
        private List<ContentListBean> contentList;

        public String getContentType() {
            return contentType;
        }

        public List<ContentListBean> getContentList() {
            return contentList;
        }

        public static class ContentListBean {
            private String activityId;
            private String activityPicUrl;

            public String getActivityId() {
                return activityId;
            }

            public String getActivityPicUrl() {
                return activityPicUrl;
            }
        }
    }
}
