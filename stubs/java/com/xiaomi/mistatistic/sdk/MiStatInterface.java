// Stand-in for the Xiaomi MiStat analytics SDK (vendor SDK, not served): page views are recorded nowhere.
package com.xiaomi.mistatistic.sdk;

import android.content.Context;

public class MiStatInterface {

    public static void recordPageStart(Context context, String pageName) {
    }

    public static void recordPageEnd() {
    }
}
