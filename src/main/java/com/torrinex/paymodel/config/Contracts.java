/*
 * Shared payment constants: the app id passed to ThirdPayProxy, the PAY_REQ request code and the
 * PAY_ERROR code.
 */
package com.torrinex.paymodel.config;

/***************
 * ClassName:        相关常量
 */

public class Contracts {
    /**应用在小米平台的APPID**/
    public static long MI_PAY_APPID = Long.valueOf("0");

    public static int               PAY_REQ=1000;
    public static int               PAY_RES=2000;
    public static int               PAY_ERROR=5001;

}
