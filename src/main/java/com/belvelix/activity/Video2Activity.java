/*
 * Plays a video full screen with a streaming player, optionally preceded by a run of ad clips with
 * an on-screen countdown of the total ad seconds left. onCreate reads the mode string work_off and
 * the ids, URL and resume time from the launching Intent, then either fetches ads or goes straight
 * to videoPlay(). The player's completion listener drives the ad queue and then the main playlist,
 * while the info listener seeks to the saved position and runs the ad countdown at first render.
 * isPlayAd is shared by the key handler, lifecycle callbacks and listeners, and decides whether
 * each event applies to ads or to the main content.
 */
package com.belvelix.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.belvelix.R;
import com.belvelix.account.AccountHelper;
import com.belvelix.base.App;
import com.belvelix.bean.AdBean;
import com.belvelix.bean.BaseResponse;
import com.belvelix.bean.PaiBoBean;
import com.belvelix.bean.SunXuPlayBean;
import com.belvelix.bean.VideoContentBean;
import com.belvelix.utils.JSONParams;
import com.belvelix.utils.MiStatUtils;
import com.belvelix.utils.MyOkHttpUtils;
import com.belvelix.utils.RxCountDown;
import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.PLOnAudioFrameListener;
import com.pili.pldroid.player.PLOnBufferingUpdateListener;
import com.pili.pldroid.player.PLOnCompletionListener;
import com.pili.pldroid.player.PLOnErrorListener;
import com.pili.pldroid.player.PLOnInfoListener;
import com.pili.pldroid.player.PLOnPreparedListener;
import com.pili.pldroid.player.PLOnSeekCompleteListener;
import com.pili.pldroid.player.PLOnVideoFrameListener;
import com.pili.pldroid.player.PLOnVideoSizeChangedListener;
import com.pili.pldroid.player.widget.PLAVideoTextureView;
import com.pili.pldroid.widget.MediaController;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import rx.Subscriber;
import rx.Subscription;
import rx.functions.Action0;

public class Video2Activity extends BaseActivity {

    private static final String TAG = Video2Activity.class.getSimpleName();//使用当前类的名字来标识日志输出
    /**
     * Sent with userId in every server request body and forwarded to OrderActivity when a non-VIP
     * presses OK during ads.
     */
    private String specialId;
    /**
     * Mode string that picks the behaviour: "4" is treated as live (no history upload, refetch on
     * completion), "5" plays the passed URL with looping, "9" steps through a fetched list, "11"
     * plays it in shuffled order, and "12" skips ads and plays a list parsed from the passed JSON.
     */
    private String work_off;
    private boolean mIsLiveStreaming;
    private PLAVideoTextureView mVideoView;
    private MediaController mediaController;
    private TextView mStatInfoTextView;
    private String videoUrl;    //视频地址
    /**
     * Resume offset in milliseconds. It is consumed once at the first rendered frame of the main
     * video and then zeroed, and onSaveInstanceState refreshes it so onRestart can continue from
     * the same place.
     */
    private long videoTime = 0; //播放时间
    private View loadingView, coverView;

    private String videoId = "0";
    private ArrayList<String> video_urls = new ArrayList<>();    //VIDEO_URL列表
    private ArrayList<String> video_ids = new ArrayList<>();    //VIDEO_ID列表
    /**
     * Permutation of indices into video_urls used by mode "11". At field initialisation the list
     * is still empty, so this starts empty until a fetch or a wrap-around rebuilds it for the real
     * size.
     */
    private ArrayList<Integer> randomList = getRandom(video_urls.size());  //随机播放顺序
    private int upselect;
    private List<String> adVideos = new ArrayList<>();
    /**
     * Starts true and is cleared only by videoPlay(), so it marks the ad phase for the OK key,
     * onRestart, onSaveInstanceState, completion and render-start handling.
     */
    private boolean isPlayAd = true;
    /**
     * Index of the ad clip now playing in adVideos; advanced on each ad completion.
     */
    private int adPlayPosition = 0;
    /**
     * Playlist cursor for modes "9", "11" and "12". In "11" it indexes randomList rather than
     * video_urls directly.
     */
    private int currentPosition = 0;
    private FrameLayout flAd;
    private TextView tvAdTip;
    private TextView tvAdCount;
    /**
     * Seconds of advertising left across all clips. It is set from the server's total, and each
     * countdown tick recomputes it from the value captured when the current clip began rendering.
     */
    private long totalTimeSec;
    private Subscription adCountSubscription;

