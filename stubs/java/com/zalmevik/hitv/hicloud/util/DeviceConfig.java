// Stand-in: Hisense device id (Android id).
package com.zalmevik.hitv.hicloud.util;

import android.content.Context;
import android.provider.Settings;

public class DeviceConfig {
  public static String getDeviceId(Context context) {
    String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    return id == null ? "" : id;
  }
}
