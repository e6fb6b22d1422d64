/*
 * Builds a countdown ad dialog around a ContentView. The setters store display options, and some
 * of them are also forwarded to BaseBuilder. build() configures the lazily created view and wraps
 * it in a WindowDialog. It then starts loading an image, GIF or video, depending on the view's
 * show type. When loading finishes, the load callback shows the dialog with BaseBuilder's
 * countDown and reports the show. The countdown updates the tip text each tick and dismisses with
 * 1 at the end. release() drops the view, listeners, dialog and context.
 */
package tv.huan.adsdk.widget.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import tv.huan.adsdk.utils.CountDownUtil;
import tv.huan.adsdk.utils.LogUtils;
import tv.huan.adsdk.widget.ContentGifView;
import tv.huan.adsdk.widget.ContentImageView;
import tv.huan.adsdk.widget.ContentVideoView;
import tv.huan.adsdk.widget.ContentView;
import tv.huan.adsdk.widget.dialog.listener.IDismissListener;
import tv.huan.adsdk.widget.dialog.listener.ImgLoadBack;

/**
 * Fluent builder: every setter returns this so calls can be chained before build().
 */
public class DistributionBuilder extends BaseBuilder {
    public static final String TAG = "DistributionBuilder";
    private ImgLoadBack imgLoadBack;
    private int imageShape;
    private int imageWidth;
    private int imageHeight;
    private int tipGravity;
    private String imageType;
    private IDismissListener dismissListener;
    private String imageUrl;
    protected String content;
    /**
     * Fully transparent ARGB by default; build() applies it to the view found by id 500001, if
     * that view exists.
     */
    private int bgColor = 0x00000000;
    private boolean showTip;
    private Context context;
    private String windowTitle;
    private String positiveButtonText;
    private WindowDialog.IOnClickListener positiveButtonClickListener;
    private WindowDialog.IOnClickListener negativeButtonClickListener;
    private WindowDialog windowDialog;
    private String negativeButtonText;
    private int windowMode;

    /**
     * The load callback is created here so that build() can hand it to the image, GIF or video
     * loader without checking for null.
     */
    public DistributionBuilder(Context context) {
        super(context);
        this.context = context;
        setImgLoadBack();
    }

    public DistributionBuilder setContent(String content) {
        this.content = content;
        return this;
    }

    public DistributionBuilder setBackGroundColor(int color) {
        this.bgColor = color;
        return this;
    }
    public DistributionBuilder setContentImage(String imageUrl) {
        this.imageUrl = imageUrl;
        return this;
    }
    public DistributionBuilder tipGravity(int gravity) {
        this.tipGravity = gravity;
        return this;
    }

    /**
     * The width goes to BaseBuilder via contentWidth and is also kept locally, because build()
     * passes it to ContentView.build.
     */
    public DistributionBuilder setImageWidth(int imageWidth) {
        super.contentWidth(imageWidth);
        this.imageWidth = imageWidth;
        return this;
    }

    public DistributionBuilder setImageHeight(int imageHeight) {
        super.contentHeight(imageHeight);
        this.imageHeight = imageHeight;
        return this;
    }

    public DistributionBuilder setDismissListener(IDismissListener dismissListener) {
        this.dismissListener = dismissListener;
        return this;
    }

    /**
     * Forwarded to setWindowShape and also passed to ContentView.build, so the dialog shape and
     * the content shape stay the same.
     */
    public DistributionBuilder setImageShape(int imageShape) {
        this.imageShape = imageShape;
        super.setWindowShape(imageShape);
        return this;
    }

    /**
     * Forwarded to setShowImageType and passed to ContentView.build.
     */
    public DistributionBuilder setImageType(String imageType) {
        this.imageType = imageType;
        super.setShowImageType(imageType);
        return this;
    }

    /**
     * 构造标题
     *
     * @param windowTitle 标题
     * @return DistributionBuilder
     */
    @Override
    public DistributionBuilder setWindowTitle(String windowTitle) {
        this.windowTitle = windowTitle;
        return this;
    }

