/*
 * Implements the game SDK entry points as a lazily created singleton on top of shared static state
 * in Global. init stores the application, key and secret in Global, sets up the HTTP layer and
 * account broadcast receivers, and, when the account package is installed, watches the TV system
 * manager and loads cached ad settings. Sign-on, customer info, entrust, pay URL, pay-state reset
 * and order queries do their network work inside BackTask.doInBackGround and post results through
 * the handler to the caller's callback. Login, pay and phone binding start SDKActivity with
 * REQUEST codes 1, 2 and 4. init must run first, since every other path dereferences
 * Global.sdkApp.
 */
package com.zalmevik.hitvgame.sdk.impl;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.zalmevik.hitv.hicloud.util.DeviceConfig;
import com.zalmevik.hitvgame.sdk.HiTVGameSDK;
import com.zalmevik.hitvgame.sdk.activity.SDKActivity;
import com.zalmevik.hitvgame.sdk.callback.GameCallBack;
import com.zalmevik.hitvgame.sdk.callback.GameCommonCallBack;
import com.zalmevik.hitvgame.sdk.callback.GamePayCallBack;
import com.zalmevik.hitvgame.sdk.callback.GameQueryEntrustCallBack;
import com.zalmevik.hitvgame.sdk.callback.GameQueryOderCallBack;
import com.zalmevik.hitvgame.sdk.global.Global;
import com.zalmevik.hitvgame.sdk.receiver.AccountReceiver;
import com.zalmevik.hitvgame.sdk.receiver.PhoneBindReceiver;
import com.zalmevik.hitvgame.sdk.service.BackTask;
import com.zalmevik.hitvgame.sdk.service.CacheManager;
import com.zalmevik.hitvgame.sdk.service.CheckPollResultExecutor;
import com.zalmevik.hitvgame.sdk.service.PayLog;
import com.zalmevik.hitvgame.sdk.service.PayStatusBean;
import com.zalmevik.hitvgame.sdk.service.TokenManager;
import com.zalmevik.hitvgame.sdk.util.Utils;
import com.zalmevik.hitvganme.sdk.net.PaymentDao;
import com.zalmevik.hitvganme.sdk.net.PermissionCheckResult;
import com.zalmevik.hitvganme.sdk.net.PollPolicyReply;
import com.zalmevik.hitvganme.sdk.net.entrustbean.EntrustResponse;
import com.zalmevik.hitvganme.sdk.net.entrustbean.UsrEntrust;
import com.fenmevik.tv.IManagerStateListener;
import com.fenmevik.tv.SystemManager;
import com.fenmevik.tv.TvManager;
import com.ju.lib.datacommunication.network.http.HttpManager;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class HiTVGameSDKImpl extends HiTVGameSDK {
	/**
	 * Declared with the base type; set once by getInstance and never cleared in this class.
	 */
	private static HiTVGameSDK instance;
	/**
	 * A no-argument Handler binds to the Looper of the thread that creates the instance, so every
	 * handler.post below runs its callback on that thread. That thread must have a Looper, or
	 * construction throws.
	 */
	private Handler handler= new Handler();
	/**
	 * Holds at most one active poller. registerPayStateListener stops and replaces it, and
	 * unregisterPayStateListener stops and clears it.
	 */
	private CheckPollResultExecutor mPollThread;
	/**
	 * Created with the instance so registerBroadCast and unregisterBroadCast always act on the
	 * same receiver object.
	 */
	private  AccountReceiver mReceiver = new AccountReceiver();
	/**
	 * Assigned only when Utils.checkType6() is false, so it can stay null. unregisterBroadCast
	 * checks for that.
	 */
	private  PhoneBindReceiver mPhoneReceiver;
	
	/**
	 * The class lock is taken on every call, not only the first, so concurrent first callers still
	 * get a single shared instance.
	 */
	public  static   HiTVGameSDK getInstance(){

		synchronized (HiTVGameSDKImpl.class) {
			if (instance == null) {
				instance = new HiTVGameSDKImpl();
			}
			return instance;
		}
		
	}
	
	/**
	 * Global fields are filled before anything else because registerBroadCast reads Global.sdkApp.
	 * The early return skips the system manager hookup, the start time and the ad settings, and
	 * those Global values then keep whatever they held before.
	 */
	@Override
	public void init(Application sdkApp, String appKey,String appSecret) {
		
		PayLog.i("PAY_SDK2.0", "init:::::start!!!");
		Global.sdkApp = sdkApp;
		Global.appKey = appKey;
		Global.appSecret = appSecret;
		initOkHttp(sdkApp);
		registerBroadCast();
		if(!Utils.checkPkgExist(Global.accPkgNm)) return;
		initFenmevikTVSystemManager();
		
		// Stored in whole seconds. exit subtracts it from the current seconds to get the session
		// length, so init at 1000 s and exit at 1600 s reports a duration of 600.
		Global.starttime = System.currentTimeMillis()/1000;
		Global.adSavePath = Global.sdkApp.getFilesDir().getAbsolutePath();
		// Missing keys fall back to 0 for the cache timestamp and an empty path for the ad file.
		SharedPreferences share = Global.sdkApp.getSharedPreferences("ad", Context.MODE_APPEND);
		
		if(share != null){
			Global.cacheTimeStamp = share.getLong("cacheTimeStamp", 0);
			Global.adFilePath = share.getString("adFilePath", "");
		}
		
	}
	
	/**
	 * Both timeouts are 10000 ms. setHttpDns receives false together with the device id and a
	 * "dns" directory under the app cache dir.
	 */
	private  void initOkHttp(Application app) {
		HttpManager.setupHttpApi(HttpManager.obtainHttpConfig()
				.setConnectTimeOut(10000L)
				.setReadTimeOut(10000L).setHttpDns(false, DeviceConfig.getDeviceId(app),
						new File(app.getCacheDir(), "dns")));

	}
	
	/**
	 * Any exception or error, including NoClassDefFoundError, is logged, and init continues
	 * without a system manager being set here.
	 */
	private void initFenmevikTVSystemManager(){
		
		try {
			final  SystemManager systemManager = TvManager.getInstance().getSystemManager(Global.sdkApp);
			// The listener keeps Global.mSystemManager in step with the service: it is set when
			// the service becomes available and nulled when it goes away. Readers of
			// Global.mSystemManager must therefore handle null.
			systemManager.addManagerStateListener(new IManagerStateListener() {	
				@Override
				public void onServiceUnavailable() {
					Global.mSystemManager = null;
				}	
				@Override
				public void onServiceAvailable() {
					Global.mSystemManager = systemManager;
				}
			});
		}catch(Exception e) {
			e.printStackTrace();
		}catch(NoClassDefFoundError e) {
		    // Handle missing class at runtime
			Log.e("CEXX", "NoClassDefFoundError" ,e);

		  } catch(Throwable e) {
		    Log.e("CEXX", "CEXX Throw" ,e);
		    // Handle other exceptions
		  }
		
	}


	/**
	 * Returns the cached sign-on as a Bundle when signonFlag is 1 and signonInfo is present.
	 * Otherwise it calls TokenManager.getToken on the caller's thread and re-checks the same
	 * Global fields, returning null if sign-on is still missing. CustomerId and SubscriberId are
	 * turned into strings by concatenation.
	 */
	@Override
	public Bundle getSignonInfo() {
		if(Global.signonFlag == 1 && Global.signonInfo != null){
			PayLog.i("PAY_SDK2.0", "getSignonInfo sync::signonFlag  true!!!");
			Bundle bundle = new Bundle();
			bundle.putString("Token", Global.signonInfo.getToken());
			bundle.putString("Name", Global.signonInfo.getLoginName());
			bundle.putString("CustomerId", "" + Global.signonInfo.getCustomerId());
			bundle.putString("SubscriberId", "" + Global.signonInfo.getSubscriberId());
			return bundle;
		}else{
			PayLog.i("PAY_SDK2.0", "getSignonInfo sync::signonFlag  false!!!");
			TokenManager.getToken();
			if(Global.signonFlag == 1 && Global.signonInfo != null){
				PayLog.i("PAY_SDK2.0", "getSignonInfo sync::signonFlag getToken true!!!");
				Bundle bundle = new Bundle();
				bundle.putString("Token", Global.signonInfo.getToken());
				bundle.putString("Name", Global.signonInfo.getLoginName());
				bundle.putString("CustomerId", "" + Global.signonInfo.getCustomerId());
				bundle.putString("SubscriberId", "" + Global.signonInfo.getSubscriberId());
				return bundle;				
			}			
		}
		return null;
	}

	/**
	 * On the cached path the callback is called at once on the caller's thread with no null check,
	 * so callback must not be null there. On the refresh path, success or the failure ("login
	 * failed", 0) is posted to the handler thread.
	 */
	@Override
	public void getSignonInfo(final GameCallBack callback) {
		if(Global.signonFlag == 1 && Global.signonInfo != null){
			PayLog.i("PAY_SDK2.0", "getSignonInfo ::signonFlag  true!!!");
			Bundle bundle = new Bundle();
			bundle.putString("Token", Global.signonInfo.getToken());
			bundle.putString("Name", Global.signonInfo.getLoginName());
			bundle.putString("CustomerId", "" + Global.signonInfo.getCustomerId());
			bundle.putString("SubscriberId", "" + Global.signonInfo.getSubscriberId());
			callback.onSuccess(bundle);
		}else{
			PayLog.i("PAY_SDK2.0", "getSignonInfo ::signonFlag  false!!!");
			new BackTask(){
				@Override
				protected void doInBackGround() {
	                TokenManager.getToken();
					if(Global.signonFlag == 1 && Global.signonInfo != null){
						final Bundle bundle = new Bundle();
						bundle.putString("Token", Global.signonInfo.getToken());
						bundle.putString("Name", Global.signonInfo.getLoginName());
						bundle.putString("CustomerId", "" + Global.signonInfo.getCustomerId());
						bundle.putString("SubscriberId", "" + Global.signonInfo.getSubscriberId());
						handler.post(new Runnable(){
							@Override
							public void run() {
								if(callback != null){
									PayLog.d("PAY_SDK2.0", "getSignonInfo ::signonFlag  login sucess!!!");
									callback.onSuccess(bundle);
								}								
							}							
						});						
					}else{	
						handler.post(new Runnable(){
							@Override
							public void run() {
								if(callback != null){
									PayLog.d("PAY_SDK2.0", "getSignonInfo ::signonFlag  login failed!!!");
									callback.onFailure("login failed", 0);
								}								
							}
							
						});	
					}
				}				
			}.execute();
		}		
	}

	/**
	 * The callback is saved in Global before any branch, so it is replaced even when the user is
	 * sent to download the account package. When sign-on is already cached it is called directly;
	 * otherwise SDKActivity starts with REQUEST 1.
	 */
	@Override
	public void login(final GameCallBack loginCallBack) {
		PayLog.d("PAY_SDK2.0", "login ::start!!!");
		Global.loginCallBack = loginCallBack;
		if(Utils.checkPkgExist(Global.accPkgNm)){
			if(Global.signonFlag == 1 && Global.signonInfo != null){
				PayLog.d("PAY_SDK2.0", "login ::true!!!");
				Bundle bundle = new Bundle();
				bundle.putString("Token", Global.signonInfo.getToken());
				bundle.putString("Name", Global.signonInfo.getLoginName());
				bundle.putString("CustomerId", "" + Global.signonInfo.getCustomerId());
				bundle.putString("SubscriberId", "" + Global.signonInfo.getSubscriberId());
				Global.loginCallBack.onSuccess(bundle);
			}else{
				PayLog.d("PAY_SDK2.0", "login ::go activity!!!");
				Intent intent=new Intent();  			    
				intent.setClass(Global.sdkApp, SDKActivity.class);	
				// Needed because the activity is started from the Application context, not from an
				// Activity.
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);	
				intent.putExtra("REQUEST", 1);
				Global.sdkApp.startActivity(intent);				
			}			
		}else{			
			PayLog.d("PAY_SDK2.0", "login ::go appstore!!!");
			Utils.toDownload(Global.accPkgNm);
		}
		
	}
	
	@Override
	public void toMain() {
		if(Utils.checkPkgExist(Global.accPkgNm)){
			PayLog.d("PAY_SDK2.0", "toMain ::go account page!!!");	
			Intent intent=new Intent("com.zalmevik.hitv.hicloud.account.MAIN");  
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK); 		    
			Global.sdkApp.startActivity(intent);	
		}else{							
			PayLog.d("PAY_SDK2.0", "toMain ::go appstore!!!");
			Utils.toDownload(Global.accPkgNm);
		}
	}

	/**
	 * Only a signonFlag of 0 fails at once; any other value goes to the background fetch. The
	 * bundle there also reads Global.signonInfo, so it relies on that field being set whenever the
	 * flag is not 0. The posted runnables read Global.customerCallBack when they run, so a later
	 * call replaces the callback that receives an earlier request's result.
	 */
	@Override
	public void getCustomerInfo(GameCallBack customerCallBack) {
		Global.customerCallBack = customerCallBack;
		if(Global.signonFlag == 0){
			PayLog.d("PAY_SDK2.0", "getCustomerInfo ::no login!!!");
			customerCallBack.onFailure("no login",0);
		}else{
			new BackTask(){
				@Override
				protected void doInBackGround() {
					PayLog.d("PAY_SDK2.0", "getCustomerInfo ::thread start!!!");
					TokenManager.getCustomerInfo();
					if(Global.customerInfo != null){
						final Bundle bundle = new Bundle();
						bundle.putString("Token", Global.signonInfo.getToken());
						bundle.putString("Name", Global.signonInfo.getLoginName());
						bundle.putString("CustomerId", "" + Global.signonInfo.getCustomerId());
						bundle.putString("SubscriberId", "" + Global.signonInfo.getSubscriberId());
						bundle.putString("PhoneNumber", Global.customerInfo.getMobilePhone());
						bundle.putString("isMobileVerified", "" + Global.customerInfo.isMobileVerified());
						PayLog.d("PAY_SDK2.0", "getCustomerInfo ::get isMobileVerified："+Global.customerInfo.isMobileVerified());
						handler.post(new Runnable(){
							@Override
							public void run() {
								if(Global.customerCallBack != null){
									PayLog.d("PAY_SDK2.0", "getCustomerInfo :: get sucess!!!");
									Global.customerCallBack.onSuccess(bundle);
								}								
							}							
						});						
					}else{	
						handler.post(new Runnable(){
							@Override
							public void run() {
								if(Global.customerCallBack != null){
									PayLog.d("PAY_SDK2.0", "getCustomerInfo :: get fail!!!");
									Global.customerCallBack.onFailure("get failed",0);
								}								
							}							
						});	
					}
				}				
			}.execute();
		}		
	}

	/**
	 * The caller's Intent is reused: its extras go with it, while its target class is replaced by
	 * SDKActivity and REQUEST 2 is added. When signonFlag is not 1, only a toast is shown and
	 * payCallBack is neither stored nor called.
	 */
	@Override
	public void pay(Intent intent, GameCallBack payCallBack) {
		if(Global.signonFlag == 1){
			PayLog.d("PAY_SDK2.0", "pay :: go activity!!!");
			Global.payCallBack = payCallBack;
			intent.setClass(Global.sdkApp, SDKActivity.class);			    	
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);	
	    	intent.putExtra("REQUEST", 2);
	    	Global.sdkApp.startActivity(intent);	    		
		}else{
			Toast.makeText(Global.sdkApp, "Please login first!!!", Toast.LENGTH_LONG).show();
		}		
	}

	/**
	 * Utils.checkType6() decides the route. When true, SDKActivity handles binding with REQUEST 4.
	 * When false, an external security screen is opened by action, and registerBroadCast uses the
	 * same condition to listen for the account SECURITY broadcast through PhoneBindReceiver.
	 */
	@Override
	public void bindPhone(GameCallBack bindPhoneCallBack) {
		PayLog.d("PAY_SDK2.0", "bindPhone ::go bindPhone!!!");
		Global.bindPhoneCallBack = bindPhoneCallBack;
		if(Utils.checkType6()){
			Intent intent=new Intent();  			    
			intent.setClass(Global.sdkApp, SDKActivity.class);	
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);	
			intent.putExtra("REQUEST", 4);
			Global.sdkApp.startActivity(intent);
			
		}else{
			Intent intent=new Intent();  			    
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);	
		    intent.setAction("com.ju.my.ui.SecurityActivity");
			Global.sdkApp.startActivity(intent);
			
		}
	}

	/**
	 * Unregistering and destroying the token manager sit in a try block with an empty catch, so an
	 * unregistered receiver, which makes unregisterReceiver throw IllegalArgumentException, does
	 * not stop the rest of exit. The report then runs on a plain Thread so its network call stays
	 * off the caller's thread.
	 */
	@Override
	public void exit() {
		try{
			unregisterBroadCast();		   
			TokenManager.destroy();
		}catch(Exception e){
    		
    	} 
		if(!Utils.checkPkgExist(Global.accPkgNm)) return;
		Thread threadExit = new Thread(new Runnable(){
			@Override
			public void run() {
				// The usage report and the killBackgroundProcesses call run only when baspService
				// is set, the report only after a sign-on. logType "1" is sent with the duration in
				// seconds.
				if(Global.baspService != null){	
					long use_time = System.currentTimeMillis()/1000  - Global.starttime;
					HashMap<String, String> map = new HashMap<String, String>();
					map.put("packageName", Global.sdkApp.getPackageName());			
					map.put("duration", use_time+"");
					map.put("logType", "1");
					map.put("devicemsg", Utils.getOperationDetail());
					if(Global.signonInfo != null){
						map.put("token", Global.signonInfo.getToken());
						Global.baspService.getCommonInfo(map);
					}
					ActivityManager activityManager = (ActivityManager) Global.sdkApp.getSystemService(Context.ACTIVITY_SERVICE);
					activityManager.killBackgroundProcesses(Global.sdkApp.getPackageName());
				}
			}			
		});		
    	threadExit.start();
    	
	}
		
	/**
	 * The main receiver listens for the account LOGOUT and NEW_CUSTOMER actions. The phone
	 * receiver is added only on the branch where bindPhone uses the external security screen.
	 */
	private void registerBroadCast(){
		IntentFilter mFilter = new IntentFilter();
		mFilter.addAction("com.zalmevik.hitv.hicloud.account.LOGOUT");
		mFilter.addAction("com.zalmevik.hitv.hicloud.account.NEW_CUSTOMER");
		Global.sdkApp.registerReceiver(mReceiver, mFilter);
		if(!Utils.checkType6()){
			mPhoneReceiver = new PhoneBindReceiver();
			IntentFilter phoneFilter = new IntentFilter();
			phoneFilter.addAction("com.zalmevik.hitv.hicloud.account.SECURITY");
			Global.sdkApp.registerReceiver(mPhoneReceiver, phoneFilter);
		}
		
	}
	
	/**
	 * The null check matches the conditional registration of the phone receiver. mPhoneReceiver
	 * keeps its reference after unregistering.
	 */
	private void unregisterBroadCast(){
		Global.sdkApp.unregisterReceiver(mReceiver);
		if(mPhoneReceiver != null){
			Global.sdkApp.unregisterReceiver(mPhoneReceiver);
		}
	}

    /**
     * Null or empty params, and an unsupported pay package, fail synchronously on the caller's
     * thread. Otherwise the query runs in the background, and proEntrust runs there before success
     * is posted, so any order reset it starts is already launched when onSuccess fires.
     */
    @Override
    public void getEntrustInfo(final HashMap<String, String> params, final GameQueryEntrustCallBack callback) {
        if (params == null || params.isEmpty()) {
            callback.onFailure("params error");
            return;
        }
        if (isSupportEntrust()) {
            new BackTask() {
                @Override
                protected void doInBackGround() {
                    final EntrustResponse entrustResponse = PaymentDao.getInstance().queryEntrustPay(params);
                    if (entrustResponse != null && entrustResponse.response != null) {
                        proEntrust(entrustResponse);
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onSuccess(entrustResponse);
                            }
                        });
                    } else {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onFailure("get entrustResponse is null");
                            }
                        });
                    }

                }
            }.execute();
        } else {
            callback.onFailure("no support!");
        }
    }

    // Picks the entrust with the highest status; status 4 triggers an order reset
    private void proEntrust(EntrustResponse rs) {
        try {
            Iterable<UsrEntrust> list = rs.response.userEntrusts.usrEntrust;
            UsrEntrust pickOne = null;
            for (UsrEntrust entrust : list) {
                if (pickOne == null || entrust.getStatus() > pickOne.getStatus()) {
                    pickOne = entrust;
                }
            }

            if (4 == pickOne.getStatus()) {
                PayLog.d("PAY_SDK2.0","usrEntrust is 4  so reset order ");
                HashMap<String, String> params = new HashMap<>();
                params.put("tradeNum", pickOne.getOutParentTradeNo());
                params.put("orderStatusNeed2Change", "1");
                restPayState(params,null);
                }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Compares the pay package's version number with 600, so 599 gives false and 600 gives true.
     */
    @Override
    public boolean isSupportEntrust() {
        return Utils.getPkgVersion(Global.payPkgNm) >= 600;
    }

    /**
     * Failures use these codes: 10002 for parameter errors, 10001 for permission errors and 10005
     * when the short URL fails, with 10000 on success. The input JSON is used twice: once as H5
     * parameters, tagged type "3" and signed, and again for the permission check's paymentMD5Key
     * and packageName. optString yields an empty string when either key is absent.
     */
    @Override
	public  void getPayUrl(String paramsJson, GameCommonCallBack callback){

		if (TextUtils.isEmpty(paramsJson) || callback == null) {
			PayLog.i("PAY_SDK2.0","params or cllback isnull");
			if (callback != null) {
				callback.onFailure("params error", 10002);
			}
			return;
		}
		PayLog.d("PAY_SDK2.0", "getPayUrl payParamsl:" + paramsJson);
		JSONObject jsonobj = null;
		// A parse error is only printed, which leaves jsonobj null for the check below.
		try {
			jsonobj = new JSONObject(paramsJson);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		if (jsonobj == null) {
			PayLog.i("PAY_SDK2.0","getPayUrl json is null");
			callback.onFailure("params error", 10002);
			return;
		}
		HashMap<String, String> resultMap = Utils.putCommonParamForH5(jsonobj);
		if (resultMap == null) {
			PayLog.i("PAY_SDK2.0", "getPayUrl params is null");
			callback.onFailure("params error", 10002);
			return;
		}
		resultMap.put("type", "3");
		Map<String, String> result = Utils.getSignParameters(resultMap);
		HashMap<String, String> cheParams = new HashMap<String, String>();
		cheParams.put("md5key", jsonobj.optString("paymentMD5Key"));
		cheParams.put("packageName", jsonobj.optString("packageName"));
		checkPermission(cheParams, result, callback);
	}


    /**
     * Runs the permission check in the background. A null result or a result carrying error info
     * posts failure 10001, and only a clean result continues to doGetUrl on the same background
     * thread.
     */
    private void checkPermission(final HashMap<String, String> cheParams, final Map<String, String> resultMap, final GameCommonCallBack callback) {


		new BackTask() {
    	    @Override
    	    protected void doInBackGround() {
				PayLog.d("PAY_SDK2.0", "checkPermission:::::start!!!");
				final PermissionCheckResult mPermissionCheckResult = PaymentDao.getInstance().checkPayPermission(cheParams);
				if (mPermissionCheckResult == null){
					handler.post(new Runnable() {
						@Override
						public void run() {
							callback.onFailure("checkPermission onError no result back",10001);
						}
					});
					return;
				}else if(mPermissionCheckResult.getErrorInfo() != null){

					handler.post(new Runnable() {
						@Override
						public void run() {
							callback.onFailure("checkPermission onError:"+mPermissionCheckResult.getErrorInfo().getErrorName(),10001);
						}
					});
					return;
				}
				// This runs on the BackTask thread. doGetUrl posts every result to the handler.
				doGetUrl(resultMap,callback);
    	    }  
    	}.execute();
	}

	/**
	 * Only the "Json" entry of the signed map is sent. A missing or empty entry posts 10002, and
	 * the short URL request runs synchronously on the current thread before its result is posted
	 * to the handler.
	 */
	private void doGetUrl(Map<String, String> resultMap, final GameCommonCallBack callback) {
		if (resultMap != null && !TextUtils.isEmpty(resultMap.get("Json"))) {
			PayLog.i("PAY_SDK2.0", "params get params is not null");
			String paramJson = resultMap.get("Json");
			final String url = PaymentDao.getInstance().getShortUrl(paramJson);
			if (url == null) {
				PayLog.e("PAY_SDK2.0", "get short url fail");
				handler.post(new Runnable() {
					@Override
					public void run() {
						callback.onFailure("getShortUrl onError", 10005);
					}
				});
			} else {
				handler.post(new Runnable() {
					@Override
					public void run() {

						callback.onSuccess(url , 10000);
					}
				});
			}
		} else {
			PayLog.i("PAY_SDK2.0", "getPayUrl resultMap is null");
			handler.post(new Runnable() {
				@Override
				public void run() {
					callback.onFailure("get url fail resultMap is null", 10002);
				}
			});
		}
	}

	/**
	 * Does nothing when no poller is active. Otherwise it stops the poller before dropping the
	 * reference.
	 */
	@Override
	public void unregisterPayStateListener() {
		PayLog.i("PAY_SDK2.0","unregisterPayStateListener!!!!");
		if(mPollThread == null) return;
		mPollThread.stopPoll();
		mPollThread = null;
	}

	/**
	 * A null callBack means nothing can be reported, so only a log line is written. optString
	 * returns an empty string for a missing tradeNum, so the isEmpty check below catches absent
	 * keys, and optInt gives flowType 0 when it is absent.
	 */
	@Override
	public void registerPayStateListener(String params, final GamePayCallBack callBack) {

		if(params == null || callBack == null){
			if(callBack != null){
				callBack.onFailure("params and  callBack not be null", 10002);
			}
			PayLog.i("PAY_SDK2.0","params or callBack is null");
			return;
		}
		JSONObject jsonobj = null;
		try {
			jsonobj = new JSONObject(params);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		if(jsonobj == null){
			callBack.onFailure("params error",10002);
			return;
		}
		String tradeNum = jsonobj.optString("tradeNum");
		String subTradeNo = jsonobj.optString("subTradeNo");
		int flowType = jsonobj.optInt("flowType");
		if(tradeNum == null || tradeNum.isEmpty()){
			callBack.onFailure("params error",10002);
			return;
		}
		// The old poller is stopped before the new one starts, so this instance never holds two at
		// once.
		if(mPollThread != null){
			PayLog.i("PAY_SDK2.0","stop poll from checkPollResult!!!!");
			mPollThread.stopPoll();
			mPollThread = null;
		}		
		mPollThread = new CheckPollResultExecutor(flowType, tradeNum, subTradeNo, callBack);
		mPollThread.start();		
	}

	/**
	 * tradeNum is sent as outTradeNo, and orderStatusNeed2Change defaults to "1" when absent. The
	 * request is sent even with a null callBack, as proEntrust does, and the result is then
	 * dropped. Results are 10007 for no reply, 10000 when resultCode is 0 and 10005 otherwise.
	 */
	@Override
	public void restPayState(final HashMap<String, String> params, final GameCommonCallBack callBack) {
		if(params == null || params.isEmpty()){
			PayLog.i("PAY_SDK2.0","restPayState::params no data");
			if(callBack != null){
				callBack.onFailure("params no data", 10002);
			}
			return;
		}

		if (!params.containsKey("tradeNum")) {
			PayLog.i("PAY_SDK2.0","restPayState::params error no tradeNum");
			if(callBack != null){
				callBack.onFailure("params error no tradeNum", 10002);
			}
			return;
		}
		final HashMap<String,String> map = new HashMap<>();
		map.put("outTradeNo",params.get("tradeNum"));
		if (!params.containsKey("orderStatusNeed2Change")) {
			map.put("orderStatusNeed2Change", "1");
		}else{
			map.put("orderStatusNeed2Change", params.get("orderStatusNeed2Change"));
		}
		PayLog.i("PAY_SDK2.0","restPayState::start");
		new BackTask(){
			@Override
			protected void doInBackGround() {
				PayStatusBean payBean = PaymentDao.getInstance().restPayStatus(map);
				if(callBack == null){
					return;
				}
				if (payBean == null) {
					handler.post(new Runnable(){
						@Override
						public void run() {
							callBack.onFailure("no result", 10007);
						}							
					});
				}else if(payBean.resultCode == 0){
					handler.post(new Runnable(){
						@Override
						public void run() {
							callBack.onSuccess("reset success", 10000);
						}							
					});
				}
				else{
					handler.post(new Runnable(){
						@Override
						public void run() {
							callBack.onFailure("reset fail", 10005);
						}							
					});
				}			
			}		
		}.execute();
	}
	/**
	 * Every callback here, including validation failures, is delivered through handler.post, so
	 * the caller never sees a result during the call itself.
	 */
	@Override
	public void orderQuery(String params,final GameQueryOderCallBack callBack) {
		if (params == null || callBack == null) {
			handler.post(new Runnable() {
				@Override
				public void run() {
					if (callBack != null) {
						callBack.onFailure("params and  callBack not be null", null);
					}
				}
			});
			PayLog.i("PAY_SDK2.0","params or callBack is null");
			return;
		}
		JSONObject jsonobj = null;
		try {
			try {
				jsonobj = new JSONObject(params);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			if (jsonobj == null) {
				PayLog.i("PAY_SDK2.0","json is null");
				handler.post(new Runnable() {
					@Override
					public void run() {
						if (callBack != null) {
							callBack.onFailure("params error", null);
						}
					}
				});
				return;
			}
			final String tradeNum = jsonobj.optString("tradeNum");
			final String subTradeNo = jsonobj.optString("subTradeNo");
			final int flowType = jsonobj.optInt("flowType");
			if (tradeNum == null || tradeNum.isEmpty()) {
				PayLog.i("PAY_SDK2.0","tradeNum is empty");
				handler.post(new Runnable() {
					@Override
					public void run() {
						if (callBack != null) {
							callBack.onFailure("params error", tradeNum);
						}
					}
				});
				return;
			}
			// Rate limit in seconds: with an interval of 5 and a previous query at T ms, a call at
			// T+3000 gets tooFrequently, and the first call at or after T+5000 proceeds. A
			// rejected call does not move the timestamp.
			int internal = getInternal();
			if (System.currentTimeMillis() < Global.mOrderQueryPreTime + internal*1000) {
				PayLog.i("PAY_SDK2.0","tooFrequently");
				handler.post(new Runnable() {
					@Override
					public void run() {
						if (callBack != null) {
							callBack.tooFrequently(" OrderQurey too Frequently", tradeNum);
						}
					}
				});
				return;
			}

			// Stamped before the background query starts, so a query that later fails still counts
			// toward the limit.
			Global.mOrderQueryPreTime = System.currentTimeMillis();

			new BackTask() {
				@Override
				protected void doInBackGround() {
					PayStatusBean bean;
					final HashMap<String, String> map = new HashMap<>();
					// flowType 3 queries by outTradeNo plus subTradeNo through
					// autoTradeStatusQuery; any other value uses tradeStatusQuery with outTradeNo
					// only.
					if(flowType == 3){
						map.put("outTradeNo", tradeNum);	
						map.put("subTradeNo", subTradeNo);
						bean = PaymentDao.getInstance().autoTradeStatusQuery(map);
					}else{
						map.put("outTradeNo", tradeNum);
						bean = PaymentDao.getInstance().tradeStatusQuery(map);
					}
					// A non-null errordesc takes priority over the success flags. When bean is
					// null, or has no errordesc and isSuccess() is false, no callback is posted.
					if (bean != null && bean.errordesc != null) {
						final String error =bean.errordesc;
						PayLog.d("PAY_SDK2.0","pay fail error:"+error+","+tradeNum);
						handler.post(new Runnable(){
							@Override
							public void run() {
								if (callBack != null) {
									callBack.onFailure("pay fail:"+error,tradeNum);
								}							
							}
						});
					}else if(bean != null && bean.isSuccess()){
						if (bean.isPaySuccess()) {
							PayLog.d("PAY_SDK2.0","pay success:"+tradeNum);
							handler.post(new Runnable(){
								@Override
								public void run() {
									callBack.onSuccess("pay success", tradeNum);
								}							
							});
						}else if (bean.isWait()){
							handler.post(new Runnable(){
								@Override
								public void run() {
									callBack.onPayWait("pay wailt", tradeNum);
								}							
							});
						}else if(bean.isQrScan()){
							handler.post(new Runnable(){
								@Override
								public void run() {
									callBack.onQRScan("qr sacn", tradeNum);
								}							
							});
						}else{
							handler.post(new Runnable(){
								@Override
								public void run() {
									callBack.onFailure("pay fail", tradeNum);
								}							
							});
						}
					}					
				}  
			}.execute();
			
		} catch (Exception e) {
			e.printStackTrace();
			PayLog.i("PAY_SDK2.0","pay Exception");
			handler.post(new Runnable(){
				@Override
				public void run() {
					if (callBack != null) {
						callBack.onFailure("pay fail", null);
					}							
				}
			});
		}		
	}
	
	/**
	 * Until the poll policy has been fetched, each call starts another background fetch and
	 * returns the default 5 for that call. Afterwards it returns Global.mSInterval, and any value
	 * of 0 or less falls back to 5, so a policy interval of 8 gives 8 and 0 gives 5.
	 */
	private int getInternal(){
		int sInternal = 5;
		int interval = 0;
		try{
			PayLog.i("PAY_SDK2.0","start getInternal!!!!!!!!!");
			if(!Global.mSIsPolicyDone){
				new BackTask(){
    				@Override
    				protected void doInBackGround() {
    					getPollPolicy();
    				}    				
    			}.execute();
			}else{
				interval = Global.mSInterval;
			}
		}catch(Exception e){
			e.printStackTrace();
			PayLog.i("PAY_SDK2.0","getInternal Exception ");
			interval = Global.mSInterval;
		}	
		interval = interval > 0 ? interval:sInternal;
		return interval;
	}
	
	/**
	 * Sends an empty parameter map. The policy is accepted only when there is no error info and
	 * resultCode is the string "0". It then updates delay, interval, maxTimes and the done flag in
	 * Global and saves the three values through CacheManager. Either way it returns the current
	 * Global.mSInterval, which getInternal's background call ignores.
	 */
	private int getPollPolicy(){
		HashMap<String, String> map = new HashMap<String, String>();	
		PollPolicyReply mPollPolicyReply = PaymentDao.getInstance().pollPolicyQuery(map);
		if (mPollPolicyReply != null && mPollPolicyReply.getErrorInfo() == null  && "0".equals(mPollPolicyReply.getResultCode())) {

			int delay = mPollPolicyReply.getDelay();
			int interval = mPollPolicyReply.getInterval();
			int maxTimes = mPollPolicyReply.getMaxTimes();
			Global.mSDelay = delay;
			Global.mSInterval = interval;
			Global.mSMaxTimes = maxTimes;
			Global.mSIsPolicyDone = true;
			CacheManager.setIntValue(Global.sdkApp, "interval", interval);
			CacheManager.setIntValue(Global.sdkApp, "delay", delay);
			CacheManager.setIntValue(Global.sdkApp, "maxTimes", maxTimes);
		}
		return Global.mSInterval;
	}

}
