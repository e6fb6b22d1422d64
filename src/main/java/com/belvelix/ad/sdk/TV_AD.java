/*
 * Provides a singleton entry point for a TV advertising SDK. It stores device identity in static
 * Constants fields and forwards ad requests for boot, general, fixed-click, video, corner and
 * splash placements to TVAdsManager or to view classes. It also reports exposure and click
 * monitoring URLs. Boot ads follow two steps: refreshBootAd asks TVAdsManager to load the boot ad,
 * and later getBootAdPath lists the files found in the type-specific directory and then either
 * reports the stored monitoring URLs at once or saves them in the database for a later upload.
 * Several request methods share a per-id one-minute throttle kept in ShareConfig through
 * getGeneralAdTime, and exposureSpecificAd reuses that same store with an interval chosen by the
 * caller; getGeneralAd fails unless Constants.MAC passes StringUtils.isMacLegal, and in this class
 * only init writes that field.
 */
package com.belvelix.ad.sdk;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.belvelix.ad.bean.AdBootInfo;
import com.belvelix.ad.bean.AdContentStyle;
import com.belvelix.ad.bean.AdUploadInfo;
import com.belvelix.ad.bean.AppStartType;
import com.belvelix.ad.bean.Constants;
import com.belvelix.ad.bean.Content;
import com.belvelix.ad.bean.Ldp;
import com.belvelix.ad.bean.Pvtpm;
import com.belvelix.ad.bean.StartAppParam;
import com.belvelix.ad.bean.WeatherClickBean;
import com.belvelix.ad.db.manager.AdDBManagerImpl;
import com.belvelix.ad.download.BootDownloadRunnable;
import com.belvelix.ad.net.AdsCallBack;
import com.belvelix.ad.net.AdsRequestCallBack;
import com.belvelix.ad.net.IAdMaterialCallback;
import com.belvelix.ad.net.OpenThirdCallBack;
import com.belvelix.ad.net.TVAdsManager;
import com.belvelix.ad.util.AdLog;
import com.belvelix.ad.util.AppUtils;
import com.belvelix.ad.util.FileUtils;
import com.belvelix.ad.util.NetworkUtil;
import com.belvelix.ad.util.ShareConfig;
import com.belvelix.ad.util.StringUtils;
import com.belvelix.ad.view.AdCornerView;
import com.belvelix.ad.view.AdView;
import com.belvelix.ad.view.AdWelcomeView;
import com.belvelix.ad.view.AppStartADListener;
import com.belvelix.ad.view.CornerADListener;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 广告sdk的Api
 */
public class TV_AD {

    private String TAG = TV_AD.class.getSimpleName();

    /**
     * Created lazily by getInstance on first use and then shared by every caller, so the
     * weakContext field below is also shared between all callers.
     */
    private static TV_AD instance;

    /**
     * Private so that getInstance is the only way to obtain an object.
     */
    private TV_AD(){

    }

    public static TV_AD getInstance(){
        if (instance == null){
            // The second null check inside the lock stops two threads that both saw null outside
            // the lock from each creating an instance.
            synchronized (TV_AD.class){
                if (instance == null){
                    instance = new TV_AD();
                }
            }
        }
        return instance;
    }

    /************
     * 开机广告-----------------------------------------------start
     * 开机广告-----------------------------------------------start
     * 开机广告-----------------------------------------------start
     ****************/

    private WeakReference<Context> weakContext;

    /**
     * 1.获取开机广告，传入参数
     * 示例:
     * TV_AD itemAd = TV_AD.getInstance();
     * itemAd.refreshBootAd(this, "1004");
     *
     * @param context 主程序Activity
     * @param bootAdId 开机广告的LID
     */

    public void refreshBootAd(Context context, final String bootAdId){
        // A null context returns quietly, because this method takes no callback to report a
        // failure to.
        if (context == null){
            return;
        }

        try {
            // The context is only held weakly so the singleton does not keep an Activity alive; it
            // is read back on the next line while the caller still holds it.
            weakContext = new WeakReference<Context>(context);
            Log.d(TAG, "开机广告检测开始!!!");
            // The "Boot" type string steers TVAdsManager to the boot-ad load path; any download
            // happens there, and getBootAdPath later picks up the files.
            TVAdsManager.getInstance(weakContext.get()).loadBootAd(bootAdId, "Boot");
        } catch (Exception e) {
            Log.d(TAG,e.toString());
        }
    }

    /**
     * 2.在主程序中的第一个界面显示广告使用如下代码：
     * TV_AD itemAd = TV_AD.getInstance();
     * final String[] bootPaths = itemAd.getBootAdPath(MainActivity.this,false);
     * isAdDataExist = bootPaths != null ? true : false;
     *
     * @param context activity
     * @param isPlayAD 为true时立即上报，否则先存入本地数据库
     * @return 开机广告素材的路径
     */
    public String[] getBootAdPath(Context context,boolean isPlayAD){
        try {
            Log.d(TAG,"读取开机广告物料的位置");

            // The directory depends on the ad_type of the first stored boot record; an empty or
            // unrecognised type falls through to the "other" subdirectory.
            String dir = getDir(getBootAdType(context), context);
            String[] bootFileNames = getBootFileNames(dir);

            // Reporting only happens when at least one file exists, so with no downloaded material
            // nothing is sent or saved.
            if (bootFileNames != null && bootFileNames.length > 0){
                // true reports now, and getUploadBootAdInfo itself falls back to saving when
                // offline; false only saves rows, which upLoadHistoryAdInfo sends on a later
                // online report.
                if (isPlayAD){
                    getUploadBootAdInfo(context);
                }else{
                    saveAdUploadInfo(context);
                }
             return bootFileNames;
            }else{
                // A missing or empty directory gives null rather than an empty array, so callers
                // only need a null test.
                return null;
            }
        } catch (Exception e) {
            Log.d(TAG,e.toString());
            return null;
        }
    }

