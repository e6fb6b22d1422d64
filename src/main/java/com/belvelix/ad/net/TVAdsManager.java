/*
 * Requests ads from the ad server, parses the fastjson replies into Ad beans and reports each
 * outcome to the caller's callback. Every request goes through one shared Volley queue, and this
 * object supplies each request's cookies and user agent by key. After a successful parse, most
 * paths send impression GETs for the first content's pvm and pvtpm URLs and store its
 * click-tracking values per cookie key in ShareConfig. The boot path runs loadBootAd, then
 * parseObject(id, msg), then downBootAdInfoByMd5. That cleans the boot folder, checks local files,
 * then either saves the ad records to the database or queues copy and download tasks on
 * BootDownloadManager.
 */
package com.belvelix.ad.net;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.belvelix.ad.bean.Ad;
import com.belvelix.ad.bean.AdBootInfo;
import com.belvelix.ad.bean.AdContentStyle;
import com.belvelix.ad.bean.Constants;
import com.belvelix.ad.bean.Content;
import com.belvelix.ad.bean.Ldp;
import com.belvelix.ad.bean.Pvtpm;
import com.belvelix.ad.db.manager.AdDBManagerImpl;
import com.belvelix.ad.download.BootDownloadInfo;
import com.belvelix.ad.download.BootDownloadManager;
import com.belvelix.ad.download.BootDownloadRunnable;
import com.belvelix.ad.download.CopyFileRunnable;
import com.belvelix.ad.download.service.DownloadControl;
import com.belvelix.ad.sdk.TV_AD;
import com.belvelix.ad.util.AdLog;
import com.belvelix.ad.util.AppUtils;
import com.belvelix.ad.util.CookieUtils;
import com.belvelix.ad.util.FileUtils;
import com.belvelix.ad.util.Futils;
import com.belvelix.ad.util.ShareConfig;
import com.belvelix.ad.util.StorageUtils;
import com.belvelix.ad.util.UaUtils;
import com.belvelix.ad.view.IAdContentLoad;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;

import java.io.File;
import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Process-wide singleton that also acts as the header listener of every AdsRequest it creates.
 * Cookies and user agent are therefore looked up by each request's key: the ad position id for ad
 * loads, the cookie key for impressions.
 */
public final class TVAdsManager implements AdsHeaderListener {
	/**
	 * Holds the application context, so the singleton never keeps an Activity passed to
	 * getInstance alive.
	 */
	private Context context;
    /**
     * Created lazily by addDownLoadTask on first use and reused for all later material downloads.
     */
    private DownloadControl mControl;
    /**
     * Static and overwritten on every getActivity call, so it only ever holds the result of the
     * latest call.
     */
    private static WeakReference<Activity> activity;
    /**
     * One queue serves ad requests, impression requests and the ImageLoader in loadImg.
     */
    private RequestQueue mRequestQueue;
	
	private static TVAdsManager instance;
	
	public static interface OnVideoCompletionListener{
		void onCompletion();
	}

	private final static String TAG = TVAdsManager.class.getSimpleName();
	
	/**
	 * Rebuilds the weak reference from the stored context on each call and returns an Activity
	 * only when that context is an Activity instance; otherwise it returns null.
	 */
	public final synchronized Activity getActivity(){
		activity = new WeakReference<Activity>(context instanceof Activity ? (Activity) context : null);
		return activity.get();
	}
	
	/**
	 * Private so that instances come only from getInstance; the queue is created here once and
	 * lives as long as the singleton.
	 */
	private TVAdsManager(Context context) {
		super();
		this.context = context.getApplicationContext();

		if(mRequestQueue == null)
			mRequestQueue = Volley.newRequestQueue(context.getApplicationContext());
		
	}

	/**
	 * The context of the first call decides the instance; context arguments of later calls are
	 * ignored.
	 */
	public static synchronized TVAdsManager getInstance(Context context){
		if (null == instance) {
			synchronized (TVAdsManager.class) {
				if (null == instance) {
					instance = new TVAdsManager(context);
				}
			}
		}
		return instance;
	}
	
	/**
	 * 发送请求，并带有广告头部信息
	 * @param method
	 * @param uri
	 * @param listener
	 * @param error
	 * @param key
	 */
	private void addRequest(int method, String uri, Response.Listener<String> listener, Response.ErrorListener error, String key) {
		// The key travels with the request so the header callbacks below can pick the cookies
		// stored under it.
		AdsRequest request = new AdsRequest(method, uri, listener, error, key);
		request.setAdsHeaderListener(this);
		// Volley's DefaultRetryPolicy with a 2500 ms timeout, one retry and backoff multiplier
		// 1.0, so the worst case is a 2500 ms attempt followed by a 5000 ms retry.
		request.setRetryPolicy(new DefaultRetryPolicy(2500, 1, 1.0F));
		mRequestQueue.add(request);
		
	}
	
