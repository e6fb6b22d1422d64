package com.belvelix.ad.view;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.belvelix.ad.bean.Ad;
import com.belvelix.ad.bean.AdContentStyle;
import com.belvelix.ad.bean.Content;
import com.belvelix.ad.bean.Ext2Bean;
import com.belvelix.ad.bean.Ldp;
import com.belvelix.ad.bean.StartAppParam;
import com.belvelix.ad.download.BootDownloadRunnable;
import com.belvelix.ad.net.IAdMaterialCallback;
import com.belvelix.ad.net.TVAdsManager;
import com.belvelix.ad.sdk.TV_AD;
import com.belvelix.ad.util.AppUtils;
import com.belvelix.ad.util.ImageUtils;
import com.belvelix.ad.util.ShareConfig;
import com.belvelix.ad.util.StorageUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AdWelcomeView extends FrameLayout implements IAdMaterialCallback {

    private static final String TAG = "AdWelcomeView";
    private AppStartADListener viewListener;
    /**
     * Created only for types V and A; it stays null for images, which is why the click, skip and
     * timer handlers check it.
     */
    private VideoView vv;
    /**
     * Created only when the countdown label is shown; every other path null-checks it before
     * starting or cancelling.
     */
    private MyCountDownTimer mc;
    /**
     * Decides whether the countdown/skip label and its timer are added at all.
     */
    private boolean isVisibleButton = true;
    /**
     * Cleared in initAppStartView when the content has no landing-page type; clickAd then installs
     * no handlers and focus goes to the countdown label instead.
     */
    private boolean isClickAd = true;// 是否能点击广告
    /**
     * The ad's display view, recorded by clickAd even when the ad is not clickable; the label's
     * D-pad down handler moves focus back to it.
     */
    private View view;
    /**
     * Passed along with every exposure URL fired when the ad is clicked.
     */
    private String mCookieKey;
    private Context context;
    /**
     * First content entry of the built ad, read later by timer ticks and by the click handler.
     */
    private Content adContent;
    /**
     * Countdown/skip label; it is null when isVisibleButton is false, so the timer's onTick checks
     * it.
     */
    private TextView text;
    /**
     * Requested image size; a zero in either value falls back to a centred, unscaled image.
     */
    private int width, height;

    /**
     * Does not call initAppStartView, so no ad content is built and the listener stays null.
     */
    public AdWelcomeView(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * The view is built here from the cache, so the listener's onLoadSuccess or onLoadFailure can
     * run before this constructor returns.
     */
    public AdWelcomeView(String cookieKey, Context context, int width, int height, AppStartADListener viewListener, boolean isVisibleButton) {
        super(context);
        this.context = context;
        this.viewListener = viewListener;
        this.mCookieKey = cookieKey;
        this.width = width;
        this.height = height;
        this.isVisibleButton = isVisibleButton;
        initAppStartView();
    }

    /**
     * 开始加载广告
     */
    public void startLoad(String lid, String adt) {
        // The result reaches requestSuccess or requestFail, which only rewrite the cache; this
        // instance was already built from the previous cache and does not change.
        TVAdsManager.getInstance(context.getApplicationContext()).loadAppStartAd(lid, adt, this);
    }

    //根据图片文件获取bitmap
    public static Bitmap getBitmapFromSD(String file) {
        try {
            // Every space is stripped from the path before the existence check and the decode; a
            // file that does not decode, a missing file, or an exception all give null, which
            // callers treat as a load failure.
            String str = file.replace(" ", "");
            File f = new File(str);
            if (f.exists()) {
                return BitmapFactory.decodeFile(str);
            } else {
                return null;
            }

        } catch (Exception e) {
            Log.d(TAG, "see the density ==e" + e.getMessage());
            return null;
        }
    }

    /**
     * Rejects an empty name or one ending in ".download": for example, "ad.jpg.download" returns
     * true and the caller fails the load.
     */
    private boolean isEnds(String listsrc) {
        if (TextUtils.isEmpty(listsrc)) {
            return true;
        }
        if (listsrc.endsWith(".download")) {
            return true;
        }
        return false;
    }

    private void initAppStartView() {
        try {

            String appStartData = ShareConfig.getInstance(context.getApplicationContext()).getAppStartData();
            // With no cached response there is nothing to show, so failure is reported right away.
            if (TextUtils.isEmpty(appStartData)) {
                viewListener.onLoadFailure();
                return;
            }
            JSONObject appStartDataObj = JSON.parseObject(appStartData);
            // getInteger returns an Integer, so a missing code unboxes null and throws; the outer
            // catch turns that into onLoadFailure as well.
            if (appStartDataObj.getInteger("code") != 0) {
                viewListener.onLoadFailure();
                return;
            }
            JSONObject data = appStartDataObj.getJSONObject("data");
           // A missing data object makes this throw, which also ends in the outer catch.
           String adveryUrl = data.getString("adveryUrl");

            StorageUtils.getDir(context, BootDownloadRunnable.AD_IMAGE);
            String advertImageUrl = adveryUrl;
            String[] split = advertImageUrl.split("/");
            String imgName = split[split.length - 1];

            // The Ad is assembled locally with fixed values (interval 3, one content of type I,
            // show time 3) rather than taken from the cached response.
            Ad ad = new Ad();
            ad.setLocation("");
            ad.setInterval(String.valueOf(3));
            ad.setClass1( "");
            ad.setPid("");
            List<Content> contentList = new ArrayList<>();
            Content content = new Content();
            content.setType("I");
            content.setShow_time(3);
            contentList.add(content);
            ad.setContent(contentList);
            if (ad.getContent() == null || ad.getContent().size() < 1) {
                viewListener.onLoadFailure();
                return;
            }
            adContent = ad.getContent().get(0);
            // A content entry without a landing page or landing-page type is shown but cannot be
            // clicked.
            if (adContent == null || adContent.getLdp() == null || TextUtils.isEmpty(adContent.getLdp().getLdpType())) {
                isClickAd = false;
            }
            // The first entry of the stored file list for the content type is the file that gets
            // displayed.
            String[] fileNameList = StorageUtils.getAdFiles(context, adContent.getType());
            if (fileNameList == null || fileNameList.length < 1) {
                viewListener.onLoadFailure();
                return;
            }


            if (isEnds(fileNameList[0])) {
                viewListener.onLoadFailure();
                return;
            }
            // Stores the content as the view tag so code holding this view can read which content
            // it shows.
            setTag(adContent);

            String type = adContent.getType();
            if (type.equals("I")) {
                ImageView view = new ImageView(context);
                // Without a usable size no layout params are set, so the FrameLayout applies its
                // default params and the image is centred unscaled.
                if (width == 0 || height == 0) {
                    view.setScaleType(ImageView.ScaleType.CENTER);
                } else {
                    // A requested 1280x672 size is enlarged to 1280x720 before it is applied with
                    // FIT_XY.
                    if (width == 1280 && height == 672) {
                        height = 720;
                    }
                    FrameLayout.LayoutParams wl = new FrameLayout.LayoutParams(width, height);
                    view.setLayoutParams(wl);
                    view.setScaleType(ImageView.ScaleType.FIT_XY);
                }
                // The file name is checked with ImageUtils before decoding, so a non-image file
                // fails without an attempt to decode it.
                if (!ImageUtils.isImageType(fileNameList[0])) {
                    viewListener.onLoadFailure();
                    return;
                }
                Bitmap bitmap = getBitmapFromSD(fileNameList[0]);
                if (bitmap == null) {
                    viewListener.onLoadFailure();
                    return;
                }
                view.setImageBitmap(bitmap);
                clickAd(view);
                if (mc != null) {//如果是图片，就需要在加载完成后才开始计时
                    mc.start();
                }
                addView(view);
                viewListener.onLoadSuccess();
            } else if (type.equals("V") || type.equals("A") ) {
                vv = new VideoView(context);
                vv.setBackgroundColor(Color.BLACK);
                // Any earlier playback on this view is stopped before the new path is set.
                vv.stopPlayback();
                vv.setVideoPath(fileNameList[0]);
                // Playback and the timer start only once the player is prepared; the black
                // background stays until the first frame renders and is then made transparent.
                vv.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        vv.start();
                        if (mc != null) {
                            mc.start();
                        }
                        mp.setOnInfoListener(new MediaPlayer.OnInfoListener() {
                            @Override
                            public boolean onInfo(MediaPlayer mediaPlayer, int what, int extra) {

                                if (MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START == what) {//视频开始渲染
                                    vv.setBackgroundColor(Color.TRANSPARENT);
                                    return true;
                                }
                                return false;
                            }
                        });
                    }
                });
                // Reaching the end of the video ends the ad early: the timer is cancelled and
                // onTimeFinish is sent.
                vv.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer arg0) {
                        vv.stopPlayback();
                        if (mc != null) {
                            mc.cancel();
                        }
                        if (viewListener != null) {
                            viewListener.onTimeFinish();
                        }
                    }
                });

                // Returning false means the MediaPlayer also calls the completion listener after
                // an error, so the listener gets onLoadFailure followed by onTimeFinish.
                vv.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                    @Override
                    public boolean onError(MediaPlayer mp, int what, int extra) {
                        if (viewListener != null) {
                            viewListener.onLoadFailure();
                        }
                        return false;
                    }
                });
                clickAd(vv);
                addView(vv);
                // Success is reported as soon as the view is added, before the video has prepared.
                viewListener.onLoadSuccess();
            }
            if (isVisibleButton) {
                text = new TextView(context);
                LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                text.setLayoutParams(params);
                text.setBackgroundDrawable(getDrawable(context, Color.BLACK));
                LayoutParams tvParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                // Places the label at the top right, 15dp from the top and 25dp from the right
                // edge.
                tvParams.gravity = Gravity.RIGHT;
                tvParams.topMargin = AppUtils.dip2px(context, 15);
                tvParams.rightMargin = AppUtils.dip2px(context, 25);
                text.setPadding(AppUtils.dip2px(context, 10), AppUtils.dip2px(context, 6), AppUtils.dip2px(context, 10), AppUtils.dip2px(context, 6));
                addView(text, tvParams);
                // For a show time of 3 the timer runs 3*1000+1000 = 4000 ms with a tick every 1000
                // ms; each tick shows millisUntilFinished / 1000 as the remaining seconds.
                mc = new MyCountDownTimer(adContent.getShow_time() * 1000 + 1000, 1000);
                mc.start();
                text.setTextColor(Color.WHITE);
                if (!isClickAd) {//广告不可点击时，焦点给跳过按钮
                    if (view != null) {
                        view.setFocusable(false);
                    }
                    text.setFocusable(true);//跳过
                    text.requestFocus();
                } else {
                    // On a clickable ad, D-pad down from the label gives focus back to the ad
                    // view, and the key is consumed.
                    text.setOnKeyListener(new OnKeyListener() {

                        @Override
                        public boolean onKey(View v, int keyCode, KeyEvent event) {
                            if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                                if (view != null) {
                                    view.requestFocus();
                                    view.setFocusable(true);
                                }
                                return true;
                            }
                            return false;
                        }
                    });
                    // Focus is shown by switching the label background between blue and black;
                    // both are drawn at alpha 50.
                    text.setOnFocusChangeListener(new OnFocusChangeListener() {

                        @Override
                        public void onFocusChange(View v, boolean hasFocus) {

                            if (hasFocus) {
                                text.setBackgroundDrawable(getDrawable(context, Color.BLUE));
                            } else {
                                text.setBackgroundDrawable(getDrawable(context, Color.BLACK));
                            }

                        }
                    });
                }
                // Clicking the label skips the ad by sending onTimeFinish, stopping any video and
                // cancelling the timer; onTick decides when the label is clickable.
                text.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View arg0) {
                        if (viewListener != null) {
                            viewListener.onTimeFinish();
                        }
                        if (vv != null) {
                            vv.stopPlayback();
                        }
                        if (mc != null) {
                            mc.cancel();
                        }
                    }
                });
            }
        } catch (Exception e) {
            // Any exception during the build, including a parse failure, is reported as a load
            // failure.
            if (viewListener != null) {
                viewListener.onLoadFailure();
            }
        }

    }

    /**
     * Records the view first, so the label's focus handler can reach it even when no click
     * handlers are installed.
     */
    private void clickAd(View view) {
        this.view = view;
        if (isClickAd && (view) != null) {//这个是可以点击的广告
            view.setFocusable(true);//get focus
            view.requestFocus();
            view.setOnKeyListener(new OnKeyListener() {

                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    // D-pad up moves focus from the ad to the countdown label when one exists, and
                    // the key is consumed.
                    if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                        if (text != null) {
                            text.requestFocus();
                            text.setFocusable(true);
                        }

                        return true;
                    }
                    return false;
                }
            });
            // A click fires the clickm exposure and then one exposure for each ';'-separated
            // clicktpm entry (for example, "a;b" gives two calls), then routes the landing page
            // and stops the video and the timer.
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {

                    //曝光 和 点击曝光
                    if (!TextUtils.isEmpty(adContent.getClickm())) {
                        TV_AD.getInstance().exposureAd(context.getApplicationContext(), mCookieKey, adContent.getClickm());
                    }
                    if (!TextUtils.isEmpty(adContent.getClicktpm())) {
                        String[] clicktpmStr = adContent.getClicktpm().split(";");
                        for (String s : clicktpmStr) {
                            Log.e("Tag", "will exposure url==" + s);
                            TV_AD.getInstance().exposureAd(context.getApplicationContext(), mCookieKey, s);
                        }
                    }


                    // The landing page is non-null here because isClickAd stays true only when the
                    // landing page and its type are present.
                    setClickAdListener(adContent.getLdp(), viewListener);
                    if (vv != null) {
                        vv.stopPlayback();
                    }
                    if (mc != null) {
                        mc.cancel();
                    }
                }
            });
        }


    }

    //广告请求成功
    @Override
    public void requestSuccess(String success) {
        // The raw response is cached so that the next constructor call builds from it.
        ShareConfig.getInstance(context).setAppStartData(success);
    }

    //广告请求失败
    @Override
    public void requestFail(Exception e) {
        // On failure the cache is cleared, so the next instance reports onLoadFailure at once.
        ShareConfig.getInstance(context).setAppStartData("");
    }

    /**
     * 程序是否在后台
     */
    public static boolean isBackground(Context context) {
        // A null context counts as background.
        if (context == null) {
            return true;
        }

        ActivityManager am = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcesses = am.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            // Only the process whose name equals the package name is checked; any importance other
            // than IMPORTANCE_BACKGROUND counts as foreground, and no match counts as background.
            if (appProcess.processName.equals(context.getPackageName())) {

                if (appProcess.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_BACKGROUND) {//处于前台
                    return false;
                } else {
                    return true;//处于后台
                }
            }
        }
        return true;
    }

    private ShapeDrawable getDrawable(Context context, int color) {
        // RoundRectShape takes eight radii, an x and a y for each corner, all set here from
        // px2dip(20).
        float[] outerR = new float[]{AppUtils.px2dip(context, 20), AppUtils.px2dip(context, 20), AppUtils.px2dip(context, 20),
                AppUtils.px2dip(context, 20), AppUtils.px2dip(context, 20), AppUtils.px2dip(context, 20), AppUtils.px2dip(context, 20),
                AppUtils.px2dip(context, 20)};
        RoundRectShape rr = new RoundRectShape(outerR, null, null);
        ShapeDrawable bgDrawable = new ShapeDrawable(rr);
        bgDrawable.getPaint().setColor(color);
        // setAlpha after setColor replaces the colour's own alpha with 50 out of 255, so both the
        // blue and the black backgrounds are translucent.
        bgDrawable.getPaint().setAlpha(50);
        bgDrawable.getPaint().setStyle(Paint.Style.FILL);//fill
        return bgDrawable;
    }


    /**
     * Landing-page types P, B and M pass their URL with the HTML, IMG or VIDEO style; D and S
     * build an Intent; any other type produces no callback.
     */
    private void setClickAdListener(Ldp ldp, AppStartADListener viewListener) {
        if (ldp.getLdpType().equals("P")) {
            viewListener.onClickAd(AdContentStyle.HTML, ldp.getUrl(), null);
        } else if (ldp.getLdpType().equals("B")) {
            viewListener.onClickAd(AdContentStyle.IMG, ldp.getUrl(), null);
        } else if (ldp.getLdpType().equals("M")) {
            viewListener.onClickAd(AdContentStyle.VIDEO, ldp.getUrl(), null);
        } else if (ldp.getLdpType().equals("D") || ldp.getLdpType().equals("S")) {
            Intent i = null;
            // The Intent is built one of three ways: URL plus package opens the URL in that app,
            // package alone uses its launch intent, and package plus activity targets that
            // component, with the URL as data if present.
            if (ldp.getUrl() != null && ldp.getActivity() == null && ldp.getPackage1() != null) {
                //使用URL打开其它app
                i = new Intent(Intent.ACTION_VIEW, Uri.parse(ldp.getUrl()));
                i.setPackage(ldp.getPackage1());
            } else if (ldp.getUrl() == null && ldp.getActivity() == null && ldp.getPackage1() != null) {
                //仅启动一个app
                i = context.getPackageManager().getLaunchIntentForPackage(ldp.getPackage1());
                if (i == null) {//若值为空，不启动app
                    return;
                }
            } else if (ldp.getActivity() != null && ldp.getPackage1() != null) {
                //启动指定的activity
                i = new Intent();
                ComponentName cn = new ComponentName(
                        ldp.getPackage1(),
                        ldp.getActivity());

                i.setComponent(cn);

                if (ldp.getUrl() != null) {//动作的scheme部分。
                    i.setData(Uri.parse(ldp.getUrl()));
                }
            }
            // When none of those cases applies but an action is given, an empty Intent carries
            // only that action.
            if (i == null && ldp.getAppAction() != null) {
                i = new Intent();
            }

            // With no Intent and no action nothing can be launched, so the listener is not called.
            if (i == null) {
                return;
            }
            if (ldp.getAppAction() != null) {
                i.setAction(ldp.getAppAction());
            }

            if (ldp.getAppExt() != null) {

                // Each extra is typed by its t field: for example, t "int" with v "5" is added as
                // Integer 5. An unknown type is ignored, and a value that fails to parse is logged
                // and skipped while the remaining extras are still added.
                for (StartAppParam param : ldp.getAppExt()) {
                    try {
                        if ("int".equals(param.getT())) {
                            i.putExtra(param.getK(), Integer.valueOf(param.getV()));
                        }
                        if ("string".equals(param.getT())) {
                            i.putExtra(param.getK(), param.getV());
                        }
                        if ("double".equals(param.getT())) {
                            i.putExtra(param.getK(), Double.valueOf(param.getV()));
                        }
                        if ("float".equals(param.getT())) {
                            i.putExtra(param.getK(), Float.valueOf(param.getV()));
                        }
                        if ("boolean".equals(param.getT())) {
                            i.putExtra(param.getK(), Boolean.valueOf(param.getV()));
                        }
                        if ("byte".equals(param.getT())) {
                            i.putExtra(param.getK(), Byte.valueOf(param.getV()));
                        }
                        if ("long".equals(param.getT())) {
                            i.putExtra(param.getK(), Long.valueOf(param.getV()));
                        }
                        if ("short".equals(param.getT())) {
                            i.putExtra(param.getK(), Short.valueOf(param.getV()));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }
            viewListener.onClickAd(AdContentStyle.INTENT, null, i);
        }
    }

    /**
     * Cancelling here keeps onFinish and onTick from running after the view has left the window.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mc != null) {
            mc.cancel();
        }
    }

    /**
     * Inner class, so it reads and changes the outer view's fields directly.
     */
    class MyCountDownTimer extends CountDownTimer {

        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // When the app is in the background the finish is ignored, so no onTimeFinish is sent
            // from here; text is non-null because the timer exists only alongside the label.
            if (!isBackground(context)) {
                if (vv != null) {
                    vv.stopPlayback();
                }
                if (viewListener != null) {
                    viewListener.onTimeFinish();
                }
                text.setText("跳转中...");
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            try {
                // Skip rule: without ext2 the label never becomes skippable. Otherwise it becomes
                // focusable and clickable once the remaining seconds are at most showTime -
                // appOpenTime; for example, with show time 5 and open time 2 that happens from 3
                // seconds left. An open time at or above the show time keeps it unskippable.
                if (adContent == null || text == null) {
                    return;
                }

                int showTime = adContent.getShow_time();
                Ext2Bean ext2 = adContent.getExt2();
                if (ext2 == null) {//当广告没有配置ext时，默认广告不能跳过，同时也不能点击
                    text.setFocusable(false);
                    text.setClickable(false);

                    text.setText("广告" + millisUntilFinished / 1000 + "秒");
                } else {
                    int appOpenTime = ext2.getAppOpenTime();
                    if (showTime > appOpenTime) {
                        if (millisUntilFinished / 1000 <= (showTime - appOpenTime)) {
                            text.setFocusable(true);
                            text.setClickable(true);
                            // When the ad itself cannot be clicked, the label also shows a hint to
                            // press OK to close, because focus is already on the label.
                            if (!isClickAd) {//设置的不能点击
                                text.setText("广告" + millisUntilFinished / 1000 + "秒 " + "按OK键关闭");
                            } else {//设置的是可以点击的
                                text.setText("广告" + millisUntilFinished / 1000 + "秒");
                            }
                        } else {//不能跳过
                            text.setFocusable(false);
                            text.setClickable(false);
                            text.setText("广告" + millisUntilFinished / 1000 + "秒");
                        }
                    } else {//不能跳过
                        text.setFocusable(false);
                        text.setClickable(false);
                        text.setText("广告" + millisUntilFinished / 1000 + "秒");
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
