/*
 * A FrameLayout that requests one ad through TVAdsManager and acts as its AdsListener. startLoad
 * starts the request. requestSuccess checks that the first content item is an image, adds an
 * ImageView, and asks TVAdsManager to load the picture into it. Outcomes reach the
 * AppStartADListener as load success, a timed finish, a failure, or a click routed through
 * TV_AD.openThirdApplication.
 */
package com.belvelix.ad.view;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.belvelix.ad.bean.Ad;
import com.belvelix.ad.bean.AdContentStyle;
import com.belvelix.ad.bean.AppStartType;
import com.belvelix.ad.bean.Constants;
import com.belvelix.ad.bean.Content;
import com.belvelix.ad.net.AdsListener;
import com.belvelix.ad.net.OpenThirdCallBack;
import com.belvelix.ad.net.TVAdsManager;
import com.belvelix.ad.sdk.TV_AD;

import java.util.List;

/**
 * 开屏大图或浮层广告：请求后展示第一条图片内容（最大 maxWidth x maxHeight），show_time 秒后回调 onTimeFinish，
 * 点击按落地页回调 onClickAd
 */
public class AdView extends FrameLayout implements AdsListener {

    private String mCookieKey;
    private Context context;
    private int maxWidth, maxHeight;
    private AppStartADListener viewListener;

    /**
     * cookieKey is handed to openThirdApplication when the image is clicked. maxWidth and
     * maxHeight become the image's exact layout size.
     */
    public AdView(String cookieKey, Context context, int maxWidth, int maxHeight) {
        super(context);
        this.mCookieKey = cookieKey;
        this.context = context;
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
    }

    /**
     * Every callback checks for a null listener, so a view without one loads and shows without
     * reporting anything.
     */
    public void setViewListener(AppStartADListener viewListener) {
        this.viewListener = viewListener;
    }

    /**
     * 开始加载广告
     */
    public void startLoad(String lid, String adt) {
        // Results come back through this view's requestSuccess, requestFail or parseJsonError.
        TVAdsManager.getInstance(context.getApplicationContext()).loadAd(lid, adt, this);
    }

    @Override
    public void requestSuccess(Ad ad) {
        List<Content> contents = ad == null ? null : ad.getContent();
        // A null ad, empty content, a null first item or a non-image first item all report
        // onLoadFailure with no message. Only the first item is ever shown.
        if (contents == null || contents.size() < 1 || contents.get(0) == null
                || !Constants.IMAGETYPE.equals(contents.get(0).getType())) {
            if (viewListener != null) {
                viewListener.onLoadFailure();
            }
            return;
        }
        final Content content = contents.get(0);
        ImageView imageView = new ImageView(context);
        imageView.setLayoutParams(new LayoutParams(maxWidth, maxHeight));
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // Only content with an ldp value becomes focusable and clickable. It takes focus at once
        // so the remote's confirm key triggers the click.
        if (content.getLdp() != null) {
            imageView.setFocusable(true);
            imageView.requestFocus();
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    TV_AD.getInstance().openThirdApplication(context, content, mCookieKey, new OpenThirdCallBack() {
                        // A URL open reports its style and URL with a null intent. Opening another
                        // app reports INTENT with the intent and a null URL, so the listener tells
                        // the two apart by which argument is set.
                        @Override
                        public void openUrl(AdContentStyle style, String url) {
                            if (viewListener != null) {
                                viewListener.onClickAd(style, url, null);
                            }
                        }

                        @Override
                        public void openThirdApp(AppStartType type, Intent intent) {
                            if (viewListener != null) {
                                viewListener.onClickAd(AdContentStyle.INTENT, null, intent);
                            }
                        }
                    });
                }
            });
        }
        // The view is added before the picture loads, so it is already in the layout when the
        // image arrives.
        addView(imageView);
        TVAdsManager.getInstance(context.getApplicationContext()).loadImg(content.getSrc(), imageView, new IAdContentLoad() {
            @Override
            public void loadSuccess() {
                if (viewListener != null) {
                    viewListener.onLoadSuccess();
                }
                // The timer starts only after the picture loads, so a show_time of 5 gives a 5000
                // ms delay before onTimeFinish. The long multiplier keeps large values from
                // overflowing int.
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (viewListener != null) {
                            viewListener.onTimeFinish();
                        }
                    }
                }, content.getShow_time() * 1000L);
            }

            @Override
            public void loadFailed() {
                if (viewListener != null) {
                    viewListener.onLoadFailure();
                }
            }
        });
    }

    @Override
    public void requestFail(String errorMsg) {
        // Request and JSON failures use the onLoadFailure variant with a message, unlike the
        // content checks in requestSuccess, which pass none.
        if (viewListener != null) {
            viewListener.onLoadFailure(errorMsg);
        }
    }

    @Override
    public void parseJsonError(String jsonstring) {
        if (viewListener != null) {
            viewListener.onLoadFailure(jsonstring);
        }
    }
}
