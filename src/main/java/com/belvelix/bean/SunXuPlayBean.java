package com.belvelix.bean;

import java.util.List;

/**
 * A channel's video list for sequential play, as the callers write it: Gson's form of a
 * JSONObject {"urls": [videos]}, hence the nameValuePairs level.
 */
public class SunXuPlayBean {

    private NameValuePairsBean nameValuePairs;

    public NameValuePairsBean getNameValuePairs() {
        return nameValuePairs;
    }

    public static class NameValuePairsBean {
        private List<UrlsBean> urls;

        public List<UrlsBean> getUrls() {
            return urls;
        }

        public static class UrlsBean {
            private String videoId;
            private String videoName;
            private String videoPrice;
            private String videoPicUrl;
            private String videoVideoUrl;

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
        }
    }
}
