/*
 * Plain holder for one extra: three strings with getters and setters and no checks, all null until
 * set.
 */
package com.belvelix.ad.bean;

/**
 * 拉起第三方应用时的一个 extra：k 键，t 类型，v 值
 */
public class StartAppParam {

    private String k;
    private String t;
    private String v;

    public String getK() {
        return k;
    }

    public void setK(String k) {
        this.k = k;
    }

    public String getT() {
        return t;
    }

    public void setT(String t) {
        this.t = t;
    }

    public String getV() {
        return v;
    }

    public void setV(String v) {
        this.v = v;
    }
}
