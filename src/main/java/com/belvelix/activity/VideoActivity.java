/*
 * Plays one video or a sequence of videos full screen and is driven by D-pad and volume keys.
 * onCreate chooses the source from the intent's "type" extra, sets the path, and installs player
 * listeners: completion picks the next video for that type, prepared seeks and starts the progress
 * loop, info closes the loading dialogs, and error shows toasts. A main-thread Handler refreshes
 * the seek bar, hides the controller and updates the buffering text. dispatchKeyEvent turns keys
 * into seeking, volume, play/pause and back, and onPause saves the position, uploads it and
 * returns it as the activity result.
 */
package com.belvelix.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.PixelFormat;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belvelix.R;
import com.belvelix.base.App;
import com.belvelix.bean.PaiBoBean;
import com.belvelix.bean.QuanPingBoBean;
import com.belvelix.bean.RadomPlayBean;
import com.belvelix.bean.SunXuPlayBean;
import com.belvelix.http.DataRequest;
import com.belvelix.utils.DebugUtil;
import com.belvelix.utils.NetWorkUtil;
import com.belvelix.utils.StringUtils;
import com.belvelix.utils.UserInfoUtil;
import com.belvelix.view.CustomProgressDialog;
import com.belvelix.view.MyVideoView;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.Timer;

public class VideoActivity extends BaseActivity {
    private static final String TAG = VideoActivity.class.getSimpleName();

    /**
     * ButterKnife.bind in onCreate assigns these views, so they are null until that call runs.
     */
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
    @BindView(R.id.videoview)
    MyVideoView videoView;

    private CustomProgressDialog loadingDialog;

    private String[] urls = {
            "http://stream.example/pet/test.flv"
    };

    private String playType = "";
    private String specialId = "";
    private String videoId = "";
    private int videoTime = 0;
    /**
     * onPause stores the playback position here and onResume seeks to it and then sets it to -1.
     * It starts at 0, so the first onResume seeks to 0.
     */
    private int intPositionWhenPause;

    private RadomPlayBean radomPlayBean;
    private SunXuPlayBean sunXuPlayBean;
    private Timer timer;

    //声音控制
    private AudioManager audioManager = null;

    /**
     * Index into integerList for the random mode (type "11"). It points at the entry whose content
     * index is playing now.
     */
    private int defaultPosition = 0;
    /**
     * These are the message codes for the handler's case 0 and case 1, so they must keep the
     * values of those case labels.
     */
    private int PROGRESS = 0;
    private int HIDE = 1;

