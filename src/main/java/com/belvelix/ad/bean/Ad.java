/*
 * Plain holder for one ad slot: an id (pid), its list of Content items, and location, interval and
 * class1 strings. Only pid and content have getters; the other three can be set but are never read
 * back by this class.
 */
package com.belvelix.ad.bean;

import java.util.List;

/**
 * 广告位信息，对应服务器返回的 "ad" 对象（"class" 已改名为 "class1"）
 */
public class Ad {

    private String pid;
    private List<Content> content;
    private String location;
    private String interval;
    private String class1;

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public List<Content> getContent() {
        return content;
    }

    public void setContent(List<Content> content) {
        this.content = content;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setInterval(String interval) {
        this.interval = interval;
    }

    public void setClass1(String class1) {
        this.class1 = class1;
    }
}
