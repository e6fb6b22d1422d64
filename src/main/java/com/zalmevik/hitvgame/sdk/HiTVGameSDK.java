/*
 * Defines the public entry point a game uses to reach account, payment, phone binding and signing
 * services. Callers get an instance through the static getInstance and call its abstract
 * operations, which report results asynchronously through the callback interfaces passed in. init
 * supplies the application and the app key and secret that the other operations depend on.
 */
package com.zalmevik.hitvgame.sdk;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.zalmevik.hitvgame.sdk.callback.GameCallBack;
import com.zalmevik.hitvgame.sdk.callback.GameCommonCallBack;
import com.zalmevik.hitvgame.sdk.callback.GamePayCallBack;
import com.zalmevik.hitvgame.sdk.callback.GameQueryEntrustCallBack;
import com.zalmevik.hitvgame.sdk.callback.GameQueryOderCallBack;
import com.zalmevik.hitvgame.sdk.impl.HiTVGameSDKImpl;

import java.util.HashMap;

public abstract class HiTVGameSDK {
    /**
     * Returns whatever the implementation class hands back, so every caller goes through that
     * single factory rather than constructing the SDK.
     */
    public static HiTVGameSDK getInstance() {
        return HiTVGameSDKImpl.getInstance();
    }
    /**
     * Protected so only subclasses can be created, which keeps getInstance as the way in for
     * callers.
     */
    protected HiTVGameSDK() {
    }
    /**
     * Takes the app key and secret that later login requests send to the account service.
     */
    public abstract void init(Application application, String appKey, String appSecret);
    public abstract boolean isSupportEntrust();
    public abstract void login(GameCallBack callback);
    public abstract void pay(Intent info, GameCallBack callback);
    public abstract void bindPhone(GameCallBack callback);
    public abstract void getCustomerInfo(GameCallBack callback);
    public abstract void exit();
    public abstract Bundle getSignonInfo();
    public abstract void getSignonInfo(GameCallBack callback);
    public abstract void toMain();
    public abstract void getPayUrl(String payParams, GameCommonCallBack callBack);
    public abstract void registerPayStateListener(String orderId, GamePayCallBack gamePayCallBack);
    public abstract void unregisterPayStateListener();
    public abstract void orderQuery(String type, GameQueryOderCallBack urlCallBack);
    /**
     * getEntrustInfo 委托扣款签约详情
     */
    public abstract void getEntrustInfo(HashMap<String, String> param, GameQueryEntrustCallBack urlCallBack);
    /**
     * restPayState 取消委托扣款签约
     */
    public abstract void restPayState(HashMap<String, String> param, GameCommonCallBack urlCallBack);
}
