/*
 * Plays the video clips of one content item full-screen over a background picture, using the
 * PLDroid texture video view. onCreate wires the views, the repeating loading cursor and the
 * player listeners, then posts the userId and the specialId from the intent. The first content
 * entry in the response supplies the background picture, the placement of the video frame and the
 * list of clip URLs. PLAY_INDEX and mVideoUrls are shared by setupUI, onResume and the completion
 * listener: each clip plays once, completion moves to the next with wrap-around, onStop stops
 * playback and onResume restarts the current clip.
 */
package com.belvelix.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvelix.R;
import com.belvelix.account.AccountHelper;
import com.belvelix.bean.BaseResponse;
import com.belvelix.bean.NewsProductBean;
import com.belvelix.utils.JSONParams;
import com.belvelix.utils.MiStatUtils;
import com.belvelix.utils.MyOkHttpUtils;
import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.PLOnBufferingUpdateListener;
import com.pili.pldroid.player.PLOnCompletionListener;
import com.pili.pldroid.player.PLOnErrorListener;
import com.pili.pldroid.player.PLOnInfoListener;
import com.pili.pldroid.player.PLOnVideoSizeChangedListener;
import com.pili.pldroid.player.widget.PLAVideoTextureView;
import com.pili.pldroid.widget.MediaController;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class NewsProduct2Activity extends BaseActivity {

    /**
     * Used both as the log tag and as the page name passed to the two analytics calls, so the
     * start and end events in onResume and onPause match.
     */
    private String TAG = NewsProduct2Activity.class.getSimpleName();
    private String specialId;
    private ImageView ivBg;
    private FrameLayout flVideo;
    private PLAVideoTextureView mVideoView;
    private MediaController mediaController;
    private TextView mStatInfoTextView;
    private View coverView;

    private boolean mIsLiveStreaming = false;
    /**
     * Index into mVideoUrls of the clip to play; only the completion listener changes it, and it
     * stays between 0 and size-1 once clips exist.
     */
    private int PLAY_INDEX = 0;
    /**
     * Starts as an empty list so the isEmpty check in onResume works before the response arrives;
     * setupUI replaces it with the first entry's list.
     */
    private List<NewsProductBean.ContentListBean.VideoUrlBean> mVideoUrls = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_product2);
//        API's level than 19 when the use of hidden navigation bar
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Immersive sticky mode hides both bars, and after a swipe shows them they hide again
            // by themselves.
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide navigation bar
                            | View.SYSTEM_UI_FLAG_FULLSCREEN // hide status bar
                            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

//        Get specialId
        specialId = getIntent().getStringExtra("specialId");