    /**
     * The handler runs on the main thread, so all of its cases touch views directly. The message
     * for case 2 carries a Long byte count in obj, which showBufferDialog builds.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    if (videoView != null) {
                        if (videoView.isPlaying()) {
                            mControllerSeekBar.setProgress(videoView.getCurrentPosition());
                            mControllerCurrentTime.setText(StringUtils.generateTime(videoView.getCurrentPosition()));
                            // The loop schedules itself again only while the video is playing.
                            // After a pause, or after the key handling removes PROGRESS, the seek
                            // bar stays frozen until something sends PROGRESS again, such as
                            // onPrepared or a left/right key release.
                            sendEmptyMessageDelayed(PROGRESS, 1000);
                        } else {
                            mControllerSeekBar.setProgress(videoView.getCurrentPosition());
                            mControllerCurrentTime.setText(StringUtils.generateTime(videoView.getCurrentPosition()));
                        }
                    }
                    break;
                case 1:
                    mVideoController.setVisibility(View.INVISIBLE);
                    break;
                //缓存提示框
                case 2:
                    //获取包流量
                    s_KB = (long) msg.obj;
                    System.out.println("~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~" + s_KB);
                    //更新提示框
                    progressDialog.setMessage("视频加载中" + StringUtils.getNetString(s_KB) + "...");
                    break;
            }
            super.handleMessage(msg);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_layout);
        ButterKnife.bind(this);

        getWindow().setFormat(PixelFormat.TRANSLUCENT);

        DebugUtil.show(TAG, "on Create ");

        initSeekBar();

        //获得音频管理器
        try {
            audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            // Unmutes the music stream that the volume keys adjust later. A failure is only
            // printed, so the activity still opens.
            audioManager.setStreamMute(AudioManager.STREAM_MUSIC, false);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The loading dialog stays up until onInfo reports that the first frame has rendered.
        loadingDialog = CustomProgressDialog.createDialog(this);
        loadingDialog.onshow();

        // progressDialog is created but not shown here. Handler case 2 and onInfo only change its
        // message or dismiss it.
        progressDialog = new ProgressDialog(this);

        String strVideoUrl = "";

        getIntent().getStringExtra("data");

        playType = getIntent().getStringExtra("type");

        specialId = getIntent().getStringExtra("specialId");

        // When the intent carries no type, the activity treats it as on-demand type "5".
        if (this.playType == null) {
            this.playType = "5";
        }
        //点播
        if ((this.playType).equals("5")) {

            strVideoUrl = getIntent().getStringExtra("VIDEO_URL");
            videoId = getIntent().getStringExtra("VIDEO_ID");
            videoTime = getIntent().getIntExtra("VIDEO_TIME", 0);
        }

        //主页全屏播放
        else if ((this.playType).equals("9")) {
            String json_data = getIntent().getStringExtra("data");

            strVideoUrl = parseResponse(json_data, playType);

        }

        //点播排播
        else if ((this.playType).equals("4")) {

            DebugUtil.show("myTag", "我在video activity 中时排播");
            //使用gson解析
            strVideoUrl = parseResponse(getIntent().getStringExtra("data"), playType);
        } else if ((this.playType).equals("6")) {
            strVideoUrl = getIntent().getStringExtra("VIDEO_URL");
            videoId = getIntent().getStringExtra("VIDEO_ID");
            videoTime = getIntent().getIntExtra("VIDEO_TIME", 0);
        }
        //随机随看
        else if ((this.playType).equals("11")) {
            String json_data = getIntent().getStringExtra("data");
            // For random mode the content list is parsed, a play order of content indices is
            // built, and the first entry of that order gives the first URL and id.
            radomPlayBean = App.mGson.fromJson(json_data, RadomPlayBean.class);
            getRandom(radomPlayBean.getData().getContentList());
            strVideoUrl = radomPlayBean.getData().getContentList().get(integerList.get(defaultPosition)).getVideoUrl();
            videoId = radomPlayBean.getData().getContentList().get(integerList.get(defaultPosition)).getVideoId();
        }
        //顺序点播
        else if ((this.playType).equals("12")) {
            videoId = getIntent().getStringExtra("VIDEO_ID");
            videoTime = getIntent().getIntExtra("VIDEO_TIME", 0);
            // upselect is the index of the start video in the sequential list. When it is past the
            // end of the list, strVideoUrl stays empty.
            upselect = getIntent().getIntExtra("upselect",0);
            int dddd = getIntent().getIntExtra("upselect",0);
            DebugUtil.show(TAG, "----------get position i sdddddddd--------- " + dddd);
            String json_data = getIntent().getStringExtra("data");
            DebugUtil.show(VideoActivity.class.getSimpleName(), "get video data is " + json_data);
            sunXuPlayBean = App.mGson.fromJson(json_data, SunXuPlayBean.class);
            if(upselect < sunXuPlayBean.getNameValuePairs().getUrls().size()){
                strVideoUrl = sunXuPlayBean.getNameValuePairs().getUrls().get(upselect).getVideoVideoUrl();
            }



        }
        DebugUtil.show("myTag", "我获取到的视频地址" + strVideoUrl);
        // Any type other than 5, 9, 4, 6, 11 and 12 reaches this call with strVideoUrl still
        // empty.
        videoView.setVideoPath(strVideoUrl);

        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {

                // Completion behaves by type. Type 4 asks the server for the next scheduled video,
                // types 11 and 12 step through their lists, and every other type replays the same
                // path.
                if ("4".equals(VideoActivity.this.playType)) {
                    getNextVideo();
                } else if ("11".equals(VideoActivity.this.playType)) {
                    //跳转至下一个视频
                    ++defaultPosition;
                    // Once all entries of integerList have played, a new random order is drawn and
                    // play starts again at its first entry. videoId is then updated for whichever
                    // branch ran.
                    if (defaultPosition < integerList.size()) {
                        String videoUrl = radomPlayBean.getData().getContentList().get(integerList.get(defaultPosition)).getVideoUrl();
                        videoView.setVideoPath(videoUrl);
                        videoView.start();
                    } else {
                        //随机生成视频序列，重播
                        getRandom(radomPlayBean.getData().getContentList());
                        defaultPosition = 0;
                        String videoUrl = radomPlayBean.getData().getContentList().get(integerList.get(defaultPosition)).getVideoUrl();
                        videoView.setVideoPath(videoUrl);
                        videoView.start();
                    }
                    videoId = radomPlayBean.getData().getContentList().get(integerList.get(defaultPosition)).getVideoId();

                } else if (playType.equals("12")) {
                    if(sunXuPlayBean!=null && sunXuPlayBean.getNameValuePairs()!=null
                            && sunXuPlayBean.getNameValuePairs().getUrls()!=null
                            && sunXuPlayBean.getNameValuePairs().getUrls().size()>0){
                        // Sequential play wraps at the end. For example, with 3 urls and upselect
                        // at 2, it moves to 3, which is not less than 3, so index 0 plays and
                        // upselect becomes 0. videoTime is cleared so the next video starts at 0.
                        upselect++;
                        String url;
                        if(upselect<sunXuPlayBean.getNameValuePairs().getUrls().size()){
                            url = sunXuPlayBean.getNameValuePairs().getUrls().get(upselect).getVideoVideoUrl();
                        }else{
                            url = sunXuPlayBean.getNameValuePairs().getUrls().get(0).getVideoVideoUrl();
                            upselect = 0;
                        }
                        videoId = sunXuPlayBean.getNameValuePairs().getUrls().get(upselect).getVideoId();
                        videoTime = 0;

                        videoView.setVideoPath(url);
                        videoView.seekTo(0);
                        videoView.start();
                    }
                } else {
                    videoView.start();
                }


            }
        });

        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // This runs for every prepared path, including ones set on completion, so each
                // video starts at videoTime ms (0 unless VIDEO_TIME was passed; type 12 clears it
                // when it moves to the next video).
                videoView.seekTo(videoTime);
                videoView.start();
                mControllerSeekBar.setMax((int) videoView.getDuration());
                mControllerSumTime.setText(StringUtils.generateTime(videoView.getDuration()));
                handler.sendEmptyMessage(PROGRESS);
            }
        });

        videoView.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                // The first rendered frame closes the loading dialog that was opened in onCreate,
                // onResume or getNextVideo.
                if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                    loadingDialog.cancel();
                }
                // When buffering ends while the video is playing, pending buffer-size messages are
                // dropped so they cannot rewrite the dialog, and then the dialog is dismissed.
                if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
                    //移除发送传递的信号
                    if (mp.isPlaying()) {
                        handler.removeMessages(2);
                        //取消正在加载的对话框
                        progressDialog.dismiss();
                    }
                }
                // Returning false leaves the info event unconsumed.
                return false;
            }
        });

        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                // A server-died error opens the network dialog and shows a toast. For an unknown
                // error, only the IO and timed-out extras produce a toast. Returning true reports
                // the error as handled.
                if (what == MediaPlayer.MEDIA_ERROR_SERVER_DIED) {
                    showNetDialog(VideoActivity.this);
                    Toast.makeText(VideoActivity.this, "网络可能有问题", Toast.LENGTH_LONG).show();
                } else if (what == MediaPlayer.MEDIA_ERROR_UNKNOWN) {
                    if (extra == MediaPlayer.MEDIA_ERROR_IO) {
                        Toast.makeText(VideoActivity.this, "网络文件错误", Toast.LENGTH_LONG).show();
                    } else if (extra == MediaPlayer.MEDIA_ERROR_TIMED_OUT) {
                        Toast.makeText(VideoActivity.this, "网络超时", Toast.LENGTH_LONG).show();
                    }
                }
                return true;
            }
        });
    }

    /**
     * The random play order: each element is an index into the random bean's content list.
     */
    List<Integer> integerList;

