/*
 * Holds one content entry with its id, name, type, video id, picture name, price, selection state
 * and position, plus a list of ContentChildBean video entries. Both classes implement Parcelable
 * so they can be passed between Android components. Each Parcel constructor reads values in
 * exactly the order its writeToParcel writes them, so the two must change together. Most String
 * getters and setters replace null with an empty string, and prices fall back to "0.00".
 */
package com.belvelix.base.network.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class ContentBean implements Parcelable {
    /**
     * id : 目录id
     * name : 养宠百科 目录名
     * type : 1   目录类型
     */

    private String id;
    private String name;
    private String type;
    private String video_id;
    private String picname;
    private boolean selected;   //是否选中
    private String price;
    /**
     * Travels through the Parcel together with selected, so a rebuilt bean keeps both the flag and
     * its recorded position.
     */
    private int location;   //记录selected的position
    /**
     * Not read or written by the Parcel code, so an instance rebuilt from a Parcel starts with
     * this field null.
     */
    private List<ContentChildBean> contentChildList;

    /**
     * Reads id, name, type, video_id, picname, selected as a byte, price and location, in the
     * order writeToParcel writes them. Swapping any two reads would put values in the wrong fields
     * or misread the byte and the int. Values are assigned directly, so nulls that were written
     * come back as null, and only the getters substitute defaults.
     */
    public ContentBean(Parcel in) {
        id = in.readString();
        name = in.readString();
        type = in.readString();
        video_id = in.readString();
        picname = in.readString();
        selected = in.readByte() != 0;
        price = in.readString();
        location = in.readInt();
    }

    /**
     * Android looks up this static field named CREATOR to rebuild instances from a Parcel;
     * newArray only allocates an array of nulls.
     */
    public static final Creator<ContentBean> CREATOR = new Creator<ContentBean>() {
        @Override
        public ContentBean createFromParcel(Parcel in) {
            return new ContentBean(in);
        }

        @Override
        public ContentBean[] newArray(int size) {
            return new ContentBean[size];
        }
    };

    /**
     * Leaves every field at its Java default, so the strings are null, selected is false and
     * location is 0 until they are set.
     */
    public ContentBean() {

    }

    public String getId() {
        return id == null ? "" : id;
    }

    public void setId(String id) {
        this.id = null == id ? "" : id;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public void setName(String name) {
        this.name = null == name ? "" : name;
    }

    public String getType() {
        return type == null ? "" : type;
    }

    public void setType(String type) {
        this.type = null == type ? "" : type;
    }

    /**
     * Unlike the other String accessors, this getter and setter neither substitute nor store an
     * empty string, so a missing video_id reads as null.
     */
    public String getVideo_id() {
        return video_id;
    }

    public void setVideo_id(String video_id) {
        this.video_id = video_id;
    }

    public String getPicname() {
        return picname == null ? "" : picname;
    }

    public void setPicname(String picname) {
        this.picname = null == picname ? "" : picname;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * A missing price reads as "0.00" rather than an empty string, and that parses as a number:
     * new BigDecimal(getPrice()) yields 0.00, where an empty string would throw.
     */
    public String getPrice() {
        return price == null ? "0.00" : price;
    }

    public void setPrice(String price) {
        this.price = null == price ? "0.00" : price;
    }

    public int getLocation() {
        return location;
    }

    public void setLocation(int location) {
        this.location = location;
    }

    /**
     * While the field is null, each call builds a new empty ArrayList without storing it, so
     * adding to the returned list changes nothing; use setContentChildList to attach items.
     */
    public List<ContentChildBean> getContentChildList() {
        return contentChildList == null ? new ArrayList<>() : contentChildList;
    }

    /**
     * Keeps the caller's list reference as given, null included, with no copy.
     */
    public void setContentChildList(List<ContentChildBean> contentChildList) {
        this.contentChildList = contentChildList;
    }

    /**
     * One video entry under a content item, carrying seventeen values through the Parcel and
     * ending with price and watch_status. The size, bit_rate and del fields stay strings, so
     * numeric use needs parsing.
     */
    public static class ContentChildBean implements Parcelable {

        /**
         * id : 22  视频id
         * name : 小狗呕吐专业视频  视频名
         * time_length : 常规  垂直同步  （播放模式）
         * cover_id : 91 视频封面id
         * video_address : 1-4 视频地址id  （缓存id）
         * hash : 文件hash 视频文件的hash
         * describe : 视频描述
         * alias : 小狗呕吐专业视频   视频别名
         * size : 83913336  视频大小
         * bit_rate : 952  视频带宽
         * content : 10  目录id
         * del : 0   删除  视频是否删除 0：没有删除   1：已经删除
         * pname : 养宠百科/专家在线  目录路径
         */

        private String id;
        private String name;
        private String time_length;
        private String cover_id;
        private String video_address;
        private String author;
        private String create_time;
        private String hash;
        private String describe;
        private String alias;
        private String size;
        private String bit_rate;
        private String content;
        private String del;
        private String pname;
        private String price;
        /**
         * An int that is 0 until it is set or read from a Parcel; it is written last, with
         * writeInt, after the sixteen strings.
         */
        private int watch_status;   //是否购买该视频 1：购买 0：未购买

        /**
         * Reads sixteen strings and then one int, mirroring writeToParcel field for field, so a
         * new field must go in at the same position in both methods. There is no other constructor
         * and this one is protected, so code outside the package gets instances through CREATOR.
         */
        protected ContentChildBean(Parcel in) {
            id = in.readString();
            name = in.readString();
            time_length = in.readString();
            cover_id = in.readString();
            video_address = in.readString();
            author = in.readString();
            create_time = in.readString();
            hash = in.readString();
            describe = in.readString();
            alias = in.readString();
            size = in.readString();
            bit_rate = in.readString();
            content = in.readString();
            del = in.readString();
            pname = in.readString();
            price = in.readString();
            watch_status = in.readInt();
        }

        /**
         * Rebuilds a child bean from a Parcel through the protected constructor.
         */
        public static final Creator<ContentChildBean> CREATOR = new Creator<ContentChildBean>() {
            @Override
            public ContentChildBean createFromParcel(Parcel in) {
                return new ContentChildBean(in);
            }

            @Override
            public ContentChildBean[] newArray(int size) {
                return new ContentChildBean[size];
            }
        };

        public String getId() {
            return id == null ? "" : id;
        }

        public void setId(String id) {
            this.id = null == id ? "" : id;
        }

        public String getName() {
            return name == null ? "" : name;
        }

        public void setName(String name) {
            this.name = null == name ? "" : name;
        }

        public String getTime_length() {
            return time_length == null ? "" : time_length;
        }

        public void setTime_length(String time_length) {
            this.time_length = null == time_length ? "" : time_length;
        }

        public String getCover_id() {
            return cover_id == null ? "" : cover_id;
        }

        public void setCover_id(String cover_id) {
            this.cover_id = null == cover_id ? "" : cover_id;
        }

        public String getVideo_address() {
            return video_address == null ? "" : video_address;
        }

        public void setVideo_address(String video_address) {
            this.video_address = null == video_address ? "" : video_address;
        }

        public String getAuthor() {
            return author == null ? "" : author;
        }

        public void setAuthor(String author) {
            this.author = null == author ? "" : author;
        }

        public String getCreate_time() {
            return create_time == null ? "" : create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = null == create_time ? "" : create_time;
        }

        public String getHash() {
            return hash == null ? "" : hash;
        }

        public void setHash(String hash) {
            this.hash = null == hash ? "" : hash;
        }

        public String getDescribe() {
            return describe == null ? "" : describe;
        }

        public void setDescribe(String describe) {
            this.describe = null == describe ? "" : describe;
        }

        public String getAlias() {
            return alias == null ? "" : alias;
        }

        public void setAlias(String alias) {
            this.alias = null == alias ? "" : alias;
        }

        public String getSize() {
            return size == null ? "" : size;
        }

        public void setSize(String size) {
            this.size = null == size ? "" : size;
        }

        public String getBit_rate() {
            return bit_rate == null ? "" : bit_rate;
        }

        public void setBit_rate(String bit_rate) {
            this.bit_rate = null == bit_rate ? "" : bit_rate;
        }

        public String getContent() {
            return content == null ? "" : content;
        }

        public void setContent(String content) {
            this.content = null == content ? "" : content;
        }

        public String getDel() {
            return del == null ? "" : del;
        }

        public void setDel(String del) {
            this.del = null == del ? "" : del;
        }

        public String getPname() {
            return pname == null ? "" : pname;
        }

        public void setPname(String pname) {
            this.pname = null == pname ? "" : pname;
        }

        public String getPrice() {
            return price == null ? "0.00" : price;
        }

        public void setPrice(String price) {
            this.price = null == price ? "0.00" : price;
        }

        public int getWatch_status() {
            return watch_status;
        }

        public void setWatch_status(int watch_status) {
            this.watch_status = watch_status;
        }

        /**
         * Writes the raw fields, not the getters, so a null price is written as null and turns
         * into "0.00" only when it is read back through getPrice.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(name);
            dest.writeString(time_length);
            dest.writeString(cover_id);
            dest.writeString(video_address);
            dest.writeString(author);
            dest.writeString(create_time);
            dest.writeString(hash);
            dest.writeString(describe);
            dest.writeString(alias);
            dest.writeString(size);
            dest.writeString(bit_rate);
            dest.writeString(content);
            dest.writeString(del);
            dest.writeString(pname);
            dest.writeString(price);
            dest.writeInt(watch_status);
        }

        /**
         * Returns 0 because no file descriptors are written.
         */
        @Override
        public int describeContents() {
            return 0;
        }
    }


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes eight values in the same order the Parcel constructor reads them, using the raw
     * fields so that nulls stay null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(type);
        dest.writeString(video_id);
        dest.writeString(picname);
        // A Parcel has no boolean slot here, so selected is stored as one byte, 1 for true and 0
        // for false; the constructor treats any non-zero byte as true.
        dest.writeByte((byte) (selected ? 1 : 0));
        dest.writeString(price);
        dest.writeInt(location);
    }
}
