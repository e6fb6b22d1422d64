/*
 * Describes a weather click event: two source strings, a single clickm URL and a list of clicktpm
 * URLs. All fields are package-private and null until set, with no checks in the accessors.
 */
package com.belvelix.ad.bean;

import java.util.List;

/**
 * 天气点击事件
 */
public class WeatherClickBean {

    String cornersrc;

    String mainsrc;

    /**
     * 上报广告次数m的url
     */
    String clickm;
    /***
     * 上报广告次数t的url
     */

    List<String> clicktpm;


    public String getCornersrc() {
        return cornersrc;
    }

    public void setCornersrc(String cornersrc) {
        this.cornersrc = cornersrc;
    }

    public String getMainsrc() {
        return mainsrc;
    }

    public void setMainsrc(String mainsrc) {
        this.mainsrc = mainsrc;
    }


    public String getClickm() {
        return clickm;
    }

    public void setClickm(String clickm) {
        this.clickm = clickm;
    }

    public List<String> getClicktpm() {
        return clicktpm;
    }

    /**
     * Stores the caller's list reference as given, so later changes to that list show through
     * getClicktpm.
     */
    public void setClicktpm(List<String> clicktpm) {
        this.clicktpm = clicktpm;
    }
}
