/*
 * Envelope with an int code and message around data holding the content type and a list of goods,
 * each with an id, its picture URLs and an HTML description text. Any level may be null when its
 * key is absent, so a reader walks code, data, contentList and goodsPicUrl with checks.
 */
package com.belvelix.bean;

import java.util.List;

/** A goods special from api/contents/getContent (content type 3): pictures and an HTML description. */
public class ShopBean {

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
            private String goodsId;
            /**
             * One goods item can carry several pictures, kept in JSON order.
             */
            private List<String> goodsPicUrl;
            private String goodsDescribe;

            public String getGoodsId() {
                return goodsId;
            }

            public List<String> getGoodsPicUrl() {
                return goodsPicUrl;
            }

            public String getGoodsDescribe() {
                return goodsDescribe;
            }
        }
    }
}