    /**
     * 2.1 在主程序的开机广告播放完成之后，向服务器或者告知上传数据使用如下代码：
     * itemAd.getUploadBootAdInfo(MainActivity.this);
     */
    public void getUploadBootAdInfo(Context context){
         try {
             // Online, the current boot records' pvtpm and pvm URLs are sent first and the saved
             // history afterwards; offline, the current records are saved as history instead.
             if (AppUtils.isNetworkAvailable(context)){
                 Log.d(TAG,"see 上报当次信息");
                 expourePvtpm(context);
                 expourePvm(context);
                 // This method checks the network again by itself, and it deletes the saved rows
                 // only after a loop over all of them has finished without an exception.
                 upLoadHistoryAdInfo(context);

             }else{
                 Log.d(TAG,"由于网络原因，此次上报需要先存储到本地数据库中，当下次网络连接好后再上报！！！！");
                 saveAdUploadInfo(context);
             }
         } catch (Exception e) {
             Log.d(TAG,e.toString());
         }
    }

    /**
     * Never returns null: context null, no stored records, a null ad_type and any exception all
     * give an empty string, which getDir maps to the "other" directory.
     */
    public String getBootAdType(Context context){
        String ad_type = "";

        if (context == null){
            return ad_type;
        }

        try {
            List<AdBootInfo> bootAdInfoList = AdDBManagerImpl.getInstance(context).getListBootAdInfo();

            if (bootAdInfoList != null && bootAdInfoList.size() > 0){
                // Only the first record is consulted, even when several boot records are stored.
                ad_type = bootAdInfoList.get(0).getAd_type();
            }

            if (ad_type == null){
                ad_type = "";
            }

            return ad_type;
        } catch (Exception e) {
            Log.d(TAG,e.toString());
        }

        return ad_type;

    }

    /**
     * Builds FileUtils.getDir(context) + "/huan_ad/" + a subdirectory chosen by type; for example,
     * a type equal to BootDownloadRunnable.AD_VIDEO gives the path_video subdirectory, and any
     * exception gives an empty string.
     */
    private String getDir(String type,Context context){
        String path = "";
        try {
            path = FileUtils.getDir(context) + "/huan_ad/";

            if (type.equals(BootDownloadRunnable.AD_IMAGE)){
                return path + BootDownloadRunnable.path_image;
            }else if (type.equals(BootDownloadRunnable.AD_SOUND)){
                return path + BootDownloadRunnable.path_sound;
            }else if (type.equals(BootDownloadRunnable.AD_VIDEO)){
                return path + BootDownloadRunnable.path_video;
            }else{
                return path + BootDownloadRunnable.path_other;
            }

        } catch (Exception e) {
            Log.d(TAG,e.toString());
            return "";
        }
    }

    /**
     * Returns the absolute path of every direct entry of src, subdirectories included; it returns
     * null when src does not exist, is not a directory, is empty or throws.
     */
    private String[] getBootFileNames(String src) {
        String[] filenames = null;
        Log.d(TAG,"see the getBootFileNames=src="+src);

        try {
            File files = new File(src);

            if (files.exists()){
                if (files.isDirectory()){
                    Log.d(TAG,"see the getBootFileNames=is files length=="+files.listFiles().length);

                    if (files.listFiles().length > 0){
                        filenames = new String[files.listFiles().length];

                        int i = 0;
                        for (File file : files.listFiles()){
                            // The order is whatever File.listFiles returns, which is not sorted.
                            filenames[i] = file.getAbsolutePath();
                            Log.d(TAG,"see the filenames=src==i="+i+"=="+filenames[i]);
                            i++;
                        }

                        return filenames;
                    }

                }else{
                    return null;
                }
            }else{
                return filenames;
            }
        } catch (Exception e) {
            Log.d(TAG,e.toString());
        }

        return filenames;

    }

    /**
     * Each record's pvtpm holds several URLs separated by semicolons, and each piece is reported
     * with that record's cookie; for example "u1;u2" causes two exposureAd calls.
     */
    private void expourePvtpm(Context mContext){
        try {

            List<AdBootInfo> bootAdInfoList =  AdDBManagerImpl.getInstance(mContext).getListBootAdInfo();

            if (bootAdInfoList != null && bootAdInfoList.size() > 0){
                for (int i=0;i<bootAdInfoList.size();i++){

                    // A null pvtpm throws here; the catch below only logs it, so the records that
                    // come after it are not reported.
                    String[] pvtpms = bootAdInfoList.get(i).getPvtpm().split(";");
                    for (int k=0;k<pvtpms.length;k++){
                        exposureAd(mContext,bootAdInfoList.get(i).getCookie_key(),pvtpms[k]);
                    }
                }
            }

        } catch (Exception e) {
            Log.d(TAG,e.toString());
        }
    }