	/**
	 * 获取指定广告位信息，并回调给调用类，由调用类做相应的广告信息展示
	 * 
	 * @param lid
	 *            广告ID
	 * @param adt
	 *            访问渠道
	 * @param requestAdsListener
	 *            回调接口
	 */
	public void loadAd(final String lid, String adt, final AdsListener requestAdsListener) {
		
		// Unlike the other loaders this one uses Volley method 1 (POST), not 0 (GET). It filters
		// only "error:" bodies, so an empty body goes on to parseObject and ends in its catch,
		// reported through parseJsonError.
		addRequest(1, getActualRequestAddress(lid,adt,"0"), new Response.Listener<String>() {
			@Override
			public void onResponse(String msg) {
				if (msg.contains("error:")) {
					requestAdsListener.requestFail(msg);
				} else {
					parseObject(msg, lid, requestAdsListener);
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				// error.getMessage() can be null, and it is passed to requestFail unchanged.
				Log.e(TAG, "请求错误-->" + error.getMessage());
				requestAdsListener.requestFail(error.getMessage());
			}
		}, lid);
		
	}
	
	/**
	 * 获取角标广告
	 * 
	 * @param lid
	 * @param adt
	 * @param requestAdsListener
	 */
	public void loadCornerAd(final String lid, String adt, final AdsListener requestAdsListener) {
		
		// GET with fr "0"; an empty or "error:" body is handed to requestFail as the raw string.
		addRequest(0, getActualRequestAddress(lid,adt,"0"), new Response.Listener<String>() {
			@Override
			public void onResponse(String str) {
				if (TextUtils.isEmpty(str)||str.contains("error:")) {
					requestAdsListener.requestFail(str);
				} else {
					parseCornerADObject(str, lid, requestAdsListener);
				} 
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				Log.e(TAG, "请求错误-->" + error.getMessage());
				requestAdsListener.requestFail(error.getMessage());
			}
		}, lid);
		
	}
	
	/**
	 * This reply is read as a code/data object by parseAppStartAD, not as the "ad" object the
	 * other loaders parse.
	 */
	public void loadAppStartAd(final String lid, String adt, final IAdMaterialCallback requestAdsListener) {
		
		addRequest(0, getActualRequestAddress(lid,adt,"0"), new Response.Listener<String>() {
			@Override
			public void onResponse(String str) {
			    Log.e("Tag", "the message=="+str);
				if (TextUtils.isEmpty(str)||str.contains("error:")) {
					AdLog.i(TAG, "设置清除物料标记->");
					requestAdsListener.requestFail(new Exception(str));
				}else{
					parseAppStartAD(str, lid, requestAdsListener);
				}

			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				AdLog.e(TAG, "请求错误-->" + error.getMessage());
				requestAdsListener.requestFail(error);
			}
		}, lid);
		
	}
	
	/**
	 * 获取视频广告
	 * @param lid
	 * @param adt
	 * @param callback
	 */
	public void loadVideoAd(final String lid,String adt,final AdsRequestCallBack callback){
		
		// Failures of every kind are wrapped in an Exception whose message is the body or the
		// Volley error message.
		addRequest(0, getActualRequestAddress(lid,adt,"0"), new Response.Listener<String>() {
			@Override
			public void onResponse(String str) {
				if (TextUtils.isEmpty(str)||str.contains("error:")) {
					callback.requestFail(new Exception(str));
				}else{
					parseVideoObject(str, lid, callback);
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				Log.i(TAG, "请求错误-->"+error.getMessage());
				callback.requestFail(new Exception(error.getMessage()));
			}
		}, lid);
		
	}
	
	/**
	 * 获取首页图文混排广告
	 * 1.网络请求状态处理 2.解析数据，并获取定点展示的信息，主要是图片地址、动作类型 3. 定位到指定点进行展示
	 */
	public void loadFixedClickAd(final String lid,String adt,final AdsCallBack callback){
		
		// Same request shape as the other GET loaders; only parseFixedClickObject decides success,
		// and only for image content.
		addRequest(0, getActualRequestAddress(lid,adt,"0"), new Response.Listener<String>() {
			@Override
			public void onResponse(String str) {
				if(TextUtils.isEmpty(str)||str.contains("error:")){
					callback.requestFail(new Exception(str));
				}else{
					parseFixedClickObject(str, lid, callback);
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				AdLog.i(TAG, "请求错误-->"+error.getMessage());
				callback.requestFail(new Exception(error.getMessage()));
			}
		}, lid);
	}
	
	/**
	 * 获取第三方广告
	 * @param lid
	 * @param adt
	 * @param callback
	 */
	public void loadThirdAd(final String lid,String adt,final AdsCallBack callback){
		// The callback may be null here; parsing and impressions still run, and only the callback
		// calls are skipped.
		addRequest(0, getActualRequestAddress(lid,adt,"0"), new Response.Listener<String>() {
			@Override
			public void onResponse(String str) {
				if(TextUtils.isEmpty(str)||str.contains("error:")){
					if(callback != null)
						callback.requestFail(new Exception(str));
				}else{
					parseThirdObject(str, lid, callback);
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				if(callback != null)
					callback.requestFail(new Exception(error.getMessage()));
			}
		}, lid);
	}
	
	/**
	 * 启动页广告请求
	 * 
	 * @param lid
	 * @param adt
	 */
	public void loadBootAd(final String lid,String adt) {
		// fr "1" marks a boot request. No callback exists, so results appear only as files on disk
		// and database records.
		String uri =  getActualRequestAddress(lid, adt, "1");
	
		addRequest(0, uri, new Response.Listener<String>() {
			@Override
			public void onResponse(String msg) {
				Log.i(TAG, "请求成功->" + msg);
				// Note the argument order: the two-argument parseObject takes the id first and the
				// message second.
				parseObject(lid, msg);
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				// Boot failures are only logged; nothing retries the request or clears existing
				// boot material.
				Log.e(TAG, "请求错误-->" + error.getMessage());
			}
		}, lid);
		
	}
	
	/**
	 * 广告素材请求
	 * 
	 * @param lid
	 * @param adt
	 */
	public void getAdMaterial(final String lid,String adt,final IAdMaterialCallback callback) {
		// Also sent with fr "1", but the raw rewritten body goes back to the caller instead of
		// being downloaded.
		String uri = getActualRequestAddress(lid, adt, "1");
		
		addRequest(0, uri, new Response.Listener<String>() {
			@Override
			public void onResponse(String result) {
				Log.e("Tag", "the result =="+result);
				if (TextUtils.isEmpty(result)||result.contains("error:")) {
					callback.requestFail(new Exception(result));
				}else{
					parseMaterialObject(result, lid, callback);
				}
				
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				Log.e("TAG", "the result error");
				// When Volley gives no message, the HTTP status is logged if a network response
				// exists. requestFail still receives an Exception whose message may be null.
				if(TextUtils.isEmpty(error.getMessage())){
					if(error.networkResponse != null)
						AdLog.i(TAG, "error code ="+ error.networkResponse.statusCode + ", string="+error.networkResponse.toString());
				}else
					AdLog.i(TAG, "请求错误-->"+error.getMessage());
				callback.requestFail(new Exception(error.getMessage()));
			}
		}, lid);	
	}
	
	/**
	 * Builds the query as "?ao=1" followed by '^'-separated pairs. For lid "p1", adt "a" and fr
	 * "0" the tail is
	 * "?ao=1^l=p1^app=<package>^c1=…^fr=0^adt=a^ver=…^w=<width>^h=<height>^mn=V_29". Values are
	 * concatenated without URL encoding.
	 */
	private String getActualRequestAddress(String lid,String adt,String fr){
		// Width and height come from AppUtils.getWindowInfo with these codes and are truncated to
		// int.
		int width = (int) AppUtils.getWindowInfo(context,1010);
		int height = (int) AppUtils.getWindowInfo(context,1020);
		String url = Constants.getApiUrl();
		// Fills the shared Constants.PKGNAME once, so later requests and other users of that field
		// see the same value.
		if(TextUtils.isEmpty(Constants.PKGNAME))
			Constants.PKGNAME = AppUtils.getPackageName(context);
		
		url += "?ao=1";
		url += "^l="+lid+"^app="+Constants.PKGNAME+"^c1="+Constants.C1+"^c2="+Constants.C2+"^ct="+Constants.CT+"^fr="+fr
				+"^adt="+adt+"^ver="+Constants.SERVER_VERSION+"^w="+width+"^h="+height+"^mn=V_29";
		Log.e(TAG, "see the add get url-->"+url);
		return url;
	}
	
	/**
	 * 解析视频广告
	 * @param message
	 * @param cookieKey
	 */
	@SuppressWarnings("rawtypes")
	private void parseVideoObject(String message,String cookieKey,AdsRequestCallBack callback){
		// Empty defaults make a missing type or src fall into the "no ad data" branch.
		String videoUrl = "";
		String type = "";
		String pid = "";
		try {
			// getRealResponse can throw on malformed JSON; that lands in the catch and is reported
			// through requestFail.
			Ad ad = getRealResponse(message);
			if(null != ad){
				if(null != ad.getContent() && ad.getContent().size() > 0){
					pid = ad.getPid();
					type = ad.getContent().get(0).getType();
					videoUrl = ad.getContent().get(0).getSrc();
					// The click JSON is built before the type check, so a content without ldp
					// throws into the catch even when it is not a video.
					String clickInfoJson = getVideoClickJson(pid, ad.getContent().get(0));
					if(!TextUtils.isEmpty(type)&&!TextUtils.isEmpty(videoUrl)){
						// The type must be exactly "V"; any other non-empty type reports a
						// failure.
						if(type.equals("V"))
							callback.requestSuccess(pid, videoUrl,clickInfoJson);
						else
							callback.requestFail(new Exception("huan_ad data is not video!!!"));
					}else
						callback.requestFail(new Exception("no ad data"));
				}else{
					// An empty or missing content list reports a message-less failure, and the
					// impression block below is then skipped.
					callback.requestFail(new Exception()); 
				}
			}else{
				callback.requestFail(new Exception());
				return;
			}
			
			
			// Exposure runs even after a non-video failure was reported. A null pvtpm list is
			// skipped; a null entry throws into the catch, so requestFail can follow requestSuccess.
			if(null != ad.getContent() && ad.getContent().size() > 0){
				Content content =  ad.getContent().get(0);
				String href = ad.getContent().get(0).getPvm();//欢网曝光地址
				Log.i(TAG, "欢网曝光地址->" + href);
				if(!TextUtils.isEmpty(href)){
					adsExposure(href, cookieKey);
				}
				List<Pvtpm> pvtpms = content.getPvtpm();
				if(pvtpms != null) for (Pvtpm pvtpm : pvtpms) {
					if(!pvtpm.getPvtpm().equals(""))
						adsExposure(pvtpm.getPvtpm(), cookieKey);
				}
				// Both click values are saved under cookieKey only when the impression URL href is
				// non-empty; their own emptiness is not checked.
				String m = content.getClickm();
				if(!TextUtils.isEmpty(href))
					ShareConfig.getInstance(context).setClickM(cookieKey, m);
				String tpm = content.getClicktpm();
				if(!TextUtils.isEmpty(href))
					ShareConfig.getInstance(context).setClickTPM(cookieKey, tpm);
			}
			
		} catch (Exception e) {
			Log.e(TAG, "JSON字符串解析出错->"+ e.getMessage());
			callback.requestFail(e);
			e.printStackTrace();
		}
		
	}
	
	/**
	 * Succeeds only for first content of type "I". It flattens the landing-page fields into a JSON
	 * string and passes show_time as both duration arguments.
	 */
	private void parseFixedClickObject(String message,String cookieKey,AdsCallBack callback){
		try {
			Ad ad = getRealResponse(message);
			if(ad == null){
				callback.requestFail(new Exception());
				return;
			}
			if(ad.getContent() != null && ad.getContent().size() > 0){
				String pid = ad.getPid();
				Content content = ad.getContent().get(0);
				String type = content.getType();
				if(!TextUtils.isEmpty(type)){
					if(type.equals("I")){
						String imgsrc = content.getSrc();
						// getRealResponse turns an empty-string ldp into an empty object, so ld is
						// non-null in that case. A missing ldp still throws here into the catch.
						Ldp ld = content.getLdp();
						String url = ld.getUrl();
						String viewtype  = ld.getViewtype();
						String appid = ld.getAppid();
						String icon = ld.getIcon();
						String ldpType = ld.getLdpType();
						String packages = ld.getPackage1();
						String activit = ld.getActivity();
						String videoid = ld.getVideoid();
						String extend1 = ld.getExtend1();
						String extend2 = ld.getExtend2();
						String extend3 = ld.getExtend3();
						String opentype = ld.getOpentype();
						// fastjson's default serialization leaves out null map values, so absent
						// ldp fields are omitted from the JSON rather than written as null.
						Map map = new HashMap();
						map.put("adId", pid);
						map.put("src", imgsrc);
						map.put("url", url);
						map.put("viewType", viewtype);
						map.put("appid", appid);
						map.put("ldpType", ldpType);
						map.put("icon", icon);
						map.put("packages", packages);
						map.put("activity", activit);
						map.put("videoid", videoid);
						map.put("extend1", extend1);
						map.put("extend2", extend2);
						map.put("extend3", extend3);
						map.put("opentype", opentype);
						String clickinfojson = JSON.toJSONString(map);
						Log.i(TAG, "HUAN_fixclick_json:->"+clickinfojson);
						callback.requestSuccess(AdContentStyle.IMG, clickinfojson, content.getShow_time(), content.getShow_time());
					}else
						callback.requestFail(new Exception("no ad data"));
				}else
					callback.requestFail(new Exception("no ad data"));
			}else
				callback.requestFail(new Exception());
			
			// Runs after failures reported for non-image types too, so impressions are sent for
			// content that was not shown.
			if(null != ad.getContent() && ad.getContent().size() > 0){
				Content content =  ad.getContent().get(0);
				
				String href = ad.getContent().get(0).getPvm();//欢网曝光地址
				Log.i(TAG, "欢网曝光地址->" + href);
				if(!TextUtils.isEmpty(href)){
					adsExposure(href, cookieKey);
				}
				List<Pvtpm> pvtpms = content.getPvtpm();
				if(pvtpms != null) for (Pvtpm pvtpm : pvtpms) {
					if(!pvtpm.getPvtpm().equals(""))
						adsExposure(pvtpm.getPvtpm(), cookieKey);
				}
				String m = content.getClickm();
				if(!TextUtils.isEmpty(href))
					ShareConfig.getInstance(context).setClickM(cookieKey, m);
				String tpm = content.getClicktpm();
				if(!TextUtils.isEmpty(href))
					ShareConfig.getInstance(context).setClickTPM(cookieKey, tpm);
			}
			
		} catch (Exception e) {
			Log.e(TAG, "JSON字符串解析出错->" + e.getMessage());
			callback.requestFail(e);
			e.printStackTrace();
		}
	}

	/**
	 * Hands the whole rewritten body to the caller before parsing it. A later parse failure
	 * therefore calls requestFail after requestSuccess has already run.
	 */
	private void parseMaterialObject(String message, String cookieKey,
			IAdMaterialCallback callback) {
		try {
			String newMsg = getRealMessage(message);
			callback.requestSuccess(newMsg);	
			
			//曝光
			if(cookieKey != null && !cookieKey.startsWith("quanqiubo") && !cookieKey.startsWith("huanwang")){
				JSONObject contentJson = JSON.parseObject(newMsg)
						.getJSONObject("ad");
				Ad ad = JSON.toJavaObject(contentJson, Ad.class);
				if (null != ad) {
					if(null != ad.getContent() && ad.getContent().size() > 0){
						int length = ad.getContent().size();
						for(int i = 0 ; i< length ; i++){
							Content content =  ad.getContent().get(i);

							String href = content.getPvm();//欢网曝光地址
							if(!TextUtils.isEmpty(href)){
								adsExposure(href, cookieKey);
							}
							List<Pvtpm> pvtpms = content.getPvtpm();
							if(pvtpms != null) for (Pvtpm pvtpm : pvtpms) {
								if(!pvtpm.getPvtpm().equals(""))
									adsExposure(pvtpm.getPvtpm(), cookieKey);
							}
						}
						
					}
				}
			}
	 
		} catch (Exception e) {
			Log.e(TAG, "JSON字符串解析出错->" + e.getMessage());
			callback.requestFail(e);
			e.printStackTrace();
		}
	}

	/**
	 * Picks the style and show time for the first content. The pid literal checked below switches
	 * to the weather JSON built by getWeatherContent.
	 */
	private void parseThirdObject(String message,String cookieKey,AdsCallBack callback){
		try {
			Ad ad = getRealResponse(message);
			if(ad == null){
				if(callback != null)
					callback.requestFail(new Exception());
				return;
			}
			if(ad.getContent() != null && ad.getContent().size() > 0){
				if(callback != null){
					Content content  = ad.getContent().get(0);	
					// An empty src reports a failure, but the impression block below still runs
					// for this content.
					if(TextUtils.isEmpty(content.getSrc()))
						callback.requestFail(new Exception("no ad data"));
					else{
						// A null type or pid throws here, and the catch reports it through
						// requestFail.
						if(content.getType().equals(Constants.IMAGETYPE)){
							if(ad.getPid().equals("tianqiyubao-tanchuang")){
								String clickinfo = getWeatherContent(content);
								if(TextUtils.isEmpty(clickinfo))
									callback.requestFail(new Exception("no ad data"));
								else
									callback.requestSuccess(AdContentStyle.IMG, clickinfo, content.getShow_time(), 100);
							}else
								setContentCallback(content, callback);
						}else{
							setContentCallback(content, callback);
						}
					}
				}
				
				// Impressions fire even when callback is null; this parser stores no click values.
				Content content = ad.getContent().get(0);
				//曝光
				String href = content.getPvm();//欢网曝光地址
				if(!TextUtils.isEmpty(href))
					adsExposure(href, cookieKey);
				List<Pvtpm> pvtpms = content.getPvtpm();
				if(pvtpms != null) for (Pvtpm pvtpm : pvtpms) {
					if(!pvtpm.getPvtpm().equals(""))
						adsExposure(pvtpm.getPvtpm(), cookieKey);
				}
			}else{
				if(callback != null)
					callback.requestFail(new Exception());
			}
		} catch (Exception e) {
			Log.e(TAG,"JSON字符串解析出错->"+e.getMessage());
			if(callback != null)
				callback.requestFail(e);
			e.printStackTrace();
		}
	}
	
	/**
	 * Any unrecognised type keeps the IMG default. The last argument is appOpenTime when ext2
	 * allows closing (canExit 1); otherwise it is show_time + 1, so a show_time of 5 gives 6.
	 */
	private void setContentCallback(Content content,AdsCallBack callback){
		AdContentStyle style = AdContentStyle.IMG;
		if (content.getType().equals(Constants.IMAGETYPE)) {
			style = AdContentStyle.IMG;
		} else if (content.getType().equals(Constants.VIDEOTYPE)) {
			style = AdContentStyle.VIDEO;
		} else if (content.getType().equals(Constants.AUDIOTYPE)) {
			style = AdContentStyle.AUDIO;
		} else if (content.getType().equals(Constants.TEXTTYPE)) {
			style = AdContentStyle.TEXT;
		} else if (content.getType().equals(Constants.TEXTIMAGETYPE)) {
			style = AdContentStyle.TEXTANDIMG;
		} else if (content.getType().equals(Constants.GIFTYPE)) {
			style = AdContentStyle.GIF;
		}
		if(content.getExt2()!= null && content.getExt2().getCanExit()==1){//可以关闭
			callback.requestSuccess(style, content.getSrc(), content.getShow_time(), content.getExt2().getAppOpenTime());
		}else{
			callback.requestSuccess(style, content.getSrc(), content.getShow_time(), content.getShow_time()+1);
		}
	}
	
	/**
	 * Success is reported before the impressions are sent. Any exception, including one raised
	 * while sending impressions, goes to parseJsonError, which can therefore follow
	 * requestSuccess.
	 */
	private void parseObject(String message,String cookieKey, AdsListener requestAdsListener) {
		try {
			Ad ad = getRealResponse(message);
			// A missing ad is reported through requestFail only.
			if(ad == null){
				requestAdsListener.requestFail("no ad data");
				return;
			}
			requestAdsListener.requestSuccess(ad);//回调给调用方，展示信息
			//发送曝光
			if(null != ad.getContent() && ad.getContent().size() > 0){
				String href = ad.getContent().get(0).getPvm();//欢网的曝光接口
				if(!TextUtils.isEmpty(href)){
					adsExposure(href,cookieKey);
				}
				
				List<Pvtpm> pvtpms = ad.getContent().get(0).getPvtpm();
				if(pvtpms != null) for (Pvtpm pvtpm : pvtpms) {
					if(!pvtpm.getPvtpm().equals(""))
						adsExposure(pvtpm.getPvtpm(), cookieKey);
				}
			}
			
		} catch (Exception e) {
			Log.e(TAG, "JSON字符串解析出错->"+ e.getMessage());
			requestAdsListener.parseJsonError(e.getMessage());
			e.printStackTrace();
		}

	}

	private void parseCornerADObject(String message, String cookieKey,
			AdsListener requestAdsListener) {
		try {
			// A null ad throws at getContent and is reported through parseJsonError, not
			// requestFail.
			Ad ad = getRealResponse(message);
			
			// An empty or missing content list is reported through requestFail.
			if(null != ad.getContent() && ad.getContent().size() > 0){
				 requestAdsListener.requestSuccess(ad);//回调给调用方，展示信息
				 //曝光
				 String href = ad.getContent().get(0).getPvm();//欢网曝光地址
				 if(!TextUtils.isEmpty(href)){
					adsExposure(href, cookieKey);
				 }
				 
				 List<Pvtpm> pvtpms = ad.getContent().get(0).getPvtpm();
				 if(pvtpms != null) for (Pvtpm pvtpm : pvtpms) {
					 if(!pvtpm.getPvtpm().equals(""))
						adsExposure(pvtpm.getPvtpm(), cookieKey);
				 }
				 String m = ad.getContent().get(0).getClickm();
				 if(!TextUtils.isEmpty(href))
					ShareConfig.getInstance(context).setClickM(cookieKey, m);
				 String tpm = ad.getContent().get(0).getClicktpm();
				 if(!TextUtils.isEmpty(href))
					ShareConfig.getInstance(context).setClickTPM(cookieKey, tpm);
			}else{
				requestAdsListener.requestFail("no ad data");
			}
			
		} catch (Exception e) {
			requestAdsListener.parseJsonError(e.getMessage());
			e.printStackTrace();
		}
	}
	
	private void parseAppStartAD(String message, String cookieKey,
			IAdMaterialCallback requestAdsListener) {
	    AdLog.i(TAG, "parseAppStartAD msg "+ message);
        Log.d(TAG, "parseAppStartAD: "+message);
		try {
			// Success is reported with the raw message after parsing. A missing "code" (null
			// unboxing), "data" or "adveryUrl" throws into the catch, so only requestFail is
			// reported.
				JSONObject object= JSONObject.parseObject(message);
				int code = object.getInteger("code");
				if (code == 0) {
					JSONObject resultData = object.getJSONObject("data");
					String adveryUrl = resultData.getString("adveryUrl");
					// The file name is the last '/' segment of adveryUrl: ".../img/a.jpg" gives
					// "a.jpg". Because split drops trailing empty parts, ".../img/" gives "img". A
					// URL without '/' is used whole.
					String imageDir = StorageUtils.getDir(context,BootDownloadRunnable.AD_IMAGE);
					String[] strings = adveryUrl.split("/");
					String imageName = strings[strings.length - 1];
					// Names ".", ".." or those containing a backslash are not queued, and success
					// is still reported below.
					if (isPathSegment(imageName))
						addDownLoadTask(adveryUrl, imageName, imageDir);
				}
				requestAdsListener.requestSuccess(message);//回调给调用方，展示信息

		} catch (Exception e) {
			Log.e(TAG, "JSON字符串解析出错->"+ e.getMessage());
			requestAdsListener.requestFail(e);
			e.printStackTrace();
		}

	}


	/**
	 * Collects every content's download info, then queues only the names that are not already
	 * present locally.
	 */
	private void downLoadAd(Ad ad,String cookieKey){
		if(null == ad)
			return;
		List<Content> contents = ad.getContent();
		if(null != contents && contents.size() > 0){
			List<BootDownloadInfo> bootDownloadInfos = new ArrayList<BootDownloadInfo>();
			int length = contents.size();
			for(int i = 0 ; i < length ; i++){
				BootDownloadInfo bootDownloadInfo = new BootDownloadInfo();
				Content content = contents.get(i);
				bootDownloadInfo.setDownloadUrl(content.getSrc());
				bootDownloadInfo.setDownloadtype(content.getType());
				bootDownloadInfo.setAd_md5(content.getMd5());
				bootDownloadInfo.setAd_pid(ad.getPid());
				bootDownloadInfos.add(bootDownloadInfo);
			}
			
			// getUncontain also deletes local files whose names are not in the new list, so this
			// call prunes stale material as a side effect.
			List<String> downLoadLists = getUncontain(getDownList(bootDownloadInfos), getLocalList());
			
			if(null != downLoadLists && downLoadLists.size() > 0){
				int size = downLoadLists.size();
				int sizeBoot = bootDownloadInfos.size();
				for(int i = 0 ; i < size ;i++){
					for(int j = 0; j < sizeBoot ; j++){
						if(downLoadLists.get(i).equals(bootDownloadInfos.get(j).getName())){
							String downLoueUrl = bootDownloadInfos.get(j).getDownloadUrl();
							String name = bootDownloadInfos.get(j).getName();
							String downLoueType = bootDownloadInfos.get(j).getDownloadtype();
							String filePath = StorageUtils.getDir(context,downLoueType);
							addDownLoadTask(downLoueUrl, name, filePath);
						}
					}
				}
				
			}
			
		}
		
		
	}
	/**
	 * Tasks go to the lazily created DownloadControl; the name is used as the target file name
	 * inside filePath.
	 */
	private void addDownLoadTask(String downLoadUrl,String name,String filePath){
		if(mControl == null)
			mControl = new DownloadControl(context);
		mControl.addTask(downLoadUrl, name, filePath);
	}
	
	/**
	 * Keeps the input order and any duplicate names.
	 */
	private List<String> getDownList(List<BootDownloadInfo> downloadInfos ){
		List<String> stringList = new ArrayList<String>();
		for(int i = 0 ; i < downloadInfos.size() ; i++){
			stringList.add(downloadInfos.get(i).getName());
		}		
		return stringList;
	}
	
	/**
	 * 获取本地广告物料文件名
	 * @return
	 */
	private List<String> getLocalList(){
		// Gathers file names from every ad-type folder; the same name in two folders appears
		// twice.
		List<String> localList = new ArrayList<String>();
		String[] adtype= Futils.getADType();  
		
		for(int i=0;i<adtype.length;i++){
			List<String>lastfileName=StorageUtils.getDirFileNames(StorageUtils.getDir(context, adtype[i])); 
			if(null != lastfileName){
				localList.addAll(lastfileName);
			}
		}
		
		return localList;
	}
	
	/**
	 * 删除指定文件
	 * @param name   文件名
	 */
	public void deleteLocalList(String name) {
		// Deletes every file with exactly this name in each ad-type folder. The path is the folder
		// string with the name appended directly, with no separator added here.
		List<String> localList = new ArrayList<String>();
		String[] adtype= Futils.getADType();
		for(int i=0;i<adtype.length;i++){
			List<String>lastfileName=StorageUtils.getDirFileNames(StorageUtils.getDir(context, adtype[i])); 
			if(null != lastfileName && lastfileName.size()>0){
				for(int j=0;j<lastfileName.size();j++){
					String fileString=lastfileName.get(j);
					if(name.equals(fileString)){
						String filePath=StorageUtils.getDir(context, adtype[i])+fileString;
						
						Log.d(TAG, "huan_down_files_删除的文件路径是==>"+filePath);
						boolean deletefiles = FileUtils.deleteFile(filePath);
						Log.d(TAG, "huan_down_files_是否删除成功==>"+deletefiles);
					}
				}
			}
		}
		
		
	}
	
	/**
	 * Returns the names in arr1 that are missing from arr2 and deletes local files named in arr2
	 * but not in arr1. For arr1 [a, b] and arr2 [b, c] it returns [a] and deletes c.
	 */
	public List<String> getUncontain(List<String> arr1, List<String> arr2) {
		List<String> uncontains=new ArrayList<String>();
		
		for(String s1:arr1){
			if(!arr2.contains(s1)){
				Log.d(TAG,"huan_down_files_需要下载的文件是==>"+s1);
				uncontains.add(s1);
			}
		}
		
		for(String s2:arr2){
			if(!arr1.contains(s2)){
				Log.d(TAG,"huan_down_files_需要删除的文件是==>"+s2);
				deleteLocalList(s2);
			}
		}
			
		return uncontains;
	}
	

	/**
	 * 开机广告解析
	 * @param id
	 * @param message
	 */
	private void parseObject(String id,String message){
		try {
			if(!TextUtils.isEmpty(message)&&message.contains("error:"))
				return;
			Ad ad = getRealResponse(message);
			
			//动态下载
			downBootAdInfoByMd5(ad, id);
		
		} catch (Exception e) {
			Log.e(TAG,"JSON字符串解析出错->"+e.getMessage());
			e.printStackTrace();

		}
	}

	
	/**
	 * Builds one database record per content; the file name is the part after the last '/'. A src
	 * without '/' is kept whole, because lastIndexOf gives -1 and the substring starts at 0. A
	 * null src throws to the caller.
	 */
	private boolean saveAdInfo(Ad ad,String cookiekey){
		if(null == ad)
			return false;
		List<Content> contents = ad.getContent();
		if(null != contents && contents.size() > 0){
			List<AdBootInfo> adBootInfos = new ArrayList<AdBootInfo>();
			for(int i = 0 ; i < contents.size() ; i++){
				AdBootInfo adBootInfo = new AdBootInfo();
				adBootInfo.setAd_url(contents.get(i).getSrc());
				adBootInfo.setPvm(contents.get(i).getPvm());
				adBootInfo.setPvtpm(arraysToString(contents.get(i).getPvtpm()));
				adBootInfo.setFile_name(contents.get(i).getSrc().substring(contents.get(i).getSrc().lastIndexOf('/')+1));
				adBootInfo.setAd_type(contents.get(i).getType());
				adBootInfo.setAd_title(ad.getPid());
				adBootInfo.setCookie_key(cookiekey);
				adBootInfos.add(adBootInfo);
			}
			return saveInfoToDB(adBootInfos);
		}
		return false;
	}
	
	/**
	 * Replaces every stored boot record with the new list and returns true whenever it runs, even
	 * for a null list.
	 */
	private boolean saveInfoToDB(List<AdBootInfo> adBootInfos ){
		if(null != adBootInfos ){
			AdDBManagerImpl.getInstance(context).removeAllBootAdInfo();
			AdDBManagerImpl.getInstance(context).saveListBootAdInfo(adBootInfos);
		}
		return true;
	}
	
	/**
	 * Joins the pvtpm URLs with a trailing ';' after each, so [u1, u2] gives "u1;u2;". A null or
	 * empty list gives "".
	 */
	private String arraysToString(List<Pvtpm> pvtpms){
		String string = "";
		if(null != pvtpms && pvtpms.size() > 0){
			for(int i = 0 ; i < pvtpms.size() ; i++){
				string += pvtpms.get(i).getPvtpm();
				string += ";";
			}
		}
		
		return string;
	}
	

	/**
	 * 下载开机广告
	 */
	private void downBootAdInfoByMd5(Ad ad,final String cookiekey) {
		// The pid becomes a folder name in getDir, so a pid that is not a single path segment
		// stops the boot update here. A null pid passes this check.
		if(null == ad)
			return;
		if(ad.getPid() != null && !isPathSegment(ad.getPid()))
			return;
		List<Content> contents = ad.getContent();
		if (null != contents && contents.size() > 0) {
			//先删除硬盘上的已经损坏的文件
			getBootTargetFileNameAndDeletError(FileUtils.getDir(context));
			List<BootDownloadInfo> bootDownloadInfos = new ArrayList<BootDownloadInfo>();
			int length = contents.size();
			for (int i = 0; i < length; i++) {
				BootDownloadInfo bootDownloadInfo = new BootDownloadInfo();
				Content content = contents.get(i);
				bootDownloadInfo.setDownloadUrl(content.getSrc());
				bootDownloadInfo.setDownloadtype(content.getType());
				bootDownloadInfo.setAd_md5(content.getMd5());
				bootDownloadInfo.setAd_pid(ad.getPid());
				bootDownloadInfos.add(bootDownloadInfo);
			}
			boolean isneeddown = isNeedDownLoadByMd5(bootDownloadInfos);//是否需要下载  
			if (isneeddown) {
				copyExistAndDownFile(bootDownloadInfos,ad,cookiekey);
			}
		}

	}

	/**
	 * Rejects ".", "..", and names containing '/' or '\\'; an empty string passes. The name must
	 * not be null.
	 */
	private static boolean isPathSegment(String name) {
		return !".".equals(name) && !"..".equals(name)
				&& name.indexOf('/') < 0 && name.indexOf('\\') < 0;
	}

	/**
	 * Decides by file existence only; the md5 carried in each info is not compared here. It
	 * returns true when no finished pid folder exists or any file is missing, and false for an
	 * empty list.
	 */
	private boolean isNeedDownLoadByMd5(List<BootDownloadInfo> downLoadLists) {
		if (null != downLoadLists && downLoadLists.size() > 0) {
			// An empty result means only temp folders or nothing exist, so a download is needed.
			String filePathName = getBootTargetFileName(FileUtils.getDir(context));
			if(filePathName.equals(""))
				return true;
			for (int i = 0; i < downLoadLists.size(); i++) {
				boolean isexit = isExitDownFile(downLoadLists.get(i));
				if (!isexit)
					return true;
			}
		}
		return false;
	}
 
	/**
	 * 删除至损坏的文件
	 * @param filePath
	 * @return
	 */
	private String getBootTargetFileNameAndDeletError(String filePath){
		List<String> fileStr = new ArrayList<String>();
		File file = new File(filePath);
		if(!file.exists())
			return "";
		if(!file.isDirectory())
			return "";
		// listFiles is called again for each check, so the directory is listed up to three times.
		if(file.listFiles() != null && file.listFiles().length > 0){
			File[] files = file.listFiles();
			for(File f:files){
				fileStr.add(f.getAbsolutePath());
			}
			
			int length = fileStr.size();
			if(length > 2){ 
				//文件夹个数等于2，0是原有的数据，1是需要下载的数据
				for(int i = 0 ; i < length ; i++){
					FileUtils.deleteDirectory(fileStr.get(i));
				}
				return "";
			}else{
				for(int i = 0 ; i < length ; i++){
					if(fileStr.get(i).endsWith("_temp")){
						//说明文件没下载完，删除即可
						FileUtils.deleteDirectory(fileStr.get(i));
						fileStr.remove(i);
						break;
					}
				}
			}
			if(fileStr.size() == 0 || fileStr.size() != 1){
				return "";
			}else{
					return fileStr.get(0).substring(fileStr.get(0).lastIndexOf('/')+1);//返回文件夹的名字
			}
		}
		return "";
		
	}
	
	
	/**
	 * Returns the first entry not ending in "_temp". File.listFiles gives no guaranteed order, so
	 * with several finished folders the choice is unspecified.
	 */
	private String getBootTargetFileName(String filePath){
		List<String> fileStr = new ArrayList<String>();
		File file = new File(filePath);
		if(!file.exists())
			return "";
		if(!file.isDirectory())
			return "";
		if(file.listFiles() != null && file.listFiles().length > 0){
			File[] files = file.listFiles();
			for(File f:files){
				fileStr.add(f.getName());
			}
			
			int length = fileStr.size();
			for(int i = 0 ; i < length ; i++){
				if(!fileStr.get(i).endsWith("_temp")){
					//返回第一个不为_temp结尾的文件名字,结尾的文件，只是没有下载完成
					return fileStr.get(i);
				}
			}
		}
		return "";
	}
	
	/**
	 * Checks the fixed (non-temp) folder for the pid, so a file still in the temp folder counts as
	 * missing.
	 */
	private boolean isExitDownFile(BootDownloadInfo bootDownloadInfo) {
		String filePathName = getDir(bootDownloadInfo, false) + "/"+ bootDownloadInfo.getName();//获取完整的文件地址;
		File file = new File(filePathName);
		Log.d(TAG, "see the file name=="+filePathName+"=the file is exist="+file.exists());
		return file.exists();
	}

	/**
	 * Layout is <boot dir>/<pid>/ or <boot dir>/<pid>_temp/ plus a per-type subfolder. For pid
	 * "p1", an image and temp_flag false, it gives dir + "/p1/" + path_image. Unknown types use
	 * path_other, and a null type throws.
	 */
	private String getDir(BootDownloadInfo bootDownloadInfo,boolean temp_flag) {
		String mdir = "";
		if(temp_flag)
			mdir = FileUtils.getDir(context) + "/"+bootDownloadInfo.getAd_pid()+"_temp/";//临时文件夹地址
		else{
			mdir = FileUtils.getDir(context) + "/"+bootDownloadInfo.getAd_pid()+"/";//固定文件夹地址
		}
		if (bootDownloadInfo.getDownloadtype().equals(BootDownloadRunnable.AD_IMAGE)) {
			return mdir + BootDownloadRunnable.path_image;
		} else if (bootDownloadInfo.getDownloadtype().equals(BootDownloadRunnable.AD_SOUND)) {
			return mdir + BootDownloadRunnable.path_sound;
		} else if (bootDownloadInfo.getDownloadtype().equals(BootDownloadRunnable.AD_VIDEO)) {
			return mdir + BootDownloadRunnable.path_video;
		} else
			return mdir + BootDownloadRunnable.path_other;
	}

	private void copyExistAndDownFile(List<BootDownloadInfo> bootDownLoadInfos,Ad ad,String cookiekey){
		if (null != bootDownLoadInfos && bootDownLoadInfos.size() > 0) {
			//初始化
			BootDownloadManager.getInstance(context).setAD(ad);
			
			boolean needDown = false;
			// Stops at the first missing file; needDown then stays true.
			for(int i = 0 ; i < bootDownLoadInfos.size() && !needDown ; i++){
				needDown = !isExitDownFile(bootDownLoadInfos.get(i));
			}
			//判断当前的物料都存在
			if (!needDown && TV_AD.getInstance().getInnerPath(context) != null && TV_AD.getInstance().getInnerPath(context).length == bootDownLoadInfos.size()) {
				Log.d(TAG, "广告物料不需要更新下载!");
				//存储开关广告信息到数据库
				saveAdInfo(ad,cookiekey);
			} else {// 复制已有文件, 下载缺失文件
				Log.d(TAG, "物料更新中!");
				
				// Existing files are copied from the fixed folder into the temp folder and missing
				// ones are downloaded. Only index 0 is queued with isFirst true.
				for (int i = 0; i < bootDownLoadInfos.size(); i++) {
				    boolean  isFirst=false;
				    if(i==0){
				        isFirst=true;
				    }
				    
					String filePathName = getDir(bootDownLoadInfos.get(i),false) + "/"+ bootDownLoadInfos.get(i).getName();//获取完整的文件地址;
					String targetFIlePathName = getDir(bootDownLoadInfos.get(i),true) + "/"+bootDownLoadInfos.get(i).getName();//获取临时文件地址;
					if(isExitDownFile(bootDownLoadInfos.get(i))){//当文件存在的情况下
						copyBootAD(filePathName,targetFIlePathName,bootDownLoadInfos.get(i).getAd_pid(),getDir(bootDownLoadInfos.get(i),true),isFirst,cookiekey);
					}else{//文件不存在的情况下，直接下载
						Log.d(TAG, "广告物料需要下载! cookiekey=="+cookiekey);
						downLoadBootAD(bootDownLoadInfos.get(i),isFirst,cookiekey);
					}
				}
			}
		}
	}

	private void downLoadBootAD(BootDownloadInfo bootDownloadInfo,boolean isfirst,String cookieKey) {
		if(null != bootDownloadInfo){
			Log.d(TAG, "huanads downLoadBootAD bootDownloadInfo:"+bootDownloadInfo.toString());
			// Each runnable reports through the manager's static handler and carries the cookie
			// key.
			BootDownloadRunnable bootDownload = new BootDownloadRunnable(context, bootDownloadInfo,BootDownloadManager.mHandler,cookieKey);
			// The pid is set on the manager before each task is added.
			BootDownloadManager.getInstance(context).setAD_Pid(bootDownloadInfo.getAd_pid());
			BootDownloadManager.getInstance(context).addTask(bootDownload,isfirst);
		}else{
			Log.d(TAG, "huanads downLoadBootAD bootDownloadInfo is null");
		}
		

	}
	
	/**
	 * Copies oldpath to newpath; dir is the temp folder of that content, passed through to
	 * CopyFileRunnable.
	 */
	private void copyBootAD(String oldpath,String newpath,String pid,String dir,boolean isfirst,String cookieKey){
		CopyFileRunnable copyFile = new CopyFileRunnable(context, BootDownloadManager.mHandler,oldpath, newpath,dir,cookieKey);
		BootDownloadManager.getInstance(context).setAD_Pid(pid);
		BootDownloadManager.getInstance(context).addTask(copyFile,isfirst);
	}

	/**
	 * 曝光
	 * 
	 * @param url
	 */
	public void adsExposure(final String url,String cookiekey) {
		// With no cookie key no request is sent. The reply body is ignored and failures are only
		// logged.
		if(TextUtils.isEmpty(cookiekey))
			return;
		 
		addRequest(0, url, new Response.Listener<String>() {
			@Override
			public void onResponse(String msg) {
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				Log.e(TAG, "exposure error-->" + error.toString() + url);
			}
		}, cookiekey);
 
	}
	/**
	 * 发送曝光地址失败时使用
	 * @param exposureUrl
	 * @param cookiekey
	 */
	public void adsErrorExposure(String exposureUrl,String cookiekey){
		// Same request as adsExposure, except that a missing key is logged instead of silently
		// ignored.
		if(TextUtils.isEmpty(cookiekey))
			Log.d(TAG, "exposuer error because key is null");
		else{
			addRequest(0, exposureUrl, new Response.Listener<String>() {
				@Override
				public void onResponse(String message) {
					Log.d(TAG, "exposure ok");
				}
			}, new Response.ErrorListener() {
				@Override
				public void onErrorResponse(VolleyError error) {
					Log.d(TAG, "exposure error-->"+ error.toString());
				}
			}, cookiekey);
		}
	}

	private Ad getRealResponse(String message) {
		// Renames the keys "class" and "package" to "class1" and "package1" so they bind to bean
		// fields such as getPackage1. It turns "ldp": "" into an empty object so it binds to Ldp.
		// The match is exact text, so "ldp":"" without the space is left unchanged, and matching
		// text inside values is also replaced.
		String newMsg = message.replace("\"class\"", "\"class1\"").replace("\"package\"", "\"package1\"").replace("\"ldp\": \"\"", "\"ldp\": {}");
		Log.e(TAG,"newMsg: "+ newMsg);
		JSONObject json = JSON.parseObject(newMsg);
		Ad ad = JSON.toJavaObject(json.getJSONObject("ad"), Ad.class);
		return ad;
	}
	
	/**
	 * Same rewrite as getRealResponse, returned as text for callers that want the body itself.
	 */
	private String getRealMessage(String message) {
		String newMsg = message.replace("\"class\"", "\"class1\"").replace("\"package\"", "\"package1\"").replace("\"ldp\": \"\"", "\"ldp\": {}");
		return newMsg;
	}

	@Override
	public void saveCookies(String key, String cookies) {
		CookieUtils.saveCookie(context, key, cookies);
		
	}

	@Override
	public String getCookies(String key) {
		// Builds the Cookie header from what saveCookies stored under this key.
		return CookieUtils.combineCookie(context, key);
	}

	@Override
	public String getUserAgent(String lId) {
		return UaUtils.combinationUA(context, lId);
	}
	
	public void cancelAll(){
	}

	/**
	 * 为加载欢网对应广告位图片
	 * 
	 * @param src
	 *            广告图片src
	 * @param imgView
	 *            显示图片的imageview
	 * @param loader
	 *            对图片加载过程进行监听的回调类
	 */
	public void loadImg(String src, final ImageView imgView,final IAdContentLoad loader) {
		// A new ImageLoader and BitmapCache are created on every call, so cached bitmaps are not
		// shared between calls. A null imgView sends no request.
		ImageLoader imageLoader = new ImageLoader(mRequestQueue,new BitmapCache());
		if(imgView != null){
			imageLoader.get(src, new ImageLoader.ImageListener() {

				@Override
				public void onResponse(ImageLoader.ImageContainer response,boolean isImmediate) {
					// Volley's ImageLoader first calls back with a null bitmap while the request
					// is pending, so only a real bitmap counts as success.
					if(response.getBitmap() != null){
						imgView.setImageBitmap(response.getBitmap());
						if(loader != null)
							loader.loadSuccess();
					}
				}
				@Override
				public void onErrorResponse(VolleyError error) {
					if(loader != null)
						loader.loadFailed();
				}
			});
		}
		
	}
	/**
	 * Public and unchecked: a content without ldp throws to the caller. It carries fewer fields
	 * than the fixed-click JSON, with no src and no extend values.
	 */
	public String getVideoClickJson(String pid,Content content){
		Ldp ld = content.getLdp();
		String url = ld.getUrl();
		String viewtype  = ld.getViewtype();
		String appid = ld.getAppid();
		String icon = ld.getIcon();
		String ldpType = ld.getLdpType();
		String packages = ld.getPackage1();
		String activit = ld.getActivity();
		String videoid = ld.getVideoid();
		String opentype = ld.getOpentype();
		Map map = new HashMap();
		map.put("adId", pid);
		map.put("url", url);
		map.put("viewType", viewtype);
		map.put("appid", appid);
		map.put("ldpType", ldpType);
		map.put("icon", icon);
		map.put("packages", packages);
		map.put("activity", activit);
		map.put("videoid", videoid);
		map.put("opentype", opentype);
		String clickinfojson = JSON.toJSONString(map);
		Log.i(TAG, "HUAN_click_json:->"+clickinfojson);
		return clickinfojson;
	}
	
	//获取天气的物料
	private String getWeatherContent(Content content){
		// Builds the weather JSON with the corner image, the landing-page URL as the main image,
		// the click URL and the third-party click list.
		String packname = AppUtils.getPackageName(context);
		JSONObject object = new JSONObject();
		object.put("cornersrc", content.getSrc());
		
		if(content.getLdp() != null)
			object.put("mainsrc", content.getLdp().getUrl());
		if(!TextUtils.isEmpty(content.getClickm())){
			String clickm = content.getClickm();
			// Appends "^mzid=^r=<package>", URL-encoded: for package "a.b" it adds
			// "%5Emzid%3D%5Er%3Da.b" to the raw clickm.
			String cm = "^mzid=";
			cm += "^r="+packname;
		
			cm = URLEncoder.encode(cm);
			clickm += cm;
			object.put("clickm", clickm);
		}
		String tpm = content.getClicktpm();
		if(!TextUtils.isEmpty(tpm)){
			// split drops trailing empty parts, so "u1;u2;" becomes [u1, u2] in the array.
			String[] sarray = tpm.split(";");
			int length = sarray.length;
			JSONArray array = new JSONArray();
			for(int i=0;i<length;i++)
				array.add(sarray[i]);
			object.put("clicktpm",array);
		}
		return object.toString();
	}
}
