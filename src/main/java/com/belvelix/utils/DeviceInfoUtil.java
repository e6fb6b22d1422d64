/*
 * Derives device and app identifiers for request payloads. getSystemDeviceId and
 * getSystemDeviceInfo both prefer the telephony device ID and fall back to the Wi-Fi MAC address
 * when it is null or empty. getSystemDeviceId also adds a timestamp that is saved in the
 * "devicedata" preferences on first use, so its result stays the same across launches until that
 * data is cleared. getVersion supplies the version name that every request sends.
 */
package com.belvelix.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

import com.belvelix.base.App;

public class DeviceInfoUtil {
    /**
     * Turns Wi-Fi on if it is off before reading the connection info; switching Wi-Fi on is a side
     * effect any caller of the fallback path triggers.
     */
    static String getMac(Context context) {
        WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        if (!wifi.isWifiEnabled()) {// 如果wifi没打开，则自动打开wifi
            wifi.setWifiEnabled(true);
        }
        WifiInfo info = wifi.getConnectionInfo();
        String macAdress = info.getMacAddress();
        return macAdress;
    }

    static String getPhoneAdd(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

        return tm.getDeviceId();
    }

    /**
     * Returns "<identifier>_<stored millis>"; for example, identifier "X" and stored time "123"
     * give "X_123". The preferences come from App.context, while the system services come from the
     * context that is passed in.
     */
    public static String getSystemDeviceId(Context context) {
        String macAddress;
        SharedPreferences sharedPreferences = App.context.getSharedPreferences("devicedata", Context.MODE_PRIVATE);
        boolean firstCreat = sharedPreferences.getBoolean("firsrCreat", false);
        // The flag, under its key spelled "firsrCreat", makes sure the timestamp is written only
        // once; after that, every call reads the same saved value.
        if (!firstCreat) {
            String systemTime =String.valueOf( System.currentTimeMillis());
            SharedPreferences.Editor sharedEditor = sharedPreferences.edit();
            sharedEditor.putString("systime", systemTime);
            sharedEditor.putBoolean("firsrCreat", true);
            sharedEditor.commit();
        }
        String systime = sharedPreferences.getString("systime", "");
        String phoneAdd = getPhoneAdd(context);
        if (phoneAdd == null || phoneAdd.length() == 0) {
            macAddress = getMac(context);
        } else {
            macAddress = phoneAdd;
        }
        DebugUtil.show("DeviceId","我获取的设备id："+macAddress+"_"+systime);
        return macAddress + "_" + systime;
    }

    /**
     * Same identifier choice as getSystemDeviceId, without the stored-time suffix.
     */
    public static String getSystemDeviceInfo(Context context) {
        String macAddress;
        String phoneAdd = getPhoneAdd(context);
        if (phoneAdd == null || phoneAdd.length() == 0) {
            macAddress = getMac(context);
        } else {
            macAddress = phoneAdd;
        }

        return macAddress;
    }

    /**
     * 获取版本号
     *
     * @return 当前应用的版本号
     */
    public static String getVersion(Context context) {
        // Falls back to "1" if the lookup throws for any reason, e.g. a package name that can't be
        // found.
        String version = null;
        try {
            PackageManager manager = context.getPackageManager();
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            version = info.versionName;
        } catch (Exception e) {
            e.printStackTrace();
            version = "1";
        }
        return version;
    }


}
