/*
 * A two-pane TV screen. A channel list on the left and a grid of videos on the right are built
 * from a VideoBean JSON string that arrives in the launching intent, and an embedded player
 * previews the grid item the user picked. Choosing a channel swaps video_list in the grid. Moving
 * over a grid cell records its videoId and url and moves the MainUpView highlight. Clicking a cell
 * runs a price, login and VIP gate (isNeedPay) and then calls playVideo, which pauses or starts
 * the preview. When a preview ends, upselect moves forward and isNeedPayAuto/autoNextPlay roll on
 * into the next channel. Full-screen playback, login and ordering run in other activities, and
 * onActivityResult restores the saved position or retries playback.
 */
package com.belvelix.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belvelix.R;
import com.belvelix.adapter.ChannelAdapter;
import com.belvelix.adapter.FunVideoAdapter;
import com.belvelix.base.App;
import com.belvelix.bean.HomeBean;
import com.belvelix.bean.VideoBean;
import com.belvelix.http.DataRequest;
import com.belvelix.utils.DebugUtil;
import com.belvelix.utils.UserInfoUtil;
import com.belvelix.view.VideoViewNoFocus;
import com.open.androidtvwidget.bridge.EffectNoDrawBridge;
import com.open.androidtvwidget.utils.Utils;
import com.open.androidtvwidget.view.GridViewCTV;
import com.open.androidtvwidget.view.MainUpView;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class FunChannelActivity extends BaseActivity{
    private ListView fun_channel;
    private GridViewCTV fragment_fun_gv;
    FunVideoAdapter madapter;
    /**
     * Zoom factor for the highlighted grid cell; a cell the grid has left behind is drawn at 1.0f
     * instead.
     */
    public float SCALE = 1.05f;
    MainUpView mainUpView1;
    String videoId = "";
    private VideoViewNoFocus pet_funp_vv;
    /**
     * Grid index to reselect when the grid gets focus back. It is copied from upselect when focus
     * leaves, so 0 means the grid has just opened and the current selection is highlighted
     * directly.
     */
    private int lastselect = 0;
    /**
     * Index in video_list of the cell last selected in the grid, or of the video auto-play
     * reached. It is reset to 0 when the grid loses focus and when auto-play moves on to a new
     * channel.
     */
    private int upselect = 0;
    /**
     * Previous highlighted view, passed to setFocusView so the highlight can move from it to the
     * new cell.
     */
    private View mOldView;
    /**
     * True while the grid has focus; only then do selection changes move the highlight.
     */
    private boolean gridflag = true;
    /**
     * Set by playVideo; while true, selecting another cell keeps the thumbnail and start icon
     * hidden over the running preview.
     */
    private boolean isPlaying = false;
    /**
     * Grid index that was showing when setVideoPause paused the preview, or -1 if nothing was
     * paused; setResume and the full-screen result use it.
     */
    private int pauseint = -1;
    /**
     * Static, so it is shared by every instance of this activity: the grid index clicked last.
     * Comparing it with the next click sets isClick.
     */
    private static int position = 0;
    private ImageButton fun_play_ib;
    private TextView fun_play_tv;
    List<VideoBean.DataBean.ContentListBean> video_data_list = new ArrayList<>();
    List<VideoBean.DataBean.ContentListBean.VideoListBean> video_list =new ArrayList<>();
    /**
     * Static stream address of the cell selected last; playVideo and both full-screen launches
     * read it.
     */
    private static String url = "";
    private String specialId;
    ChannelAdapter mchannelapt;
    private FrameLayout video_fl;
    private boolean isClick = false;
    /**
     * Runs on the main thread. Message 2 restores the saved grid selection and, 500 ms later,
     * message 3 puts back the normal highlight drawable. Message 6, which a background thread
     * sends 6 s after the player gains focus, fades out and hides the play bar.
     */
    private Handler mhandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg.what == 2){
                synchronized(mhandler){
                    fragment_fun_gv.setSelection(lastselect);
                    fragment_fun_gv.postInvalidate();
                    // Restoring the focused drawable only after the delay lets the reselection
                    // settle first.
                    mhandler.sendEmptyMessageDelayed(3,500);

                }

            }else if(msg.what == 3){
                mainUpView1.setUpRectResource(R.drawable.test_rectangle);

            }else if(msg.what ==6){
                // mAlpha_Cannel has fill-after set, so the faded state stays until the bar is
                // shown again.
                mActFunPlayLb.setAnimation(mAlpha_Cannel);
                mActFunPlayLb.setVisibility(View.GONE);
            }
        }
    };


    @BindView(R.id.pet_funp_iv)
    ImageView mPetFunpIv; //视频初始的图片

    @BindView(R.id.fun_pet_start)
    ImageView mFunPetStart;//视频初始的三角标识

    @BindView(R.id.fun_pet_video_desc)
    TextView mFunPetVideoDesc;
    @BindView(R.id.video_fl)
    FrameLayout mVideoFl;

    @BindView(R.id.fun_play_tv)
    TextView mFunPlayTv;
    @BindView(R.id.act_fun_play_lb)
    LinearLayout mActFunPlayLb;
    /**
     * Playback position in milliseconds. onPause stores it, full-screen results and pausing update
     * it, and onResume seeks to it and then sets it to -1 so the seek happens once.
     */
    private int intPositionWhenPause =0;

    private String TAG =FunChannelActivity.class.getSimpleName();
    private Animation mAlpha_Show;
    private Animation mAlpha_Cannel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_pet_fun);
        // Binding must come first, because initLayout already uses views injected by @BindView.
        ButterKnife.bind(this);
        initLayout();
        // Must run after initLayout: parseResponse fills mchannelapt and hooks up fragment_fun_gv
        // and madapter, which initLayout creates.
        initData();
        // Flag 2 gives the video grid the first focus.
        comFromRequestFocus(2);

    }

    private void initLayout() {

        pet_funp_vv = (VideoViewNoFocus) findViewById(R.id.pet_funp_vv);
        video_fl = (FrameLayout) findViewById(R.id.video_fl);
        fun_play_ib = (ImageButton) findViewById(R.id.fun_play_ib);
        fun_play_tv = (TextView) findViewById(R.id.fun_play_tv);
        mainUpView1 = (MainUpView) findViewById(R.id.mainUpView1);
        mainUpView1.setEffectBridge(new EffectNoDrawBridge());
        EffectNoDrawBridge bridget = (EffectNoDrawBridge) mainUpView1.getEffectBridge();
        // The highlight moves in 100 ms on SDK versions above 20 and in 200 ms on older ones.
        if (Utils.getSDKVersion() > 20)
            bridget.setTranDurAnimTime(100);
        else
            bridget.setTranDurAnimTime(200);
        mainUpView1.setUpRectResource(R.drawable.test_rectangle);
        fragment_fun_gv = (GridViewCTV) findViewById(R.id.fragment_fun_gv);
        fun_channel = (ListView) findViewById(R.id.fun_channel);

        // The adapter starts on the empty list; parseResponse later hands it the parsed channels
        // through reflashChannel.
        mchannelapt = new ChannelAdapter(video_data_list,this);
        fun_channel.setAdapter(mchannelapt);
        mPetFunpIv.setVisibility(View.VISIBLE);
        fun_channel.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // When the list loses focus no row is marked (-1); when it regains focus the last
                // selected row, focusposi, is marked again.
                if(!hasFocus){
                    mchannelapt.setFocusnum(-1);
                }else{
                    mchannelapt.setFocusnum(focusposi);
                }
            }
        });
       fun_channel.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
           @Override
           public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
               mchannelapt.setCurrentPosition(position);
               // Selecting a channel row swaps the grid to that channel's videos at once, without
               // a click.
               video_list =video_data_list.get(position).getVideoList();
               madapter.notifySca1(video_list,myPositionList.contains(position));
               focusposi = position;
               // channelflag starts false, so the first selection, made when the screen opens,
               // leaves no row marked; every later selection marks the row.
               if (channelflag == false) {
                   mchannelapt.setFocusnum(-1);
               } else {
                   mchannelapt.setFocusnum(focusposi);
               }
               channelflag = true;
               myPosition = position;

           }

           @Override
           public void onNothingSelected(AdapterView<?> parent) {

           }
       });
        fun_channel.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only a click sets selectLeftPosition, the channel index that auto-play advances
                // from.
                selectLeftPosition = position;
                mchannelapt.setCurrentPosition(position);
                video_list =video_data_list.get(position).getVideoList();
                madapter.notifySca(video_list);

            }
        });
        // Created after the listeners above but before they can fire; parseResponse attaches it to
        // the grid.
        madapter = new FunVideoAdapter(video_list,this);
        // parseResponse runs later and sets its own completion and focus listeners on the player,
        // which replace the ones set here whenever the data has a data section.
        setvvListener();
        fun_play_ib.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus){
                    fun_play_tv.setTextColor(Color.parseColor("#ff8400"));
                }else{
                    fun_play_tv.setTextColor(Color.parseColor("#ffffff"));
                }
            }
        });
        fun_play_ib.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(FunChannelActivity.this, VideoActivity.class);
                intent.putExtra("VIDEO_URL", url);
                intent.putExtra("VIDEO_ID", videoId);
                intent.putExtra("specialId","");
                intent.putExtra("type","5");
                // The current position goes along in VIDEO_TIME so full-screen playback can resume
                // from it; the result comes back under request 9000.
                intPositionWhenPause = pet_funp_vv.getCurrentPosition();
                intent.putExtra("VIDEO_TIME", intPositionWhenPause);
                startActivityForResult(intent, 9000);
                // The preview pauses after the launch, and pauseint records which cell it was.
                setVideoPause();
            }
        });
    }

    private void initData() {
        Intent intent = getIntent();
        // data must be a VideoBean JSON string; specialId is passed to the payment gate.
        String jsonData =intent.getStringExtra("data");
        specialId = intent.getStringExtra("specialId");
        parseResponse(jsonData);
        mAlpha_Show = AnimationUtils.loadAnimation(this, R.anim.anim_video_show);
        mAlpha_Cannel = AnimationUtils.loadAnimation(this, R.anim.anim_video_cannel);
        mAlpha_Show.setDuration(300);
        mAlpha_Cannel.setDuration(300);
        // Fill-after keeps the play bar fully shown or fully faded once each 300 ms animation
        // ends.
        mAlpha_Show.setFillAfter(true);
        mAlpha_Cannel.setFillAfter(true);
    }

    private void parseResponse(String jsonData) {
        Gson gson = new Gson();
        Type type = new TypeToken<VideoBean>(){}.getType();
        // The parsed bean is kept in a field because the pay gates and uploadWatchHistory read it
        // later.
        videoBeandata = gson.fromJson(jsonData,type);
        // Without a data section no grid listeners are hooked up and the grid stays without an
        // adapter.
        if(videoBeandata.getData()!=null){
            video_data_list = videoBeandata.getData().getContentList();
            mchannelapt.reflashChannel(video_data_list);
            fragment_fun_gv.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean b) {
                    gridflag = b;
                    // On focus with a saved index, the selection is restored after 100 ms by
                    // message 2 instead of the highlight being placed directly.
                    if (b) {
                        if (lastselect == 0) {//一开始
                            mainUpView1.setUpRectResource(R.drawable.test_rectangle);
                            mOldView = null;
                            View my = fragment_fun_gv.getChildAt(fragment_fun_gv.getSelectedItemPosition());
                            mainUpView1.setFocusView(my, mOldView, SCALE);
                            mOldView = null;
                        } else {//如果获得焦点
                            sendOneMessage();
                        }
                    } else {
                        // On losing focus, the highlight switches to the unfocused drawable and
                        // stays on child 0 at scale 1.0. upselect is saved into lastselect for the
                        // return, and the grid selection is cleared through setLikaiPositon with
                        // -1.
                        mainUpView1.setUpRectResource(R.drawable.test_rectangle_one);
                        //如果失去焦点。
                        fragment_fun_gv.getChildAt(0).bringToFront();
                        mainUpView1.setFocusView(fragment_fun_gv.getChildAt(0), mOldView, 1.0f);
                        mOldView = fragment_fun_gv.getChildAt(0);
                        lastselect = upselect;
                        upselect = 0;
                        setLikaiPositon(view, -1);

                    }
                }


            });

            fragment_fun_gv.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // The highlight follows the selection only while the grid has focus; mOldView
                    // is updated in either case.
                    if (gridflag) {
                        if (view != null) {
                            view.bringToFront();
                            mainUpView1.setFocusView(view, mOldView, SCALE);
                        }
                        mOldView = view;
                    }
                    // videoId and url now describe the selected cell even before it is clicked, so
                    // the play button and full-screen launches use them.
                    upselect = position;
                    mOldView = view;
                    videoId = video_list.get(position).getVideoId();
                    url = video_list.get(position).getVideoVideoUrl();
                    // While nothing plays, the selected cell's picture is loaded into the preview
                    // area with the start icon over it; while something plays, the playing index
                    // is noted instead.
                    if (!pet_funp_vv.isPlaying()) {
                        mFunPetStart.setVisibility(View.VISIBLE);// 当前视频暂停显示
                        mPetFunpIv.setVisibility(View.VISIBLE);// 显示图片
                        Picasso.with(FunChannelActivity.this).load(video_list.get(position).getVideoPicUrl()).fit().into(mPetFunpIv);
                    } else {
                        currentPlayPosition = FunChannelActivity.position;
                    }
                    // isPlaying then hides again the thumbnail and icon just shown, so they don't
                    // cover a running preview.
                    if(isPlaying){
                        mPetFunpIv.setVisibility(View.GONE);
                        mFunPetStart.setVisibility(View.GONE);
                    }


                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
            fragment_fun_gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    DebugUtil.show("myTag","....................pisotion "+FunChannelActivity.position+",,,,,,,,,,,,,,,,pppp"+position);
                    // A second click on the same index sets isClick, which makes playVideo toggle
                    // pause or resume instead of restarting. For example, clicks on 3 and then 3
                    // give true; clicks on 3 and then 5 give false.
                    if(FunChannelActivity.position==position){

                        isClick = true;
                    }else{
                        isClick = false;
                    }
                    DebugUtil.show("myTag","is click "+isClick);
                    FunChannelActivity.position = position;
                    // The payment gate decides whether playVideo runs now or after login or
                    // ordering.
                    isNeedPay(specialId,video_list.get(position).getVideoPrice(),"5", video_list.get(position), videoBeandata);
                }
            });
            pet_funp_vv.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if(hasFocus){
                        video_fl.setBackgroundResource(R.drawable.test_rectangle);
                        mActFunPlayLb.setVisibility(View.VISIBLE);
                        mActFunPlayLb.setAnimation(mAlpha_Show);
                        // Each focus gain starts a new thread that waits 6 s and then posts
                        // message 6 to hide the play bar on the main thread.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    Thread.sleep(6000);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                                mhandler.sendEmptyMessage(6);
                            }
                        }).start();

                    }else{
                        video_fl.setBackgroundResource(R.drawable.test_rectangle_one);
                    }
                }
            });


            pet_funp_vv.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // The next cell is upselect+1. If it is still in this channel, it goes through
                    // the gate. Otherwise the first video of the channel after selectLeftPosition
                    // goes through it, and after the last channel autoNextPlay shows the thumbnail
                    // again. For example, with 4 videos and upselect 3, upselect becomes 4 and
                    // channel selectLeftPosition+1 is used.
                    mFunPetStart.setVisibility(View.VISIBLE);
                    upselect++;
                    if(upselect< video_list.size()){
                        isNeedPayAuto(specialId,video_list.get(upselect).getVideoPrice(),"5", video_list.get(upselect), videoBeandata);
                    }else if(selectLeftPosition + 1 < video_data_list.size()){
                        VideoBean.DataBean.ContentListBean.VideoListBean nextData = video_data_list.get(selectLeftPosition + 1).getVideoList().get(0);
                        isNeedPayAuto(specialId,nextData.getVideoPrice(),"5", nextData, videoBeandata);
                    }else{
                        autoNextPlay();
                    }
                }
            });
            pet_funp_vv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DebugUtil.show("myTag","搞笑萌宠中的视频地址"+url);
                    Intent intent = new Intent(FunChannelActivity.this,VideoActivity.class);
                    intent.putExtra("VIDEO_URL", url);
                    intent.putExtra("VIDEO_ID", videoId);
                    intent.putExtra("specialId","");
                    intent.putExtra("VIDEO_TIME", pet_funp_vv.getCurrentPosition());
                    // upselect carries the static last-clicked index, not the field upselect.
                    intent.putExtra("upselect",position);
                    intent.putExtra("type","12");
                    // The whole current video_list goes along, wrapped under "urls" and turned to
                    // JSON with App.mGson, so the full-screen player can step through it; the
                    // result comes back under request 10000.
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("urls",video_list);
                        String data= App.mGson.toJson(jsonObject);
                        intent.putExtra("data",data);
                        startActivityForResult(intent, 10000);
                        setVideoPause();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
            // The adapter is attached here and starts on the first channel's videos; an empty
            // content list leaves the grid empty.
            fragment_fun_gv.setAdapter(madapter);
            if(video_data_list.size()>0){
                video_list = video_data_list.get(0).getVideoList();
                madapter.notifySca(video_list);

            }

        }

    }


    //自动播放下一个视频的时候
    private void autoNextPlay(){
        // If upselect still indexes this channel, that video plays. Otherwise upselect goes back
        // to 0, selectLeftPosition moves on, and the next channel's first video plays. After the
        // last channel the thumbnail and start icon come back and nothing plays.
        if(upselect< video_list.size()){
            videoId = video_list.get(upselect).getVideoId();
            fragment_fun_gv.requestFocus();
            fragment_fun_gv.setSelection(upselect);
            pet_funp_vv.setVideoPath(video_list.get(upselect).getVideoVideoUrl());
            pet_funp_vv.start();
            mFunPetStart.setVisibility(View.GONE);
            mPetFunpIv.setVisibility(View.GONE);
            madapter.setPlayNum(upselect);
            mFunPetVideoDesc.setText(video_list.get(upselect).getVideoDescribe());
        }else{
            upselect = 0;
            selectLeftPosition++;
            if(selectLeftPosition< video_data_list.size()){
                mchannelapt.setCurrentPosition(selectLeftPosition);
                video_list = video_data_list.get(selectLeftPosition).getVideoList();
                madapter.notifySca(video_list);
                fragment_fun_gv.requestFocus();
                fragment_fun_gv.setSelection(upselect);
                // getChildAt counts only cells laid out on screen; child 0 is the first visible
                // cell.
                fragment_fun_gv.getChildAt(upselect).requestFocus();
                mFunPetVideoDesc.setText(video_list.get(upselect).getVideoDescribe());
                madapter.setPlayNum(upselect);
                pet_funp_vv.setVideoPath(video_list.get(upselect).getVideoVideoUrl());
                pet_funp_vv.start();
                mPetFunpIv.setVisibility(View.GONE);
                mFunPetStart.setVisibility(View.GONE);


            }else{
                mFunPetStart.setVisibility(View.VISIBLE);
                mPetFunpIv.setVisibility(View.VISIBLE);

            }
        }
    }

    /**
     * Same gate as isNeedPay, used by auto-play. A price above 0 needs a login (else
     * LoginActivity, request 5000) and VIP (else an order lookup, then OrderActivity, request
     * 6000); a lower price calls autoNextPlay directly. The price string goes through
     * Double.parseDouble, which throws on null or non-numeric text.
     */
    private void isNeedPayAuto(String specialId, String specialPrice, String work_off, VideoBean.DataBean.ContentListBean.VideoListBean data, VideoBean videoBeandata) {
        //如果价格大于0需要去购买
        if(Double.parseDouble(specialPrice) > 0){
            //判断是否是登录用户，
            if(UserInfoUtil.isLogin(App.context)){
                //判断是否是VIP用户,如果不是需要去购买VIP
                if(UserInfoUtil.isVIP(App.context)){
                    //直接播放视频
                    autoNextPlay();
                }else{
                    //从首页的全局变量里面拿到需要购买的专题
                    HomeBean homeBeanData = (HomeBean) App.getDatas("data", false);

                    // The special id for the order comes from the global home data that
                    // App.getDatas returns under "data", by the fixed path shown here.
                    DataRequest.getServerData(this, UserInfoUtil.getUserId(this), homeBeanData.getData().getCategoryList().get(0).getSpeciallist().get_$1().get(1).getSpecialId(), new DataRequest.OnSuccessLister() {
                        @Override
                        public void onSuccess(String jsonData) {
                            Intent intent = new Intent(FunChannelActivity.this,OrderActivity.class);
                            intent.putExtra("data",jsonData);
                            intent.putExtra("specialId",specialId);
                            intent.putExtra("contentType","1");
                            intent.putExtra("work_off",work_off);
                            startActivityForResult(intent,6000);
                        }
                    }, new DataRequest.OnErrorLister() {
                        @Override
                        public void onError(String errorMsg) {
                            Toast.makeText(FunChannelActivity.this,"对不起无法为您提供服务",Toast.LENGTH_SHORT).show();
                        }
                    });
                }

            }else{
                // The login result comes back to onActivityResult under request 5000, carrying
                // specialId and work_off.
                Intent login_intent = new Intent(this, LoginActivity.class);
                login_intent.putExtra("specialId",specialId);
                login_intent.putExtra("work_off",work_off);
                startActivityForResult(login_intent, 5000);
            }
            DebugUtil.show("myTag","我获取到了用户信息"+ UserInfoUtil.isLogin(App.context));


        }else {
            //直接播放视频
            autoNextPlay();
        }
    }

    private VideoBean videoBeandata;
    private int selectLeftPosition = 0;
    /**
     * Hides the overlays, sets the description from the current list, then loads the first
     * channel's videos and plays entry upselect, placing the highlight on that child.
     */
    private void autoStartPlay() {
        mPetFunpIv.setVisibility(View.GONE);
        mFunPetStart.setVisibility(View.GONE);
        madapter.setPlayNum(upselect);
        mFunPetVideoDesc.setText(video_list.get(upselect).getVideoDescribe());
        video_list = video_data_list.get(0).getVideoList();
        madapter.notifySca(video_list);
        mainUpView1.setUpRectResource(R.drawable.test_rectangle);
        mOldView = null;
        View my = fragment_fun_gv.getChildAt(upselect);
        mainUpView1.setFocusView(my, mOldView, SCALE);
        pet_funp_vv.setVideoPath(video_list.get(upselect).getVideoVideoUrl());
        pet_funp_vv.start();
    }

    /**
     * Message 2 is delayed 100 ms so the grid can take focus before the saved selection is
     * restored.
     */
    private void sendOneMessage() {
        Message message = Message.obtain();
        message.what = 2;
        mhandler.sendMessageDelayed(message, 100);

    }


    //通过反射调用 GridView 的 setSelectionInt
    public void setLikaiPositon(View view, int poisiton) {
        try {
            // GridView's setSelectionInt is not public API, so it is found by name among the
            // class's declared methods and invoked on view.
            Class<GridView> c = (Class<GridView>) Class.forName("android.widget.GridView");

            Method[] flds = c.getDeclaredMethods();

            for (Method f : flds) {

                // Each declared method with this name is invoked; if none is found nothing
                // happens.
                if ("setSelectionInt".equals(f.getName())) {
                    f.setAccessible(true);
                    f.invoke(view, poisiton);

                }

            }
        } catch (Exception e) {
            // Any reflection failure is only printed, and the grid keeps its selection.
            e.printStackTrace();
        }

    }

    private void setvvListener() {
        pet_funp_vv.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                pet_funp_vv.stopPlayback();
                // Returning false leaves the error unhandled, so the player's default error
                // handling follows the stop.
                return false;
            }
        });
        pet_funp_vv.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // Playback starts once preparing is done, so setVideoPath followed by start plays
                // even when start comes first.
                pet_funp_vv.start();

            }
        });
        pet_funp_vv.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                pet_funp_vv.stopPlayback();
            }
        });
        pet_funp_vv.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @SuppressLint("NewApi")
            @Override
            public void onFocusChange(View arg0, boolean arg1) {
                if (arg1) {
                    System.out.println("获取焦点");
                }

            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The first resume finds 0 and seeks to the start; after any seek the value is set to -1
        // so a later resume does nothing until onPause stores a new position.
        if (intPositionWhenPause >= 0) {
            pet_funp_vv.seekTo(intPositionWhenPause);
            intPositionWhenPause = -1;
        }
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The position is read before stopPlayback resets the player. It is also sent as watch
        // history for the current videoId.
        intPositionWhenPause = pet_funp_vv.getCurrentPosition();//记录视频播放位置
        uploadWatchHistory(intPositionWhenPause);
        pet_funp_vv.stopPlayback();
        pet_funp_vv.pause();
        MobclickAgent.onPause(this);

    }


    /**
     * 按键监听
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // D-pad up and down move focus between the play button and the player themselves. The key
        // is consumed only when one of them had focus; every other key falls through to the
        // default handling.
        if(event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP){
            if(fun_play_ib.isFocused()){
                pet_funp_vv.requestFocus();
                return true;
            }
        }else if(event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN){
            if(pet_funp_vv.isFocused()){
                fun_play_ib.requestFocus();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
    //是否需要付费
    private void isNeedPay(String specialId, String specialPrice, String work_off, VideoBean.DataBean.ContentListBean.VideoListBean data, VideoBean videoBeandata) {
        //如果价格大于0需要去购买
        if(Double.parseDouble(specialPrice) > 0){
            //判断是否是登录用户，
            if(UserInfoUtil.isLogin(App.context)){
                //判断是否是VIP用户,如果不是需要去购买VIP
                if(UserInfoUtil.isVIP(App.context)){
                    // A logged-in VIP plays at once; the branches below mirror isNeedPayAuto but
                    // end in playVideo.
                    playVideo();
                }else{
                    //从首页的全局变量里面拿到需要购买的专题
                    HomeBean homeBeanData = (HomeBean) App.getDatas("data", false);

                    // The order lookup takes its special id from the global home data, not from
                    // the specialId argument; the argument goes to OrderActivity.
                    DataRequest.getServerData(this, UserInfoUtil.getUserId(this), homeBeanData.getData().getCategoryList().get(0).getSpeciallist().get_$1().get(1).getSpecialId(), new DataRequest.OnSuccessLister() {
                        @Override
                        public void onSuccess(String jsonData) {
                            Intent intent = new Intent(FunChannelActivity.this,OrderActivity.class);
                            intent.putExtra("data",jsonData);
                            intent.putExtra("specialId",specialId);
                            intent.putExtra("contentType","1");
                            intent.putExtra("work_off",work_off);
                            startActivityForResult(intent,6000);
                        }
                    }, new DataRequest.OnErrorLister() {
                        @Override
                        public void onError(String errorMsg) {
                            Toast.makeText(FunChannelActivity.this,"对不起无法为您提供服务",Toast.LENGTH_SHORT).show();
                        }
                    });
                }

            }else{
                Intent login_intent = new Intent(this, LoginActivity.class);
                login_intent.putExtra("specialId",specialId);
                login_intent.putExtra("work_off",work_off);
                startActivityForResult(login_intent, 5000);
            }
            DebugUtil.show("myTag","我获取到了用户信息"+ UserInfoUtil.isLogin(App.context));


        }else {
            //直接播放视频
            playVideo();
        }
    }
    /**
     * Set from the static click index when a selection happens while the preview plays; playVideo
     * logs it.
     */
    private int currentPlayPosition = -1;
    private void playVideo() {

        DebugUtil.show("myTag","当前的选中"+upselect+",,,,,,当前播放"+currentPlayPosition);
        // A repeat click on a playing preview pauses it, marks the cell paused and saves the
        // position. Any other click loads url, marks cell upselect as playing, and seeks to the
        // saved position on a repeat click or to 0 on a new one.
        if(pet_funp_vv.isPlaying()&&isClick){
            //如果视频正在播放说明是停止播放
            pet_funp_vv.pause();
            madapter.notifypause(upselect);
            intPositionWhenPause =pet_funp_vv.getCurrentPosition();
            isPlaying = false;


        }else{
            pet_funp_vv.setVideoPath(url);
            mFunPetStart.setVisibility(View.GONE);
            mPetFunpIv.setVisibility(View.GONE);
            madapter.notifyFlag(true);
            madapter.setPlayNum(upselect);
            madapter.notifypause(-1);
            // The description comes from the statically clicked index, which the grid click
            // handler has just set.
            mFunPetVideoDesc.setText(video_list.get(position).getVideoDescribe());
            // The player keeps this seek until the new path is prepared, and then playback starts
            // from there.
            pet_funp_vv.seekTo(isClick ? intPositionWhenPause : 0);
            pet_funp_vv.start();
            isPlaying = true;

        }

    }


    /**
     * Channel indexes passed on to the grid adapter's notifySca1 when a channel is selected.
     */
    private List myPositionList = new ArrayList<>();

    private int myPosition = -1;

    private void uploadWatchHistory(int intPositionWhenPause) {
        DebugUtil.show(TAG,"视频位置为"+intPositionWhenPause);
        DebugUtil.show("video","我获取到的视频id"+videoId);
        // Nothing is uploaded when the intent's JSON had no data section.
        if (videoBeandata.getData() == null) {
            return;
        }
        // The category id comes from the first channel, together with the videoId of the cell last
        // selected or auto-played and the position in ms. The result is only logged.
        DataRequest.uploadToServer(this, UserInfoUtil.getUserId(App.context), videoBeandata.getData().getContentList().get(0).getCateId(), videoId, intPositionWhenPause, new DataRequest.OnSuccessLister() {
            @Override
            public void onSuccess(String jsonData) {
                DebugUtil.show(TAG,"我在上传回调成功"+jsonData);
            }

        }, new DataRequest.OnErrorLister() {
            @Override
            public void onError(String errorMsg) {
                DebugUtil.show(TAG,"我在上传回调失败"+errorMsg);

            }
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 7000/7000 is tested before the plain request-7000 branch below, so only other results
        // for 7000 show the error toast.
        if (requestCode == 7000 &&resultCode==7000) {
            intPositionWhenPause = data.getIntExtra("intPositionWhenPause", 0);
        }else if (resultCode == 9000 && (requestCode == 10000 || requestCode == 9000)) {
            if (data != null) {
                // Returning from full screen (9000 or 10000) marks the cell paused before leaving,
                // and the preview seeks to the position that came back.
                madapter.notifypause(pauseint);
                intPositionWhenPause = data.getIntExtra("intPositionWhenPause", 0);
                pet_funp_vv.seekTo(intPositionWhenPause);
            }
        }else if(requestCode == 5000&&resultCode==5000){
            //判断是否是VIP用户,如果不是需要去购买VIP
            String specialId = data.getStringExtra("specialId");
            String work_off = data.getStringExtra("work_off");
            // After login, a VIP plays the clicked video; anyone else goes through the same order
            // lookup to OrderActivity.
            if (UserInfoUtil.isVIP(this)) {
                //直接播放视频
                playVideo();
            } else {
                // The order intent here carries data, specialId and work_off.
                HomeBean homeBeanData = (HomeBean) App.getDatas("data", false);
                DataRequest.getServerData(this, UserInfoUtil.getUserId(this), homeBeanData.getData().getCategoryList().get(0).getSpeciallist().get_$1().get(1).getSpecialId(), new DataRequest.OnSuccessLister() {
                    @Override
                    public void onSuccess(String jsonData) {
                        Intent intent = new Intent(FunChannelActivity.this, OrderActivity.class);
                        intent.putExtra("data", jsonData);
                        intent.putExtra("specialId", specialId);
                        intent.putExtra("work_off", work_off);
                        startActivityForResult(intent, 6000);
                    }
                }, new DataRequest.OnErrorLister() {
                    @Override
                    public void onError(String errorMsg) {
                        Toast.makeText(FunChannelActivity.this,"对不起无法为您提供服务",Toast.LENGTH_SHORT).show();
                    }
                });

            }
        }else if(resultCode==6000){

            // Any result of 6000 is taken as a finished order and playVideo runs; the extras are
            // only logged.
            String specialId = data.getStringExtra("specialId");
            String work_off = data.getStringExtra("work_off");
            DebugUtil.show("HomeFragment","HomeFragment我获取到的id"+specialId);
            playVideo();
        }else if (requestCode == 7000) {
            // Request 7000 with any other result is taken as a failure.
            Toast.makeText(this, "对不起无法为您提供服务", Toast.LENGTH_SHORT).show();
        }
    }

    //如果视频正在播放则需要暂停播放
    public void setVideoPause() {
        // Nothing happens unless the preview is playing; then it pauses and the static click index
        // is marked paused in the adapter.
        if(pet_funp_vv!=null&&pet_funp_vv.isPlaying()) {
            pet_funp_vv.pause();
            pauseint = position;
            madapter.notifypause(pauseint);
        }
    }


    /**
     * Does nothing unless setVideoPause paused something; then the grid gets focus and selects
     * that cell.
     */
    public void setResume() {
        if(pauseint!=-1){
            fragment_fun_gv.requestFocus();
            fragment_fun_gv.setSelection(pauseint);
        }
    }

    /**
     * Flag 1 gives focus to the channel list, 2 to the grid and 3 to the player; flags 1 to 3 also
     * make the grid focusable and clickable, and any other flag does nothing.
     */
    public void comFromRequestFocus(int flag){
        if(flag ==1){
            fun_channel.requestFocus();
            fragment_fun_gv.setFocusable(true);
            fragment_fun_gv.setClickable(true);
        }else if(flag ==2){
            fragment_fun_gv.setFocusable(true);
            fragment_fun_gv.setClickable(true);
            fragment_fun_gv.requestFocus();
        }else if(flag ==3){
            fragment_fun_gv.setFocusable(true);
            fragment_fun_gv.setClickable(true);
            pet_funp_vv.requestFocus();
        }
    }

    /**
     * Channel row last selected; the list marks it again when it regains focus.
     */
    private int focusposi = -1;
    /**
     * False until the first channel selection, which is left unmarked.
     */
    private boolean channelflag = false;
}