    private String jsonDataStr;


    private static final String FONTS_FOLDER = "fonts";
    /**
     * Asset path of the digital-style font applied to the ad countdown digits.
     */
    private static final String FONT_DIGITAL_7 = FONTS_FOLDER + File.separator + "digital-7.ttf";

    @Override
    protected void onCreate(Bundle bundle) {    //在安卓中一旦一个Activity创建并初始化了，紧接着就将调用它的onCreate回调方法，然后再是onStart和onResume。
        super.onCreate(bundle);
        //隐藏状态栏全屏
        //如果API不低于19的话（安卓4.4及以上），就支持设置隐藏导航栏了
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_FULLSCREEN        //隐藏状态栏
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY   //黏性浸入式,效果和View.SYSTEM_UI_FLAG_IMMERSIVE一样,但系统栏上的操作会触发与View.SYSTEM_UI_FLAG_IMMERSIVE不同的显示状态的切换
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION); // hide nav bar 隐藏导航栏
        }
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);   //保持当前Activity保持亮屏
        setContentView(R.layout.video2_layout);//将布局映射到当前的Activity中
        Intent intent = getIntent();    //获取传过来的Intent
        specialId = intent.getStringExtra("specialId");   //获取传过来的specialId
        work_off = intent.getStringExtra("work_off");   //获取传过来的work_off
        videoId = intent.getStringExtra("VIDEO_ID");//获取传过来的VIDEO_ID
        videoUrl = intent.getStringExtra("VIDEO_URL");//获取传过来的VIDEO_URL
        videoTime = intent.getLongExtra("VIDEO_TIME", 0);
        upselect = intent.getIntExtra("upselect", 0);
        jsonDataStr = intent.getStringExtra("data");

        mVideoView = (PLAVideoTextureView) findViewById(R.id.VideoView);    //视频view控件
        loadingView = findViewById(R.id.LoadingView);   //加载对话框
        coverView = findViewById(R.id.CoverView);//view控件
        mStatInfoTextView = (TextView) findViewById(R.id.StatInfoTextView); //TextView控件
        // Computed before the controller is built, because the MediaController constructor takes
        // the live flag to decide its seek and live behaviour.
        mIsLiveStreaming = "4".equals(work_off);
        mediaController =   //控制条控件
                new MediaController(this, !mIsLiveStreaming, mIsLiveStreaming);
        // Speed buttons on the controller map to the fractional play-speed values defined further
        // down.
        mediaController.setOnClickSpeedAdjustListener(mOnClickSpeedAdjustListener);

        final ImageView ivLoadingCursor = findViewById(R.id.iv_loading_cursor);
        final Animation translationAnimation = AnimationUtils.loadAnimation(this, R.anim.anim_loading);
        ivLoadingCursor.startAnimation(translationAnimation);
        translationAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Restarting the same animation each time it ends makes the loading cursor loop
                // for as long as the screen is shown.
                ivLoadingCursor.startAnimation(translationAnimation);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        //广告相关
        flAd = findViewById(R.id.fl_ad);
        tvAdTip = findViewById(R.id.tv_ad_tip);
        tvAdCount = findViewById(R.id.tv_count);

        //开始播放视频
        if (isPlayAd && !"12".equals(work_off)) {
            requestNetWorkAd();//请求广告数据
        } else {
            videoPlay();//播放视频
        }
    }

    /**
     * 说明：对VideoView的初始化
     */
    private void initVideoView() {
        mVideoView.setBufferingIndicator(loadingView);  //设置加载等待的动画文件
        mVideoView.setCoverView(coverView); //设置封面
        // set options
        AVOptions options = new AVOptions();    //设置相关参数，如解码方式
        options.setInteger("mediacodec", 0);    //软解码
        // These two flags enable the per-frame video and audio callbacks registered below, which
        // only log each frame.
        options.setInteger("video-data-callback", 1);
        options.setInteger("audio-data-callback", 1);

        mVideoView.setAVOptions(options);   // Now apply the optimization options

        // 检查是否为视频直播(work_off为4)
        mIsLiveStreaming = "4".equals(work_off);

        // Set some listeners
        mVideoView.setOnInfoListener(mOnInfoListener);  //信息监听
        mVideoView.setOnVideoSizeChangedListener(mOnVideoSizeChangedListener);//视频尺寸改变的监听
        mVideoView.setOnBufferingUpdateListener(mOnBufferingUpdateListener);//视频缓冲进度变化的监听
        mVideoView.setOnCompletionListener(mOnCompletionListener);//播放完成的监听
        mVideoView.setOnErrorListener(mOnErrorListener);//播放出错的监听
        mVideoView.setOnPreparedListener(mOnPreparedListener);//播放准备工作的监听
        mVideoView.setOnSeekCompleteListener(mOnSeekCompleteListener);//已经完全定位了
        mVideoView.setOnVideoFrameListener(new PLOnVideoFrameListener() {
            @Override
            public void onVideoFrameAvailable(byte[] data,
                                              int size,
                                              int width,
                                              int height,
                                              int format,
                                              long tsInNanoTime) {
                Log.i("VIDEO_PLAYER", "onVideoFrameAvailable: " + size + ", " + width + " x " + height + ", i420, " + tsInNanoTime);
            }
        });
        mVideoView.setOnAudioFrameListener(new PLOnAudioFrameListener() {
            @Override
            public void onAudioFrameAvailable(byte[] data,
                                              int size,
                                              int sampleRate,
                                              int channels,
                                              int format,
                                              long tsInNanoTime) {
                Log.i("VIDEO_PLAYER", "onAudioFrameAvailable: " + size + ", " + sampleRate + ", " + channels + ", " + format + ", " + tsInNanoTime);
            }
        });
        // Only mode "5" loops, so in that mode the completion listener's playlist branches never
        // run for the main video.
        mVideoView.setLooping("5".equals(work_off));    //设置视频是否重复播放
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Playback is stopped completely, so onRestart has to set the source again rather than
        // just resume.
        mVideoView.stopPlayback();
        stopAdCountdown();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the main video's position is kept. Ads restart from the beginning of the current
        // clip after a restart.
        if (!isPlayAd) {
            videoTime = mVideoView.getCurrentPosition();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // The bounds check avoids indexing past the ad list when the last ad had already finished
        // and the main video was taking over.
        if (isPlayAd) {
            if (adPlayPosition < adVideos.size()) {
                adVideoPlay();
            }
        } else {
            // Reloads the main URL. The videoTime saved in onSaveInstanceState makes the
            // render-start handler seek back to where the user was.
            videoPlay(videoUrl);
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        int action = event.getAction();
        int keyCode = event.getKeyCode();   //获取键码
        // Both press and release of left or right go to the controller so it can handle seeking
        // and its own display.
        if ((action == KeyEvent.ACTION_DOWN || action == KeyEvent.ACTION_UP)
                && (keyCode == KeyEvent.KEYCODE_DPAD_LEFT || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT)) {
            return mediaController.dispatchKeyEvent(event);//左右键交给控制条处理
        } else if (action == KeyEvent.ACTION_DOWN && (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER)) {
            // During ads, OK either skips them for VIP users or opens the order screen with the
            // current ids and mode, using request code 6000.
            if (isPlayAd) {
                if (AccountHelper.isVIP(this)) {//用户为VIP
                    // videoPlay() cancels the countdown, hides the ad overlay and clears isPlayAd,
                    // so later events are treated as main-video events.
                    videoPlay();//跳过广告播放视频
                } else {
                    //跳转到订购页面获取Vip
                    Intent intentOrder = new Intent(Video2Activity.this, OrderActivity.class);
                    intentOrder.putExtra("specialId", specialId);//传递数据
                    intentOrder.putExtra("contentType", "1");
                    intentOrder.putExtra("work_off", work_off);
                    startActivityForResult(intentOrder, 6000);
                }
            } else {
                //不播放广告时，按OK键切换播放/暂停
                mediaController.playOrPause();//更改按钮为Play或Pause
            }
            return true;
        } else if (action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            // Back reuses the launching Intent to hand the current position and URL back with
            // result code 9000, so the previous screen can resume at that point. The event is
            // still passed on to super afterwards.
            Intent intent = getIntent();    //获取当前Activit的Intent
            intent.putExtra("VIDEO_TIME", mVideoView.getCurrentPosition()); //将视频播放的时间传递给上一个Activity
            intent.putExtra("VIDEO_URL", videoUrl);//传递数据
            setResult(9000, intent);
            finish();
        }
        return super.dispatchKeyEvent(event);//将事件传递
    }

    @Override
    protected void onPause() {
        super.onPause();
        mVideoView.pause();
        MobclickAgent.onPause(this);
        MiStatUtils.onPause(this, TAG);
        // The position is uploaded on every pause in non-live modes, using the player's position
        // at that moment.
        if (!"4".equals(work_off)) {//视频不是在直播时
            uploadWatchHistory(mVideoView.getCurrentPosition());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        initVideoView();
        MobclickAgent.onResume(this);
        MiStatUtils.onResume(this, TAG);
    }

    /**
     * 视频播放
     */
    private void videoPlay() {
        // Ends the ad phase: any countdown is cancelled and the overlay hidden before main content
        // is loaded.
        stopAdCountdown();
        flAd.setVisibility(View.GONE);
        mVideoView.setMediaController(mediaController);
        if ("5".equals(work_off)) {
            videoPlay(videoUrl);
        } else if ("12".equals(work_off)) {
            if (!TextUtils.isEmpty(jsonDataStr)) {
                Gson gson = new Gson();
                SunXuPlayBean sunXuPlayBean = gson.fromJson(jsonDataStr, SunXuPlayBean.class);
                // Builds the playlist from the JSON passed in the Intent. For example, with three
                // URLs the passed videoUrl plays first, and since currentPosition is 0 the next
                // completions play entries 1, 2 and then wrap to 0.
                for (SunXuPlayBean.NameValuePairsBean.UrlsBean urlsBean : sunXuPlayBean.getNameValuePairs().getUrls()) {
                    video_urls.add(urlsBean.getVideoVideoUrl());
                    video_ids.add(urlsBean.getVideoId());
                }
                videoPlay(videoUrl);
            }
        } else {
            // Modes "4", "9" and "11" fetch their content asynchronously, so playback starts only
            // when the response arrives.
            requestNetWork();//直播/点播
        }
        // Cleared after the mode branch, so the flag is already false while any network request
        // started above is still pending.
        isPlayAd = false;
    }

    /**
     * 说明：直播/点播视频播放——(如果work_off为4为直播,5为点播)
     */
    private void videoPlay(String url) {
        mVideoView.setVideoPath(url);//设置播放源
        mVideoView.start();//开始播放
    }

    private void adVideoPlay() {
        // Plays the ad at adPlayPosition; callers check that the index is within adVideos first.
        String originalVideoUrl = adVideos.get(adPlayPosition);
        String proxyUrl = App.proxy.getProxyUrl(originalVideoUrl);
        Log.d(TAG, "Use proxy url " + proxyUrl + " instead of original url " + originalVideoUrl);
        // The player is given the original ad URL; the proxy URL is only written to the log.
        mVideoView.setVideoPath(originalVideoUrl);
        mVideoView.start();
    }

    /**
     * 说明：視頻信息監听
     */
    private PLOnInfoListener mOnInfoListener = new PLOnInfoListener() {
        @Override
        public void onInfo(int what, int extra) {
            Log.i(TAG, "OnInfo, what = " + what + ", extra = " + extra);
            switch (what) {
                case PLOnInfoListener.MEDIA_INFO_BUFFERING_START://缓存开始
                    break;
                case PLOnInfoListener.MEDIA_INFO_BUFFERING_END:
                    break;
                case PLOnInfoListener.MEDIA_INFO_VIDEO_BITRATE:
                case PLOnInfoListener.MEDIA_INFO_VIDEO_FPS:
                    updateStatInfo();
                    break;
                case PLOnInfoListener.MEDIA_INFO_CONNECTED:
                    Log.i(TAG, "Connected !");
                    break;
                case PLOnInfoListener.MEDIA_INFO_METADATA:
                    Log.i(TAG, mVideoView.getMetadata().toString());
                    break;
                case PLOnInfoListener.MEDIA_INFO_VIDEO_RENDERING_START:  //视频开始渲染
                    Log.i(TAG, "First video render time: " + extra + "ms");
                    //如果播放时间大于0那就定位到指定视频跳转点继续播放
                    if (!isPlayAd && videoTime > 0) {
                        mVideoView.seekTo(videoTime);
                        videoTime = 0;
                    }
                    if (isPlayAd) {
                        //按广告视频时长开始倒计时
                        int eachCaldownTimeSec = (int) (mVideoView.getDuration() / 1000);//视频总时长，毫秒转为秒
                        // Cancels any earlier countdown so only one subscription updates the
                        // overlay when a new clip starts rendering.
                        stopAdCountdown();
                        // Snapshot of the remaining total when this clip starts, so each tick can
                        // be computed from a fixed base.
                        final long startTimeSec = totalTimeSec;
                        adCountSubscription = RxCountDown.countdown(eachCaldownTimeSec)
                                .doOnSubscribe(new Action0() {
                                    @Override
                                    public void call() {
                                        Log.d(TAG, "call: 开始计时");

                                        //这里比订阅还要早执行，说明它是在订阅前执行的
                                        //因此可以将一些初始化操作放在这
                                        //比如初始化显示UI等，执行顺序：doOnSubscribe->subscribe->onStart

                                        flAd.setVisibility(View.VISIBLE);
                                    }
                                })
                                .subscribe(new Subscriber<Integer>() {
                                    @Override
                                    public void onCompleted() {
                                        //计时完成
                                        Log.d(TAG, "onCompleted: 计时完成");
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        //异常退出
                                        Log.d(TAG, "onError: RX " + e.getLocalizedMessage());
                                    }

                                    /**
                                     * 每次计时刻度更新时被调用
                                     * @param second
                                     */
                                    @Override
                                    public void onNext(Integer second) {
                                        Log.d(TAG, "onNext: 当前计时：" + second);
                                        //更新读秒UI
                                        Typeface typeFace = Typeface.createFromAsset(getAssets(), FONT_DIGITAL_7);
                                        tvAdCount.setTypeface(typeFace);    //设置数字字体
                                        // Remaining total equals the start total minus the seconds
                                        // elapsed in this clip. With 30 s left overall, a 15 s
                                        // clip and a tick value of 10, the display shows 30 - (15
                                        // - 10) = 25.
                                        totalTimeSec = startTimeSec - (eachCaldownTimeSec - second);
                                        tvAdCount.setText(String.format("%d", totalTimeSec));
                                        // The overlay hides once the counted total reaches zero,
                                        // even if the clip is still playing.
                                        if (totalTimeSec <= 0) {
                                            flAd.setVisibility(View.GONE);
                                        }
                                    }
                                });
                    }

                    break;
                case PLOnInfoListener.MEDIA_INFO_VIDEO_GOP_TIME:
                    Log.i(TAG, "Gop Time: " + extra);
                    break;
                case PLOnInfoListener.MEDIA_INFO_SWITCHING_SW_DECODE:
                    Log.i(TAG, "Hardware decoding failure, switching software decoding!");
                    break;
                case PLOnInfoListener.MEDIA_INFO_AUDIO_FRAME_RENDERING:
                    Log.i(TAG, "audio frame rendering, ts = " + extra);
                    break;
                case PLOnInfoListener.MEDIA_INFO_VIDEO_FRAME_RENDERING:
                    Log.i(TAG, "video frame rendering, ts = " + extra);
                    break;
                case PLOnInfoListener.MEDIA_INFO_VIDEO_ROTATION_CHANGED:
                    Log.i(TAG, "Rotation changed: " + extra);
                    break;
                case PLOnInfoListener.MEDIA_INFO_AUDIO_RENDERING_START:
                    Log.i(TAG, "First audio render time: " + extra + "ms");
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 说明：视频错误监听
     */
    private PLOnErrorListener mOnErrorListener = new PLOnErrorListener() {
        @Override
        public boolean onError(int errorCode) {//错误代码
            Log.e(TAG, "Error happened, errorCode = " + errorCode);
            // IO errors return false without closing the screen, and seek failures return true
            // without closing. Open failures and any other code fall through to finish() and
            // return true.
            switch (errorCode) {
                case PLOnErrorListener.ERROR_CODE_IO_ERROR:
                    Log.d(TAG, "PLOnError: IO Error !");
                    return false;
                case PLOnErrorListener.ERROR_CODE_OPEN_FAILED://加载失败
                    Log.d(TAG, "PLOnError: failed to open player !");
                    break;
                case PLOnErrorListener.ERROR_CODE_SEEK_FAILED:
                    Log.d(TAG, "PLOnError: failed to seek !");
                    return true;
                default:
                    Log.d(TAG, "PLOnError: unknown error !");
                    break;
            }
            // Todo pls handle the error status here, such as try again()
            finish();
            return true;
        }
    };//发生错误，判断错误类型，返回true说明程序完成提示工作
    private PLOnPreparedListener mOnPreparedListener = new PLOnPreparedListener() {
        @Override
        public void onPrepared(int preparedTime) {  //准备时间
            Log.d(TAG, "onPrepared: " + preparedTime);
        }
    };
    private PLOnCompletionListener mOnCompletionListener = new PLOnCompletionListener() {
        @Override
        public void onCompletion() {
            Log.i(TAG, "Play Completed !");
            // Each finished ad advances the queue, and after the last one videoPlay() switches to
            // the main content.
            if (isPlayAd) {
                adPlayPosition++;
                if (adPlayPosition < adVideos.size()) {
                    adVideoPlay();
                } else {
                    videoPlay();
                }
            } else {
                // In live mode, a finished stream triggers a new fetch of the current content URL.
                if ("4".equals(work_off)) {
                    requestNetWork();
                } else if ("9".equals(work_off)) {
                    // Sequential playlist with wrap-around. With three entries the cursor goes 1,
                    // 2, 0, and ids and URLs are read from the same index so videoId matches what
                    // is playing.
                    currentPosition++;
                    if (currentPosition >= video_urls.size()) {
                        currentPosition = 0;
                    }
                    videoId = video_ids.get(currentPosition);
                    videoUrl = video_urls.get(currentPosition);
                    videoPlay(videoUrl);
                } else if ("11".equals(work_off)) {
                    // On wrap-around a new permutation is drawn, so each full pass uses a fresh
                    // shuffled order. For example, with three videos randomList might be [2, 0,
                    // 1], and positions 0 to 2 map through it.
                    currentPosition++;
                    if (currentPosition >= video_urls.size()) {
                        currentPosition = 0;
                        randomList = getRandom(video_urls.size());
                    }
                    videoId = video_ids.get(randomList.get(currentPosition));
                    videoUrl = video_urls.get(randomList.get(currentPosition));
                    videoPlay(videoUrl);
                } else if ("12".equals(work_off)) {
                    // Same wrap-around stepping as mode "9", over the list parsed from the JSON
                    // passed in the Intent.
                    currentPosition++;
                    if (currentPosition >= video_urls.size()) {
                        currentPosition = 0;
                    }
                    videoId = video_ids.get(currentPosition);
                    videoUrl = video_urls.get(currentPosition);
                    videoPlay(videoUrl);
                }
            }
        }
    };
    private PLOnBufferingUpdateListener mOnBufferingUpdateListener = new PLOnBufferingUpdateListener() {


        /**
         * 提供视频缓冲进度的回调
         * @param percentInt   缓冲百分比，如 10、 50、 100
         */
        @Override
        public void onBufferingUpdate(int percentInt) {
            Log.i(TAG, "onBufferingUpdate: " + percentInt);
        }
    };
    private PLOnVideoSizeChangedListener mOnVideoSizeChangedListener = new PLOnVideoSizeChangedListener() {
        @Override
        public void onVideoSizeChanged(int width, int height) {
            Log.i(TAG, "onVideoSizeChanged: width = " + width + ", height = " + height);
        }
    };

    private PLOnSeekCompleteListener mOnSeekCompleteListener = new PLOnSeekCompleteListener(){
        @Override
        public void onSeekComplete() {
            Log.d(TAG, "onSeekComplete: ");
        }
    };
    //播放速度：高16位为分子，低16位为分母
    private MediaController.OnClickSpeedAdjustListener mOnClickSpeedAdjustListener = new MediaController.OnClickSpeedAdjustListener() {
        @Override
        public void onClickNormal() {
            mVideoView.setPlaySpeed(0x10001);
        }

        @Override
        public void onClickFaster() {
            mVideoView.setPlaySpeed(0x20001);
        }

        @Override
        public void onClickSlower() {
            mVideoView.setPlaySpeed(0x10002);
        }
    };

    /**
     * Posts userId and specialId as JSON and branches on the mode. A null work_off is mapped to an
     * empty string so the switch matches no case instead of throwing.
     */
    private void requestNetWork() {
        final String jsonParams = JSONParams.newParams()
                .putString("userId", AccountHelper.getUserId(this))
                .putString("specialId", specialId)
                .toJSONString();
        Log.d(TAG, "requestNetWork: " + jsonParams);
        switch (work_off == null ? "" : work_off) {
            case "4":   //排播
                MyOkHttpUtils.postString("http://www.pet-tv.example/api/contents/getContent",
                        jsonParams,
                        new MyOkHttpUtils.ResultCallback<BaseResponse<PaiBoBean>>() {
                            @Override
                            public void onSuccess(BaseResponse<PaiBoBean> response, int id) {
                                // The content list and the data object are checked for null before
                                // anything is read. On any failed check, or on network failure,
                                // nothing plays and the error is only logged.
                                if (response.isSuccess() && response.getData() != null && response.getData().getContentList() != null && response.getData().getContentList() != null) {
                                    // In live mode the content list holds a single object, and its
                                    // getRowpaly() value becomes the stream URL.
                                    videoUrl = response.getData().getContentList().getRowpaly();
                                    videoPlay(videoUrl);   //播放视频
                                }
                            }

                            @Override
                            public void onFailure(Exception e) {
                                Log.d(TAG, "onFailure: " + e.toString());
                            }
                        });
                break;
            case "5":
                // Mode "5" needs no fetch and goes through videoPlay(), which plays the URL passed
                // in the Intent.
                videoPlay();
                break;
            case "9":
            case "11":  //随机
                MyOkHttpUtils.postString("http://www.pet-tv.example/api/contents/getContent",
                        jsonParams,
                        new MyOkHttpUtils.ResultCallback<BaseResponse<VideoContentBean>>() {
                            @Override
                            public void onSuccess(BaseResponse<VideoContentBean> response, int id) {
                                // Fetched entries are appended to the parallel id and URL lists,
                                // randomList is rebuilt for the new size, and the first entry
                                // starts playing. An empty list leaves the screen without a
                                // source.
                                if (response.isSuccess() && response.getData() != null && response.getData().getContentList() != null && !response.getData().getContentList().isEmpty()) {
                                    for (VideoContentBean.ContentListBean contentListBean : response.getData().getContentList()) {
                                        video_ids.add(contentListBean.getVideoId());
                                        video_urls.add(contentListBean.getVideoUrl());
                                    }
                                    randomList = getRandom(video_urls.size());
                                    videoId = response.getData().getContentList().get(0).getVideoId();
                                    videoUrl = response.getData().getContentList().get(0).getVideoUrl();
                                    videoPlay(videoUrl);//播放视频
                                }
                            }

                            @Override
                            public void onFailure(Exception e) {
                                e.printStackTrace();
                            }
                        });
                break;
        }
    }

    /**
     * Fetches the ad list. On success with at least one clip it stores the total seconds, queues
     * the clips, sets the skip hint and starts the first clip. An empty result or a failure goes
     * straight to the main content.
     */
    private void requestNetWorkAd() {
        final String jsonParams = JSONParams.newParams()
                .putString("userId", AccountHelper.getUserId(this))
                .putString("specialId", specialId)
                .toJSONString();
        MyOkHttpUtils.postString("http://www.pet-tv.example/api/contents/tvadvertising",
                jsonParams, new MyOkHttpUtils.ResultCallback<BaseResponse<AdBean>>() {
                    @Override
                    public void onSuccess(BaseResponse<AdBean> response, int id) {
                        if (response.isSuccess() && response.getData() != null && response.getData().getVideo() != null && !response.getData().getVideo().isEmpty()) {
                            totalTimeSec = response.getData().getTimes();//复位总时间
                            adVideos.addAll(response.getData().getVideo());
                            // The hint depends on VIP status, matching what the OK key does during
                            // ads.
                            tvAdTip.setText(AccountHelper.isVIP(Video2Activity.this) ? "按OK键跳过广告" : "按OK键开通VIP跳过广告");
                            adVideoPlay();
                        } else {
                            videoPlay();
                        }
                    }

                    @Override
                    public void onFailure(Exception e) {
                        videoPlay();
                    }
                });
    }

    /**
     * 将用户观看时长上传
     */
    private void uploadWatchHistory(long playOften) {
        MyOkHttpUtils.postString("http://www.pet-tv.example/api/contents/receiveWatch",
                JSONParams.newParams()
                        .putString("userId", AccountHelper.getUserId(this))
                        .putString("specialId", specialId)
                        .putString("videoId", videoId)
                        .putString("playOften", String.valueOf(playOften))//视频播放时长
                        .toJSONString(),
                new MyOkHttpUtils.ResultCallback<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse response, int id) {
                        if (response.isSuccess()) {
                            Log.d(TAG, "onSuccess: 上传观看记录成功");
                        } else {
                            Log.d(TAG, "onError: 上传观看记录失败");
                        }
                    }

                    @Override
                    public void onFailure(Exception e) {
                        e.printStackTrace();
                    }
                });
    }

    /**
     * Safe to call when no countdown exists or it has already finished. Both the lifecycle and
     * videoPlay() rely on this.
     */
    private void stopAdCountdown() {
        if (adCountSubscription != null && !adCountSubscription.isUnsubscribed()) {
            adCountSubscription.unsubscribe();
        }
    }

    /**
     * Builds a random permutation of 0..count-1 by drawing numbers and rejecting repeats until
     * every value is present. For count 3, draws 1, 1, 0, 2 give [1, 0, 2]. For count 0 the loop
     * never runs and the list is empty.
     */
    private ArrayList<Integer> getRandom(int count) {
        ArrayList<Integer> list = new ArrayList<>();
        Random random = new Random();
        //直到0..count-1全部加入为止，得到不重复的随机顺序
        while (list.size() < count) {
            int randomInt = random.nextInt(count);
            System.out.println("生成的randomInt=" + randomInt);
            if (!list.contains(randomInt)) {
                list.add(randomInt);
                System.out.println("添加进HashSet的randomInt=" + randomInt);
            } else {
                System.out.println("该数字已经被添加,不能重复添加");
            }
        }
        System.out.println("/////在一定范围内生成不重复的随机数///////");
        return list;
    }

    private void updateStatInfo() {
        // Bitrate is divided by 1024 before display, so 2048000 shows as 2000kbps. The text is set
        // through runOnUiThread so the view is changed on the UI thread whatever thread delivered
        // the info event.
        final String stat = (mVideoView.getVideoBitrate() / 1024) + "kbps, " + mVideoView.getVideoFps() + "fps";  //最后的单位是——fps——帧数
        runOnUiThread(new Runnable() {  //runOnUiThread是Activity中的方法
            @Override
            public void run() {
                mStatInfoTextView.setText(stat);    //将获取的信息设置给TextView控件，方便用户查阅
            }
        });
    }

}
