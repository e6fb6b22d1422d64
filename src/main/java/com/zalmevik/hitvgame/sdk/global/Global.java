/*
 * Process-wide static state shared by the SDK's activity, receivers and services. It holds the
 * configured app credentials, the target package names and intent actions, the current sign-on and
 * customer info, and the game's callbacks. Writers and readers are on different threads with no
 * synchronization.
 */
package com.zalmevik.hitvgame.sdk.global;

import android.app.Application;

import com.zalmevik.hitv.hicloud.bean.account.CustomerInfo;
import com.zalmevik.hitv.hicloud.bean.account.SignonReplyInfo;
import com.zalmevik.hitv.hicloud.service.BaspService;
import com.zalmevik.hitv.hicloud.service.HiCloudAccountService;
import com.zalmevik.hitvgame.sdk.callback.GameCallBack;
import com.zalmevik.hitvgame.sdk.callback.GamePayCallBack;
import com.fenmevik.tv.SystemManager;

import java.util.List;

public class Global {
    public static final String TAG = "PAY_SDK2.0";
    /**
     * AccountReceiver compares broadcasts against this action to detect a logout.
     */
    public static final String logoutAction = "com.zalmevik.hitv.hicloud.account.LOGOUT";
    public static final String newCustomerAction = "com.zalmevik.hitv.hicloud.account.NEW_CUSTOMER";
    /**
     * PhoneBindReceiver handles only broadcasts with this action.
     */
    public static final String PhoneBindAction = "com.zalmevik.hitv.hicloud.account.SECURITY";

    public static BaspService baspService = null;
    public static SignonReplyInfo signonInfo = null;
    public static CustomerInfo customerInfo = null;
    public static SystemManager mSystemManager = null;
    public static long mOrderQueryPreTime = 0;

    public static String appKey;
    public static String appSecret;
    public static String VERSION_NAME = "2.0.1";
    /**
     * Package that SDKActivity targets with the sign-on intent.
     */
    public static String accPkgNm = "com.zalmevik.hitv.hicloud.account";
    /**
     * Package whose presence SDKActivity checks before starting payment; if it is missing, a
     * download of it starts instead.
     */
    public static String payPkgNm = "com.zalmevik.hitv.payment";
    public static HiCloudAccountService accountService;
    public static Application sdkApp;

    public static final String payDomainKey = "protal-mobile-webpay.hismarttv.com";
    public static List<String> payDomainList;
    public static int mSMaxTimes = 50;
    public static int mSInterval = 5;
    public static int mSDelay = 3;
    public static boolean mSIsPolicyDone = false;
    public static final String sdkAppKey = "YOUR_APP_KEY";
    public static final String sdkAppSecret = "YOUR_APP_SECRET";
    public static final String domainKey = "3rdpartyapplogdomain";
    public static long cacheTimeStamp = 0L;
    public static long starttime = 0L;
    /**
     * Filled in by the SDK facade and read by SDKActivity and PhoneBindReceiver; both null-check
     * loginCallBack and bindPhoneCallBack, but SDKActivity calls payCallBack without a check.
     */
    public static GameCallBack loginCallBack, payCallBack, bindPhoneCallBack, customerCallBack;
    public static String adSavePath;
    public static String adFilePath;

    /**
     * Sign-on state: SDKActivity treats -1 as still pending and 1 as signed on, and a logout
     * broadcast resets it to 0.
     */
    public static  int signonFlag = 0;
    public static GamePayCallBack gamePayCallBack;
    public static GamePayCallBack mSGamePayCallBack;
}
