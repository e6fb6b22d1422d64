/*
 * Keeps one cookie string per ad slot key in shared preferences, under "Cookie" + key, in the form
 * "name=value; name=value". saveCookie reads that string back through parse into an
 * insertion-ordered map, adds or replaces one pair, and writes the joined result. combineCookie
 * returns the stored string unchanged, for use as a request header.
 */
package com.belvelix.ad.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.belvelix.ad.bean.Constants;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 按广告位key保存服务器下发的cookie，请求时合并成Cookie头
 */
public class CookieUtils {

    /**
     * 保存一条Set-Cookie的 name=value（属性部分丢弃），同名的覆盖旧值
     */
    public static void saveCookie(Context context, String key, String cookie) {
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(cookie)) {
            return;
        }
        // Only the text before the first ';' is kept, so "sid=ab; Path=/" becomes "sid=ab". A pair
        // with no '=', or one that starts with '=', is ignored.
        String pair = cookie.split(";")[0].trim();
        int eq = pair.indexOf('=');
        if (eq <= 0) {
            return;
        }
        Map<String, String> cookies = parse(getSp(context).getString("Cookie" + key, ""));
        cookies.put(pair.substring(0, eq).trim(), pair.substring(eq + 1).trim());
        StringBuilder sb = new StringBuilder();
        // LinkedHashMap keeps first-insertion order, so a replaced name stays in its old place and
        // new names are appended at the end.
        for (Map.Entry<String, String> entry : cookies.entrySet()) {
            if (sb.length() > 0) {
                sb.append("; ");
            }
            sb.append(entry.getKey()).append('=').append(entry.getValue());
        }
        getSp(context).edit().putString("Cookie" + key, sb.toString()).apply();
    }

    /**
     * 该key的全部cookie，形如 "a=1; b=2"，没有时为""
     */
    public static String combineCookie(Context context, String key) {
        if (TextUtils.isEmpty(key)) {
            return "";
        }
        return getSp(context).getString("Cookie" + key, "");
    }

    private static Map<String, String> parse(String cookies) {
        Map<String, String> map = new LinkedHashMap<String, String>();
        // Splitting leaves leading spaces, which trim removes. An empty stored string gives one
        // piece with no '=', and so an empty map.
        for (String pair : cookies.split(";")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                map.put(pair.substring(0, eq).trim(), pair.substring(eq + 1).trim());
            }
        }
        return map;
    }

    private static SharedPreferences getSp(Context context) {
        return context.getApplicationContext().getSharedPreferences(Constants.SHARED_PREFERENCE_NAME, Context.MODE_PRIVATE);
    }
}