    /**
     * 显示标题动画 = true = 显示标题文字
     *
     * @param showTip 是否显示
     * @return DistributionBuilder
     */
    public DistributionBuilder showTip(boolean showTip) {
        // Together with a non-empty title, this flag picks the header content in build() and the
        // countdown wording in show(times, ...).
        this.showTip = showTip;
        return this;
    }

    /**
     * Set the positive button text and its listener
     *
     * @param positiveButtonText     positiveButtonText
     * @param positiveButtonClickListener iOnClickListener
     * @return DistributionBuilder
     */
    public DistributionBuilder setPositiveButton(String positiveButtonText,
                                                 WindowDialog.IOnClickListener positiveButtonClickListener) {
        this.positiveButtonText = positiveButtonText;
        this.positiveButtonClickListener = positiveButtonClickListener;
        return this;
    }

    /**
     * Set the negative button text and its listener
     *
     * @param negativeButtonText     negativeButtonText
     * @param iOnClickListener iOnClickListener
     * @return DistributionBuilder
     */
    public DistributionBuilder setNegativeButton(String negativeButtonText,
                                                 WindowDialog.IOnClickListener iOnClickListener) {
        this.negativeButtonClickListener = iOnClickListener;
        this.negativeButtonText = negativeButtonText;
        return this;
    }


    /**
     * 窗口模式
     *
     * @param windowMode mode
     * @return DistributionBuilder
     */
    public DistributionBuilder setWindowMode(int windowMode) {
        this.windowMode = windowMode;

        return this;
    }

