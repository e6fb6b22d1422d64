package com.belvelix.bean;

/**
 * A "paibo" special from api/contents/getContent (work_conf 4): the video the channel plays now.
 * Read whole (code/data, VideoActivity) and as the data of a BaseResponse (contentList).
 */
public class PaiBoBean {

    private int code;
    private String message;
    private DataBean data;
    private ContentListBean contentList;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public ContentListBean getContentList() {
        return contentList;
    }

    public static class DataBean {
        private String contentType;
        private ContentListBean contentList;

        public String getContentType() {
            return contentType;
        }

        public ContentListBean getContentList() {
            return contentList;
        }
    }

    public static class ContentListBean {
        private String rowpaly;

        public String getRowpaly() {
            return rowpaly;
        }
    }
}