    //    生成不重复的随机数 集合
    private void getRandom(List<RadomPlayBean.DataBean.ContentListBean> contentListBeen) {

        // Draws size random indices and keeps only the first occurrence of each. A repeat is
        // dropped, not drawn again, so the list can be shorter than the content. For example, with
        // 3 items, draws of 2, 2 and 0 give [2, 0]. For a non-empty list the first draw is always
        // kept, so at least one index exists.
        integerList = new ArrayList<>();
        Random random = new Random();
        for (int i = 0; i < contentListBeen.size(); i++) {
            int randomInt2 = random.nextInt(contentListBeen.size());//生成[0, size)区间的整数
            System.out.println("生成的randomInt=" + randomInt2);
            if (!integerList.contains(randomInt2)) {//判断列表中是否有重复
                integerList.add(randomInt2);
                System.out.println("添加进HashSet的randomInt=" + randomInt2);
            } else {
                System.out.println("该数字已经被添加,不能重复添加");
            }
        }

        System.out.println("/////以上为testRandom3()在一定范围内生成不重复的随机数///////");
    }

    private long old_KB;
    private long new_KB;
    private long s_KB;

    ProgressDialog progressDialog ;

    private void showBufferDialog() {
        //波动值
        new_KB = NetWorkUtil.getUidRxBytes() - old_KB;
        old_KB = NetWorkUtil.getUidRxBytes();
        System.out.println("++++++++++++++++++++++++++++" + s_KB);
        Message message = new Message();
        message.what = 2;
        message.obj = new_KB;
        handler.sendMessage(message);
    }

