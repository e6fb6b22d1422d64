/*
 * Holds the parsed answer in three levels: the envelope (int code, message, data), the data with
 * its content type and item list, and each item's id and content. With no setters, every field
 * keeps what the JSON reader put in it, so an absent key leaves it null, or 0 for code.
 */
package com.belvelix.bean;

import java.util.List;

/** An article special from api/contents/getContent (content type 2): one HTML page per item. */
public class NewsBean {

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
        private List<ContentListBean> contentList;

        public String getContentType() {
            return contentType;
        }

        public List<ContentListBean> getContentList() {
            return contentList;
        }

        public static class ContentListBean {
            private String informationId;
            private String informationCon;

            public String getInformationId() {
                return informationId;
            }

            public String getInformationCon() {
                return informationCon;
            }
        }
    }
}
