/*
 * Plain holder for one ad creative, with a getter and setter per field and no checks. It holds the
 * media address and type, the reporting addresses, display seconds, md5, a landing-page Ldp and an
 * Ext2Bean. Fields that are never set stay null, except show_time, which stays 0.
 */
package com.belvelix.ad.bean;

import java.util.List;

/**
 * 广告内容（物料）
 */
public class Content {

    private String src;
    private String type; // I/V/A/T/TI/G
    private String pvm; // 曝光地址
    private List<Pvtpm> pvtpm; // 第三方曝光地址
    private String clickm; // 点击上报地址
    /**
     * Kept as one string; nothing in this class splits it.
     */
    private String clicktpm; // 第三方点击上报地址，以 ';' 分隔
    private int show_time; // 展示秒数
    private String md5;
    private Ldp ldp; // 落地页
    private Ext2Bean ext2;

    public String getSrc() {
        return src;
    }

    public void setSrc(String src) {
        this.src = src;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPvm() {
        return pvm;
    }

    public void setPvm(String pvm) {
        this.pvm = pvm;
    }

    public List<Pvtpm> getPvtpm() {
        return pvtpm;
    }

    public void setPvtpm(List<Pvtpm> pvtpm) {
        this.pvtpm = pvtpm;
    }

    public String getClickm() {
        return clickm;
    }

    public void setClickm(String clickm) {
        this.clickm = clickm;
    }

    public String getClicktpm() {
        return clicktpm;
    }

    public void setClicktpm(String clicktpm) {
        this.clicktpm = clicktpm;
    }

    public int getShow_time() {
        return show_time;
    }

    public void setShow_time(int show_time) {
        this.show_time = show_time;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public Ldp getLdp() {
        return ldp;
    }

    public void setLdp(Ldp ldp) {
        this.ldp = ldp;
    }

    public Ext2Bean getExt2() {
        return ext2;
    }

    public void setExt2(Ext2Bean ext2) {
        this.ext2 = ext2;
    }
}
