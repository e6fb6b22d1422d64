/*
 * Plays a looping list of videos described by JSON passed in the intent, with a time and seek-bar
 * controller and an overlay layer that follows playback. onCreate binds the views, then initData
 * parses the JSON, loads the first entry's background picture, prepares the overlay, places video
 * and controller by the entry's location and starts playback. Once the video is prepared its
 * MediaPlayer is kept in player, which the overlay callbacks read, and the handler refreshes the
 * seek bar every second while playing. D-pad left and right show the controller and focus the seek
 * bar; releasing them seeks to the bar's position and hides the controller three seconds later.
 */
package com.belvelix.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belvelix.R;
import com.belvelix.bean.NewsProductBean;
import com.belvelix.utils.DebugUtil;
import com.belvelix.utils.StringUtils;
import com.belvelix.view.CustomProgressDialog;
import com.belvelix.view.MyVideoView;
import com.obretro.video.library.model.OnVideoLayoutListener;
import com.obretro.video.library.model.OnVideoPlayerClickListener;
import com.obretro.video.library.view.VideoItemFrameLayout;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class NewsProductActivity extends BaseActivity {


    @BindView(R.id.act_product_bg_iv)
    ImageView mActProductBgIv;
    @BindView(R.id.act_product_vv)
    MyVideoView mActProductVv;
    @BindView(R.id.controller_current_time)
    TextView mControllerCurrentTime;
    @BindView(R.id.controller_sum_time)
    TextView mControllerSumTime;
    @BindView(R.id.controller_seek_time)
    TextView mControllerSeekTime;
    @BindView(R.id.controller_seekBar)
    SeekBar mControllerSeekBar;
    @BindView(R.id.video_controller)
    FrameLayout mVideoController;
    /**
     * Index into mVideoUrls of the video now playing; it starts at 0 and the completion listener
     * advances it, wrapping back to 0.
     */
    private int PLAY_INDEX = 0;
    private long old_KB;
    private long new_KB;
    /**
     * Replaced by the parsed list in intTest; onCreate shows the loading dialog only when this
     * list is not empty.
     */
    private List<NewsProductBean.DataBean.ContentListBean.VideoUrlBean> mVideoUrls = new ArrayList<>();//视频集合
    private AudioManager audioManager;//声音管理器
    /**
     * Built with no looper argument, so it runs on the thread that constructs the activity. The
     * case labels are literals matching PROGRESS (0) and HIDE (1), since those fields are not
     * constants.
     */
    private Handler handler = new Handler() {//控制视频控制器的显示与隐藏
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0://刷新进度条与时间
                    // While playing, this message re-sends itself after 1000 ms, forming a refresh
                    // loop; when not playing it updates once and the loop stops until another
                    // PROGRESS message starts it.
                    if (mActProductVv != null) {
                        if (mActProductVv.isPlaying()) {
                            mControllerSeekBar.setProgress(mActProductVv.getCurrentPosition());//设置当前进度条的位置
                            mControllerCurrentTime.setText(StringUtils.generateTime(mActProductVv.getCurrentPosition()));//设置时间文本
                            this.sendEmptyMessageDelayed(PROGRESS, 1000);
                            // Leaving here keeps the one-shot update below from running a second
                            // time in the same message.
                            break;
                        }
                        mControllerSeekBar.setProgress(mActProductVv.getCurrentPosition());//设置当前进度条的位置
                        mControllerCurrentTime.setText(StringUtils.generateTime(mActProductVv.getCurrentPosition()));//设置时间文本
                    }
                    break;
                // Sent 3000 ms after a left or right key is released; any new press of those keys
                // removes it first.
                case 1:
                    mVideoController.setVisibility(View.INVISIBLE);
                    break;
                case 2:
                    // msg.obj must be a boxed Long, or the cast throws. A pending message 2 is
                    // removed when buffering ends during playback.
                    s_KB =(Long) msg.obj;
                    System.out.println("~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~"+s_KB);
                    progressDialog.setMessage("视频加载中" + StringUtils.getNetString(s_KB) + "...");
                    break;
            }
            super.handleMessage(msg);
        }
    };
    /**
     * Created in onCreate after initData and cancelled when the first video frame renders.
     */
    private CustomProgressDialog loadingDialog;
    private String specialId;
    private String contentType;
    private long s_KB;
    /**
     * Null until the video is prepared; every overlay callback and click handler checks it before
     * use.
     */
    private MediaPlayer player;
    private SurfaceHolder mySurfaceHolder;
    ProgressDialog progressDialog;

    /**
     * contentType is assigned only when the extra is present, so otherwise it keeps its earlier
     * value; specialId may be null.
     */
    private void initData() {
        String jsonData = getIntent().getStringExtra("data");//get data
        if (getIntent().getStringExtra("contentType") != null) {
            contentType = getIntent().getStringExtra("contentType");//获取contentType
        }
        specialId = getIntent().getStringExtra("specialId");//获取SpecialId
        DebugUtil.show("NewsProduct ", jsonData);
        intTest(jsonData);
    }

    /**
     * The stream is unmuted first, and any failure there is ignored. Null data shows the empty
     * layout. Otherwise the first content entry and its first video must exist, or get(0)
     * throws; a missing location keeps the default placement.
     */
    private void intTest(String json){
        try {
            audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);//获取音量管理器
            audioManager.setStreamMute(AudioManager.STREAM_MUSIC, false);//设置是否静音
        } catch (Exception e) {
            e.printStackTrace();
        }
        Gson gson = new Gson();
        Type type = new TypeToken<NewsProductBean>() {
        }.getType();
        NewsProductBean newsProductBean = gson.fromJson(json, type);
        if (newsProductBean.getData() != null) {
            // Only the first content entry is used: its video list, picture and location.
            mVideoUrls = newsProductBean.getData().getContentList().get(0).getVideoUrl();
            //初始化背景图片
            Picasso.with(this).
                    load(newsProductBean.getData().
                            getContentList().get(0).getPicUrl()).into(mActProductBgIv);
            // PLAY_INDEX is still 0 here, so the overlay is prepared with the first video's id.
            // The completion listener later changes only the video path.
            initAdVideo(mVideoUrls.get(PLAY_INDEX).getVid());
            String location = newsProductBean.getData().getContentList().get(0).getLocation();

            // params sizes the video and params1 the controller, same width but wrapping height.
            // For any location other than "1" or "2" neither gets margins or gravity, so both stay
            // at the FrameLayout default, top-left.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(getDimension(R.dimen.sm_580), getDimension(R.dimen.sm_320));
            FrameLayout.LayoutParams params1 = new FrameLayout.LayoutParams(getDimension(R.dimen.sm_580), FrameLayout.LayoutParams.WRAP_CONTENT);
            // A switch on a null String throws, so null is mapped to "", which falls through to
            // the default placement.
            switch (location == null ? "" : location) {
                case "1":
                    params.setMargins(getDimension(R.dimen.sm_58), 0, 0, getDimension(R.dimen.sm_58));//设置位置
                    params.gravity = Gravity.BOTTOM | Gravity.LEFT;//底部靠左
                    params1.setMargins(getDimension(R.dimen.sm_58), 0, 0, getDimension(R.dimen.sm_65));//设置位置
                    params1.gravity = Gravity.BOTTOM | Gravity.LEFT;//底部靠左
                    break;
                case "2":
                    params.setMargins(0, getDimension(R.dimen.sm_58), getDimension(R.dimen.sm_58), 0);//设置位置
                    params.gravity = Gravity.TOP | Gravity.RIGHT;//顶部靠右
                    params1.setMargins(0, getDimension(R.dimen.sm_370), getDimension(R.dimen.sm_58), 0);//设置位置
                    params1.gravity = Gravity.TOP | Gravity.RIGHT;//顶部靠右
                    break;
            }

            mVideoController.setLayoutParams(params1);
            mActProductVv.setLayoutParams(params);


            mActProductVv.setVideoPath(mVideoUrls.get(PLAY_INDEX).getVurl());
            mActProductVv.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    // Stored for the overlay's size, state and position callbacks and for its
                    // start and pause clicks.
                    player = mp;
                    //初始化控制View
                    mControllerSeekBar.setMax((int) mActProductVv.getDuration()); //设置seek bar的最大值
                    mControllerSumTime.setText(StringUtils.generateTime(mActProductVv.getDuration()));
                    // Starts the once-a-second refresh loop in the handler.
                    handler.sendEmptyMessage(PROGRESS);//更新时间
                    mp.setOnInfoListener(new MediaPlayer.OnInfoListener() {
                        @Override
                        public boolean onInfo(MediaPlayer mp, int what, int extra) {
                            if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                                loadingDialog.cancel();
                            }
                            if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
                                if (mp.isPlaying()) {
                                    handler.removeMessages(2);
                                    progressDialog.dismiss();
                                }

                            }
                            // Returning false reports the info as not handled.
                            return false;
                        }
                    });

                }
            });
            mActProductVv.start();//开始播放
            //设置循环播放
            mActProductVv.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    // With three videos, finishing index 2 gives 3, which is not below the size 3,
                    // so playback returns to index 0; a single video just replays.
                    PLAY_INDEX += 1;
                    if (PLAY_INDEX >= mVideoUrls.size()) {//重新开始
                        PLAY_INDEX = 0;
                    }
                    mActProductVv.setVideoPath(mVideoUrls.get(PLAY_INDEX).getVurl());
                    mActProductVv.start();
                }
            });
        } else {//无数据时显示空页面
            // Replaces the whole layout with the empty page; nothing is played.
            setContentView(R.layout.default_empty_layout);
        }

    }

    /**
     * Message codes for the handler; playType keeps its initial "5" in this class, so the key
     * checks against "4" pass.
     */
    private int PROGRESS = 0;
    private int HIDE = 1;
    private String playType = "5";

    /**
     * The listener only moves and updates the floating time label. It also fires when the handler
     * sets progress, so the label follows playback, and actual seeking happens on key release in
     * dispatchKeyEvent.
     */
    private void initSeekBar() {
        mControllerSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                Log.i("myTag", "进度为" + progress);
                int position = seekBar.getProgress();
                int sum_position = seekBar.getMax();
                // For example, progress 15000 of max 60000 on a 400 px bar at left 100 gives 200.
                float seekBarWidth = seekBar.getWidth();
                float seekBarX = seekBar.getX();
                float y = seekBar.getY();
                // The arithmetic is in float, so a max of 0 before the video is prepared gives an
                // infinite or NaN position rather than an exception.
                float textX = (position * seekBarWidth / sum_position) + seekBarX;
                Log.i("info---x", seekBarWidth + "");
                Log.i("info---y", y + "");
                mControllerSeekTime.setText(StringUtils.generateTime(seekBar.getProgress()));

                mControllerSeekTime.setX(textX - 15);
                mControllerSeekTime.setY(y - 10);

                mControllerSeekTime.invalidate();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                Log.i("myTag", "开始的进度为" + seekBar.getProgress());

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                Log.i("myTag", "停止的进度为" + seekBar.getProgress());

            }
        });
    }

    //播放ad是需要初始化播放视频,和播放文件一致
    private int time = 0;
    @BindView(R.id.video_item)
    VideoItemFrameLayout video;

    /**
     * The order is prepare, then flags and listeners, then initView, so the overlay has its
     * callbacks before its view is built.
     */
    private void initAdVideo(String media_id) {

        DebugUtil.err("myTag", "视频id" + media_id);

        mySurfaceHolder = mActProductVv.getHolder();
        video.prepare(
                media_id, // video Id
                "YOUR_GK", //gk
                this, "http://vcatools.bjvca.com"
        );
        video.setVcaServiceEnable(true);
        video.setOnVideoLayoutListener(new OnVideoLayoutListener() {
            @Override
            public long progress() {
                // time is set only while still 0, so later polls keep the first value above 10000
                // ms.
                if (player != null) {
                    if (player.getCurrentPosition() > 10000) {
                        if (time == 0) {
                            time = player.getCurrentPosition();
                        }
                    }
                }


                DebugUtil.show("myTag", "time is " + time);

                // Reports the VideoView position in milliseconds, even while player is still null.
                return mActProductVv.getCurrentPosition();
            }

            @Override
            public int videoWidth() {
                // Until the video is prepared there is no player: size 0 and not playing, and
                // the overlay's start and pause clicks do nothing.
                int w = player == null ? 0 : player.getVideoWidth();
                DebugUtil.show("myTag", "w  is " + w);

                return w;
            }

            @Override
            public int videoHeight() {
                int h = player == null ? 0 : player.getVideoHeight();
                DebugUtil.show("myTag", "time h " + h);

                return h;
            }

            @Override
            public boolean isStart() {
                boolean playing = player != null && player.isPlaying();
                DebugUtil.show("myTag", "is playing  " + playing);

                return playing;
            }

        });
        // Clicks on overlay objects do nothing; start and pause act on the stored MediaPlayer
        // directly, not through the VideoView.
        video.setOnVideoPlayerClickListener(new OnVideoPlayerClickListener() {
            @Override
            public void onClickObject(int platformId, int mediaId, int applicationId, int objectId) {

            }

            @Override
            public void onClickObjectLink(int platformId, int mediaId, int applicationId, int objectId) {

            }

            @Override
            public void onClickStart() {
                if (player != null) {
                    player.start();
                }
            }

            @Override
            public void onClickPause() {
                if (player != null) {
                    player.pause();
                }
            }
        });

        video.initView();


    }

    /**
     * Truncates the pixel size to int, so 57.9 becomes 57.
     */
    public int getDimension(int id) {
        return (int) getResources().getDimension(id);
    }

    /**
     * Left and right presses show the controller and stop the refresh and hide messages, so the
     * handler does not overwrite the position the user is choosing. Volume keys are consumed here;
     * up starts, down pauses, back finishes.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {

        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (!playType.equals("4")) {
                switch (event.getKeyCode()) {
                    case KeyEvent.KEYCODE_DPAD_RIGHT://按右键快进或显示进度条
                    case KeyEvent.KEYCODE_DPAD_LEFT://按左键退格或显示进度条
                        mVideoController.setVisibility(View.VISIBLE);
                        handler.removeMessages(HIDE);
                        // With focus on the seek bar, the default dispatch at the end lets the
                        // arrow keys move its progress.
                        mControllerSeekBar.requestFocus();
                        handler.removeMessages(PROGRESS);
                        break;
                }
            }
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_VOLUME_UP://音量加
                    audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
                    return true;
                case KeyEvent.KEYCODE_VOLUME_DOWN://音量减
                    audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
                    return true;
                case KeyEvent.KEYCODE_DPAD_UP://上键开始或继续
                    // Only plain presses act; a modified up or down key just reaches the default
                    // dispatch.
                    if (event.hasNoModifiers()) {
                        mActProductVv.start();
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_DOWN://下键暂停
                    if (event.hasNoModifiers()) {
                        mActProductVv.pause();
                    }
                    break;
                case KeyEvent.KEYCODE_BACK:
                    finish();//结束当前Activity,用finish替换掉onBackPressed.
                    break;
            }
        } else {
            if ((event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT && event.getAction() == KeyEvent.ACTION_UP) ||
                    (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT && event.getAction() == KeyEvent.ACTION_UP)) {
                //快进、快退后触发进度条,快进快退
                if (!playType.equals("4")) {
                    // The PROGRESS message runs only after this method returns, so the refresh
                    // starts from the position seekTo sets below.
                    handler.sendEmptyMessage(PROGRESS);
                    DebugUtil.show("myTag", "按抬起的进度为" + mControllerSeekBar.getProgress());
                    mActProductVv.seekTo(mControllerSeekBar.getProgress());
                    // The controller hides three seconds after release unless another left or
                    // right press removes this message.
                    handler.sendEmptyMessageDelayed(HIDE, 3000);
                }
            }
        }

        // Every key except a volume key press, including the ones handled above, still reaches the default dispatch.
        boolean ret = super.dispatchKeyEvent(event);
        return ret;
    }


    @Override
    public void onResume() {
        super.onResume();
        // onPageStart here and onPageEnd in onPause are paired under the same TAG.
        MobclickAgent.onPageStart(TAG);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
    }

    /**
     * Assigned when the activity is constructed, before onResume or onPause can use it.
     */
    private String TAG = NewsProductActivity.class.getSimpleName();

    /**
     * setContentView must come before bind, and bind before initData, because intTest reads the
     * bound views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_product);
        // A translucent window format is set for the video surface.
        getWindow().setFormat(PixelFormat.TRANSLUCENT);//播放图层
        ButterKnife.bind(this);
        initData();

        loadingDialog = CustomProgressDialog.createDialog(this);
        if (!mVideoUrls.isEmpty()) {
            loadingDialog.onshow();
        }
        initSeekBar();
        progressDialog = new ProgressDialog(NewsProductActivity.this);

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // With result 9000, the extra position, 0 when absent, is where playback resumes.
        if (resultCode == 9000) {

            int intPositionWhenPause = data.getIntExtra("intPositionWhenPause", 0);
            mActProductVv.seekTo(intPositionWhenPause);

        }
    }
}
