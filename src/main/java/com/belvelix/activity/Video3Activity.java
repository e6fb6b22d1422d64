/*
 * Full-screen video player that first plays server-supplied ad clips with a countdown overlay,
 * then plays content in the mode named by work_off (single clip, looped clip, sequential list,
 * shuffled list or a list passed in by the caller). onCreate reads the launch extras, wires the
 * player listener and then calls either requestNetWorkAd or requestNetWork; requestNetWorkAd falls
 * back to requestNetWork when there are no ads. The listener's onCompletion drives what comes
 * next: the next ad, the content, or the next item of the current playlist. The isPlayAd flag, the
 * URL and id lists and the two position indexes are shared between the key handler, the network
 * callbacks and the player callbacks.
 */
package com.belvelix.activity;

import android.content.Intent;
import android.content.res.Configuration;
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

import tcking.github.com.giraffeplayer2.GiraffePlayer;
import tcking.github.com.giraffeplayer2.MediaController;
import tcking.github.com.giraffeplayer2.PlayerListener;
import tcking.github.com.giraffeplayer2.PlayerManager;
import tcking.github.com.giraffeplayer2.VideoView;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkTimedText;

public class Video3Activity extends BaseActivity {

    private static final String TAG = Video3Activity.class.getSimpleName();

    private VideoView mVideoView;
    private MediaController mediaController;

    /**
     * Overlay shown while ads play; made visible when a countdown starts and hidden once the
     * remaining ad time reaches zero.
     */
    private FrameLayout flAd;   // 广告区域
    private TextView tvAdTip;   // 广告文案
    private TextView tvAdCount; // 广告剩余时间

    // 选集id
    private String specialId;
    /**
     * Read from the launch intent with a default of 0 and not used elsewhere in this class.
     */
    private int upselect;

    //播放方式：4、单视频轮播，5、单视频循环，9、顺序播放，11、随机播放，12、长视频播放
    private String work_off = "5";
    /**
     * Sent as the videoId of the watch-history upload, so each playlist step updates it together
     * with videoUrl.
     */
    private String videoId = "0";
    /**
     * URL of the content clip currently chosen; onSaveInstanceState refreshes it from the player
     * and onRestart replays it.
     */
    private String videoUrl;
    private long videoTime = 0;
    private String jsonDataStr;
    // 判断是否是开屏的广告
    private boolean isPlayAd = true;
    /**
     * Parallel lists: index i of video_urls and video_ids describe the same clip, so both are
     * always appended together.
     */
    private ArrayList<String> video_urls = new ArrayList<>();
    private ArrayList<String> video_ids = new ArrayList<>();
    /**
     * A permutation of the indexes 0..n-1 into the two lists, used only in mode 11 to map
     * currentPosition to a clip.
     */
    private ArrayList<Integer> randomList = new ArrayList<>();
    private List<String> adVideos = new ArrayList<>();
    /**
     * Seconds of ad time left across all ad clips, seeded from the ad response and lowered by each
     * countdown tick.
     */
    private long totalTimeSec; // 一段广告总时间
    private Subscription adCountSubscription;
    /**
     * Index into adVideos of the ad now playing; onCompletion advances it and switches to content
     * once it passes the last one.
     */
    private int adPlayPosition = 0;
    /**
     * Step within the current playlist round for modes 9, 11 and 12; wraps back to 0 after the
     * last clip.
     */
    private int currentPosition = 0;
    private boolean mIsLiveStreaming;

