/*
 * Reports how much data this app's package has received since boot, in KiB.
 */
package com.belvelix.utils;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.TrafficStats;

import com.belvelix.base.App;

public class NetWorkUtil {

    public static long getUidRxBytes() {
        PackageManager pm = App.context.getPackageManager();
        ApplicationInfo ai = null;
        try {
            ai = pm.getApplicationInfo("com.belvelix", PackageManager.GET_ACTIVITIES);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Integer division by 1024 drops partial KiB, so 5,242,880 bytes give 5120 and 1,500 bytes
        // give 1; an UNSUPPORTED result from TrafficStats becomes 0.
        long st = TrafficStats.getUidRxBytes(ai.uid) == TrafficStats.UNSUPPORTED ? 0 : (TrafficStats.getUidRxBytes(ai.uid) / 1024);
        return st;

    }
}
