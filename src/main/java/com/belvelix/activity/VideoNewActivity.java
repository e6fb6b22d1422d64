/*
 * Plays fullscreen video for a remote-controlled device: first an optional run of ad clips with a
 * shared countdown overlay, then main content picked by the work_off mode from the launching
 * intent. onCreate reads the intent, wires the player listeners, then either fetches the ad list
 * or goes straight to the main content. The completion listener moves playback on, through
 * adVideos by adPlayPosition and then through video_urls by currentPosition, or replays a single
 * URL. The isPlayAd flag is shared state that the info, completion and error listeners, the OK key
 * handler, onRestart and videoPlay check to tell an ad from the main video.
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
import android.widget.FrameLayout;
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
import com.belvelix.player.media.AndroidMediaController;
import com.belvelix.player.media.IjkVideoView;
import com.belvelix.utils.JSONParams;
import com.belvelix.utils.MiStatUtils;
import com.belvelix.utils.MyOkHttpUtils;
import com.belvelix.utils.RxCountDown;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import rx.Subscriber;
import rx.Subscription;
import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class VideoNewActivity extends BaseActivity {

    static final String TAG = VideoNewActivity.class.getSimpleName();

    private String specialId;//子专栏Id
    private String work_off = "5";//子专栏配置 4，派播  5，单个专栏  9，二点顺序 11，二点随机 12，视讯
    private String videoId = "0";//子专栏视频Id
    private String videoUrl;//子专栏播放地址
    private long videoTime = 0;//记忆播放位置
    /**
     * Parallel with video_ids: entry i of each list describes the same item, and requestNetWork
     * always fills both together.
     */
    private ArrayList<String> video_urls = new ArrayList<>();//二点，视讯播放列表
    private ArrayList<String> video_ids = new ArrayList<>();//二点，视讯播放ID列表
    /**
     * Holds an order of the indexes 0 to size-1. Mode 11 reads it to map currentPosition to a list
     * index, and makes a new one each time the list wraps.
     */
    private ArrayList<Integer> randomList = new ArrayList<>();//随机列表
    private List<String> adVideos = new ArrayList<>();//广告视频列表
    private int upselect;//默认选集
    /**
     * Parsed with Gson as SunXuPlayBean, and only in mode 12.
     */
    private String jsonDataStr;//视讯源播放URL列表冲接数据

    /**
     * Starts true so onCreate can try ads. It is cleared at the end of requestNetWork and by the
     * VIP skip.
     */
    private boolean isPlayAd = true;//是否正在播放广告

    private IjkVideoView mVideoView;
    private AndroidMediaController mMediaController;
    private View loadingView;
    private View coverView;
    FrameLayout flAd;
    TextView tvAdCount;
    private TextView tvAdTip;

    private int startPosition;

    /**
     * Index of the next or current ad in adVideos. onRestart and videoPlay compare it with
     * adVideos.size() to tell whether an ad is still due.
     */
    private int adPlayPosition = 0;//记录当前广告视频播放位置
    private int currentPosition = 0;//二点与视讯播放位置

    private static final String FONTS_FOLDER = "fonts";
    static final String FONT_DIGITAL_7 = FONTS_FOLDER + File.separator + "digital-7.ttf";

    /**
     * Set from the ad response's times. Each ad's countdown subtracts from it, so the overlay
     * shows the time left across all ads, not just the current one.
     */
    long totalTimeSec;//需要倒计时的时长（秒）

    private Subscription adCountSubscription;//广告倒计时

    /**
     * Set by onBackPressed so that onStop fully releases the player instead of sending it to the
     * background.
     */
    private boolean mBackPressed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // SYSTEM_UI_FLAG_IMMERSIVE_STICKY exists only from API 19, hence the KitKat check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.video_new_layout);
        initView();
        initData();
        initVideoView();
        // The order matters: initView must find mVideoView before initVideoView adds listeners to
        // it, and initData must set work_off before this test. For example, work_off "12" skips
        // the ad request even though isPlayAd is still true.
        if (isPlayAd && !"12".equals(work_off)) {//判断是否播放广告视频(视讯无广告)如果广告视频播放地址为空播放正片
            requestNetWorkAd();
        } else {
            requestNetWork();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        MiStatUtils.onPause(this, TAG);
        if (!work_off.equals("5")) {//播放顺序非单个专栏才上传观看记录
            // work_off is never null here, because initData defaults it to "5". The position sent
            // is whatever the player reports at pause time.
            uploadWatchHistory(mVideoView.getCurrentPosition());//上传观看记录
        }
        mVideoView.onActivityPaused();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        MiStatUtils.onResume(this, TAG);
        mVideoView.onActivityResumed();
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Log.d(TAG, "onSaveInstanceState: ");
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Log.d(TAG, "onRestart: ");
        // Playback restarts because onStop may have released the player. During ads the current
        // ad is replayed; main content restarts from videoUrl once it is known.
        if (isPlayAd) {
            if (adPlayPosition < adVideos.size()) {
                adVideoPlay();
            }
        } else if (videoUrl != null) {
            videoPlay(videoUrl);
        }
    }

    @Override
    public void onBackPressed() {
        mBackPressed = true;
        super.onBackPressed();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // A back press, or background play being off, stops and releases the player. Otherwise
        // playback goes on in the background. In both cases onRestart starts playback again.
        if (mBackPressed || !mVideoView.isBackgroundPlayEnabled()) {
            mVideoView.stopPlayback();
            mVideoView.release(true);
            mVideoView.stopBackgroundPlay();
        } else {
            mVideoView.enterBackground();
        }
        IjkMediaPlayer.native_profileEnd();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (adCountSubscription != null) {
            // Stops the countdown so its onNext no longer writes to the overlay views after the
            // activity is gone.
            adCountSubscription.unsubscribe();
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        int action = event.getAction();
        int keyCode = event.getKeyCode();
        if ((action == KeyEvent.ACTION_UP || action == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_DPAD_LEFT || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT)) {
            // Left and right, both press and release, go only to the media controller, and its
            // result is returned as-is.
            return mMediaController.dispatchKeyEvent(event);
        } else if (action == KeyEvent.ACTION_DOWN && (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER)) {
            // During ads, OK skips to the main content for VIP users. Other users get the
            // order screen, with request code 6000.
            if (isPlayAd) {
                if (AccountHelper.isVIP(this)) {
                    if (adCountSubscription != null) {
                        // The countdown is cancelled and the overlay hidden before switching, so
                        // the ad timer stops updating once the ad is stopped.
                        adCountSubscription.unsubscribe();
                    }
                    flAd.setVisibility(View.GONE);
                    mVideoView.stopPlayback();
                    // requestNetWork clears the flag again at its end; clearing it here keeps the
                    // state consistent while the request is made.
                    isPlayAd = false;
                    requestNetWork();
                } else {
                    Intent orderIntent = new Intent(this, OrderActivity.class);
                    orderIntent.putExtra("specialId", specialId);
                    orderIntent.putExtra("contentType", "1");
                    orderIntent.putExtra("work_off", work_off);
                    startActivityForResult(orderIntent, 6000);
                }
            } else {
                mMediaController.doPauseResume();
            }
            return true;
        }
        // Key code 4 is KEYCODE_BACK. Pressing it finishes the activity at once, and the event is
        // still passed on to super.
        if (action == KeyEvent.ACTION_DOWN && keyCode == 4) {
            finish();
        }
        return super.dispatchKeyEvent(event);
    }

    private void initView() {
        // All views must be found here, before initVideoView adds listeners and before any
        // videoPlay call uses them.
        mVideoView = (IjkVideoView) findViewById(R.id.video_view);
        flAd = (FrameLayout) findViewById(R.id.fl_ad);
        tvAdTip = (TextView) findViewById(R.id.tv_ad_tip);
        tvAdCount = (TextView) findViewById(R.id.tv_count);
        mMediaController = new AndroidMediaController(this);
        mVideoView.setMediaController(mMediaController);
        loadingView = findViewById(R.id.LoadingView);
        coverView = findViewById(R.id.CoverView);
    }

    private void initData() {
        specialId = getIntent().getStringExtra("specialId");
        // getStringExtra returns null when the extra is missing, which the next check handles.
        work_off = getIntent().getStringExtra("work_off");
        if (work_off == null) {//未传播放方式时按单个专栏播放VIDEO_URL
            work_off = "5";
        }
        videoId = getIntent().getStringExtra("VIDEO_ID");
        videoUrl = getIntent().getStringExtra("VIDEO_URL");
        // A default of 0 means videoPlay does no seek.
        videoTime = getIntent().getLongExtra("VIDEO_TIME", 0);
        // Read only by mode 12, where it becomes the starting currentPosition.
        upselect = getIntent().getIntExtra("upselect", 0);
        jsonDataStr = getIntent().getStringExtra("data");
    }

    private void initVideoView() {
        mVideoView.setOnPreparedListener(iMediaPlayer -> {
            Log.d(TAG, "onPrepared: ");
        });
        mVideoView.setOnInfoListener((iMediaPlayer, what, extra) -> {
            switch (what) {
                case IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START://第一帧
                    Log.d(TAG, "onInfo: MEDIA_INFO_VIDEO_RENDERING_START");
                    loadingView.setVisibility(View.GONE);
                    coverView.setVisibility(View.GONE);
                    if (isPlayAd) {
                        // getDuration is in milliseconds, and the integer division drops the
                        // fraction; for example, 15500 ms gives 15 seconds.
                        final int durationS = mVideoView.getDuration() / 1000;
                        // The total is copied when the ad's first frame renders, so each tick
                        // works it out again from this copy. With a total of 30 and a 15 s ad, a
                        // tick value of 10 shows 30 - (15 - 10) = 25.
                        final long startTotalSec = totalTimeSec;
                        if (adCountSubscription != null) {
                            // Cancels the previous ad's timer so that two timers never write
                            // totalTimeSec at once when the next ad starts.
                            adCountSubscription.unsubscribe();
                        }
                        adCountSubscription = RxCountDown.countdown(durationS).doOnSubscribe(() -> {
                            Log.d(TAG, "call: 开始计时");
                            flAd.setVisibility(View.VISIBLE);
                        }).subscribe(new Subscriber<Integer>() {
                            @Override
                            public void onCompleted() {
                                Log.d(TAG, "onCompleted: 计时完成");
                            }

                            @Override
                            public void onError(Throwable e) {
                                Log.d(TAG, "onError: RX " + e.getLocalizedMessage());
                            }

                            @Override
                            public void onNext(Integer integer) {
                                Log.d(TAG, "onNext: 当前计时：" + integer);
                                // The typeface is loaded from assets again on every tick.
                                Typeface typeface = Typeface.createFromAsset(getAssets(), FONT_DIGITAL_7);
                                tvAdCount.setTypeface(typeface);
                                // Takes durationS - integer off the total ad time left when this ad
                                // started, which is shared across all ads. The overlay hides once the total
                                // reaches zero or below.
                                totalTimeSec = startTotalSec - (durationS - integer);
                                tvAdCount.setText(String.format("%d", totalTimeSec));
                                if (totalTimeSec <= 0) {
                                    flAd.setVisibility(View.GONE);
                                }
                            }
                        });
                    }
                    break;
                case IMediaPlayer.MEDIA_INFO_BUFFERING_START:
                    Log.d(TAG, "onInfo: MEDIA_INFO_BUFFERING_START");
                    loadingView.setVisibility(View.VISIBLE);
                    break;
                case IMediaPlayer.MEDIA_INFO_BUFFERING_END:
                    Log.d(TAG, "onInfo: MEDIA_INFO_BUFFERING_END");
                    loadingView.setVisibility(View.GONE);
                    break;
                case IMediaPlayer.MEDIA_INFO_NETWORK_BANDWIDTH:
                    Log.d(TAG, "onInfo: MEDIA_INFO_NETWORK_BANDWIDTH");
                    break;
            }
            return false;
        });
        mVideoView.setOnCompletionListener(iMediaPlayer -> {
            Log.d(TAG, "onComplete: ");
            if (isPlayAd) { // 广告播放完成开始听播放正片
                // When an ad ends, the index moves on. Further ads play in order, and after the
                // last one the main content is requested.
                adPlayPosition++;
                if (adPlayPosition < adVideos.size()) {
                    adVideoPlay();
                } else {
                    requestNetWork();
                }
            } else {
                if ("4".equals(work_off)) {//普通派播
                    // Mode 4 asks the server again for new content each time a video ends.
                    requestNetWork();
                } else if ("5".equals(work_off)) {//单个专栏
                    videoPlay(videoUrl);
                } else if ("9".equals(work_off)) {//二点顺序
                    // Moves forward and wraps. With 3 entries the order is 0, 1, 2, 0.
                    currentPosition = currentPosition < video_urls.size() - 1 ? ++currentPosition : 0;
                    videoId = video_ids.get(currentPosition);
                    videoUrl = video_urls.get(currentPosition);
                    videoPlay(videoUrl);
                } else if ("11".equals(work_off)) {//二点随机
                    // On wrapping, a new order is made, so each cycle plays every index once in a
                    // new random order. With randomList [2,0,1], positions 0, 1, 2 play entries 2,
                    // 0, 1. The first play in requestNetWork used entry 0 directly while
                    // currentPosition stayed 0, so the first completion plays randomList.get(1).
                    if (currentPosition < video_urls.size() - 1) {
                        ++currentPosition;
                    } else {
                        currentPosition = 0;
                        randomList = getRandom(video_urls.size());
                    }
                    videoId = video_ids.get(randomList.get(currentPosition));
                    videoUrl = video_urls.get(randomList.get(currentPosition));
                    videoPlay(videoUrl);
                } else if ("12".equals(work_off)) {//视讯源
                    // Same wrapping walk as mode 9, but it starts from upselect, which
                    // requestNetWork set.
                    currentPosition = currentPosition < video_urls.size() - 1 ? ++currentPosition : 0;
                    videoId = video_ids.get(currentPosition);
                    videoUrl = video_urls.get(currentPosition);
                    videoPlay(videoUrl);
                }
            }
        });

        mVideoView.setOnErrorListener((iMediaPlayer, what, extra) -> {
            // Logged for every error, ad or main video.
            Log.d(TAG, "onError: what: " + what + " extra: " + extra);
            // An ad that fails is left unhandled, so the player ends it and the completion
            // listener goes on to the next ad or the main video. A main-video error is reported
            // as handled.
            return !isPlayAd;
        });
    }

    // 按子专栏配置获取正片播放地址并播放
    private void requestNetWork() {
        loadingView.setVisibility(View.VISIBLE);
        // Both content modes and the ad request send this same body of userId and specialId.
        String jsonStr = JSONParams.newParams().putString("userId", AccountHelper.getUserId(this)).putString("specialId", specialId).toJSONString();
        Log.d(TAG, "requestNetWork: " + jsonStr);
        // Any other mode plays nothing, but still clears isPlayAd below.
        switch (work_off) {
            case "4"://普通派播
                MyOkHttpUtils.postString("http://www.petvideo.example/api/contents/getContent", jsonStr, new MyOkHttpUtils.ResultCallback<BaseResponse<PaiBoBean>>() {
                    @Override
                    public void onSuccess(BaseResponse<PaiBoBean> response, int id) {
                        // Mode 4 gets one URL from getRowpaly. When the response is not a success
                        // or has no data, nothing is played.
                        if (response.isSuccess() && response.getData() != null) {
                            if (response.getData().getContentList() != null) {
                                if (response.getData().getContentList() != null) {
                                    videoUrl = response.getData().getContentList().getRowpaly();
                                    videoPlay(videoUrl);
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Exception e) {
                        Log.d(TAG, "Http onFailure: " + e.toString());
                        // On a network failure, a fixed fallback video plays instead.
                        videoPlay("http://video.petvideo.example/CAT助眠01.mp4");
                    }
                });
                break;
            case "5"://单个专栏
                // Mode 5 plays the intent's VIDEO_URL with no request.
                videoPlay(videoUrl);
                break;
            case "9"://二点顺序
            case "11"://二点随机
                MyOkHttpUtils.postString("http://www.petvideo.example/api/contents/getContent", jsonStr, new MyOkHttpUtils.ResultCallback<BaseResponse<VideoContentBean>>() {
                    @Override
                    public void onSuccess(BaseResponse<VideoContentBean> response, int id) {
                        if (response.isSuccess() && response.getData() != null && response.getData().getContentList() != null && !response.getData().getContentList().isEmpty()) {
                            // Fills the parallel id and URL lists in the order of the response.
                            for (VideoContentBean.ContentListBean ctlBean : response.getData().getContentList()) {
                                video_ids.add(ctlBean.getVideoId());
                                video_urls.add(ctlBean.getVideoUrl());
                            }
                            // Built for both modes 9 and 11; only the mode 11 completion branch
                            // reads it.
                            randomList = getRandom(video_urls.size());
                            // get(0) needs a non-empty content list, which the check above
                            // ensures.
                            videoId = response.getData().getContentList().get(0).getVideoId();
                            videoUrl = response.getData().getContentList().get(0).getVideoUrl();
                            videoPlay(videoUrl);
                        }
                    }

                    @Override
                    public void onFailure(Exception e) {
                        e.printStackTrace();
                        Log.d(TAG, "Http onFailure: " + e.getLocalizedMessage());
                        videoPlay("http://video.petvideo.example/CAT助眠01.mp4");
                    }
                });
                break;
            case "12"://视讯源
                // The mode 12 list comes from the intent's data string. The first play uses the
                // intent's videoUrl, not an entry from that list, and currentPosition starts at upselect.
                if (!TextUtils.isEmpty(jsonDataStr)) {
                    SunXuPlayBean sunXuBean = new Gson().fromJson(jsonDataStr, SunXuPlayBean.class);
                    // The URL list is read from getNameValuePairs().getUrls() of the parsed data.
                    List<SunXuPlayBean.NameValuePairsBean.UrlsBean> urlsBeans = sunXuBean.getNameValuePairs().getUrls();
                    for (SunXuPlayBean.NameValuePairsBean.UrlsBean bean : urlsBeans) {
                        video_ids.add(bean.getVideoId());
                        video_urls.add(bean.getVideoVideoUrl());
                    }
                    // The next completion then plays index upselect + 1, or index 0 if upselect is
                    // the last index.
                    currentPosition = upselect;
                    videoPlay(videoUrl);
                }
                break;
            default:
                break;
        }
        // This runs as soon as the requests are sent, before any callback. So by the time a
        // callback calls videoPlay, isPlayAd is false and the saved videoTime seek applies.
        isPlayAd = false;
    }

    private void requestNetWorkAd() {
        String jsonStr = JSONParams.newParams().putString("userId", AccountHelper.getUserId(this)).putString("specialId", specialId).toJSONString();
        MyOkHttpUtils.postString("http://www.petvideo.example/api/contents/tvadvertising", jsonStr, new MyOkHttpUtils.ResultCallback<BaseResponse<AdBean>>() {
            @Override
            public void onSuccess(BaseResponse<AdBean> response, int id) {
                // Ads play only when the response succeeds and carries a non-empty video list. Any
                // other result, or a failure, goes straight to the main content.
                if (response.isSuccess() && response.getData() != null && response.getData().getVideo() != null && !response.getData().getVideo().isEmpty()) {
                    // The total ad time in seconds is the starting value for the shared countdown.
                    totalTimeSec = response.getData().getTimes();
                    adVideos.addAll(response.getData().getVideo());
                    // The tip matches what the OK key does in dispatchKeyEvent: VIP users skip the
                    // ad, and others are sent to the order screen.
                    tvAdTip.setText(AccountHelper.isVIP(VideoNewActivity.this) ? "按OK键跳过广告" : "按OK键开通VIP跳过广告");
                    adVideoPlay();
                } else {
                    requestNetWork();
                }
            }

            @Override
            public void onFailure(Exception e) {
                Log.d(TAG, "AD onFailure: " + e.getLocalizedMessage());
                requestNetWork();
            }

        });
    }

    /**
     * 上传观看记录
     */
    private void uploadWatchHistory(final long time) {
        // playOften is the given position as a decimal string, paired with whichever videoId is
        // current at that moment.
        String jsonStr = JSONParams.newParams().putString("userId", AccountHelper.getUserId(this)).putString("specialId", specialId).putString("videoId", videoId).putString("playOften", String.valueOf(time)).toJSONString();
        // The result is only logged; a failed upload is not retried.
        MyOkHttpUtils.postString("http://www.petvideo.example/api/contents/receiveWatch", jsonStr, new MyOkHttpUtils.ResultCallback<BaseResponse>() {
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

    private void videoPlay(String playUrl) {
        Log.d(TAG, "========= videoPlay ======= " + "playUrl: " + playUrl + " videoTime: " + videoTime);
        // Looping is on only in mode 5. adVideoPlay turns it off again after this call.
        mVideoView.setVideoPath(playUrl);
        mVideoView.setLooping(work_off.equals("5"));
        // videoTime comes only from the intent. It is applied once, to the first main video, and
        // playback always starts.
        if (videoTime != 0 && !(isPlayAd && adPlayPosition < adVideos.size())) {
            // The long is cast to int for seekTo. videoTime is then reset so later videos start
            // from the beginning.
            mVideoView.seekTo((int) videoTime);
            videoTime = 0;
        }
        mVideoView.start();
    }

    private void adVideoPlay() {//收到广告返回后播放广告视频
        // Callers make sure adPlayPosition is less than adVideos.size(). requestNetWorkAd calls
        // this only with a non-empty list and index 0, and the completion listener and onRestart
        // check the bound first.
        String playUrl = adVideos.get(adPlayPosition);
        String proxyUrl = App.proxy.getProxyUrl(playUrl);
        Log.d(TAG, "Use proxy url " + proxyUrl + " instead of original url " + playUrl);
        videoPlay(playUrl);
        // Overrides the looping set by videoPlay, so an ad in mode 5 does not loop and its
        // completion can move on to the next step.
        mVideoView.setLooping(false);
    }


    private static final String TEST_VIDEO_URL = "http://video.petvideo.example/CAT助眠01.mp4";


    /**
     * 获取0到max-1的随机排列
     */
    private ArrayList<Integer> getRandom(int max) {
        // Builds the order by drawing values from 0 to max-1 and keeping only unseen ones. With
        // max 3, the draws 1, 1, 0, 2 give [1, 0, 2]. max 0 returns an empty list.
        ArrayList<Integer> list = new ArrayList<>();
        Random rd = new Random();
        for (int i = 0; i < max; i++) {
            int temp = rd.nextInt(max);
            if (!list.contains(temp)) {
                list.add(temp);
            } else {
                // A duplicate draw repeats the same slot, so the loop ends only once all max
                // distinct values have been added.
                i--;
            }
        }
        return list;
    }

}