    /**
     * While the bar moves, the time label follows the thumb. Its x is the progress share of the
     * bar's width plus the bar's x, minus 15 px. For example, progress 30000 of 60000 on a 400 px
     * bar at x 20 gives 220, so the label sits at 205 and 10 px above the bar.
     */
    private void initSeekBar() {
        mControllerSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                Log.i("myTag", "进度为" + progress);



                int position = seekBar.getProgress() ;           //获取当前进度
                int sum_position = seekBar.getMax() ;           //获取最大进度
                float seekBarWidth = seekBar.getWidth();
                float seekBarX = seekBar.getX() ;                      //相对于其父控件的X坐标
                float y = seekBar.getY();
                float textX = (((position * seekBarWidth) / sum_position) + seekBarX);
                //直接操作TextView组件
                Log.i("info---x", "" + seekBarWidth);
                Log.i("info---y", "" + y);
                mControllerSeekTime.setText(StringUtils.generateTime(seekBar.getProgress()));

                mControllerSeekTime.setX(textX - 15.0f);               //x坐标（单位px）
                mControllerSeekTime.setY(y - 10.0f );               //y坐标
                mControllerSeekTime.invalidate();                   //刷新界面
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

    //获取的排播功能

    private void getNextVideo() {
        loadingDialog.onshow();
        DataRequest.getServerData(App.context, UserInfoUtil.getUserId(App.context), specialId, new DataRequest.OnSuccessLister() {
            @Override
            public void onSuccess(String data) {
                // onDestroy nulls videoView and loadingDialog, so a reply that arrives after the
                // activity is gone does nothing.
                if (videoView == null || loadingDialog == null) {
                    return;
                }
                loadingDialog.cancel();
                String url = parseResponse(data, "4");
                videoView.setVideoPath(url);
                videoView.start();
            }
        }, new DataRequest.OnErrorLister() {
            @Override
            public void onError(String error) {
                if (videoView == null || loadingDialog == null) {
                    return;
                }
                loadingDialog.cancel();
                // When the request fails, start is called on the view again instead of loading a
                // new path.
                videoView.start();
            }
        });
    }

    /**
     * Turns a JSON reply into a playback URL by type. Type "9" reads the first entry of a
     * QuanPingBoBean content list, and type "4" reads the rowpaly field of a PaiBoBean.
     */
    private String parseResponse(String data, String strType) {
        Gson gson = new Gson();
        Type type = null;
        String videoUrl;
        // 解析主页
        if ("9".equals(strType)) {
            type = new TypeToken<QuanPingBoBean>() {
            }.getType();
            QuanPingBoBean quanBoBean = gson.fromJson(data, type);
            // videoId is only replaced when the first entry has an id, so otherwise the previous
            // id is kept.
            if (quanBoBean.getData().getContentList().get(0).getVideoId() != null) {

                videoId = quanBoBean.getData().getContentList().get(0).getVideoId();
            }
            videoUrl = quanBoBean.getData().getContentList().get(0).getVideoUrl();
        } else if ("4".equals(strType)) {

            type = new TypeToken<PaiBoBean>() {
            }.getType();
            PaiBoBean paiBoBean = gson.fromJson(data, type);
            videoUrl = paiBoBean.getData().getContentList().getRowpaly();
        } else {
            PaiBoBean paiBoBean = gson.fromJson(data, type);
            if (paiBoBean.getData() != null) {
                videoUrl = paiBoBean.getData().getContentList().getRowpaly();
            } else {
                videoUrl = "";
            }

        }
        return videoUrl;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        System.out.print("xxxxkeyCode=" + keyCode);
        return true;
    }

    /**
     * Current position in the sequential (type "12") URL list. It is read from the "upselect"
     * extra and advanced on completion.
     */
    private int upselect = 0;

    //声音调节
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // When a left or right key is released, playback seeks to the position the focused seek
        // bar now shows. The progress loop restarts and a message hides the controller after 3
        // seconds. Scheduled play (type "4") does no seeking.
        if (((event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) && (event.getAction() == KeyEvent.ACTION_UP)) || ((event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) && (event.getAction() == KeyEvent.ACTION_UP))) {
            if (!playType.equals("4")) {
                handler.sendEmptyMessage(PROGRESS);
                Log.i("myTag", "按抬起的进度为" + mControllerSeekBar.getProgress());
                videoView.seekTo(mControllerSeekBar.getProgress());
                handler.sendEmptyMessageDelayed(HIDE, 3000);
            }
        }

        if (event.getAction() == KeyEvent.ACTION_DOWN) {

            if (!(playType).equals("4")) {
                switch (event.getKeyCode()) {
                    case KeyEvent.KEYCODE_DPAD_LEFT:
                    case KeyEvent.KEYCODE_DPAD_RIGHT:
                        // On key-down the controller is shown and the seek bar takes focus so the
                        // D-pad moves it. Pending PROGRESS and HIDE messages are removed so the
                        // bar isn't overwritten or hidden while the user seeks.
                        mVideoController.setVisibility(View.VISIBLE);
                        mControllerSeekBar.requestFocus();
                        handler.removeMessages(PROGRESS);
                        handler.removeMessages(HIDE);

                        break;
                }
            }

            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_VOLUME_UP:
                    audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
                    break;
                case KeyEvent.KEYCODE_VOLUME_DOWN:
                    audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
                    break;
                case KeyEvent.KEYCODE_DPAD_UP:
                    // Up starts playback and down pauses it, but only without modifier keys. Enter
                    // and center toggle between the two.
                    if (event.hasNoModifiers()) {
                        videoView.start();
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    if (event.hasNoModifiers()) {
                        videoView.pause();
                    }
                    break;
                case KeyEvent.KEYCODE_ENTER:
                case KeyEvent.KEYCODE_DPAD_CENTER:
                    if (event.hasNoModifiers()) {
                        if (videoView.isPlaying()) {
                            videoView.pause();
                            videoView.setFocusable(true);
                        } else {
                            videoView.start();
                            videoView.setFocusable(true);
                        }
                    }


                    break;
                case KeyEvent.KEYCODE_BACK:
                    // Back returns result 9000 with the current position in the intent before
                    // finishing.
                    setResult(9000, getIntent().putExtra("intPositionWhenPause", videoView.getCurrentPosition()));
                    finish();
                    break;

            }
        }
        // Passing the event on lets the focused seek bar handle the D-pad. Key-downs then reach
        // onKeyDown, which consumes them.
        boolean ret = super.dispatchKeyEvent(event);
        return ret;
    }

