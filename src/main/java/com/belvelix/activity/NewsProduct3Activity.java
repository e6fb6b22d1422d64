/*
 * Shows the first content item of a special full-screen, playing its first clip in a looping
 * giraffeplayer VideoView over a background picture. onCreate sets immersive mode, keeps the
 * screen on, gives the player a cover image and then requests the content. When setupUI runs, it
 * places the video frame, starts the clip and only then stores the media controller, which
 * dispatchKeyEvent needs before it routes D-pad keys. onResume and onPause pair the analytics page
 * events.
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
import com.pili.pldroid.player.PLOnErrorListener;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import tcking.github.com.giraffeplayer2.MediaController;
import tcking.github.com.giraffeplayer2.VideoView;

public class NewsProduct3Activity extends BaseActivity {

    private String TAG = NewsProduct3Activity.class.getSimpleName();
    private String specialId;
    private ImageView ivBg;
    private FrameLayout flVideo;
    private MediaController mediaController;
    private VideoView mVideoView;
    private TextView mStatInfoTextView;
    private View coverView;

    private boolean mIsLiveStreaming = false;
    /**
     * This class never changes PLAY_INDEX, so the clip played is always the first URL.
     */
    private int PLAY_INDEX = 0;
    private List<NewsProductBean.ContentListBean.VideoUrlBean> mVideoUrls = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_product3);
//        API's level than 19 when the use of hidden navigation bar
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Immersive sticky mode hides both bars, and after a swipe shows them they hide again
            // by themselves.
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide navigation bar
                            | View.SYSTEM_UI_FLAG_FULLSCREEN // hide status bar
                            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);


//        Get specialId
        specialId = getIntent().getStringExtra("specialId");

//        Init ui
        mVideoView = (VideoView) findViewById(R.id.video_view);

        ivBg = (ImageView) findViewById(R.id.iv_bg);
        flVideo = (FrameLayout) findViewById(R.id.fl_video);

        // The cover image is set before any content is loaded, so the player area shows it until
        // playback begins.
        mVideoView.getCoverView().setImageResource(R.drawable.dh_bg);

        requestNetWork();
    }

    private void requestNetWork() {
        // Sends userId and specialId as a JSON string body; the result comes back through the
        // callback.
        MyOkHttpUtils.postString("http://www.pet-content.example/api/contents/getContent", JSONParams.newParams()
                .putString("userId", AccountHelper.getUserId(this))
                .putString("specialId", specialId).toJSONString(),
                new MyOkHttpUtils.ResultCallback<BaseResponse<NewsProductBean>>() {
                    @Override
                    public void onSuccess(BaseResponse<NewsProductBean> response, int id) {
                        // Only a successful response with at least one content entry reaches
                        // setupUI; on any other outcome the screen keeps the cover and shows no
                        // frame.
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
        FrameLayout.LayoutParams flParams = new FrameLayout.LayoutParams(getDimension(R.dimen.sm_580),
                getDimension(R.dimen.sm_320));
        FrameLayout.LayoutParams flParams2 = new FrameLayout.LayoutParams(getDimension(R.dimen.sm_580), FrameLayout.LayoutParams.WRAP_CONTENT);
        // A null location is mapped to "" because switching on a null String throws
        // NullPointerException; "1" pins the frame bottom-left, "2" pins it top-right, and
        // anything else leaves it without margins or gravity.
        switch (location == null ? "" : location) {
            case "1":
                flParams.setMargins(getDimension(R.dimen.sm_58), 0, 0, getDimension(R.dimen.sm_58));
                flParams.gravity = Gravity.LEFT | Gravity.BOTTOM;
                flParams2.setMargins(getDimension(R.dimen.sm_58), 0, 0, getDimension(R.dimen.sm_65));
                flParams2.gravity = Gravity.LEFT | Gravity.BOTTOM;
                break;

            case "2":
                flParams.setMargins(0, getDimension(R.dimen.sm_58), getDimension(R.dimen.sm_58), 0);
                flParams.gravity = Gravity.RIGHT | Gravity.TOP;
                flParams2.setMargins(0, getDimension(R.dimen.sm_370), getDimension(R.dimen.sm_58), 0);
                flParams2.gravity = Gravity.RIGHT | Gravity.TOP;
                break;
        }
        // The frame becomes visible only after its placement is set.
        flVideo.setLayoutParams(flParams);
        flVideo.setVisibility(View.VISIBLE);

        if (mVideoUrls.isEmpty()) {
            return;
        }
        // Looping is turned on, so the single clip repeats without any completion handling.
        mVideoView.setVideoPath(mVideoUrls.get(PLAY_INDEX).getVurl());
        mVideoView.getPlayer().setLooping(true);
        // The controller is read only after a path is set; until then the field stays null and
        // dispatchKeyEvent sends every key to the normal dispatch.
        mediaController = mVideoView.getMediaController();
        mVideoView.getPlayer().start();
    }

    public int getDimension(int id) {
        // The int cast truncates the pixel size for the device density, so 58.7 becomes 58.
        return (int) getResources().getDimension(id);
    }

    @Override
    public void onResume() {
        super.onResume();
        // TAG serves as the page name, so the start event here matches the end event in onPause.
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
    }

    private PLOnErrorListener mOnErrorListener = new PLOnErrorListener() {
        @Override
        public boolean onError(int errorCode) {
            Log.e(TAG, "Error happened, errorCode = " + errorCode);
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
        int action = event.getAction();
        int which = event.getKeyCode();
        // The media controller is only available once the video has been set up
        if (mediaController != null) {
            // Left and right are forwarded on both down and up, so the controller sees the whole
            // press. Centre and Enter toggle playback on down only. Every other key goes to the
            // normal dispatch.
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