    /**
     * Sends exactly one pvm URL per stored boot record, using the same cookie as the pvtpm
     * reports.
     */
    private void expourePvm(Context mContext){

        try {
            List<AdBootInfo> bootAdInfoList =  AdDBManagerImpl.getInstance(mContext).getListBootAdInfo();

            if (bootAdInfoList != null && bootAdInfoList.size() > 0){

                int size = bootAdInfoList.size();

                for (int i = 0;i<size;i++){

                    String pvm = bootAdInfoList.get(i).getPvm();
                    String cookie = bootAdInfoList.get(i).getCookie_key();
                    exposureAd(mContext,cookie,pvm);

                }
            }

        } catch (Exception e) {
            Log.d(TAG,e.toString());
        }
    }

    /**
     * Copies pvm, pvtpm, title and cookie from each boot record into an AdUploadInfo row and saves
     * all rows in one batch call; there is no try block, so exceptions go to the callers, which
     * both catch them.
     */
    private void saveAdUploadInfo(Context mContext) {
        List<AdUploadInfo> adUploadInfoList = new ArrayList<>();

        List<AdBootInfo> bootAdInfoList =  AdDBManagerImpl.getInstance(mContext).getListBootAdInfo();
        if (bootAdInfoList != null && bootAdInfoList.size() > 0){
            for (int i=0;i<bootAdInfoList.size();i++){
                AdUploadInfo adUploadInfo = new AdUploadInfo();
                AdBootInfo adBootInfo = bootAdInfoList.get(i);

                adUploadInfo.setPvm(adBootInfo.getPvm());
                adUploadInfo.setPvtpm(adBootInfo.getPvtpm());
                adUploadInfo.setAd_title(adBootInfo.getAd_title());
                adUploadInfo.setAd_cookie(adBootInfo.getCookie_key());

                adUploadInfoList.add(adUploadInfo);
            }
        }

        // Nothing is written when there are no boot records, so an empty batch never reaches the
        // database.
        if (adUploadInfoList.size() > 0){
            AdDBManagerImpl.getInstance(mContext).saveListAdUploadInfo(adUploadInfoList);
        }

    }

    /**
     * For each saved row it reports the pvm and then every semicolon-separated pvtpm piece with
     * the row's cookie; afterwards it clears the table.
     */
    private void upLoadHistoryAdInfo(Context mContext) {

        try {
            if (AppUtils.isNetworkAvailable(mContext)){
                List<AdUploadInfo> list = AdDBManagerImpl.getInstance(mContext).getListAdUploadInfo();

                if (list != null && list.size() > 0){

                    Log.d(TAG,"see 上报历史信息");

                  for (int i=0;i<list.size();i++){

                      Log.d(TAG,"see the history list.get(i).getPvm() =="+list.get(i).getPvm());
                      String cookie = list.get(i).getAd_cookie();

                      exposureAd(mContext,cookie,list.get(i).getPvm());

                      // A null pvtpm throws here and jumps to the catch, which skips
                      // removeAllAdUploadInfo, so the whole table is kept for the next attempt.
                      String[] pvtpms = list.get(i).getPvtpm().split(";");

                      for (int k=0;k<pvtpms.length;k++){
                          Log.d(TAG,"see the history list.get(i).getPvtpm() =="+pvtpms[k]);
                          exposureAd(mContext,cookie,pvtpms[k]);
                      }

                  }

                    // Runs only after the loop has finished, so rows are deleted only when every
                    // report call has returned without throwing.
                    AdDBManagerImpl.getInstance(mContext).removeAllAdUploadInfo();

                }else{
                    Log.d(TAG,"see 无历史信息上报");
                }
            }
        } catch (Exception e) {
            Log.d(TAG,e.toString());
        }

    }


    /**
     * Collects the pvm of every stored boot record in database order; it returns null when there
     * are none or on error.
     */
    private String[] getPvm(Context mContext){
        try {

            List<AdBootInfo> bootAdInfoList =  AdDBManagerImpl.getInstance(mContext).getListBootAdInfo();

           if (bootAdInfoList != null && bootAdInfoList.size() > 0){
                int size = bootAdInfoList.size();
                String[] pvms = new String[size];
                for (int i = 0;i<size;i++){
                      pvms[i] = bootAdInfoList.get(i).getPvm();
                    Log.d(TAG,"see the getPvm=pvm=i="+i+"=="+pvms[i]);
                }

                return pvms;
           }

        } catch (Exception e) {
            Log.d(TAG,e.toString());
        }
        return null;
    }

    /**************
     *  5. 初始化参数
     * 示例:
     * TV_AD itemAd = TV_AD.getInstance();
     * itemAd.init(BRAND,MODEL,DNUM,MAC)
     *
     * @param brand 品牌
     * @param model 型号
     * @param dnum 设备唯一识别信息
     * @param mac mac地址
     */
    public void init(String brand, String model,String dnum,String mac) {

        // On rejection nothing is changed, so any values from an earlier init stay in effect; dnum
        // is not checked and may be null.
        if (TextUtils.isEmpty(brand)||TextUtils.isEmpty(model)
                || !StringUtils.isMacLegal(mac)) {
            Log.d(TAG,"the brand or model is wrong ");

            return ;
        }

        // Brand and model are stored in the form returned by these StringUtils helpers, not as
        // they were passed, and later code that reads Constants.BRAND sees that form.
        String brand_mac = StringUtils.parseStringBrand(brand);

        String model_mac = StringUtils.parseStringModel(model);

        // These static fields are shared by every request in the process; later calls to init
        // overwrite them.
        Constants.BRAND = brand_mac;
        Constants.MODEL = model_mac;
        Constants.DNUM = dnum;
        Constants.MAC = mac;

    }

