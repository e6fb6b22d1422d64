/*
 * Integer ids of the payment channels that PayCore.pay switches on; any other value gets error
 * 506.
 */
package com.torrinex.paymodel;

/***************
 * ClassName:        系统支付渠道定义
 */

public interface PayChannel {
    int PAY_XIAOMI = 1;
    int PAY_DANGBEI = 2;
    int PAY_YUNOS = 3;
    int PAY_KUAIZHI = 4;
    int PAY_KUKAI = 5;
    int PAY_OTHER = 6;
    int PAY_SNOY = 7;
    int PAY_AL=8;
}