    @Override
    public WindowDialog build() {
        try {
            ContentView contentView = (ContentView) getContentView();
            contentView.build(imageWidth, imageHeight,
                    imageShape, tipGravity, imageType, super.countdownBg);

            windowDialog = createWindowDialog(true);
            View bg = contentView.findViewById(500001);
            if (bg != null) {
                bg.setBackgroundColor(bgColor);
            }

            if (windowDialog == null) {
                return null;
            }

            //显示button
            TextView btTips = contentView.findViewById(500002);
            if (btTips != null) {
                // The button appears only when its text is non-empty. The click passes the dialog
                // and -1, the same value as DialogInterface.BUTTON_POSITIVE.
                if (!TextUtils.isEmpty(positiveButtonText)) {
                    btTips.setVisibility(View.VISIBLE);
                    btTips.setText(positiveButtonText);
                    if (positiveButtonClickListener != null) {
                        btTips.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                positiveButtonClickListener.onClick(windowDialog, -1);
                            }
                        });
                    }
                }
            }

            TextView btSkip = contentView.findViewById(500003);
            if (btSkip != null) {
                // Same rules as the positive button, but the click reports -2, matching
                // DialogInterface.BUTTON_NEGATIVE.
                if (!TextUtils.isEmpty(negativeButtonText)) {
                    btSkip.setVisibility(View.VISIBLE);
                    btSkip.setText(negativeButtonText);
                    if (negativeButtonClickListener != null) {
                        btSkip.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                negativeButtonClickListener.onClick(windowDialog, -2);
                            }
                        });
                    }
                }
            }

            //顶部设置
            if (showTip && !TextUtils.isEmpty(windowTitle)) {
                contentView.setTitleText(windowTitle);
            } else {
                if (!TextUtils.isEmpty(super.countdownBg)) {
                    contentView.setTipBackGround(super.countdownBg);
                }
            }

            // Show type 0 loads a static image and 1 loads a GIF. Any other value loads a video.
            // Loading starts only when a URL is set, and the callback passed in is the one that
            // later shows the dialog.
            if (contentView.getShowType() == 0) {
                ContentImageView imageView = contentView.findViewById(500005);

                if (imageView != null) {
                    // mAlpha comes from BaseBuilder and is applied even when no URL is set.
                    imageView.setAlpha(mAlpha);
                    if (!TextUtils.isEmpty(imageUrl)) {
                        imageView.setVisibility(View.VISIBLE);
                        contentView.setImage(imageUrl, imgLoadBack);
                    }
                }
            } else if (contentView.getShowType() == 1) {
                ContentGifView gifView = contentView.findViewById(500008);
                if (gifView != null) {
                    gifView.setAlpha(mAlpha);
                    if (!TextUtils.isEmpty(imageUrl)) {
                        gifView.setVisibility(View.VISIBLE);
                        contentView.setGif(imageUrl, imgLoadBack);
                    }
                }
            } else {
                ContentVideoView videoView = contentView.findViewById(500006);
                // Unlike the image and GIF branches, the URL is passed to the video view even if
                // it is empty.
                videoView.setUrl(imageUrl, imgLoadBack);
                videoView.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            LogUtils.e(TAG, e.getMessage());
        } catch (Error e) {
            LogUtils.e(TAG, e.getMessage());
        }

        return windowDialog;
    }

    /**
     * keyEventCall is set on BaseBuilder before the dialog is built. A failure while constructing
     * the dialog is logged, and null is returned.
     */
    private WindowDialog createWindowDialog(final boolean cancelable) {
        WindowDialog windowDialog = null;
        try {
            keyEventCall = true;
            windowDialog = new WindowDialog(context, this, cancelable, dismissListener) {

                @Override
                public WindowDialog show(final int times, CountDownUtil.CountDownCallback countDownCallback) {

                    show();

                    CountDownUtil.start(times, new CountDownUtil.CountDownCallback() {
                        @Override
                        public void onNext(long aLong) {
                            // Each tick shows the remaining seconds as times - 1 - aLong; for
                            // example, times 5 and aLong 0 gives 4. With a title and showTip the
                            // text reads "opens in N seconds"; otherwise it reads "jumps in N
                            // seconds, back to cancel".
                            if (DistributionBuilder.this.showTip && !TextUtils.isEmpty(DistributionBuilder.this.windowTitle)) {
                                ((ContentView) DistributionBuilder.this.getContentView()).setTipText(String.format("%d秒后打开", (times - 1 - aLong)), DistributionBuilder.this.showTip);
                            } else {
                                ((ContentView) DistributionBuilder.this.getContentView()).setTipText(String.format("%d秒后跳转 返回可取消",
                                        (times - 1 - aLong)), DistributionBuilder.this.showTip);
                            }
                        }

                        @Override
                        public void onError() {

                        }

                        @Override
                        public void onCompleted() {
                            // The dialog closes itself with code 1 when the countdown completes.
                            dismiss(1);
                        }
                    });
                    return this;
                }
            };
        } catch (Exception e) {
            LogUtils.e(TAG, e.getMessage());
        } catch (Error e) {
            LogUtils.e(TAG, e.getMessage());
        }

        return windowDialog;
    }

    @Override
    public View getContentView() {
        if (contentView == null) {
            contentView = new ContentView(context);
        }
        return contentView;
    }

    /**
     * 设置加载完成回调
     */
    private void setImgLoadBack() {
        // Runs after the media has loaded and ignores imgLoadTime. If build() failed before a
        // dialog existed, nothing is shown, but showReport still fires.
        imgLoadBack = new ImgLoadBack() {
            @Override
            public void loadFinish(long imgLoadTime) {
                if (windowDialog != null) {
                    windowDialog.show(countDown);
                }
                if (dismissListener != null) {
                    dismissListener.showReport();
                }
            }

        };
    }

    /**
     * Calls ContentView.release before dropping the view. It then nulls the listeners, dialog and
     * context so that the builder no longer keeps them reachable.
     */
    public void release() {
        if (contentView != null) {
            ((ContentView) contentView).release();
            contentView = null;
        }
        if (positiveButtonClickListener != null) {
            positiveButtonClickListener = null;
        }

        if (negativeButtonClickListener != null) {
            negativeButtonClickListener = null;
        }

        if (dismissListener != null) {
            dismissListener = null;
        }

        if (imgLoadBack != null) {
            imgLoadBack = null;
        }

        if (windowDialog != null) {
            windowDialog = null;
        }

        if (context != null) {
            context = null;
        }
    }
}
