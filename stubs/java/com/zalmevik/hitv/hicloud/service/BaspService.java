// Stand-in: Hisense usage-report service (logs the report).
package com.zalmevik.hitv.hicloud.service;

import android.util.Log;

import java.util.HashMap;

public class BaspService {
  public void getCommonInfo(HashMap<String, String> info) {
    Log.i("BaspService", "usage report " + info);
  }
}
