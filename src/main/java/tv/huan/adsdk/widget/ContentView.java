/*
 * Shows one ad creative (a still image, a GIF or a video) with a text tip card for the countdown,
 * inside a RelativeLayout. loadData reads the app-open entity from the response and calls build.
 * build sizes and creates one media child and the tip TextView, then positions the tip through
 * setCoordinate. loadData then starts loading the media. The load callback checks a digest
 * (chargeMd5), reports the show through Distribution, reveals the media and starts a countdown
 * that rewrites the tip on each tick and notifies the AdListener. The layout-param fields are
 * shared between the create methods and setCoordinate, so the create methods must run first.
 * errorAd, loadAd, close and click are empty hooks for subclasses to override.
 */
package tv.huan.adsdk.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.net.URL;
import java.security.MessageDigest;

import tv.huan.adsdk.entity.DistributionAppEntity;
import tv.huan.adsdk.entity.DistributionResponse;
import tv.huan.adsdk.inf.AdListener;
import tv.huan.adsdk.net.Distribution;
import tv.huan.adsdk.utils.CountDownUtil;
import tv.huan.adsdk.utils.LogUtils;
import tv.huan.adsdk.utils.ResolutionUtil;
import tv.huan.adsdk.widget.dialog.listener.ImgLoadBack;

public class ContentView extends RelativeLayout {
    public static final String TAG = "ContentView";
    public Context context;
    /**
     * Set to true by build; setTipText uses it to choose between tipTextView and contentTipView.
     */
    private boolean isOldStyle = false;
    /**
     * The create methods overwrite width and height with converted pixels or the
     * WRAP_CONTENT/MATCH_PARENT constants, so after build they hold the final layout size, not the
     * input.
     */
    private int width, height, imageShape;           //传入的宽，高和图片的拉伸方式
    /**
     * defaultWidth and defaultHeight are used as-is, without passing through ResolutionUtil, when
     * the requested size is zero or negative.
     */
    private int defaultWidth = 400, defaultHeight = 400, defaultProWidth = 120, defaultProHeight = 120; //默认宽高
    /**
     * Applied by loadData after build has set a transparent background.
     */
    private int bgColor = 0x00000000;

    public ContentImageView contentImageView = null;          //图片控件
    public ContentVideoView contentVideoView = null;          //视频控件
    public ContentGifView contentGifView = null;              //GIF控件
    public ContentTipView contentTipView = null;              //自定义提示文本控件
    public ContentProgressView contentProgressView = null;    //进度条

    public TextView tipTextView;                   //图片提示文本
    private RelativeLayout.LayoutParams imgLp, videoLp, tipLp, gifLp, tipCouuntLp, progressLp; //控件的宽高定位参数

    /**
     * Parsed from a string in build; values other than 0, 1 and 2 create no media child.
     */
    private int showType = 0;                     //展示广告的类型：0  图片，1  GIF图片 ， 2 视频

    private ImgLoadBack imgLoadBack;

    public ContentView(Context context) {
        super(context);
        this.context = context;
        // Fixed ids (tip 500004, image 500005, video 500006, GIF 500008) let the RelativeLayout
        // rules in setCoordinate refer to the media child by id.
        this.setId(500001);
    }

    /**
     * 老版样式OLD
     * 视频
     */
    private void createVideoViewOld() {
        // The video view is built on the application context, while the image and GIF views use
        // the view's own context.
        contentVideoView = new ContentVideoView(getContext().getApplicationContext());
        contentVideoView.setId(500006);

        //根据传入的宽高进行转化
        switch (imageShape) {
            case RelativeLayout.LayoutParams.WRAP_CONTENT:
                width = RelativeLayout.LayoutParams.WRAP_CONTENT;
                height = RelativeLayout.LayoutParams.WRAP_CONTENT;
                break;
            case RelativeLayout.LayoutParams.MATCH_PARENT:
                width = RelativeLayout.LayoutParams.MATCH_PARENT;
                height = RelativeLayout.LayoutParams.MATCH_PARENT;
                break;
            default:
                if (width <= 0) {
                    width = defaultWidth;
                } else {
                    width = ResolutionUtil.changeWidth(getContext(), width);
                }
                if (height <= 0) {
                    height = defaultHeight;
                } else {
                    height = ResolutionUtil.changeHeight(getContext(), height);
                }
                break;
        }
        // Unlike the image and GIF params, the video params get no CENTER_IN_PARENT rule;
        // setCoordinate later adds only CENTER_HORIZONTAL.
        videoLp = new RelativeLayout.LayoutParams(width, height);          //设置图片的宽和高
        contentVideoView.setLayoutParams(videoLp);
    }