    /**************
     *  6. 初始化参数
     * 示例:
     * TV_AD itemAd = TV_AD.getInstance();
     *  itemAd.init(BRAND,MODEL,MAC)
     *
     * @param brand 品牌
     * @param model 型号
     * @param mac   mac地址
     */
    public void init(String brand, String model, String mac) {
        // Passes null for dnum, so Constants.DNUM is set to null whenever this overload succeeds.
        init(brand,model,null,mac);
    }

    /**
     * adsCallBack must not be null, since it is used to report even a null context.
     */
    public void getPreDramaAd(Context mContext, AdsCallBack adsCallBack) {
        if (mContext == null) {
            adsCallBack.requestFail(new Exception("Context is null"));
            return;
        }

        String brand = Constants.BRAND;
        if (TextUtils.isEmpty(brand)) {
            // With no brand set through init, a fixed fallback brand is used so that a lid can
            // still be built.
            brand = "QITA";
        }

        // For example, a stored brand "abc" gives the lid "LEXUE-ABC"; the upper-casing makes the
        // lid independent of the brand's case.
        String lid = "LEXUE-" + brand.toUpperCase();

        TVAdsManager.getInstance(mContext).loadThirdAd(lid, "App", adsCallBack);

    }

    /****************************7
     * 示例调用代码为：
     *
     * @param context activity
     * @param lid     广告炮位id
     * @param adsCallBack  获取广告内容回调
     */
    public synchronized void getAdMaterial(Context context, String lid, IAdMaterialCallback adsCallBack) {
        // Delegates with throttling on; being synchronized, it waits on the same lock as the other
        // synchronized request methods of this instance.
        getGeneralAd(context, lid, adsCallBack, true);
    }

    /****************************9
     * 示例调用代码为：
     * @param context activity
     * @param lid     广告炮位id
     * @param adsCallBack  获取广告内容回调
     * @param isControlFrequency  控制频率，1分钟内是否可以请求第二次
     */
    public synchronized void getAdMaterial(Context context, String lid, IAdMaterialCallback adsCallBack, boolean isControlFrequency) {
        // Same as above, but the caller chooses whether the one-minute throttle applies.
        getGeneralAd(context, lid, adsCallBack, isControlFrequency);
    }

    /****************************10
     * 获取广告请求的物料和数据
     * 示例调用代码为：
     *
     * @param context      在主程序中传入this
     * @param lid          广告炮位id
     * @param adsCallBack  广告回调
     *                         接收到广告数据后进行渲染展示
     *                         请求失败进行错误处理
     */

    public synchronized void getGeneralAd(Context context, String lid, IAdMaterialCallback adsCallBack) {
        // Throttled variant; the four-argument overload it calls is not synchronized itself, so
        // the lock only applies when entering through these wrappers.
        getGeneralAd(context, lid, adsCallBack, true);
    }

    /****************************
     * 获取广告请求的物料和数据
     * 示例调用代码为：
     *
     * @param context      在主程序中传入this
     * @param lid          广告炮位id
     * @param adsCallBack  广告回调
     *                         接收到广告数据后进行渲染展示
     *                         请求失败进行错误处理
     */

    public void getGeneralAd(Context context, String lid, IAdMaterialCallback adsCallBack, boolean isControlFrequency) {
        // adsCallBack is required: every rejection below is delivered through it.
        if (context == null || TextUtils.isEmpty(lid)) {
            adsCallBack.requestFail(new Exception("the context or lid is null"));
            return;
        }
        //检查MAC
        if (!StringUtils.isMacLegal(Constants.MAC)) {
            adsCallBack.requestFail(new Exception("mac is unavailable"));
            return;
        }
        // The throttle key is the lid alone, and getAdvertisingContent uses the same key, so a
        // request through either method blocks the other for that lid.
        if (isControlFrequency){
        //控制频率
        long currentTime = System.currentTimeMillis();
        long lastTime = ShareConfig.getInstance(context).getGeneralAdTime(lid);
        // Seconds since the last accepted request; for example, last at 1,000,000 ms and now
        // 1,045,000 ms gives 45 s, which is under 60 and is rejected, while 1,061,000 ms gives 61
        // s and goes ahead.
        long timeDifference = (currentTime - lastTime) / 1000;
        long interval = 60;
        if (timeDifference < interval) {
            adsCallBack.requestFail(new Exception("The request interval is less than 1 minute"));
            return;
        } else {
            // The time is stored before the request is made, so a request that later fails still
            // blocks that lid for the next minute.
            ShareConfig.getInstance(context).setGeneralAdTime(lid, currentTime);
        }
        }


        String adType = "App";
        // Only these two exact prefixes select "Boot"; a lid such as "Boot1" is still sent as
        // "App".
        if (lid.startsWith("boot") ||  lid.startsWith("BOOT")) {
            adType = "Boot";
        }

        TVAdsManager.getInstance(context).getAdMaterial(lid, adType, adsCallBack);
    }

