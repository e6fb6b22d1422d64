/*
 * Reads and writes the ad SDK's settings in the preferences file named by
 * Constants.SHARED_PREFERENCE_NAME, the same file CookieUtils uses. Per-slot values use the slot
 * id appended to a fixed prefix, such as "ClickM" + lid. Every getter returns an empty string or 0
 * when nothing is stored. Setters use apply, so the write to disk happens in the background.
 */
package com.belvelix.ad.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.belvelix.ad.bean.Constants;

/**
 * 广告sdk的本地配置（SharedPreferences），点击地址和请求时间按广告位id分别保存
 */
public class ShareConfig {

    private SharedPreferences sp;

    private ShareConfig(Context context) {
        sp = context.getApplicationContext().getSharedPreferences(Constants.SHARED_PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 每次按传入的context取SharedPreferences（系统已缓存），不持有旧的context
     */
    public static ShareConfig getInstance(Context context) {
        return new ShareConfig(context);
    }

    public String getAppStartData() {
        return sp.getString("AppStartData", "");
    }

    public void setAppStartData(String data) {
        sp.edit().putString("AppStartData", data).apply();
    }

    public String getClickM(String lid) {
        // A null lid becomes the text "null" through concatenation, so all null ids share one key.
        return sp.getString("ClickM" + lid, "");
    }

    public void setClickM(String lid, String clickM) {
        sp.edit().putString("ClickM" + lid, clickM).apply();
    }

    public String getClickTPM(String lid) {
        return sp.getString("ClickTPM" + lid, "");
    }

    public void setClickTPM(String lid, String clickTPM) {
        sp.edit().putString("ClickTPM" + lid, clickTPM).apply();
    }

    public long getGeneralAdTime(String lid) {
        return sp.getLong("GeneralAdTime" + lid, 0);
    }

    public void setGeneralAdTime(String lid, long time) {
        sp.edit().putLong("GeneralAdTime" + lid, time).apply();
    }

    /**
     * Brand, Model and Dnum are only read here; nothing in this class writes them.
     */
    public String getBrand() {
        return sp.getString("Brand", "");
    }

    public String getModel() {
        return sp.getString("Model", "");
    }

    public String getDnum() {
        return sp.getString("Dnum", "");
    }

    public String getClientMac() {
        return sp.getString("ClientMac", "");
    }

    public void saveClientMac(String mac) {
        sp.edit().putString("ClientMac", mac).apply();
    }
}