    /**
     * Fallback played when the content request of mode 4, 9 or 11 fails.
     */
    private static final String TEST_VIDEO_URL = "http://video.petvideo.example/STIMULATION277.mp4";
    private static final String FONTS_FOLDER = "fonts"; //assets下的字体文本路径
    /**
     * Path relative to the assets folder, as Typeface.createFromAsset expects.
     */
    private static final String FONT_DIGITAL_7 = FONTS_FOLDER + File.separator + "digital-7.ttf";  //倒计时字体资源

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // IMMERSIVE_STICKY exists only from KitKat, so older versions keep the system bars.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            View decorView = getWindow().getDecorView();
            int uiOptions = View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            decorView.setSystemUiVisibility(uiOptions);
        }

        //设置窗口常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // 设置视频界面布局
        setContentView(R.layout.video3_layout);

        // initView must run first because initVideoView and both request paths use the views, and
        // initData must run before the branch below because it reads work_off.
        initView();
        initData();
        initVideoView();
        // isPlayAd starts true, so every launch asks for ads unless the mode is 12; a null
        // work_off also takes the ad path, since "12".equals(null) is false.
        if (isPlayAd && !"12".equals(work_off)) {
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

        // Progress is uploaded on every pause except in the looping single-clip mode 5, and only
        // once a clip has actually been loaded into the view.
        if (!"5".equals(work_off) && mVideoView.getVideoInfo() != null && mVideoView.getVideoInfo().getUri() != null) {
            uploadWatchHistory(mVideoView.getPlayer().getCurrentPosition());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        MobclickAgent.onResume(this);
        MiStatUtils.onResume(this, TAG);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the ad countdown so its ticks no longer touch this activity's views after it is
        // destroyed.
        if (adCountSubscription != null) {
            adCountSubscription.unsubscribe();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Log.d(TAG, "onSaveInstanceState: ");
        // Keeps the last playing URI in videoUrl, which onRestart uses to resume playback when the
        // activity comes back.
        if (mVideoView != null && mVideoView.getVideoInfo() != null && mVideoView.getVideoInfo().getUri() != null) {
            videoUrl = mVideoView.getVideoInfo().getUri().toString();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Log.d(TAG, "onRestart: ");
        videoPlay(videoUrl);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The player is taken from PlayerManager for this view, so rotation and back handling
        // reach the same player instance that videoPlay started.
        PlayerManager.getInstance().getPlayer(mVideoView).onConfigurationChanged(newConfig);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        PlayerManager.getInstance().getPlayer(mVideoView).onBackPressed();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        int action = event.getAction();
        int keyCode = event.getKeyCode();

        //当状态为（按下||放起）&&(KEYCODE_DPAD_LEFT||KEYCODE_DPAD_RIGHT)时，交给播放控制器处理。
        if ((keyCode == KeyEvent.KEYCODE_DPAD_LEFT || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT)
                && (action == KeyEvent.ACTION_DOWN || action == KeyEvent.ACTION_UP)) {
            return mediaController.dispatchKeyEvent(event);
        } else if (action == KeyEvent.ACTION_DOWN && (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER)) {
            // While ads are showing, OK acts as a skip. A VIP jumps straight to the content.
            // Anyone else is sent to OrderActivity with request code 6000.
            // The event is consumed either way.
            if (isPlayAd) {
                if (AccountHelper.isVIP(this)) {
                    mVideoView.getPlayer().pause();
                    requestNetWork();
                } else {
                    Intent intent = new Intent(this, OrderActivity.class);
                    intent.putExtra("specialId", specialId);
                    intent.putExtra("contentType", "1");
                    intent.putExtra("work_off", work_off);
                    startActivityForResult(intent, 6000);
                }
            } else {
                mediaController.playOrPause();
            }
            return true;
        } else if (action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            // Only when a clip is loaded does the caller receive result code 9000 with the current
            // position as VIDEO_TIME and the URL as VIDEO_URL.
            if (mVideoView.getVideoInfo() != null && mVideoView.getVideoInfo().getUri() != null) {
                Intent intent = getIntent();
                intent.putExtra("VIDEO_TIME", (long)mVideoView.getPlayer().getCurrentPosition());
                intent.putExtra("VIDEO_URL", videoUrl);
                setResult(9000, intent);
                finish();
            }
            finish();
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * The four views must exist in video3_layout; the ad overlay views are only filled once an ad
     * response arrives.
     */
    private void initView() {
        mVideoView = findViewById(R.id.video_view);
        flAd = findViewById(R.id.fl_ad);
        tvAdTip = findViewById(R.id.tv_ad_tip);
        tvAdCount = findViewById(R.id.tv_count);
    }

    /**
     * Missing extras leave the string fields null and the numbers 0; a null work_off matches no
     * mode in requestNetWork or onCompletion, so nothing plays after the ads.
     */
    private void initData() {
        specialId = getIntent().getStringExtra("specialId");
        work_off = getIntent().getStringExtra("work_off");
        videoId = getIntent().getStringExtra("VIDEO_ID");
        videoUrl = getIntent().getStringExtra("VIDEO_URL");
        videoTime = getIntent().getLongExtra("VIDEO_TIME", 0);
        upselect = getIntent().getIntExtra("upselect", 0);
        jsonDataStr = getIntent().getStringExtra("data");
    }

    /**
     * 初始化videoPlayer
     */
    private void initVideoView() {
        mediaController = mVideoView.getMediaController();

        mVideoView.getCoverView().setImageResource(R.drawable.dh_bg);
        // Most callbacks below only log; onInfo and onCompletion carry the ad countdown and the
        // playlist stepping.
        mVideoView.setPlayerListener(new PlayerListener() {
            @Override
            public void onPrepared(GiraffePlayer player) {
                Log.d(TAG, "onPrepared: ");
            }

            @Override
            public void onBufferingUpdate(GiraffePlayer player, int percent) {
                Log.d(TAG, "onBufferingUpdate: " + percent);

            }

            @Override
            public boolean onInfo(GiraffePlayer player, int what, int extra) {
                switch (what) {
                    case IMediaPlayer.MEDIA_INFO_BUFFERING_START:
                        Log.d(TAG, "onInfo: MEDIA_INFO_BUFFERING_START");
                        break;
                    case IMediaPlayer.MEDIA_INFO_BUFFERING_END:
                        Log.d(TAG, "onInfo: MEDIA_INFO_BUFFERING_END");
                        break;
                    case IMediaPlayer.MEDIA_INFO_NETWORK_BANDWIDTH:
                        Log.d(TAG, "onInfo: MEDIA_INFO_NETWORK_BANDWIDTH");
                        break;
                    // The countdown starts when the first frame renders rather than on prepare, so
                    // the time shown follows what is on screen.
                    case IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
                        Log.d(TAG, "onInfo: MEDIA_INFO_VIDEO_RENDERING_START");
                        // 播放广告时显示广告标识，并开始倒计时
                        if (isPlayAd) {
                            // The duration is converted to whole seconds; a 15500 ms clip counts
                            // down from 15.
                            int durationS = mVideoView.getPlayer().getDuration() / 1000;
                            // Captures the remaining total at the start of this clip, so each tick
                            // subtracts only the seconds elapsed in this clip; for example
                            // adStartSec 30, durationS 10 and an emitted 7 shows 30 - (10 - 7) =
                            // 27.
                            final long adStartSec = totalTimeSec;
                            // Each ad clip starts a fresh countdown; dropping the previous
                            // subscription keeps a single timer writing to the label.
                            if (adCountSubscription != null) {
                                adCountSubscription.unsubscribe();
                            }
                            adCountSubscription = RxCountDown.countdown(durationS)
                                    .doOnSubscribe(() -> {
                                        Log.d(TAG, "call: 开始计时");
                                        flAd.setVisibility(View.VISIBLE);
                                    })
                                    .subscribe(new Subscriber<Integer>() {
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

                                            Typeface typeface = Typeface.createFromAsset(getAssets(), FONT_DIGITAL_7);
                                            tvAdCount.setTypeface(typeface);
                                            // 当前总时间减掉已经播放过的时间
                                            totalTimeSec = adStartSec - (durationS - integer);
                                            tvAdCount.setText(String.format("%d", totalTimeSec));

                                            if (totalTimeSec <= 0) {
                                                flAd.setVisibility(View.GONE);
                                            }
                                        }
                                    });
                        }

                        break;
                }
                return false;
            }

            @Override
            public void onCompletion(GiraffePlayer player) {
                Log.d(TAG, "onComplete: ");
                // The cover image hides the empty surface between one clip ending and the next one
                // starting.
                mVideoView.getCoverView().setVisibility(View.VISIBLE);

                // 播放广告时，执行完获取主播放列表信息
                if (isPlayAd) {
                    // With two ads, the first completion moves the index to 1 and plays the
                    // second; the next makes it 2, which equals the size, so the content is
                    // requested.
                    adPlayPosition++;
                    if (adPlayPosition < adVideos.size()) {
                        adVideoPlay();
                    } else {
                        requestNetWork();
                    }
                    return;
                }

                if ("4".equals(work_off)) {
                    //单视频轮播
                    requestNetWork();//再走一遍获取视频流程
                } else if ("5".equals(work_off)) {
                    //单视频+循环播放
                    videoPlay(videoUrl);
                } else if ("9".equals(work_off)) {//9：顺序播放
                    // Sequential mode: with three clips the positions run 1, 2, 0, 1 and so on,
                    // and videoId is updated with the URL so history uploads name the right clip.
                    currentPosition++;
                    if (currentPosition >= video_urls.size()) {
                        currentPosition = 0;
                    }
                    videoId = video_ids.get(currentPosition);
                    videoUrl = video_urls.get(currentPosition);
                    videoPlay(videoUrl);
                } else if ("11".equals(work_off)) {//11：随机播放
                    // Shuffle mode: each full round gets a new permutation, so the order changes
                    // from one round to the next while every clip still plays once per round.
                    currentPosition++;
                    if (currentPosition >= video_urls.size()) {
                        currentPosition = 0;
                        randomList = getRandom(video_urls.size());//重新生成随机列表
                    }
                    videoId = video_ids.get(randomList.get(currentPosition));
                    videoUrl = video_urls.get(randomList.get(currentPosition));
                    videoPlay(videoUrl);
                } else if ("12".equals(work_off)) {//长视频播放
                    // Long-video mode steps through the list parsed from the launch data; the
                    // first clip was the intent's URL, so the first completion plays list index 1.
                    currentPosition++;
                    if (currentPosition >= video_urls.size()) {
                        currentPosition = 0;
                    }
                    videoId = video_ids.get(currentPosition);
                    videoUrl = video_urls.get(currentPosition);
                    videoPlay(videoUrl);
                }
            }

            @Override
            public void onSeekComplete(GiraffePlayer player) {
                Log.d(TAG, "onSeekComplete: ");
            }

            @Override
            public boolean onError(GiraffePlayer player, int what, int extra) {
                Log.d(TAG, "onError: what: " + what + " extra: " + extra);
                return false;
            }

            @Override
            public void onPause(GiraffePlayer player) {
                Log.d(TAG, "onPause: ");
            }

            @Override
            public void onRelease(GiraffePlayer player) {
                Log.d(TAG, "onRelease: ");
            }

            @Override
            public void onStart(GiraffePlayer player) {
                Log.d(TAG, "onStart: ");
            }

            @Override
            public void onTargetStateChange(int oldState, int newState) {
                Log.d(TAG, "onTargetStateChange: ");
            }

            @Override
            public void onCurrentStateChange(int oldState, int newState) {
                Log.d(TAG, "onCurrentStateChange: ");
            }

            @Override
            public void onDisplayModelChange(int oldModel, int newModel) {
                Log.d(TAG, "onDisplayModelChange: ");
            }

            @Override
            public void onPreparing(GiraffePlayer player) {
                Log.d(TAG, "onPreparing: ");

            }

            @Override
            public void onTimedText(GiraffePlayer player, IjkTimedText text) {
                Log.d(TAG, "onTimedText: " + "IjkTimedText: " + text);

            }

            @Override
            public void onLazyLoadProgress(GiraffePlayer player, int progress) {
                Log.d(TAG, "onLazyLoadProgress: " + "progress: " + progress);
            }

            @Override
            public void onLazyLoadError(GiraffePlayer player, String message) {
                Log.d(TAG, "onLazyLoadError: " + "msg: " + message);
            }
        });
    }

    /**
     * 开机直接加载的视频
     */
    private void requestNetWork() {

        // Both the playlist modes and mode 4 post the same body to the same endpoint; only the
        // type the answer is parsed into differs.
        String getContentUrl = "http://www.petvideo.example/api/contents/getContent";
        String contentJsonParams = JSONParams.newParams()
                .putString("userId", AccountHelper.getUserId(this))
                .putString("specialId", specialId)
                .toJSONString();
        Log.d(TAG, "requestNetWork: " + contentJsonParams);
        // Null is mapped to the empty string because switching on a null String throws a
        // NullPointerException.
        switch (work_off == null ? "" : work_off) {
            case "4":
                // 去排播视频 ====> 多个视频循环播放，结束后需要去走获取排播视频的接口
                MyOkHttpUtils.postString(getContentUrl, contentJsonParams, new MyOkHttpUtils.ResultCallback<BaseResponse<PaiBoBean>>() {
                    @Override
                    public void onSuccess(BaseResponse<PaiBoBean> response, int id) {
                        // Any unsuccessful or empty answer leaves the player idle; only a network
                        // failure falls back to the test clip.
                        if (response.isSuccess() && response.getData() != null && response.getData().getContentList() != null &&
                                response.getData().getContentList() != null) {
                            videoUrl = response.getData().getContentList().getRowpaly();
                            videoPlay(videoUrl);
                        }
                    }

                    @Override
                    public void onFailure(Exception e) {
                        Log.d(TAG, "Http onFailure: " + e.toString());
                        // 失败时播放默认地址
                        videoPlay(TEST_VIDEO_URL);
                    }
                });
                break;
            case "5":
                // Mode 5 needs no request: it loops the URL passed in by the caller.
                videoPlay(videoUrl);
                break;
            case "9":
            case "11":
                // Modes 9 and 11 load the whole playlist once; onCompletion then walks it locally
                // without asking the server again.
                MyOkHttpUtils.postString(getContentUrl, contentJsonParams, new MyOkHttpUtils.ResultCallback<BaseResponse<VideoContentBean>>() {
                    @Override
                    public void onSuccess(BaseResponse<VideoContentBean> response, int id) {
                        if (response.isSuccess() && response.getData() != null &&
                                response.getData().getContentList() != null && !response.getData().getContentList().isEmpty()) {

                            for (VideoContentBean.ContentListBean video : response.getData().getContentList()) {
                                video_ids.add(video.getVideoId());
                                video_urls.add(video.getVideoUrl());
                            }
                            // The random order is built from the full list before the first item
                            // plays. Playback always starts at position 0 of the round, which matches
                            // currentPosition's starting value.
                            randomList = getRandom(video_urls.size());

                            // In shuffle mode the first clip is the first entry of the
                            // permutation, so index 0 of randomList is played before onCompletion
                            // moves to index 1.
                            int first = "11".equals(work_off) ? randomList.get(0) : 0;
                            videoId = response.getData().getContentList().get(first).getVideoId();
                            videoUrl = response.getData().getContentList().get(first).getVideoUrl();
                            videoPlay(videoUrl);
                        }
                    }

                    @Override
                    public void onFailure(Exception e) {
                        e.printStackTrace();
                        Log.d(TAG, "Http onFailure: " + e.getLocalizedMessage());
                        // 失败时播放默认地址
                        videoPlay(TEST_VIDEO_URL);
                    }
                });
                break;
            case "12":
                // Mode 12 does nothing when no list data was passed in.
                if (!TextUtils.isEmpty(jsonDataStr)) {
                    //当播放方式为长视频播放时解析传递过来的列表
                    Gson gson = new Gson();
                    // The launch data is parsed as a SunXuPlayBean and its URL entries are copied
                    // into the parallel lists.
                    SunXuPlayBean sunXuPlayBean = gson.fromJson(jsonDataStr, SunXuPlayBean.class);
                    for (SunXuPlayBean.NameValuePairsBean.UrlsBean urlsBean : sunXuPlayBean.getNameValuePairs().getUrls()) {
                        video_ids.add(urlsBean.getVideoId());
                        video_urls.add(urlsBean.getVideoVideoUrl());
                    }

                    videoPlay(videoUrl);
                }

                break;
            default:
                break;
        }

        // Runs as soon as the request is sent, before any callback returns, so from this point the
        // OK key toggles play/pause and completions follow the playlist rules instead of the ad
        // rules.
        isPlayAd = false;
    }

    /**
     * 播放广告视频
     */
    private void requestNetWorkAd() {
        // 开机广告
        String getAdUrl = "http://www.petvideo.example/api/contents/tvadvertising";

        // The ad request carries the same userId and specialId body as the content request.
        String adJsonParams = JSONParams.newParams()
                .putString("userId", AccountHelper.getUserId(this))
                .putString("specialId", specialId)
                .toJSONString();

        MyOkHttpUtils.postString(getAdUrl, adJsonParams, new MyOkHttpUtils.ResultCallback<BaseResponse<AdBean>>() {
            @Override
            public void onSuccess(BaseResponse<AdBean> response, int id) {
                // Ads play only when the server returns a non-empty video list. Every other answer, and any
                // failure, goes straight to the content.
                if (response.isSuccess() && response.getData() != null && response.getData().getVideo() != null && !response.getData().getVideo().isEmpty()) {
                    // 总时间
                    totalTimeSec = response.getData().getTimes();
                    // 获取广告视频
                    adVideos.addAll(response.getData().getVideo());
                    // OK键 提示
                    tvAdTip.setText(AccountHelper.isVIP(Video3Activity.this) ? "按OK键跳过广告" : "按OK键开通VIP跳过广告");
                    // Starts at adPlayPosition 0; the later ads are chained from onCompletion.
                    adVideoPlay();
                } else {
                    // 不播放广告视频
                    requestNetWork();
                }
            }

            @Override
            public void onFailure(Exception e) {
                Log.d(TAG, "AD onFailure: " + e.getLocalizedMessage());
                // 不播放广告视频
                requestNetWork();
            }
        });
    }

    /**
     * 上传用户的播放时间等
     *
     * @param playPosition 当前播放位置
     */
    private void uploadWatchHistory(long playPosition) {
        // Each upload sends userId, specialId, the current videoId and the position as the
        // playOften string; the answer is only logged.
        String getAdUrl = "http://www.petvideo.example/api/contents/receiveWatch";
        String adJsonParams = JSONParams.newParams()
                .putString("userId", AccountHelper.getUserId(this))
                .putString("specialId", specialId)
                .putString("videoId", videoId)
                .putString("playOften", String.valueOf(playPosition))
                .toJSONString();

        MyOkHttpUtils.postString(getAdUrl, adJsonParams, new MyOkHttpUtils.ResultCallback<BaseResponse>() {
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
                // A failed upload is not retried; the next pause sends a fresh position.
                e.printStackTrace();
            }
        });
    }

    /**
     * 播放视频
     *
     * @param videoUrl 视频地址
     */
    private void videoPlay(String videoUrl) {
        // The parameter shadows the field, so playing a URL here does not change the videoUrl
        // field; callers that need it kept assign the field themselves.
        Log.d(TAG, "========= videoPlay ======= playUrl: " + videoUrl + " videoTime: " + videoTime);
        mVideoView.setVideoPath(videoUrl);

        // 单视频播放
        PlayerManager.getInstance().getPlayer(mVideoView).setLooping("5".equals(work_off));
        //开始播放
        PlayerManager.getInstance().getPlayer(mVideoView).start();
    }


    /**
     * Plays the ad at adPlayPosition; callers keep that index below adVideos.size().
     */
    private void adVideoPlay() {
        String videoUrl = adVideos.get(adPlayPosition);
        String proxyUrl = App.proxy.getProxyUrl(videoUrl);
        Log.d(TAG, "Use proxy url " + proxyUrl + " instead of original url " + videoUrl);
        videoPlay(videoUrl);
        // Set after videoPlay because videoPlay turns looping on in mode 5, and a looping ad would
        // never reach onCompletion to advance to the next ad.
        PlayerManager.getInstance().getPlayer(mVideoView).setLooping(false);
    }

    /**
     * Builds a random permutation of 0..n-1 by drawing numbers and keeping only the unseen ones;
     * for n = 3, draws 2, 2, 0, 1 give [2, 0, 1]. For n = 0 the loop never runs and an empty list
     * is returned.
     */
    private ArrayList<Integer> getRandom(int n) {
        ArrayList<Integer> result = new ArrayList<>();
        Random random = new Random();
        // The loop ends only once all n distinct values have been drawn, so later draws are mostly
        // repeats and get rejected.
        while (result.size() < n) {
            int randomInt = random.nextInt(n);
            System.out.println("生成的randomInt=" + randomInt);
            if (!result.contains(randomInt)) {
                result.add(randomInt);
                System.out.println("添加进HashSet的randomInt=" + randomInt);
            } else {
                System.out.println("该数字已经被添加,不能重复添加");
            }
        }
        System.out.println("/////在一定范围内生成不重复的随机数///////");
        return result;
    }
}
