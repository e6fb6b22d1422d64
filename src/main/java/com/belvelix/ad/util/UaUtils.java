/*
 * Assembles an ad user agent string: a browser-style prefix from getDefaultUa, a "#3.0#"
 * separator, brand/model/version/resolution, a parenthesised id group, then the MAC passed through
 * Tea.hex_en in its own parentheses. Brand, model and device number prefer Constants values and
 * fall back to ShareConfig; the MAC falls further back to AppUtils.getMac.
 */
package com.belvelix.ad.util;

import android.content.Context;
import android.text.TextUtils;

import com.belvelix.ad.bean.Constants;
import com.belvelix.ad.util.encrypt.Tea;

import java.io.UnsupportedEncodingException;

/**
 * Builds the user agent: default browser UA, "#3.0#", device info, ids and the encrypted MAC.
 */
public class UaUtils {

    public static String combinationUA(Context context, String lid) {

        // A null context or empty lid yields an empty string rather than a partial UA.
        if (context == null || TextUtils.isEmpty(lid)) {
            return "";
        }

        StringBuffer buffer = new StringBuffer();
        buffer.append(getDefaultUa());
        buffer.append("#3.0#");

        String BRAND = "";
        if(TextUtils.isEmpty(Constants.BRAND)) {
            BRAND  = ShareConfig.getInstance(context).getBrand();
        }else {
            BRAND  = Constants.BRAND;
        }
        String MODEL = "";
        if(TextUtils.isEmpty(Constants.MODEL)) {
            MODEL =  ShareConfig.getInstance(context).getModel();
        }else {
            MODEL =  Constants.MODEL;
        }
        String DNUM  = "";
        if(TextUtils.isEmpty(Constants.DNUM)) {
            DNUM = ShareConfig.getInstance(context).getDnum();
        }else {
            DNUM = Constants.DNUM;
        }


        // Only lids starting with "boot" get the prefix, so brand X becomes CHX.
        if (lid.startsWith("boot")) {
            BRAND = "CH" + BRAND;
        }
        String v = BRAND
                + "/" + MODEL + "/" + Constants.VER_NAME + "/chwebkit1.02/"
                + DeviceUtils.getDisplayScreenResolution(context);
        buffer.append(v);
        // The group reads DNUM,DIDTOKEN;DID,HUANID,TOKEN, and empty values still keep their
        // separators.
        String dnum_info = DNUM + "," + Constants.DIDTOKEN + ";"
                + Constants.DID + "," + Constants.HUANID + "," + Constants.TOKEN;
        buffer.append("(" + dnum_info + ")");

        String mac =  Constants.MAC;
        if (TextUtils.isEmpty(mac)) {
            mac = ShareConfig.getInstance(context).getClientMac();
            if(TextUtils.isEmpty(mac)) {
                mac = AppUtils.getMac(context);
                // Caching the looked-up MAC lets later calls stop at the ShareConfig check.
                ShareConfig.getInstance(context).saveClientMac(mac);
            }
        }
        try {
            mac = Tea.hex_en(mac,"TEA_KEY_16_CHARS",16);
            mac = "(" + mac + ",,)";
            buffer.append(mac);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        String ua = buffer.toString();
        return ua;
    }

    /**
     * The browser and engine versions are fixed; only the system version varies.
     */
    public static String getDefaultUa() {
        String model = AppUtils.getSystemVersion();
        StringBuilder sb = new StringBuilder();
        sb.append("Mozilla/5.0 (Linux; Android ");
        sb.append(model);
        sb.append("; ) AppleWebKit/537.36 (KHTML, like Gecko) Version/4.0 Chrome/37.0.0.0 Safari/537.36");
        return sb.toString();
    }

}
