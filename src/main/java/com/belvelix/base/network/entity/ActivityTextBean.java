/*
 * Holds a pic string and a title string. The getters and setters replace null with an empty
 * string, so callers never get null through them.
 */
package com.belvelix.base.network.entity;

public class ActivityTextBean {

    /**
     * pic  : 文件地址id
     * title : string  标题
     */

    private String pic;
    private String title;

    public String getPic() {
        return pic == null ? "" : pic;
    }

    public void setPic(String pic) {
        this.pic = null == pic ? "" : pic;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public void setTitle(String title) {
        this.title = null == title ? "" : title;
    }

    /**
     * Prints the raw fields rather than the getters, so a value that was never set appears here as
     * null.
     */
    @Override
    public String toString() {
        return "ActivityTextBean{" +
                "pic='" + pic + '\'' +
                ", title='" + title + '\'' +
                '}';
    }
}
