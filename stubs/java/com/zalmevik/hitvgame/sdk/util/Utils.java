// Stand-in: Hisense game/pay SDK's helpers (packages, resources, the H5 pay parameters and their sign).
package com.zalmevik.hitvgame.sdk.util;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;

import com.zalmevik.hitvgame.sdk.global.Global;
import com.zalmevik.hitvgame.sdk.service.PayLog;

import org.json.JSONObject;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

public class Utils {

  /** The app's resource of that name and type ("layout", "id"…), or 0. */
  public static int getResourceId(String name, String type) {
    return Global.sdkApp.getResources().getIdentifier(name, type, Global.sdkApp.getPackageName());
  }

  public static boolean checkPkgExist(String packageName) {
    return getPkgVersion(packageName) >= 0;
  }

  /** The installed version code of the package, or -1 when it is not installed. */
  public static int getPkgVersion(String packageName) {
    try {
      return Global.sdkApp.getPackageManager().getPackageInfo(packageName, 0).versionCode;
    } catch (PackageManager.NameNotFoundException | RuntimeException e) {
      return -1;
    }
  }

  /** Opens the TV's app store on the package. */
  public static void toDownload(String packageName) {
    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    try {
      Global.sdkApp.startActivity(intent);
    } catch (ActivityNotFoundException e) {
      PayLog.e(Global.TAG, "no app store for " + packageName);
    }
  }

  public static Bitmap getImage(String path) throws IOException {
    Bitmap bitmap = BitmapFactory.decodeFile(path);
    if (bitmap == null) {
      throw new IOException("not an image: " + path);
    }
    return bitmap;
  }

  /** Whether this is a Hisense type-6 TV (its own phone-binding screen); this TV is not one. */
  public static boolean checkType6() {
    return "6".equals(System.getProperty("ro.hisense.type", ""));
  }

  public static String getOperationDetail() {
    return Build.MANUFACTURER + "|" + Build.MODEL + "|" + Build.VERSION.RELEASE;
  }

  /** The pay parameters as text, with the SDK's app key, version and the device added. */
  public static HashMap<String, String> putCommonParamForH5(JSONObject params) {
    if (params == null || params.length() == 0) {
      return null;
    }
    HashMap<String, String> map = new HashMap<>();
    Iterator<String> keys = params.keys();
    while (keys.hasNext()) {
      String key = keys.next();
      map.put(key, params.optString(key));
    }
    map.put("appKey", String.valueOf(Global.appKey));
    map.put("sdkVersion", Global.VERSION_NAME);
    map.put("deviceMsg", getOperationDetail());
    return map;
  }

  /**
   * Signs the parameters: "sign" is the MD5 of the sorted "k=v&…" text with the app secret; the
   * answer holds the signed parameters as JSON under "Json".
   */
  public static Map<String, String> getSignParameters(HashMap<String, String> params) {
    TreeMap<String, String> sorted = new TreeMap<>(params);
    StringBuilder text = new StringBuilder();
    for (Map.Entry<String, String> entry : sorted.entrySet()) {
      text.append(entry.getKey()).append('=').append(entry.getValue()).append('&');
    }
    text.append("key=").append(Global.appSecret);
    sorted.put("sign", MD5Signature.md5(text.toString()));
    Map<String, String> result = new HashMap<>(sorted);
    result.put("Json", new JSONObject(sorted).toString());
    return result;
  }
}
