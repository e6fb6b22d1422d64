/*
 * Formats the current local hour and minute for display, or returns the hour alone.
 */
package com.belvelix.utils;

import android.text.format.Time;

public class DataUtil {
    /**
     * Both fields are zero-padded, so 9:05 with jian ":" gives "09:05"; jian is the separator put
     * between them.
     */
    public static String getStringTime(String jian) {
        Time t = new Time();
        t.setToNow();
        int hour = t.hour;
        String thour = "";
        String tminute = "";
        if (hour < 10) {
            thour = "0" + hour;
        } else {
            thour = hour + "";
        }
        int minute = t.minute;
        if (minute < 10) {
            tminute = "0" + minute;
        } else {
            tminute = minute + "";
        }
        String time = thour + jian + tminute;
        return time;
    }

    /**
     * 24-hour value from 0 to 23, not padded.
     */
    public static int getIntHour() {
        Time t = new Time();
        t.setToNow();
        int hour = t.hour;
        return hour;
    }
}