    /*****************************
     *
     * 定点点击广告
     * 示例:
     * TV_AD itemAd = TV_AD.getInstance();
     * itemAd.getFixedClickAd("30001","示例", CLICKACTIVITY, AdsCallBack)
     *
     * @param lid   定点点击广告的LID
     * @param appid 主程序appid
     * @param clickActivity 广告点击返回后继续进行操作的页面
     * @param adsCallBack 广告回调
     *                        接收到广告数据后进行渲染展示
     *                        请求失败进行错误处理
     */
    public void getFixedClickAd(String lid, String appid, Context clickActivity, AdsCallBack adsCallBack) {

        // adsCallBack is required, since the null-context and offline checks both report through
        // it.
        if (clickActivity == null) {
            adsCallBack.requestFail(new Exception("Context is null"));
            return;
        }

        if (!NetworkUtil.isNetworkAvailable(clickActivity)) {
            adsCallBack.requestFail(new Exception("network is unavailable"));
            return;
        }

        // Constants.LID is one static field, so with overlapping requests the value set by the
        // most recent call is what any reader sees.
        Constants.LID = lid;
        TVAdsManager.getInstance(clickActivity).loadFixedClickAd(lid, "App", adsCallBack);
    }

    /**
     * 获取视频广告
     * @param lid 广告炮位id
     * @param appid 媒体id
     * @param context activity context
     * @param requestCallBack 请求广告回调
     */
    public void getVideoAd(String lid, String appid, Context context, AdsRequestCallBack requestCallBack) {

        // requestCallBack is required, since it receives both early failures.
        if (context == null) {
            requestCallBack.requestFail(new Exception("Context is null"));
            return;
        }

        if (!NetworkUtil.isNetworkAvailable(context)) {
            requestCallBack.requestFail(new Exception("network is unavailable"));
            return;
        }

        // Both shared fields are overwritten before the load starts, in the same way as in
        // getAddView.
        Constants.LID = lid;
        Constants.APP = appid;
        TVAdsManager.getInstance(context).loadVideoAd(lid, "App", requestCallBack);
    }



    /**
     * 1.加载开屏广告大图或者其他的浮层广告
     * @param lid
     * @param appid
     * @param context
     * @param maxWidth
     * @param maxHeigh
     * @param startADListener
     * @return view
     */
    public AdView getAddView(String lid, String appid, Context context, int maxWidth, int maxHeigh, AppStartADListener startADListener) {


        // The listener is optional; with no context or no network it is told about the failure and
        // no view is created.
        if (context == null) {
            if (startADListener != null) startADListener.onLoadFailure();
            return null;
        }

        if (!NetworkUtil.isNetworkAvailable(context)) {
            if (startADListener != null) startADListener.onLoadFailure();
            return null;
        }

        Constants.LID = lid;
        Constants.APP = appid;

        // The view is created and starts loading before it is returned; the caller only has to add
        // it to a layout.
        AdView adview = new AdView(lid,context,maxWidth,maxHeigh);

        if (startADListener != null) {
            adview.setViewListener(startADListener);
        }

        adview.startLoad(lid, "App");
        return adview;
    }

    /**
     * 1.加载开屏广告大图或者其他的浮层广告
     * @param lid
     * @param appid
     * @param context
     * @param startADListener
     * @return view
     */
    public AdView getAddView(String lid, String appid, Context context,  AppStartADListener startADListener) {

        // Uses 1920 by 1080 as the maximum size passed to AdView.
        return getAddView(lid,appid,context,1920,1080,startADListener);

    }

    /**
     * 2.加载角标广告,尺寸取自系统设置的视频窗口大小
     * @param context
     * @param lid
     * @param appid
     * @param cornerADListener
     * @param isShowCornerADView ，是否需要展示关闭按钮和文字提示
     * @return
     */
    public AdCornerView getCornerView(Context context, String lid, String appid, CornerADListener cornerADListener, boolean isShowCornerADView){

        // Same early-failure rules as getAddView: the listener is optional and no view is
        // returned.
        if (context == null) {
            if (cornerADListener != null) cornerADListener.onLoadFailure();
            return null;
        }
        if (!NetworkUtil.isNetworkAvailable(context)) {
            if (cornerADListener != null) cornerADListener.onLoadFailure();
            return null;
        }

        Constants.LID = lid;

        float widthWindow =  AppUtils.getWindowInfo(context.getApplicationContext(), 1010);    //获取视频窗口宽度
        float heightWindow =  AppUtils.getWindowInfo(context.getApplicationContext(), 1020);   //获取视频窗口高度

        // The float window sizes are cast to int, which drops any fractional part.
        AdCornerView addView =  new AdCornerView(context,(int)widthWindow,(int)heightWindow,isShowCornerADView);

        if (cornerADListener != null) {
            addView.setCornerViewListener(cornerADListener);
        }
        // Loading starts here, so a listener set above is in place before any result can arrive.
        addView.startLoad(lid, "App");

        return addView;

    }

