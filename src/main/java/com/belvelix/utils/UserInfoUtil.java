/*
 * Reads login and membership state from the "myPref" shared preferences. Each call reads storage
 * afresh, so a value written by the login flow shows up on the next call.
 */
package com.belvelix.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class UserInfoUtil {

    private static String userId;
    private static SharedPreferences pref;

    public static boolean isLogin(Context context) {
        boolean isLogin = context.getSharedPreferences("myPref",
                Context.MODE_PRIVATE).getBoolean("is_login", false);
        return isLogin;
    }

    /**
     * Returns the stored "user_id" only while is_login is true, and "" otherwise, including when
     * no ID is stored.
     */
    public static String getUserId(Context context) {
        if (context.getSharedPreferences("myPref", Context.MODE_PRIVATE) != null) {
            pref = context.getSharedPreferences("myPref", Context.MODE_PRIVATE);
        }
        userId = isLogin(context) ? pref.getString("user_id", "") : "";
        return userId;
    }

    /**
     * A stored user_pay of 0 means VIP; any other value, or no value at all (default 1), means not
     * VIP.
     */
    public static boolean isVIP(Context context) {
        int userPay = context.getSharedPreferences("myPref",
                Context.MODE_PRIVATE).getInt("user_pay", 1);
        boolean isVIP;
        if (userPay == 0) {
            isVIP = true;
        } else {
            isVIP = false;
        }
        return isVIP;
    }
}
