/*
 * Plain data holders for a VIP purchase screen. VipBean carries a VipCardBean of four boolean
 * flags, two type strings, a background string and a list of ContentListBean entries. Each entry
 * describes one purchasable item. Only ContentListBean guards against null: its string accessors
 * replace null with a fixed default on both read and write. The outer getters return whatever was
 * stored, so they can return null.
 */
package com.belvelix.base.network.entity;

import java.util.List;

public class VipBean {
    /**
     * Null until setVipCard is called; getVipCard does not create a default card.
     */
    private VipCardBean vipCard;

    public VipCardBean getVipCard() {
        return vipCard;
    }

    public void setVipCard(VipCardBean vipCard) {
        this.vipCard = vipCard;
    }

    /**
     * Four flags that start false until set. The field names start with capitals and contain
     * underscores, so the bean-style accessors become names such as isShafaTV_store and
     * setDangBeiTV_store.
     */
    public static class VipCardBean {
        private boolean Xiaomi; //小米
        private boolean ShafaTV_store;
        private boolean DangBeiTV_store; //当贝
        private boolean AliTV_store; //阿里云

        public boolean isXiaomi() {
            return Xiaomi;
        }

        public void setXiaomi(boolean xiaomi) {
            Xiaomi = xiaomi;
        }

        public boolean isShafaTV_store() {
            return ShafaTV_store;
        }

        public void setShafaTV_store(boolean shafaTV_store) {
            ShafaTV_store = shafaTV_store;
        }

        public boolean isDangBeiTV_store() {
            return DangBeiTV_store;
        }

        public void setDangBeiTV_store(boolean dangBeiTV_store) {
            DangBeiTV_store = dangBeiTV_store;
        }

        public boolean isAliTV_store() {
            return AliTV_store;
        }

        public void setAliTV_store(boolean aliTV_store) {
            AliTV_store = aliTV_store;
        }
    }

    /**
     * Unlike ContentListBean, the four fields from here down have no null defaults, so callers
     * must null-check what the getters return.
     */
    private String contentType; // 显示的影视集合类型
    private String contentVideoType; //电影写下的电视剧 集合类型
    private List<ContentListBean> contentList;
    private String vipBackground;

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

    /**
     * Returns the stored list itself (not a copy), which may be null, so changes to it show up in
     * this bean.
     */
    public List<ContentListBean> getContentList() {
        return contentList;
    }

    public void setContentList(List<ContentListBean> contentList) {
        this.contentList = contentList;
    }

    public String getVipBackground() {
        return vipBackground;
    }

    public void setVipBackground(String vipBackground) {
        this.vipBackground = vipBackground;
    }

    /**
     * One item in contentList. Every String field falls back to "" if null, except vipMoney and
     * firstMoney, which fall back to "0.00". The fallback is applied in the getter and the setter,
     * so an unset field and one set to null read the same.
     */
    public static class ContentListBean {
        private String vipId;//id
        private String vipName; // VIP名称
        private String vipMoney; //VIP价格
        private String vipDescribe; //VIP描述
        private String vipUnit; //VIP 价格单位
        /**
         * No comment in the source; its getter and setter still map null to "".
         */
        private String vipDay;
        private boolean vipIsBuy; // 是否选中
        private boolean isExchangeCode; //是否显示兑换码
        private int vipType; // 付款方式
        private String firstMoney; ////原价首次购买
        private int showStatus; //原价 以及 首次购买 都显示 1 显示  其他 不显示

        public int getFirstStatus() {
            return firstStatus;
        }

        public void setFirstStatus(int firstStatus) {
            this.firstStatus = firstStatus;
        }

        /**
         * Declared after its accessors, which Java allows. It defaults to 0, which is neither of
         * the two states named in its comment until setFirstStatus runs.
         */
        private int firstStatus; //有2个状态 1 原价首次购买 2 首次购买

        public String getVipId() {
            return vipId == null ? "" : vipId;
        }

        public void setVipId(String vipId) {
            this.vipId = vipId == null ? "" : vipId;
        }

        public String getVipName() {
            return vipName == null ? "" : vipName;
        }

        public void setVipName(String vipName) {
            this.vipName = vipName == null ? "" : vipName;
        }

        /**
         * Example: a new item returns "0.00". After setVipMoney(null) it still returns "0.00".
         * After setVipMoney("29.9") it returns "29.9" unchanged, with no formatting or parsing.
         */
        public String getVipMoney() {
            return vipMoney == null ? "0.00" : vipMoney;
        }

        public void setVipMoney(String vipMoney) {
            this.vipMoney = vipMoney == null ? "0.00" : vipMoney;
        }

        public String getVipDescribe() {
            return vipDescribe == null ? "" : vipDescribe;
        }

        public void setVipDescribe(String vipDescribe) {
            this.vipDescribe = vipDescribe == null ? "" : vipDescribe;
        }

        public String getVipUnit() {
            return vipUnit == null ? "" : vipUnit;
        }

        public void setVipUnit(String vipUnit) {
            this.vipUnit = vipUnit == null ? "" : vipUnit;
        }

        public String getVipDay() {
            return vipDay == null ? "" : vipDay;
        }

        public void setVipDay(String vipDay) {
            this.vipDay = vipDay == null ? "" : vipDay;
        }

        public boolean isVipIsBuy() {
            return vipIsBuy;
        }

        public void setVipIsBuy(boolean vipIsBuy) {
            this.vipIsBuy = vipIsBuy;
        }

        public int getVipType() {
            return vipType;
        }

        public void setVipType(int vipType) {
            this.vipType = vipType;
        }

        public String getFirstMoney() {
            return firstMoney == null ? "0.00" : firstMoney;
        }

        /**
         * Same "0.00" fallback as vipMoney, so both money fields always read as a non-null string.
         */
        public void setFirstMoney(String firstMoney) {
            this.firstMoney = firstMoney == null ? "0.00" : firstMoney;
        }

        public int getShowStatus() {
            return showStatus;
        }

        public void setShowStatus(int showStatus) {
            this.showStatus = showStatus;
        }

        /**
         * The field already starts with "is", so the accessor pair is
         * isExchangeCode/setExchangeCode rather than isIsExchangeCode.
         */
        public boolean isExchangeCode() {
            return isExchangeCode;
        }

        public void setExchangeCode(boolean exchangeCode) {
            isExchangeCode = exchangeCode;
        }
    }

}