    /***********************
     * 3. 使用方法
     * 示例:
     * TV_AD itemAd = TV_AD.getInstance();
     *  ll_preaage = itemAd.getAppStartADView(mContext,mAppStartAdID, "示例",  this, true);
     *   ll_preaage.setVisibility(View.GONE);
     *
     * @param context 主程序
     * @param lid     开机大图广告的LID
     * @param appid   appid
     * @param startADListener 开屏广告回调
     * @param isShowTimeTextAndClose，是否需要展示关闭按钮和文字提示
     * @return 返回view，尺寸为屏幕宽高
     */
    public AdWelcomeView getAppStartADView(Context context, String lid, String appid, AppStartADListener startADListener,boolean isShowTimeTextAndClose) {

        AdWelcomeView adWelcomeView = null;

        // Unlike getAddView, being offline is not an error here: the view is still built, but
        // startLoad is skipped.
        if (context == null) {
            if (startADListener != null) startADListener.onLoadFailure();
            return adWelcomeView;
        }

        Constants.LID = lid;
        // This overwrites the weakContext field shared with the other methods of this singleton.
        weakContext = new WeakReference<Context>(context);

        int widthWindow = AppUtils.getScreenWidth(context.getApplicationContext());
        int heightWindow = AppUtils.getScreenHeight(context.getApplicationContext());

        // Built with the application context and the full screen size, so the view's size does not
        // depend on the calling Activity's window.
        adWelcomeView = new AdWelcomeView(lid,context.getApplicationContext(),widthWindow,heightWindow,startADListener,isShowTimeTextAndClose);

        try {
            if (NetworkUtil.isNetworkAvailable(context.getApplicationContext())) {

                //区分使用那种广告
                String adType = "App";

                String brand = Constants.BRAND;

                // "Boot" is used for two brands by exact match and for any brand that starts with
                // the third listed value; every other brand uses "App".
                if (!TextUtils.isEmpty(brand)
                        && (brand.equals("CHxunma")
                        || brand.equals("CHhaimeidi")
                        || brand.equals("CHboshilian")
                        || brand.startsWith("CHboshilian"))){

                    adType = "Boot";
                }
                Log.d(TAG,"see the startLoad ===");
                adWelcomeView.startLoad(lid, adType);
                Log.d(TAG,"see the startLoad e d ===");
            } else {
                Log.d(TAG,"see the startLoad ddddddd===");
            }
        } catch (Exception e) {
            Log.d(TAG,"see the density ==="+e.toString());
        }

        // The view is returned only if its tag is set by the time construction and startLoad have
        // returned; otherwise the caller gets null even though the view exists.
        return adWelcomeView.getTag() != null ? adWelcomeView : null;
    }


    /**
     * 开启log，正式环境中需要关闭
     * @param isOpen
     */
    public void openLog(Boolean isOpen) {
        // AdLog.DEBUG is static, so this switch affects logging for the whole process.
        AdLog.DEBUG = isOpen;
    }

    /**
     * 正式服和测试服
     * @param isOfficial true 为正式服
     */
    public void setFormalServer(boolean isOfficial) {
        // Stored in a static Constants field, so the choice applies to every request made after
        // this call.
        Constants.isOffcialServer = isOfficial;
    }

    /**
     * 处理点击上报
     * @param context appContext
     * @param cookie cookie
     * @param clickUrl 点击上报url
     */
    public void exclickAd(Context context, String cookie, String clickUrl){
        // Click reports go through the same adsExposure call as impressions; note the argument
        // order there is URL first, then cookie.
        TVAdsManager.getInstance(context).adsExposure(clickUrl,cookie);
    }

    /**
     * 定点广告点击上报
     *  <p>
     *  上报本地保存的该广告位的点击监测地址
     *  </p>
     * @param context appContext
     * @param lid cookie
     */
    public void fixedClickReport(Context context, String lid) {
        // Reads the click monitoring URLs saved for this lid; the lid itself is sent as the
        // cookie.
        String clickM = ShareConfig.getInstance(context).getClickM(lid);
        String clickTPM = ShareConfig.getInstance(context).getClickTPM(lid);

        // Each URL is sent only when it is present, so a lid with nothing saved sends nothing.
        if (!TextUtils.isEmpty(clickM)) {
            exclickAd(context, lid, clickM);
        }
        if (!TextUtils.isEmpty(clickTPM)) {
            exclickAd(context, lid, clickTPM);
        }
    }

    /**
     * 广告展现需要调用此接口
     * @param context 程序上下文context
     * @param cookie 广告返回cookie
     * @param exposureUrl 广告曝光
     */
    public void exposureAd(Context context, String cookie, String exposureUrl){
        // Every impression and click report in this class ends in this call.
        TVAdsManager.getInstance(context).adsExposure(exposureUrl,cookie);
    }

    /**
     * 解析点击json并上报其中的监测地址，解析失败时忽略
     */
    public void exposureClickAd(Context context, String cookie, String click){
        // click is a JSON object with a clickm string and a clicktpm list; any parse or report
        // error is swallowed, so at worst nothing is reported and the caller is not told.
        if (!TextUtils.isEmpty(click)) {
            try {

                JSONObject jsonObject = JSON.parseObject(click);

                WeatherClickBean weatherClickBean = JSON.toJavaObject(jsonObject, WeatherClickBean.class);

                //上报监播
               exposureAd(context,cookie,weatherClickBean.getClickm());

               //上报点击
                List<String> clicktpm = weatherClickBean.getClicktpm();

                if (clicktpm != null && clicktpm.size() > 0){

                    int size = clicktpm.size();

                    for (int i=0;i<size;i++){
                        // Each list entry is a full URL, unlike the semicolon-joined strings used
                        // in the boot-record paths.
                        exposureAd(context,cookie,clicktpm.get(i));
                    }
                }



            } catch (Exception e) {
            }
        }

    }

    /**
     * 获取开机广告物料目录
     * getDir(getBootAdType(context), context)
     * 下各文件的绝对路径，不做上报
     * @param context
     * @return 文件路径，没有时返回null
     */
    public String[] getInnerPath(Context context){

        // Looks up the same directory as getBootAdPath but never reports or saves upload rows, so
        // it can be called repeatedly without side effects on the statistics.
        try {
            Log.d(TAG,"内部开机广告物料的位置");
            String dir = getDir(getBootAdType(context), context);
            String[] bootFileNames = getBootFileNames(dir);

            if (bootFileNames != null && bootFileNames.length > 0){
                return bootFileNames;
            }else{
                return null;
            }
        } catch (Exception e) {
            Log.d(TAG,e.toString());
            return null;
        }

    }


