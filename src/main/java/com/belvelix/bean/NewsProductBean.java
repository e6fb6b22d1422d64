package com.belvelix.bean;

import java.util.List;

/**
 * A product-video special from api/contents/getContent (content type 10): a background picture,
 * where the video frame goes ("1" bottom left, "2" top right) and the clips with their overlay ids.
 * Read whole (code/data, NewsProductActivity) and as the data of a BaseResponse (contentList).
 */
public class NewsProductBean {

    private int code;
    private String message;
    private DataBean data;
    private String contentType;
    private List<ContentListBean> contentList;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public String getContentType() {
        return contentType;
    }

    public List<ContentListBean> getContentList() {
        return contentList;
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

        /** The same item as NewsProductBean.ContentListBean, named from the wrapped form. */
        public static class ContentListBean extends NewsProductBean.ContentListBean {
        }
    }

    public static class ContentListBean {
        private String picUrl;
        private String location;
        private List<VideoUrlBean> videoUrl;

        public String getPicUrl() {
            return picUrl;
        }

        public String getLocation() {
            return location;
        }

        public List<VideoUrlBean> getVideoUrl() {
            return videoUrl;
        }

        public static class VideoUrlBean {
            private String vid;
            private String vurl;

            public String getVid() {
                return vid;
            }

            public String getVurl() {
                return vurl;
            }
        }
    }
}
