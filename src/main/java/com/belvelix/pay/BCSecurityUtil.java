/*
 * Hashing and credential helpers: an MD5 digest rendered as lowercase hex, and an HTTP Basic
 * authorization value built from a login and password.
 */
package com.belvelix.pay;

import android.util.Base64;

import java.security.MessageDigest;

/**
 * 提供一些安全方面的工具方法
 */
public class BCSecurityUtil {

    /**
     * The 16-byte digest becomes 32 hex characters. getBytes uses the platform default charset,
     * and any exception, such as one from a null input, yields null.
     */
    public static String getMessageMD5Digest(String messages) {
        char HEX_DIGITS[] = {'0', '1', '2', '3', '4', '5',
                '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
        try {
            String s = messages;
            byte[] strTemp = s.getBytes();
            //使用MD5创建MessageDigest对象
            MessageDigest mdTemp = MessageDigest.getInstance("MD5");
            mdTemp.update(strTemp);
            byte[] md = mdTemp.digest();
            int j = md.length;
            char str[] = new char[j * 2];
            int k = 0;
            for (byte byte0 : md)
            {
                // Each byte is split into two nibbles, and the mask drops the sign extension; byte
                // 0xAB gives 'a' then 'b'.
                str[k++] = HEX_DIGITS[byte0 >>> 4 & 0xf];
                str[k++] = HEX_DIGITS[byte0 & 0xf];
            }
            return new String(str);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * URL_SAFE swaps + and / for - and _, and NO_WRAP keeps the value on one line; login a and
     * pass b give Basic YTpi.
     */
    static String getB64Auth(String login, String pass) {
        String source = login + ":" + pass;
        String ret = "Basic " + Base64.encodeToString(source.getBytes(), Base64.URL_SAFE | Base64.NO_WRAP);
        return ret;
    }
}
