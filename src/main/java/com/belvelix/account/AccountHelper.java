/*
 * Keeps the signed-in user's state in the private SharedPreferences file "myPref", which every
 * method reopens by name. login writes all six keys in one edit, loginout overwrites them with
 * empty or reset values, and the single-key setters change only the VIP time or the pay flag.
 * Getters fall back to "" when a key is absent. isVIP reads the pay flag, so the value written by
 * login or setVIP decides VIP status.
 */
package com.belvelix.account;

import android.content.Context;
import android.content.SharedPreferences;

public class AccountHelper {

    public static boolean isLogin(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("myPref", Context.MODE_PRIVATE);
        return preferences.getBoolean("is_login", false);
    }

    public static void login(Context context, String userId, String nickName, String pic, String vipTime, int pay) {
        // All fields go through one editor and one apply, so they are committed together; apply
        // updates the in-memory preferences at once and writes to disk in the background.
        SharedPreferences.Editor editor = context.getSharedPreferences("myPref", Context.MODE_PRIVATE).edit();
        editor.putBoolean("is_login", true);
        editor.putString("user_id", userId);
        editor.putString("nick_name", nickName);
        editor.putString("pic", pic);
        editor.putString("vip_time", vipTime);
        editor.putInt("user_pay", pay);
        editor.apply();
    }

    public static String getUserId(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("myPref", Context.MODE_PRIVATE);
        return preferences.getString("user_id", "");
    }

    public static String getUserNickName(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("myPref", Context.MODE_PRIVATE);
        return preferences.getString("nick_name", "");
    }

    public static String getUserNicPic(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("myPref", Context.MODE_PRIVATE);
        return preferences.getString("pic", "");
    }

    public static String getUserVipTime(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("myPref", Context.MODE_PRIVATE);
        return preferences.getString("vip_time", "");
    }

    public static void setUserVipTime(Context context, String vipTime) {
        SharedPreferences preferences = context.getSharedPreferences("myPref", Context.MODE_PRIVATE);
        preferences.edit()
                .putString("vip_time", vipTime)
                .apply();
    }

    public static boolean isVIP(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("myPref", Context.MODE_PRIVATE);
        // Only a stored value of 0 counts as VIP; a missing key defaults to 1, and loginout stores
        // -1, so both read as non-VIP.
        return preferences.getInt("user_pay", 1) == 0;
    }

    public static void setVIP(Context context, int pay) {
        SharedPreferences preferences = context.getSharedPreferences("myPref", Context.MODE_PRIVATE);

        // ExchangeVIPActivity passes 0 here after a successful card exchange, which makes isVIP
        // return true.
        preferences.edit()
                .putInt("user_pay", pay)
                .apply();
    }

    public static void loginout(Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences("myPref", Context.MODE_PRIVATE).edit();

        // Values are reset rather than removed, so the getters return "" afterwards, just as they
        // would for keys that were never set.
        editor.putBoolean("is_login", false);
        editor.putString("user_id", "");
        editor.putString("nick_name", "");
        editor.putString("pic", "");
        editor.putString("vip_time", "");
        editor.putInt("user_pay", -1);
        editor.apply();
    }
}
