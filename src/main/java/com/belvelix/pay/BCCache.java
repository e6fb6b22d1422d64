package com.belvelix.pay;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The pay SDK's settings (the stores' app ids and keys) and the thread pool its requests run on.
 * Test mode, which sends every payment to BCMockPayActivity, is off unless a test turns it on.
 */
public class BCCache {
    private static BCCache instance;

    /** The threads BCPay and the channel screens talk to the pay server on. */
    public static final ExecutorService executorService = Executors.newCachedThreadPool();

    public boolean isTestMode = false;
    /** The id of the bill being paid, as the pay server gave it. */
    public String billID;
    /** Xiaomi's id for this app in the Mi TV store. */
    public long miPayAPPId = 0;
    /** Coocaa's app code for this app. */
    public String coocaaAppKey = "0000";
    /** The key Hisense gave this app for signing its payments. */
    public String hisenseAppMD5Key = "YOUR_HISENSE_APP_MD5_KEY";

    private BCCache() {
    }

    public static synchronized BCCache getInstance() {
        if (instance == null) {
            instance = new BCCache();
        }
        return instance;
    }
}
