/*
 * Models a user profile response made of a nested UrlInfoBean with account, location, pet and VIP
 * details, plus QR code and background strings. Gson fills the fields directly, and in both
 * classes each String getter returns an empty string when its field is null. The nested url_info
 * object, the Object modify_time and the int user_pay have no such guard. Both classes override
 * toString to list their raw fields.
 */
package com.belvelix.base.network.entity;

import com.google.gson.annotations.SerializedName;

public class UserInfoNewBean {

    /**
     * Unlike UserInfoBean, where url_info is a plain String, here it is a whole object; it stays
     * null when the JSON lacks it, so check it before calling its getters.
     */
    private UrlInfoBean url_info;
    private String url_qrcode;
    /**
     * With no SerializedName on this field, Gson matches the JSON key to the field name as
     * spelled, so renaming the field would change which key it reads.
     */
    private String url_backgroud;

    /**
     * Returns the stored reference, so changes made through the returned bean are seen by this
     * object too.
     */
    public UrlInfoBean getUrl_info() {
        return url_info;
    }

    /**
     * Stores the given reference with no null guard, so passing null clears the nested profile.
     */
    public void setUrl_info(UrlInfoBean url_info) {
        this.url_info = url_info;
    }

    public String getUrl_qrcode() {
        return url_qrcode == null ? "" : url_qrcode;
    }

    public void setUrl_qrcode(String url_qrcode) {
        this.url_qrcode = url_qrcode == null ? "" : url_qrcode;
    }

    public String getUrl_backgroud() {
        return url_backgroud == null ? "" : url_backgroud;
    }

    public void setUrl_backgroud(String url_backgroud) {
        this.url_backgroud = url_backgroud == null ? "" : url_backgroud;
    }

    /**
     * Builds its text from the fields rather than the getters, so unset strings print as null
     * instead of empty; url_info prints through UrlInfoBean.toString, or as null when absent.
     */
    @Override
    public String toString() {
        return "UserInfoNewBean{" +
                "url_info=" + url_info +
                ", url_qrcode='" + url_qrcode + '\'' +
                ", url_backgroud='" + url_backgroud + '\'' +
                '}';
    }

    /**
     * Being static, this class needs no outer instance to be created; almost every field is a
     * String behind the same null-to-empty guard.
     */
    public static class UrlInfoBean {

        private String uid;
        private String robot_uid;
        private String nickname;
        private String openid;
        private String unionid;
        private String country;
        private String pic;
        private String province;
        private String city;
        private String sex;
        /**
         * Kept as a String, so any numeric use needs parsing first; an unset value reads as an
         * empty string.
         */
        private String integral;
        /**
         * create_time is a String while modify_time is an Object, so the two times can arrive in
         * different shapes.
         */
        private String create_time;
        /**
         * Declared as Object, so Gson stores whatever JSON value arrives in its default untyped
         * form, for example a Double for a number or a map for a JSON object. Check the runtime
         * type before casting, and expect null, since its getter has no guard.
         */
        private Object modify_time;
        private String phone;
        private String adress;
        private String pet_sex;
        private String pet_type;
        /**
         * pet_birth is a String, unlike the long birthday in MzysPet, so moving a value between
         * the two needs conversion.
         */
        private String pet_birth;
        /**
         * The same VIP expiry key also exists in UserInfoBean, and no code here keeps the two
         * copies in step.
         */
        private String vip_time;
        private String pet_name;
        private String uname;
        private String sina_id;
        private String zip_code;
        private String wx_token;
        private String source;
        private String sid;
        private String ssid;
        /**
         * Text with no format applied; it reads as an empty string when unset.
         */
        private String store_time;
        /**
         * As in UserInfoBean, Gson accepts user_pay or userPay on read and writes user_pay; with
         * neither key the int stays 0, the value UserInfoBean's comment gives for a non-VIP user.
         */
        @SerializedName(value = "user_pay", alternate = "userPay")
        private int user_pay;

        /**
         * Each String getter in this bean repeats the same guard and returns an empty string for
         * null, which also covers fields that Gson left or set to null directly.
         */
        public String getUid() {
            return uid == null ? "" : uid;
        }

        public void setUid(String uid) {
            this.uid = uid == null ? "" : uid;
        }

        public String getRobot_uid() {
            return robot_uid == null ? "" : robot_uid;
        }

        public void setRobot_uid(String robot_uid) {
            this.robot_uid = robot_uid == null ? "" : robot_uid;
        }

        public String getNickname() {
            return nickname == null ? "" : nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname == null ? "" : nickname;
        }

        public String getOpenid() {
            return openid == null ? "" : openid;
        }

        public void setOpenid(String openid) {
            this.openid = openid == null ? "" : openid;
        }

        public String getUnionid() {
            return unionid == null ? "" : unionid;
        }

        public void setUnionid(String unionid) {
            this.unionid = unionid == null ? "" : unionid;
        }

        public String getCountry() {
            return country == null ? "" : country;
        }

        public void setCountry(String country) {
            this.country = country == null ? "" : country;
        }

        public String getPic() {
            return pic == null ? "" : pic;
        }

        public void setPic(String pic) {
            this.pic = pic == null ? "" : pic;
        }

        public String getProvince() {
            return province == null ? "" : province;
        }

        public void setProvince(String province) {
            this.province = province == null ? "" : province;
        }

        public String getCity() {
            return city == null ? "" : city;
        }

