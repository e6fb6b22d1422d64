/*
 * Wraps one pvtpm string, which starts empty rather than null.
 */
package com.belvelix.ad.bean;

/**
 * pvtpm bean
 */
public class Pvtpm {
    private String pvtpm = "";

    public String getPvtpm() {
        return pvtpm;
    }

    public void setPvtpm(String pvtpm) {
        this.pvtpm = pvtpm;
    }

}
