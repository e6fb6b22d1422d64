// Stand-in: Hisense game/pay SDK's sign-on state, read from the TV's account app.
package com.zalmevik.hitvgame.sdk.service;

import com.zalmevik.hitv.hicloud.service.HiCloudAccountService;
import com.zalmevik.hitvgame.sdk.global.Global;
import com.zalmevik.hitvgame.sdk.util.Utils;

/**
 * Asks the account app (Global.accPkgNm) who is signed on: signonFlag is -1 while asking, then 1
 * with signonInfo, or 0 when the app is missing or nobody is signed on.
 */
public class TokenManager {
  public static synchronized void getToken() {
    Global.signonFlag = -1;
    if (Utils.checkPkgExist(Global.accPkgNm) && HiCloudAccountService.getSignonInfo() != null) {
      Global.signonInfo = HiCloudAccountService.getSignonInfo();
      Global.signonFlag = 1;
    } else {
      Global.signonInfo = null;
      Global.signonFlag = 0;
    }
  }

  public static synchronized void getCustomerInfo() {
    Global.customerInfo = Global.signonFlag == 1 ? HiCloudAccountService.getCustomerInfo() : null;
  }

  public static synchronized void destroy() {
    Global.signonInfo = null;
    Global.customerInfo = null;
    Global.signonFlag = 0;
  }
}