//        Init ui
        mVideoView = (PLAVideoTextureView) findViewById(R.id.VideoView);
        View loadingView = findViewById(R.id.LoadingView);
        // The player shows this view while it buffers and hides it again once buffering ends.
        mVideoView.setBufferingIndicator(loadingView);

        coverView = findViewById(R.id.CoverView);
        mVideoView.setCoverView(coverView);

        mStatInfoTextView = (TextView) findViewById(R.id.StatInfoTextView);

        final ImageView ivLoadingCursor = (ImageView) findViewById(R.id.iv_loading_cursor);
        final Animation translationAnimation = AnimationUtils.loadAnimation(this, R.anim.anim_loading);
        ivLoadingCursor.startAnimation(translationAnimation);
        // Starting the animation again each time it ends makes the cursor sweep over and over
        // until the screen closes; the listener is attached before the first run ends, so that run
        // is covered too.
        translationAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                ivLoadingCursor.startAnimation(translationAnimation);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });


        ivBg = (ImageView) findViewById(R.id.iv_bg);
        flVideo = (FrameLayout) findViewById(R.id.fl_video);

        AVOptions options = new AVOptions();
        // 配置mediaCodec参数
        options.setInteger("mediacodec", 0);

        mVideoView.setAVOptions(options);
        // Listeners and looping are set before requestNetWork, so they are already in place when
        // setupUI starts a clip.
        mVideoView.setOnInfoListener(mOnInfoListener);
        mVideoView.setOnVideoSizeChangedListener(mOnVideoSizeChangedListener);
        mVideoView.setOnBufferingUpdateListener(mOnBufferingUpdateListener);
        mVideoView.setOnCompletionListener(mOnCompletionListener);
        mVideoView.setOnErrorListener(mOnErrorListener);
        // Looping stays off so each clip ends and fires onCompletion, which is what moves playback
        // through the list.
        mVideoView.setLooping(false);
        requestNetWork();
    }

    /**
     * Sends userId and specialId as a JSON string body; the result comes back through the
     * callback, not as a return value.
     */
    private void requestNetWork() {
        MyOkHttpUtils.postString("http://www.pet-content.example/api/contents/getContent", JSONParams.newParams()
                .putString("userId", AccountHelper.getUserId(this))
                .putString("specialId", specialId).toJSONString(),
                new MyOkHttpUtils.ResultCallback<BaseResponse<NewsProductBean>>() {
                    @Override
                    public void onSuccess(BaseResponse<NewsProductBean> response, int id) {
                        // Only a successful response with at least one content entry reaches
                        // setupUI; any other outcome, including onFailure, leaves the loading
                        // cursor running and the video frame hidden.
                        if (response.isSuccess() && response.getData() != null && response.getData().getContentList() != null
                                && !response.getData().getContentList().isEmpty()) {
                            setupUI(response.getData().getContentList());
                        }
                    }

                    @Override
                    public void onFailure(Exception e) {

                    }
                });
    }

    /**
     * Uses only the first content entry of a list that holds at least one. An entry with no video
     * URLs shows its picture and frame but plays nothing.
     */
    private void setupUI(List<NewsProductBean.ContentListBean> contentList) {
        mVideoUrls = contentList.get(0).getVideoUrl();
        Picasso.with(this).load(contentList.get(0).getPicUrl()).into(ivBg);
        String location = contentList.get(0).getLocation();
        // The frame size comes from the sm_580 and sm_320 dimension resources, converted to whole
        // pixels.
        FrameLayout.LayoutParams flParams = new FrameLayout.LayoutParams(getDimension(R.dimen.sm_580),
                getDimension(R.dimen.sm_320));
        FrameLayout.LayoutParams flParams2 = new FrameLayout.LayoutParams(getDimension(R.dimen.sm_580), FrameLayout.LayoutParams.WRAP_CONTENT);
        // A null location is mapped to "" because switching on a null String throws
        // NullPointerException; any value other than "1" or "2" keeps the parameters without
        // margins or gravity.
        switch (location == null ? "" : location) {
            // "1" pins the frame to the bottom-left corner, inset by sm_58 from the left and
            // bottom edges.
            case "1":
                flParams.setMargins(getDimension(R.dimen.sm_58), 0, 0, getDimension(R.dimen.sm_58));
                flParams.gravity = Gravity.LEFT | Gravity.BOTTOM;
                flParams2.setMargins(getDimension(R.dimen.sm_58), 0, 0, getDimension(R.dimen.sm_65));
                flParams2.gravity = Gravity.LEFT | Gravity.BOTTOM;
                break;

            // "2" pins the frame to the top-right corner, inset by sm_58 from the top and right
            // edges.
            case "2":
                flParams.setMargins(0, getDimension(R.dimen.sm_58), getDimension(R.dimen.sm_58), 0);
                flParams.gravity = Gravity.RIGHT | Gravity.TOP;
                flParams2.setMargins(0, getDimension(R.dimen.sm_370), getDimension(R.dimen.sm_58), 0);
                flParams2.gravity = Gravity.RIGHT | Gravity.TOP;
                break;
        }
        // The frame becomes visible only after its placement is set, so it never appears in the
        // wrong position.
        flVideo.setLayoutParams(flParams);
        flVideo.setVisibility(View.VISIBLE);

        if (mVideoUrls.isEmpty()) {
            return;
        }
        // On the first load PLAY_INDEX is still 0, so the first URL of the list plays.
        mVideoView.setVideoPath(mVideoUrls.get(PLAY_INDEX).getVurl());
        mVideoView.start();
    }

    public int getDimension(int id) {
        // getDimension returns pixels as a float for the device density; the int cast truncates
        // it, so 58.7 becomes 58.
        return (int) getResources().getDimension(id);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The isPlaying check keeps a running clip from being reset. On the first resume the list
        // is still empty, so the response starts playback instead; after onStop, this reloads the
        // clip at PLAY_INDEX.
        if (!mVideoUrls.isEmpty() && !mVideoView.isPlaying()) {
            mVideoView.setVideoPath(mVideoUrls.get(PLAY_INDEX).getVurl());
            mVideoView.start();
        }
        MobclickAgent.onPageStart(TAG);
        MiStatUtils.onResume(this, TAG);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
        MiStatUtils.onPause(this, TAG);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stopping here keeps the clip from playing while the screen is hidden; onResume loads it
        // again.
        mVideoView.stopPlayback();
    }

    private PLOnInfoListener mOnInfoListener = new PLOnInfoListener() {
        @Override
        public void onInfo(int what, int extra) {
            Log.i(TAG, "OnInfo, what = " + what + ", extra = " + extra);
            // Most events are only logged; bitrate and fps are the only ones that change the
            // screen.
            switch (what) {
                case PLOnInfoListener.MEDIA_INFO_BUFFERING_START:
                    break;
                case PLOnInfoListener.MEDIA_INFO_BUFFERING_END:
                    break;
                case PLOnInfoListener.MEDIA_INFO_VIDEO_RENDERING_START:
                    Log.i(TAG, "First video render time: " + extra + "ms");
                    break;
                case PLOnInfoListener.MEDIA_INFO_VIDEO_FRAME_RENDERING:
                    Log.i(TAG, "video frame rendering, ts = " + extra);
                    break;
                case PLOnInfoListener.MEDIA_INFO_AUDIO_FRAME_RENDERING:
                    Log.i(TAG, "audio frame rendering, ts = " + extra);
                    break;
                case PLOnInfoListener.MEDIA_INFO_VIDEO_GOP_TIME:
                    Log.i(TAG, "Gop Time: " + extra);
                    break;
                case PLOnInfoListener.MEDIA_INFO_SWITCHING_SW_DECODE:
                    Log.i(TAG, "Hardware decoding failure, switching software decoding!");
                    break;
                case PLOnInfoListener.MEDIA_INFO_METADATA:
                    Log.i(TAG, mVideoView.getMetadata().toString());
                    break;
                case PLOnInfoListener.MEDIA_INFO_VIDEO_BITRATE:
                case PLOnInfoListener.MEDIA_INFO_VIDEO_FPS:
                    // Both the bitrate and the fps event refresh the same text line, which shows
                    // the two values together.
                    updateStatInfo();
                    break;
                case PLOnInfoListener.MEDIA_INFO_CONNECTED:
                    Log.i(TAG, "Connected !");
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

    private PLOnErrorListener mOnErrorListener = new PLOnErrorListener() {
        @Override
        public boolean onError(int errorCode) {
            Log.e(TAG, "Error happened, errorCode = " + errorCode);
            // An IO error returns false without closing the screen, and a seek failure returns
            // true and stays. An open failure and any unknown code break out of the switch, so the
            // screen closes.
            switch (errorCode) {
                case PLOnErrorListener.ERROR_CODE_IO_ERROR:
                    Log.d(TAG, "IO Error !");
                    return false;
                case PLOnErrorListener.ERROR_CODE_OPEN_FAILED:
                    Log.d(TAG, "failed to open player !");
                    break;
                case PLOnErrorListener.ERROR_CODE_SEEK_FAILED:
                    Log.d(TAG, "failed to seek !");
                    return true;
                default:
                    Log.d(TAG, "unknown error !");
                    break;
            }
            finish();
            return true;
        }
    };


    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Left and right are forwarded on both down and up, so the controller sees the whole key
        // press. Centre and Enter toggle playback on down only. Every other key, including the up
        // event of Centre, goes to the normal dispatch.
        int action = event.getAction();
        int which = event.getKeyCode();
        // The media controller may not exist yet
        if (mediaController != null) {
            if ((action == KeyEvent.ACTION_DOWN || action == KeyEvent.ACTION_UP)
                    && (which == KeyEvent.KEYCODE_DPAD_LEFT || which == KeyEvent.KEYCODE_DPAD_RIGHT)) {
                return mediaController.dispatchKeyEvent(event);
            }
            if (action == KeyEvent.ACTION_DOWN
                    && (which == KeyEvent.KEYCODE_DPAD_CENTER || which == KeyEvent.KEYCODE_ENTER)) {
                mediaController.playOrPause();
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }


    private PLOnCompletionListener mOnCompletionListener = new PLOnCompletionListener() {
        @Override
        public void onCompletion() {
            Log.i(TAG, "Play Completed !");
            // With 3 clips the index runs 0, 1, 2 and then wraps to 0. With a single clip, 1 >= 1
            // resets it to 0, so the same clip plays again.
            PLAY_INDEX++;
            if (PLAY_INDEX >= mVideoUrls.size()) {
                PLAY_INDEX = 0;
            }
            mVideoView.setVideoPath(mVideoUrls.get(PLAY_INDEX).getVurl());
            mVideoView.start();
        }
    };

    private PLOnBufferingUpdateListener mOnBufferingUpdateListener = new PLOnBufferingUpdateListener() {
        @Override
        public void onBufferingUpdate(int percent) {
            Log.i(TAG, "onBufferingUpdate: " + percent);
        }
    };

    private PLOnVideoSizeChangedListener mOnVideoSizeChangedListener = new PLOnVideoSizeChangedListener() {
        @Override
        public void onVideoSizeChanged(int width, int height) {
            Log.i(TAG, "onVideoSizeChanged: width = " + width + ", height = " + height);
        }
    };

    private void updateStatInfo() {
        // Integer division by 1024: for example, 1,536,000 becomes 1500, and the line reads
        // "1500kbps, 25fps".
        long bitrate = mVideoView.getVideoBitrate() / 1024;
        final String stat = bitrate + "kbps, " + mVideoView.getVideoFps() + "fps";
        // The text is set through runOnUiThread, so the view changes on the main thread whatever
        // thread the info callback runs on.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mStatInfoTextView.setText(stat);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