    @Override
    protected void onStart() {
        super.onStart();
        DebugUtil.show(TAG, "on Start");
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        DebugUtil.show(TAG, "on Restart");
    }

    @Override
    protected void onPause() {
        super.onPause();

        // The position is saved before stopPlayback, and then the watch history is uploaded for
        // every type except "4". The progress loop is halted, and the activity result is set to
        // 8000 with that position.
        intPositionWhenPause = videoView.getCurrentPosition();
        if (!(playType).equals("4")) {
            uploadWatchHistory(intPositionWhenPause);

        }
        handler.removeMessages(PROGRESS);
        videoView.stopPlayback();
        setResult(8000, getIntent().putExtra("intPositionWhenPause", intPositionWhenPause));
        MobclickAgent.onPause(this);
        DebugUtil.show(TAG, "on Pause");
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadingDialog.onshow();
        // Seeks once to the position saved by onPause, then marks it as used with -1 so a later
        // resume does not seek again without a new pause.
        if (intPositionWhenPause >= 0) {
            videoView.seekTo(intPositionWhenPause);
            intPositionWhenPause = -1;
        }
        MobclickAgent.onResume(this);

        DebugUtil.show(TAG, "on Resume");
    }

    private void uploadWatchHistory(int intPositionWhenPause) {
        //获取视频位置
        int watchPosition = videoView.getCurrentPosition();
        DebugUtil.show(TAG, "视频位置为" + watchPosition);

        DebugUtil.show("video", "我获取到的视频id" + videoId);
        DataRequest.uploadToServer(this, UserInfoUtil.getUserId(App.context), specialId, videoId,watchPosition, new DataRequest.OnSuccessLister() {
            @Override
            public void onSuccess(String data) {
                DebugUtil.show(TAG, "我在上传回调成功" + data);
            }
        }, new DataRequest.OnErrorLister() {
            @Override
            public void onError(String error) {
                DebugUtil.show(TAG, "我在上传回调失败" + error);
            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
        DebugUtil.show(TAG, "on Stop");

    }

    @Override
    protected void onDestroy() {
        videoView.stopPlayback();
        // Clearing these fields makes pending getNextVideo callbacks return early instead of
        // touching a destroyed view.
        videoView = null;
        loadingDialog = null;
        super.onDestroy();
        DebugUtil.show(TAG, "on Destroy");
    }

}
