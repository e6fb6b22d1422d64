/*
 * Holds process-wide values shared across the ad code: fixed keys and type codes as final
 * constants, and device, session and server values as mutable statics that start empty or zero.
 * Any class can reassign the non-final fields and every reader sees the latest value, so they must
 * be set before the code that reads them runs. getApiUrl picks the ad-download endpoint from the
 * isOffcialServer switch.
 */
package com.belvelix.ad.bean;

/**
 * 公共常量
 */
public final class Constants {


    public static final int ADENUMBER = 16;
    public static final String XUNMA = "CHxunma";
    public static final String HAIMEIDI = "CHhaimeidi";

    public static final String BOSHILIAN = "CHboshilian";

    public static int W = 0;
    public static int H = 0;
    // 帧率
    public static int Fr = 0;

    public static String CT = "";

    public static String TEXTTYPE = "T";
    public static String TEXTIMAGETYPE = "TI";
    public static String AUDIOTYPE = "A";
    public static String VIDEOTYPE = "V";
    public static String IMAGETYPE = "I";
    public static String GIFTYPE = "G";

    public static String MN = "I_1";

    public static String PKGNAME = "";

    public static String HUANID = "";
    /**
     * UA and COOKIE start with header-name text instead of being empty like the fields around
     * them.
     */
    public static String UA = "User-Agent";
    public static String LID = "";
    public static String MAC = "";  //mac地址
    public static String TOKEN = "";
    public static String DID = "";
    public static String BRAND = "";  //广告品牌
    public static String APP = "";
    public static String MODEL = "";
    public static String COOKIE = "Cookie";
    public static String DNUM = "";
    public static String SHARED_PREFERENCE_NAME = "huand_ad_sdk";
    /****
     * APP 广告类型
     **/
    public static final String APPADT = "App";
    /****
     * 开机 广告类型
     **/
    public static final String BOOTADT = "Boot";
    public static String SERVER_VERSION = "3.0.0";
    public static String VER_NAME = "2.0.7";
    public static String C2 = "";
    public static String C1 = "";

    // 广告加密key
    public static final String ADENCRPTKEY = "YOUR_AD_KEY_0016";
    public static String DIDTOKEN ="";

    public static final String ERROR="error:";

    //ContentProvider authority
    public static final String AUTHORITY = "tv.huan.ad.provider";

    //正式/测试服务器开关
    public static boolean isOffcialServer = true;

    /**
     * 下载广告的api接口
     */
    public static String getApiUrl() {
        // The flag is read on every call, so setting isOffcialServer to false sends later calls to
        // the test endpoint without a restart.
        if(isOffcialServer) {
            return "http://www.adserver.example/api/advert/startAdvert";
        }else{
            return "http://test.adserver.example/api/advert/startAdvert";
        }
    }

}
