/*
 * Wraps one user order record: a single nested ContentListBean with the order's ids, VIP name,
 * purchase type, price and times, plus content type strings, two background strings and an untyped
 * VIP card list. In the nested bean every String getter and setter turns null into an empty
 * string. In the outer class only orderBackground does, so contentList, contentType,
 * contentVideoType, vipBackground and vipCard can all come back null.
 */
package com.belvelix.base.network.entity;

import java.util.List;

/**
 * 查询用户订单记录Bean
 */
public class OrderRecondBean {

    /**
     * Holds one object, not a list; it is null until set, so check it before reading its fields.
     */
    private ContentListBean contentList;
    private String contentType;
    private String contentVideoType;
    private String vipBackground;
    private String orderBackground;
    /**
     * Because of the wildcard element type, callers can read elements only as Object and cannot
     * add anything but null through this reference.
     */
    private List<?> vipCard;

    public ContentListBean getContentList() {
        return contentList;
    }

    public void setContentList(ContentListBean contentList) {
        this.contentList = contentList;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public String getContentVideoType() {
        return contentVideoType;
    }

    public void setContentVideoType(String contentVideoType) {
        this.contentVideoType = contentVideoType;
    }

    public String getVipBackground() {
        return vipBackground;
    }

    public void setVipBackground(String vipBackground) {
        this.vipBackground = vipBackground;
    }

    public String getOrderBackground() {
        // The only outer field with a null guard; read and write both map null to an empty string,
        // so callers never see null here.
        return orderBackground == null ? "" : orderBackground;
    }

    public void setOrderBackground(String orderBackground) {
        this.orderBackground = orderBackground == null ? "" : orderBackground;
    }

    public List<?> getVipCard() {
        return vipCard;
    }

    public void setVipCard(List<?> vipCard) {
        this.vipCard = vipCard;
    }

    /**
     * Being a static nested class, it can be built without an outer instance; each getter returns
     * an empty string when its field is null, even if that field was filled without going through
     * the setter.
     */
    public static class ContentListBean {

        private String id;
        private String typeId;
        private String userId;
        private String type;
        private String vip_name;
        private String buy_type;
        private String vip_id;
        private String buy_order;
        /**
         * Both time fields are plain strings with no format applied or checked here.
         */
        private String recordTime;
        /**
         * The price is kept as text, so any arithmetic needs parsing first; an unset price reads
         * as an empty string, which Double.parseDouble or Integer.parseInt would reject with
         * NumberFormatException.
         */
        private String price;
        private String creatTime;

        public String getId() {
            return id == null ? "" : id;
        }

        public void setId(String id) {
            this.id = id == null ? "" : id;
        }

        public String getTypeId() {
            return typeId == null ? "" : typeId;
        }

        public void setTypeId(String typeId) {
            this.typeId = typeId == null ? "" : typeId;
        }

        public String getUserId() {
            return userId == null ? "" : userId;
        }

        public void setUserId(String userId) {
            this.userId = userId == null ? "" : userId;
        }

        public String getType() {
            return type == null ? "" : type;
        }

        public void setType(String type) {
            this.type = type == null ? "" : type;
        }

        public String getVip_name() {
            return vip_name == null ? "" : vip_name;
        }

        public void setVip_name(String vip_name) {
            this.vip_name = vip_name == null ? "" : vip_name;
        }

        public String getBuy_type() {
            return buy_type == null ? "" : buy_type;
        }

        public void setBuy_type(String buy_type) {
            this.buy_type = buy_type == null ? "" : buy_type;
        }

        public String getVip_id() {
            return vip_id == null ? "" : vip_id;
        }

        public void setVip_id(String vip_id) {
            this.vip_id = vip_id == null ? "" : vip_id;
        }

        public String getBuy_order() {
            return buy_order == null ? "" : buy_order;
        }

        public void setBuy_order(String buy_order) {
            this.buy_order = buy_order == null ? "" : buy_order;
        }

        public String getRecordTime() {
            return recordTime == null ? "" : recordTime;
        }

        public void setRecordTime(String recordTime) {
            this.recordTime = recordTime == null ? "" : recordTime;
        }

        public String getPrice() {
            return price == null ? "" : price;
        }

        public void setPrice(String price) {
            this.price = price == null ? "" : price;
        }

        public String getCreatTime() {
            return creatTime == null ? "" : creatTime;
        }

        public void setCreatTime(String creatTime) {
            this.creatTime = creatTime == null ? "" : creatTime;
        }
    }
}
