/*
 * Turns a millisecond duration into a short Chinese label that counts whole years, days or hours
 * and drops the remainder.
 */
package com.belvelix.third.utils;

public class DateUtils {

    public static String getShortTime(long dateline) {
        long now = dateline / 1000;
        String time = null;
        // The comparisons are strict and use seconds. For example, 90,000,000 ms is 90,000 s,
        // which gives "1天", while exactly 86,400 s gives "24小时". Any value of 3,600 s or less,
        // including zero and negatives, returns null.
        if (now > 365 * 24 * 3600) {
            time = (int) (now / (365 * 24 * 3600)) + "年";
        } else if (now > 24 * 3600) {
            time = (int) (now / (24 * 3600)) + "天";
        } else if (now > 3600) {
            time = (int) (now / 3600) + "小时";
        }
        return time;
    }
}
