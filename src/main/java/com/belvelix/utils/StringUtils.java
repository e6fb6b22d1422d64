package com.belvelix.utils;

import java.util.Locale;

/** Text for the old players: play times and download speeds. */
public class StringUtils {

    /** Milliseconds as mm:ss, or hh:mm:ss from one hour on. */
    public static String generateTime(long time) {
        int totalSeconds = (int) (time / 1000);
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;
        return hours > 0 ? String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, seconds)
                : String.format(Locale.US, "%02d:%02d", minutes, seconds);
    }

    /** A speed in KB/s as "n KB/s", or "n.n MB/s" from 1024 KB/s on. */
    public static String getNetString(long kb) {
        return kb >= 1024 ? String.format(Locale.US, "%.1f MB/s", kb / 1024f) : kb + " KB/s";
    }
}