    /**
     * OLD
     * 图片
     */
    private void createImageViewOld() {
        contentImageView = new ContentImageView(getContext());
        contentImageView.setId(500005);
        // FIT_XY stretches the bitmap to the params size, ignoring its aspect ratio.
        contentImageView.setScaleType(ImageView.ScaleType.FIT_XY);                    //初始化一个ImageView,图片时自适应

        //根据传入的宽高进行转化
        switch (imageShape) {
            case RelativeLayout.LayoutParams.WRAP_CONTENT:
                width = RelativeLayout.LayoutParams.WRAP_CONTENT;
                height = RelativeLayout.LayoutParams.WRAP_CONTENT;
                break;
            case RelativeLayout.LayoutParams.MATCH_PARENT:
                width = RelativeLayout.LayoutParams.MATCH_PARENT;
                height = RelativeLayout.LayoutParams.MATCH_PARENT;
                break;
            default:
                if (width <= 0) {
                    width = defaultWidth;
                } else {
                    width = ResolutionUtil.changeWidth(getContext(), width);
                }
                if (height <= 0) {
                    height = defaultHeight;
                } else {
                    height = ResolutionUtil.changeHeight(getContext(), height);
                }
                break;
        }
        imgLp = new RelativeLayout.LayoutParams(width, height);     //设置图片的宽和高
        // Centering is added here; setCoordinate later adds CENTER_HORIZONTAL to these same
        // params.
        imgLp.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);    //设置居中显示
        contentImageView.setLayoutParams(imgLp);

    }

    /**
     * OLD
     * GIF
     */
    private void createGifViewOld() {
        contentGifView = new ContentGifView(getContext());
        contentGifView.setId(500008);

        //根据传入的宽高进行转化
        switch (imageShape) {
            case RelativeLayout.LayoutParams.WRAP_CONTENT:
                width = RelativeLayout.LayoutParams.WRAP_CONTENT;
                height = RelativeLayout.LayoutParams.WRAP_CONTENT;
                break;
            case RelativeLayout.LayoutParams.MATCH_PARENT:
                width = RelativeLayout.LayoutParams.MATCH_PARENT;
                height = RelativeLayout.LayoutParams.MATCH_PARENT;
                break;
            default:
                if (width <= 0) {
                    width = defaultWidth;
                } else {
                    width = ResolutionUtil.changeWidth(getContext(), width);
                }
                if (height <= 0) {
                    height = defaultHeight;
                } else {
                    height = ResolutionUtil.changeHeight(getContext(), height);
                }
                break;
        }
        gifLp = new RelativeLayout.LayoutParams(width, height);          //设置图片的宽和高
        // Same sizing rules as the image branch, so image and GIF ads with equal input get equal
        // boxes.
        gifLp.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);    //设置居中显示
        contentGifView.setLayoutParams(gifLp);
    }

    //确定卡片的位置

    /**
     * OLD
     * 位置：0 在图片右上角，其他 在图片底部居中
     *
     * @param showType      0-----> 图片  1-----> GIF  2-----> 视频
     * @param coordinate    位置.
     * @param carTipBackGrd 提示卡片背景
     */
    public ContentView build(int w, int h, int imgStyle, int coordinate, String showType, String carTipBackGrd) {
        // Both Exception and Error are caught, so a non-numeric showType (NumberFormatException)
        // or a bad tip color leaves the view without children and still returns this; loadData
        // then sees zero children and calls errorAd.
        try {
            width = w;
            height = h;
            // These fields must be set before the create methods run, because those methods read
            // them.
            imageShape = imgStyle;
            isOldStyle = true;
            this.showType = Integer.parseInt(showType);
            //加载提示类型
            LogUtils.i(TAG, "int the Showing---load..." + this.showType);
            if (this.showType == 0) {
                this.createImageViewOld();
            } else if (this.showType == 1) {
                this.createGifViewOld();
            } else if (this.showType == 2) {
                this.createVideoViewOld();
            }
            //提示文本控件
            this.createTipViewOld(carTipBackGrd, w, h, imgStyle);
            //设置提示卡片位置
            this.setCoordinate(coordinate);
            // Views are added only after every create step succeeds. A failure in createTipViewOld
            // therefore adds nothing, even when the media view was already built.
            if (this.showType == 0) {
                this.addView(this.contentImageView);
            } else if (this.showType == 1) {
                this.addView(this.contentGifView);
            } else if (this.showType == 2) {
                this.addView(this.contentVideoView);
            }
            this.addView(tipTextView);
            this.setBackgroundColor(0x00000000);
        } catch (Exception e) {
            LogUtils.e(TAG, e.getMessage());
        } catch (Error e) {
            LogUtils.e(TAG, e.getMessage());
        }
        return this;
    }

    public void loadData(final DistributionResponse adResponse, final AdListener listener) {
        try {
            final DistributionAppEntity entity = adResponse.getAppOpen();
            // A missing entity returns silently, without calling errorAd.
            if (entity == null) return;
            // Must be set before the countdown starts, because every setTipText call passes
            // showTip as the visibility flag.
            showTip = (entity.getCountdownShow() == 1);
            this.build(entity.getImageWidth(), entity.getImageHeight(), entity.getImageShape(), entity.getCountdownPosition(), entity.getImageType(), entity.getCountdownBg());
            // No children means build threw before reaching addView.
            if (getChildCount() == 0) {
                errorAd();
                return;
            }
            //区域背景
            this.setBackgroundColor(bgColor);

            if (getShowType() == 0) {
                if (contentImageView != null) {
                    // windowAlpha is a transparency percentage: 0 gives alpha 1.0, 30 gives 0.7
                    // and 100 gives 0.
                    float f = (100 - entity.getWindowAlpha()) * 0.01f;
                    contentImageView.setAlpha(f);
                    if (!TextUtils.isEmpty(entity.getImage())) {
                        // The image stays hidden until the load callback passes the digest check.
                        // With an empty image URL, no load and no countdown start.
                        contentImageView.setVisibility(View.INVISIBLE);
                        setImage(entity.getImage(), new ImgLoadBack() {
                            @Override
                            public void loadFinish(long time) {
                                // The time reported by the loader is part of the digest input, so
                                // it must be the value the server signed.
                                if (!chargeMd5(entity,time)) {
                                    errorAd();
                                    return;
                                }
                                // The show is reported only after the check passes, before the
                                // view is revealed and the countdown starts.
                                Distribution.getInstance(context).reportShowData(adResponse);
                                ContentView.this.contentImageView.setVisibility(View.VISIBLE);
                                startCoundown(entity,listener);
                            }
                        });
                    }
                }
            } else if (getShowType() == 1) {
                if (contentGifView != null) {
                    float f = (100 - entity.getWindowAlpha()) * 0.01f;
                    contentGifView.setAlpha(f);
                    if (!TextUtils.isEmpty(entity.getImage())) {
                        contentGifView.setVisibility(View.INVISIBLE);
                        setGif(entity.getImage(), new ImgLoadBack() {
                            @Override
                            public void loadFinish(long time) {
                                if (!chargeMd5(entity,time)) {
                                    errorAd();
                                    return;
                                }
                                Distribution.getInstance(context).reportShowData(adResponse);
                                ContentView.this.contentGifView.setVisibility(View.VISIBLE);
                                startCoundown(entity,listener);
                            }
                        });
                    }
                }
            } else {
                // Any showType other than 0 or 1 lands here; the URL is passed as-is and no alpha
                // is applied to the video.
                this.contentVideoView.setUrl(entity.getImage(), new ImgLoadBack() {
                    @Override
                    public void loadFinish(long time) {

                        if (!chargeMd5(entity,time)) {
                            errorAd();
                            return;
                        }

                        Distribution.getInstance(context).reportShowData(adResponse);
                        ContentView.this.contentVideoView.setVisibility(View.VISIBLE);
                        startCoundown(entity,listener);
                    }
                });
            }
        } catch (Exception e) {
            LogUtils.e(TAG, e.getMessage());
        } catch (Error e) {
            LogUtils.e(TAG, e.getMessage());
        }
    }

    /**
     * 这里设置图片或GIF的资源
     *
     * @param path
     */
    public void setImage(String path, ImgLoadBack imgLoadBack) {
        // The callback is registered on the image view before the URL is set, so the image view
        // reports completion. When showType is not 0, loading goes to the GIF view instead.
        contentImageView.setImgLoadBack(imgLoadBack);
        if (showType == 0)                  //在类型为图片是设置图片内容
        {
            contentImageView.setImageURL(path);
        } else                              //其他类型按gif内容设置
        {
            LogUtils.i(TAG, "int the Showing---load gif" + path);
            setGif(path, imgLoadBack);
        }
    }

    /**
     * 设置GIF显示
     *
     * @param url
     */
    public void setGif(String url, ImgLoadBack imgLoadBack) {
        // If setGifUrl throws synchronously, the same URL is loaded as a plain image on the GIF
        // view; that fallback call passes no callback.
        try {
            contentGifView.setGifUrl(url, imgLoadBack);
        } catch (Exception e) {
            LogUtils.e(TAG, e.getMessage());
            LogUtils.i(TAG, "int the Showing---load gif fail -->> load img");
            contentGifView.setImageURL(url);
        } catch (Error e) {
            LogUtils.e(TAG, e.getMessage());
            LogUtils.i(TAG, "int the Showing---load gif fail -->> load img");
            contentGifView.setImageURL(url);
        }
    }

    private GradientDrawable getTipViewBg(int color) {
        GradientDrawable gd = new GradientDrawable();//创建drawable
        gd.setShape(GradientDrawable.RECTANGLE);
        // The corner radius is in pixels.
        gd.setCornerRadius(20);
        gd.setColor(color);
        return gd;
    }

    private boolean showTip = false;     //是否显示时间

    /**
     * 设置提示文字
     *
     * @param msg 广告展示时间.
     * @return 当前控件
     */
    public ContentView setTipText(String msg, boolean show) {
        // In old style the TextView is shown or hidden and its text replaced; otherwise both go to
        // contentTipView when it exists.
        if (isOldStyle) {
            if (tipTextView != null) {
                tipTextView.setVisibility(show ? View.VISIBLE : View.GONE);
                tipTextView.setText(msg);
            }
        } else {
            if (contentTipView != null) {
                contentTipView.setCountDownTxt(msg, show);
            }
        }
        return this;
    }

    /**
     * 替换title为新的
     *
     * @param titlename
     * @return
     */
    public ContentView setTitleText(String titlename) {
        // An empty title leaves the tip card unchanged; a non-empty one is shown with the
        // recommendation prefix.
        if (!TextUtils.isEmpty(titlename)) {
            tipTextView.setVisibility(View.VISIBLE);
            tipTextView.setText("为您推荐：" + titlename);
        }
        return this;
    }

    /**
     * 替换提示卡片背景为新的
     */
    public void setTipBackGround(String tipBg) {
        if (tipTextView != null) {
            // Color.parseColor throws IllegalArgumentException for strings it cannot parse, and
            // nothing here catches it.
            int bg = Color.parseColor(tipBg);
            tipTextView.setBackgroundDrawable(getTipViewBg(bg));
        }
    }

    /**
     * 设置显示的坐标
     *
     * @param cor
     * @return 当前控件广告实体
     */
    public ContentView setCoordinate(int cor) {

        //根据类型将提示卡片对齐到不同的控件
        if (cor != 0) {
            if (showType == 0) {
                imgLp.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
                tipLp.addRule(RelativeLayout.ALIGN_BOTTOM, contentImageView.getId());
            } else if (showType == 1) {
                gifLp.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
                tipLp.addRule(RelativeLayout.ALIGN_BOTTOM, contentGifView.getId());
            } else if (showType == 2) {
                videoLp.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
                tipLp.addRule(RelativeLayout.ALIGN_BOTTOM, contentVideoView.getId());
            }

            //卡片居中
            tipLp.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        } else {
            if (showType == 0) {
                imgLp.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
                tipLp.addRule(RelativeLayout.ALIGN_TOP, contentImageView.getId());
                tipLp.addRule(RelativeLayout.ALIGN_RIGHT, contentImageView.getId());
            } else if (showType == 1) {
                gifLp.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
                tipLp.addRule(RelativeLayout.ALIGN_TOP, contentGifView.getId());
                tipLp.addRule(RelativeLayout.ALIGN_RIGHT, contentGifView.getId());
            } else if (showType == 2) {
                videoLp.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
                tipLp.addRule(RelativeLayout.ALIGN_TOP, contentVideoView.getId());
                tipLp.addRule(RelativeLayout.ALIGN_RIGHT, contentVideoView.getId());
            }
        }
        return this;
    }

    /**
     * 创建提示卡片
     *
     * @param tipBg 背景
     */
    private void createTipViewOld(String tipBg, int w, int h, int imgStyle) {
        tipTextView = new TextView(getContext());
        tipTextView.setId(500004);
        // Opaque black is used when no background string is given.
        int tipbg = 0xFF000000;
        if (TextUtils.isEmpty(tipBg)) {
            tipTextView.setBackgroundColor(tipbg);
        } else {
            tipbg = Color.parseColor(tipBg);
            tipTextView.setBackgroundColor(tipbg);
        }
        // -2 equals WRAP_CONTENT, so the card wraps its text unless a height is derived below.
        int textHeight = -2;    //文本高度
        switch (imgStyle) {
            case RelativeLayout.LayoutParams.WRAP_CONTENT:  //根据图片设置大小
                textHeight = -2;
                break;
            case RelativeLayout.LayoutParams.MATCH_PARENT: //根据屏幕大小设置字体
                textHeight = (int) (ResolutionUtil.getScreenHeight(context) * 0.085);
                break;
            default:                             //根据输入的高度设置字体
                if (h <= 0) {
                    // With the 400 px default the card is (int)(34.0)=34 px, and the text size
                    // becomes (int)(12.07)=12.
                    textHeight = (int) (defaultHeight * 0.085);
                } else {
                    textHeight = (int) (ResolutionUtil.changeHeight(getContext(), h) * 0.085);
                }
                break;
        }
        // Covers the WRAP_CONTENT case: fixed 15 px padding and text size 20 replace the derived
        // size.
        if (textHeight <= 0) {                //高度自适应时使用内边距和默认字号
            tipTextView.setPadding(15, 15, 15, 15);
            tipTextView.setTextSize(20);
        } else {
            // setTextSize(float) interprets the value in scaled pixels, while textHeight is in
            // pixels.
            tipTextView.setTextSize((int) (textHeight * 0.355));
            tipTextView.setGravity(Gravity.CENTER);
        }
        tipTextView.setTextColor(0xFFFFFFFF);             //设置文字的颜色
        // tipLp is stored so setCoordinate can add its alignment rules after this method returns.
        tipLp = new RelativeLayout.LayoutParams(-2, textHeight);  //设置提示卡片的宽高定位参数
        tipTextView.setLayoutParams(tipLp);
        // Hidden until a setTipText call shows it, depending on showTip.
        tipTextView.setVisibility(GONE);
    }

    public int getShowType() {
        return showType;
    }

    /**
     * 释放数据
     */
    public void release() {
        // Views are detached first, then each child is released and its reference cleared.
        // Cancelling the timer stops further ticks from writing into a released tip view.
        removeAllViews();
        if (contentImageView != null) {
            contentImageView.release();
            contentImageView = null;
        }
        if (contentTipView != null) {
            contentTipView = null;
        }
        if (contentVideoView != null) {
            contentVideoView.stopPlay();
            contentVideoView = null;
        }
        if (contentGifView != null) {
            contentGifView.release();
            contentGifView = null;
        }

        if (contentProgressView != null) {
            contentProgressView.release();
            contentProgressView = null;
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        if (imgLp != null) {
            imgLp = null;
        }
        if (videoLp != null) {
            videoLp = null;
        }
        if (tipLp != null) {
            tipLp = null;
        }
        if (gifLp != null) {
            gifLp = null;
        }
        if (tipCouuntLp != null) {
            tipCouuntLp = null;
        }
        if (progressLp != null) {
            progressLp = null;
        }
    }

    /**
     * Called by loadData when build produced no children or the digest check fails.
     */
    public void errorAd() {

    }

    /**
     * Not called anywhere in this class.
     */
    public void loadAd() {

    }

    //倒计时结束显示
    public void close() {

    }

    //点击
    public void click() {

    }

    private CountDownTimer countDownTimer = null;

    /**
     * 处理倒计时
     *
     * @param entity
     */
    private void startCoundown(final DistributionAppEntity entity, final AdListener listener) {
        // A countdown of -1 disables it entirely: no tip text, no timer, and the listener is never
        // notified.
        if (entity.getCountdown() != -1) {
            // A non-null openType other than "none" adds the prompt to press the confirm key for
            // details before the number.
            if (entity.getOpenType() != null && !entity.getOpenType().equals("none")) {
                setTipText(String.format("   按【确认键】查看详情       %d   ", entity.getCountdown()), showTip);
            } else {
                setTipText(String.format("   %d   ", entity.getCountdown()), showTip);
            }

            // Cancels any earlier timer, so a second load does not run two countdowns against the
            // same tip view.
            if (countDownTimer != null) {
                countDownTimer.cancel();
                countDownTimer = null;
            }
            countDownTimer = CountDownUtil.delaystart(1 * 1000, entity.getCountdown(),
                    new CountDownUtil.CountDownCallback() {
                        @Override
                        public void onCompleted() {
                            ContentView.this.close();
                            if (listener != null) {
                                listener.onCountDownComplete();
                            }
                        }

                        @Override
                        public void onError() {
                            ContentView.this.close();
                            if (listener != null) {
                                listener.onADError();
                            }
                        }

                        @Override
                        public void onNext(long time) {
                            // The shown value is countdown - 1 - time; with countdown 5, time 0
                            // shows 4 and time 4 shows 0.
                            if (entity.getOpenType() != null && !entity.getOpenType().equals("none")) {
                                setTipText(String.format("   按【确认键】查看详情       %d   ", (entity.getCountdown() - 1 - time)), showTip);
                            } else {
                                setTipText(String.format("   %d   ", (entity.getCountdown() - 1 - time)), showTip);
                            }
                        }
                    });
        }
    }

    /**
     * MD5加码 生成32位md5码
     */
    private String GetMD5Code(String inStr) {
        // Returns 32 lowercase hex characters. If getInstance or the UTF-8 encoding throws, outStr
        // still holds the copy of the input, so the input itself is returned.
        MessageDigest md5 = null;
        String outStr = null;
        try {
            outStr = new String(inStr);
            md5 = MessageDigest.getInstance("MD5");
            byte[] md5Byte = md5.digest(inStr.getBytes("utf-8"));//计算字符串的MD5摘要
            outStr = bytesToHex(md5Byte);//字节数组转换为 十六进制 数
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return outStr;
    }

    /*
     * 字节数组转换为十六进制字符串
     */
    public String bytesToHex(byte[] bytes) {
        // Each byte is masked to 0..255 and printed as two lowercase hex digits, e.g. -1 becomes
        // "ff" and 10 becomes "0a".
        StringBuilder hexString = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            hexString.append(String.format("%02x", (b & 0xFF)));
        }
        return hexString.toString();
    }

    /**
     * Only entities with id -1 are checked; every other entity passes.
     */
    private boolean chargeMd5(DistributionAppEntity entity, long time) {
        boolean check = true;
        try {
            if (entity.getId() == -1) {
                URL url = new URL(entity.getImage());
                String host = url.getHost();
                // The plaintext joins appid, load time, URL host and appkey with no separators;
                // appid 7, time 1500, host h and appkey k give "71500hk".
                String plainText = "" + entity.getAppid() + time + host + entity.getAppkey();
                String result = GetMD5Code(plainText);
                // The comparison happens only when both strings are non-empty. Otherwise check
                // stays true, as it does when new URL or another step throws and the error is only
                // logged.
                if (!TextUtils.isEmpty(result) && !TextUtils.isEmpty(entity.getAppname())) {
                    check = result.equals(entity.getAppname());
                }
            }
        } catch (Exception e) {
            LogUtils.e(TAG, e.getMessage());
        } catch (Error e) {
            LogUtils.e(TAG, e.getMessage());
        }
        return check;
    }

}