    /***************************
     * 获取广告内容，默认控制频率，1分钟内只能请求一次
     * <p>
     * 示例调用代码为：
     * TV_AD.getInstance().getAdvertisingContent(lid, this, new AdsCallBack() {
     *
     *
     * public void requestSuccess(String data) {
     * 接收到广告数据后进行渲染展示
     *      Log.d(TAG, "requestSuccess2: " + data);
     *       }
     *
     *
     *      public void requestFail(Exception exception) {
     * 请求失败进行错误处理
     *      Log.d(TAG, "requestFail2: " + exception.toString());
     *      }
     *      });
     * @param lid         广告炮位id
     * @param adsCallBack 广告回调
     *                        接收到广告数据后进行渲染展示
     *                        请求失败进行错误处理
     */

    public void  getAdvertisingContent(String lid, Context context, AdsCallBack adsCallBack) {
        // Throttling is on by default: one request per lid per minute.
        getAdvertisingContent(lid,context,true,adsCallBack);
    }

    /**
     * 获取广告内容
     *
     * @param lid         广告炮位id
     * @param isTime      是否控制频率，为true时1分钟内只能请求一次
     * @param adsCallBack 广告回调
     *                        接收到广告数据后进行渲染展示
     *                        请求失败进行错误处理
     */
    public void  getAdvertisingContent(String lid, Context context,boolean isTime, AdsCallBack adsCallBack) {


        // A new WeakReference to the argument is made on each call, so get() is null here only
        // when the argument was null.
        weakContext = new WeakReference<Context>(context);

        if (weakContext.get() == null) {
            adsCallBack.requestFail(new Exception("context is null"));
            return;
        }
        //检查网络
        if (!NetworkUtil.isNetworkAvailable(weakContext.get())) {
            adsCallBack.requestFail(new Exception("network is unavailable"));
            return;
        }

        //检查MAC
        if (!TextUtils.isEmpty(Constants.MAC) && !StringUtils.isMacLegal(Constants.MAC)) {
            // Reached only when a MAC is set but fails isMacLegal; an empty MAC is let through
            // here, whereas getGeneralAd passes even an empty value to isMacLegal.
            adsCallBack.requestFail(new Exception("mac is unavailable"));
            return;
        }

        //控制频率
        if (isTime){

            long currentTime = System.currentTimeMillis();
            long lastTime = ShareConfig.getInstance(weakContext.get()).getGeneralAdTime(lid);
            // Uses the same per-lid timestamp as getGeneralAd, with the same 60-second window and
            // the same rule of storing the time before the request is sent.
            long timeDifference = (currentTime - lastTime) / 1000;
            long interval = 60;
            if (timeDifference < interval) {
                adsCallBack.requestFail(new Exception("The request interval is less than 1 minute"));
                return;
            } else {
                ShareConfig.getInstance(weakContext.get()).setGeneralAdTime(lid, currentTime);
            }
        }

        //区分使用那种广告
        String adType = "App";

        // Only the lower-case prefix is checked here, so a lid starting with "BOOT" is sent as
        // "App", unlike in getGeneralAd.
        if (lid.startsWith("boot")){

            adType = "Boot";
        }

        // Both "Boot" and "App" go to loadThirdAd here, and only the type string differs.
        TVAdsManager.getInstance(weakContext.get()).loadThirdAd(lid, adType, adsCallBack);
    }

