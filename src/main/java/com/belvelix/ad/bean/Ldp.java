/*
 * Plain holder for a landing page, the action taken when an ad is clicked. It holds a url, view
 * and landing-page types, app details (appid, icon, package1, activity, appAction), a video id,
 * three extend strings and an open type. appExt lists the extras used when starting another app,
 * and appStartType picks how that app is started. Every field has a getter and setter with no
 * checks.
 */
package com.belvelix.ad.bean;

import java.util.List;

/**
 * 落地页（点击后的动作），"package" 已改名为 "package1"
 */
public class Ldp {

    private String url;
    private String viewtype;
    private String appid;
    private String icon;
    /**
     * A single-letter code string; nothing here checks it against the listed letters.
     */
    private String ldpType; // P/B/M/D/S
    /**
     * A field can't be named package, which is a Java keyword, hence the suffix.
     */
    private String package1;
    private String activity;
    private String videoid;
    private String extend1;
    private String extend2;
    private String extend3;
    private String opentype;
    private String appAction;
    /**
     * Each entry carries one key, type and value; the list is null if never set.
     */
    private List<StartAppParam> appExt; // 启动参数
    /**
     * Left unset it reads 0, which matches none of the three listed codes.
     */
    private int appStartType; // 1 startActivity, 2 startService, 3 sendBroadcast

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getViewtype() {
        return viewtype;
    }

    public void setViewtype(String viewtype) {
        this.viewtype = viewtype;
    }

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getLdpType() {
        return ldpType;
    }

    public void setLdpType(String ldpType) {
        this.ldpType = ldpType;
    }

    public String getPackage1() {
        return package1;
    }

    public void setPackage1(String package1) {
        this.package1 = package1;
    }

    public String getActivity() {
        return activity;
    }

    public void setActivity(String activity) {
        this.activity = activity;
    }

    public String getVideoid() {
        return videoid;
    }

    public void setVideoid(String videoid) {
        this.videoid = videoid;
    }

    public String getExtend1() {
        return extend1;
    }

    public void setExtend1(String extend1) {
        this.extend1 = extend1;
    }

    public String getExtend2() {
        return extend2;
    }

    public void setExtend2(String extend2) {
        this.extend2 = extend2;
    }

    public String getExtend3() {
        return extend3;
    }

    public void setExtend3(String extend3) {
        this.extend3 = extend3;
    }

    public String getOpentype() {
        return opentype;
    }

    public void setOpentype(String opentype) {
        this.opentype = opentype;
    }

    public String getAppAction() {
        return appAction;
    }

    public void setAppAction(String appAction) {
        this.appAction = appAction;
    }

    public List<StartAppParam> getAppExt() {
        return appExt;
    }

    public void setAppExt(List<StartAppParam> appExt) {
        this.appExt = appExt;
    }

    public int getAppStartType() {
        return appStartType;
    }

    public void setAppStartType(int appStartType) {
        this.appStartType = appStartType;
    }
}