        public void setCity(String city) {
            this.city = city == null ? "" : city;
        }

        public String getSex() {
            return sex == null ? "" : sex;
        }

        public void setSex(String sex) {
            this.sex = sex == null ? "" : sex;
        }

        public String getIntegral() {
            return integral == null ? "" : integral;
        }

        public void setIntegral(String integral) {
            this.integral = integral == null ? "" : integral;
        }

        public String getCreate_time() {
            return create_time == null ? "" : create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time == null ? "" : create_time;
        }

        /**
         * Apart from the int accessor, this is the only getter in the bean with no null guard; it
         * returns the stored object as is.
         */
        public Object getModify_time() {
            return modify_time;
        }

        /**
         * Accepts any object, including null, with no type check.
         */
        public void setModify_time(Object modify_time) {
            this.modify_time = modify_time;
        }

        public String getPhone() {
            return phone == null ? "" : phone;
        }

        public void setPhone(String phone) {
            this.phone = phone == null ? "" : phone;
        }

        public String getAdress() {
            return adress == null ? "" : adress;
        }

        public void setAdress(String adress) {
            this.adress = adress == null ? "" : adress;
        }

        public String getPet_sex() {
            return pet_sex == null ? "" : pet_sex;
        }

        public void setPet_sex(String pet_sex) {
            this.pet_sex = pet_sex == null ? "" : pet_sex;
        }

        public String getPet_type() {
            return pet_type == null ? "" : pet_type;
        }

        public void setPet_type(String pet_type) {
            this.pet_type = pet_type == null ? "" : pet_type;
        }

        public String getPet_birth() {
            return pet_birth == null ? "" : pet_birth;
        }

        public void setPet_birth(String pet_birth) {
            this.pet_birth = pet_birth == null ? "" : pet_birth;
        }

        public String getVip_time() {
            return vip_time == null ? "" : vip_time;
        }

        public void setVip_time(String vip_time) {
            this.vip_time = vip_time == null ? "" : vip_time;
        }

        public String getPet_name() {
            return pet_name == null ? "" : pet_name;
        }

        public void setPet_name(String pet_name) {
            this.pet_name = pet_name == null ? "" : pet_name;
        }

        public String getUname() {
            return uname == null ? "" : uname;
        }

        public void setUname(String uname) {
            this.uname = uname == null ? "" : uname;
        }

        public String getSina_id() {
            return sina_id == null ? "" : sina_id;
        }

        public void setSina_id(String sina_id) {
            this.sina_id = sina_id == null ? "" : sina_id;
        }

        public String getZip_code() {
            return zip_code == null ? "" : zip_code;
        }

        public void setZip_code(String zip_code) {
            this.zip_code = zip_code == null ? "" : zip_code;
        }

        public String getWx_token() {
            return wx_token == null ? "" : wx_token;
        }

        public void setWx_token(String wx_token) {
            this.wx_token = wx_token == null ? "" : wx_token;
        }

        public String getSource() {
            return source == null ? "" : source;
        }

        public void setSource(String source) {
            this.source = source == null ? "" : source;
        }

        public String getSid() {
            return sid == null ? "" : sid;
        }

        public void setSid(String sid) {
            this.sid = sid == null ? "" : sid;
        }

        public String getSsid() {
            return ssid == null ? "" : ssid;
        }

        public void setSsid(String ssid) {
            this.ssid = ssid == null ? "" : ssid;
        }

        public String getStore_time() {
            return store_time == null ? "" : store_time;
        }

        public void setStore_time(String store_time) {
            this.store_time = store_time == null ? "" : store_time;
        }

        public int getUser_pay() {
            return user_pay;
        }

        public void setUser_pay(int user_pay) {
            this.user_pay = user_pay;
        }

        /**
         * Like the outer toString, it reads fields directly, so a null String prints as null;
         * modify_time is printed through its own toString, and user_pay prints as its int value, 0
         * when unset.
         */
        @Override
        public String toString() {
            return "UrlInfoBean{" +
                    "uid='" + uid + '\'' +
                    ", robot_uid='" + robot_uid + '\'' +
                    ", nickname='" + nickname + '\'' +
                    ", openid='" + openid + '\'' +
                    ", unionid='" + unionid + '\'' +
                    ", country='" + country + '\'' +
                    ", pic='" + pic + '\'' +
                    ", province='" + province + '\'' +
                    ", city='" + city + '\'' +
                    ", sex='" + sex + '\'' +
                    ", integral='" + integral + '\'' +
                    ", create_time='" + create_time + '\'' +
                    ", modify_time=" + modify_time +
                    ", phone='" + phone + '\'' +
                    ", adress='" + adress + '\'' +
                    ", pet_sex='" + pet_sex + '\'' +
                    ", pet_type='" + pet_type + '\'' +
                    ", pet_birth='" + pet_birth + '\'' +
                    ", vip_time='" + vip_time + '\'' +
                    ", pet_name='" + pet_name + '\'' +
                    ", uname='" + uname + '\'' +
                    ", sina_id='" + sina_id + '\'' +
                    ", zip_code='" + zip_code + '\'' +
                    ", wx_token='" + wx_token + '\'' +
                    ", source='" + source + '\'' +
                    ", sid='" + sid + '\'' +
                    ", ssid='" + ssid + '\'' +
                    ", store_time='" + store_time + '\'' +
                    ", user_pay=" + user_pay +
                    '}';
        }
    }
}