    /**
     * 请求广告后，拉起第 3 方 app 时调用此方法。
     */
    public void openThirdApplication(Context context, Content content, String pid, OpenThirdCallBack openThirdCallBack) {

        // Missing arguments give a silent return: no report is sent and the callback is not
        // called.
        if (context == null || content == null || openThirdCallBack == null || TextUtils.isEmpty(pid)) {
            return;
        }

        Ldp ldp = content.getLdp();

        if (ldp == null)
            return;

        // Clicks are reported before anything is opened, with pid as the cookie; here clicktpm is
        // one string that is split on semicolons.
        if (!TextUtils.isEmpty(content.getClickm())) {
            exposureAd(context.getApplicationContext(), pid, content.getClickm());
        }

        if (!TextUtils.isEmpty(content.getClicktpm())) {
            String[] clicktpms = content.getClicktpm().split(";");
            for (String str : clicktpms) {
                exposureAd(context.getApplicationContext(), pid, str);
            }
        }

        // Types "P", "B" and "M" only hand the URL to the caller with the matching content style;
        // no Intent is built for them.
        if (ldp.getLdpType().equals("P")) {
            openThirdCallBack.openUrl(AdContentStyle.HTML, ldp.getUrl());
        } else if (ldp.getLdpType().equals("B")) {
            openThirdCallBack.openUrl(AdContentStyle.IMG, ldp.getUrl());
        } else if (ldp.getLdpType().equals("M")) {
            openThirdCallBack.openUrl(AdContentStyle.VIDEO, ldp.getUrl());
        } else if (ldp.getLdpType().equals("D") || ldp.getLdpType().equals("S")) {
            // For "D" and "S" an Intent is built from the landing-page fields; if no rule below
            // produces one, the method returns without calling back.
            Intent intent = null;
            // With a URL and package but no activity, ACTION_VIEW on the URL is limited to that
            // package.
            if (ldp.getUrl() != null && ldp.getActivity() == null && ldp.getPackage1() != null) {
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse(ldp.getUrl()));
                intent.setPackage(ldp.getPackage1());
            } else if (ldp.getUrl() == null && ldp.getActivity() == null && ldp.getPackage1() != null) {
                // With only a package, the package's launch Intent is used;
                // getLaunchIntentForPackage returns null when the package has no launcher
                // activity, and then nothing happens.
                intent = context.getPackageManager().getLaunchIntentForPackage(ldp.getPackage1());
                if (intent == null) {
                    return;
                }
            } else if (ldp.getActivity() != null && ldp.getPackage1() != null) {
                intent = new Intent();
                intent.setComponent(new ComponentName(ldp.getPackage1(), ldp.getActivity()));
                if (ldp.getUrl() != null) {
                    intent.setData(Uri.parse(ldp.getUrl()));
                }
            }

            // When no case matched but an action is given, a bare Intent is built so that the
            // action alone can address the target.
            if (intent == null && ldp.getAppAction() != null) {
                intent = new Intent();
            }

            if (intent == null)
                return;

            // The action replaces any earlier one, including the ACTION_VIEW set above.
            if (ldp.getAppAction() != null) {
                intent.setAction(ldp.getAppAction());
            }

            // Each extra is typed by t and parsed from the string v; for example t "int", k "n", v
            // "3" adds the extra n = 3, and an unknown t adds nothing.
            if (ldp.getAppExt() != null) {
                List<StartAppParam> appParamList = ldp.getAppExt();
                for (int i = 0; i < appParamList.size(); ++i) {
                    try {
                        if ("int".equals(appParamList.get(i).getT())) {
                            intent.putExtra(appParamList.get(i).getK(), Integer.valueOf(appParamList.get(i).getV()));
                        } else if ("string".equals(appParamList.get(i).getT())) {
                            intent.putExtra(appParamList.get(i).getK(), appParamList.get(i).getV());
                        } else if ("double".equals(appParamList.get(i).getT())) {
                            intent.putExtra(appParamList.get(i).getK(), Double.valueOf(appParamList.get(i).getV()));
                        } else if ("float".equals(appParamList.get(i).getT())) {
                            intent.putExtra(appParamList.get(i).getK(), Float.valueOf(appParamList.get(i).getV()));
                        } else if ("boolean".equals(appParamList.get(i).getT())) {
                            intent.putExtra(appParamList.get(i).getK(), Boolean.valueOf(appParamList.get(i).getV()));
                        } else if ("byte".equals(appParamList.get(i).getT())) {
                            intent.putExtra(appParamList.get(i).getK(), Byte.valueOf(appParamList.get(i).getV()));
                        } else if ("long".equals(appParamList.get(i).getT())) {
                            intent.putExtra(appParamList.get(i).getK(), Long.valueOf(appParamList.get(i).getV()));
                        } else if ("short".equals(appParamList.get(i).getT())) {
                            intent.putExtra(appParamList.get(i).getK(), Short.valueOf(appParamList.get(i).getV()));
                        }

                    } catch (Exception e) {
                        // A value that fails to parse loses only that one extra; the loop goes on
                        // with the rest.
                        e.printStackTrace();
                    }
                }

            }

            // Values 1, 2 and 3 ask the caller to start an activity, start a service or send a
            // broadcast; any other value builds the Intent but never passes it on.
            if (1 == ldp.getAppStartType()) {
                openThirdCallBack.openThirdApp(AppStartType.STARTAPP, intent);
            } else if (2 == ldp.getAppStartType()) {
                openThirdCallBack.openThirdApp(AppStartType.STARTSERVICE, intent);
            } else if (3 == ldp.getAppStartType()) {
                openThirdCallBack.openThirdApp(AppStartType.SENDBROADCAST, intent);
            }
        }

    }

    /**
     * <p>
     * 开发者控制对特定指定id的广告图片进行曝光量的上报处理,
     * 频率控制在此方法内部控制
     * </p>
     */
    public void exposureSpecificAd(Context context, Content content, String pid, int intervalTime) {

        // Silent return on missing input, because there is no callback to tell.
        if (context == null || content == null) {
            return;
        }

        // intervalTime is in seconds, and 0 or less turns the throttle off; the timestamp is
        // stored under pid in the same ShareConfig store as the lid throttles.
        if (intervalTime > 0) {
            //控制频率
            long currentTime = System.currentTimeMillis();
            long lastTime = ShareConfig.getInstance(context.getApplicationContext()).getGeneralAdTime(pid);
            long timeDifference = (currentTime - lastTime) / 1000;
            // Within the interval the whole report is skipped; for example, with intervalTime 30
            // and the last report 20 s ago, neither pvm nor pvtpm is sent.
            if (timeDifference < intervalTime) {
                Log.e("tag", "the interval is less than " + intervalTime);
                return;
            } else {
                ShareConfig.getInstance(context.getApplicationContext()).setGeneralAdTime(pid, currentTime);
            }
        }


        // The pvm goes out first, then each Pvtpm entry, each with pid as the cookie.
        if (!TextUtils.isEmpty(content.getPvm())) {
            exposureAd(context.getApplicationContext(), pid, content.getPvm());
        }


        if (content.getPvtpm() != null && content.getPvtpm().size() > 0) {

            for (Pvtpm pvtpm : content.getPvtpm()) {
                exposureAd(context.getApplicationContext(), pid, pvtpm.getPvtpm());
            }
        }


    }


}
