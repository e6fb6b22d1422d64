/*
 * A D-pad driven screen that lists video channels on the left, shows the chosen channel's videos
 * in a grid, and plays the selected one in an embedded player. Once the fragment is prepared and
 * visible, initData waits on RxBus for a HomeBean and fetches that special's channel list;
 * parseResponse then fills the channel adapter and installs the grid, play-button and player
 * listeners. Selecting a channel swaps video_list into the grid adapter. Selecting a grid item
 * sets url and videoId, and clicking it goes through isNeedPay, which plays the item, opens login
 * or opens an order screen. A MainUpView frame follows focus, a Handler runs delayed focus and
 * overlay work, and shared fields (some static) carry the offset, the paused item and the channel
 * across pause, resume and returning screens.
 */
package com.belvelix.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.annotation.Nullable;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belvelix.R;
import com.belvelix.activity.LoginActivity;
import com.belvelix.activity.OrderActivity;
import com.belvelix.activity.VideoActivity;
import com.belvelix.adapter.ChannelAdapter;
import com.belvelix.adapter.FunVideoAdapter;
import com.belvelix.base.App;
import com.belvelix.bean.HomeBean;
import com.belvelix.bean.VideoBean;
import com.belvelix.http.DataRequest;
import com.belvelix.utils.DebugUtil;
import com.belvelix.utils.RxBus;
import com.belvelix.utils.UserInfoUtil;
import com.belvelix.view.MetroFragment;
import com.belvelix.view.VideoViewNoFocus;
import com.open.androidtvwidget.bridge.EffectNoDrawBridge;
import com.open.androidtvwidget.utils.Utils;
import com.open.androidtvwidget.view.GridViewTV;
import com.open.androidtvwidget.view.MainUpView;
import com.orhanobut.logger.Logger;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscription;
import rx.functions.Action1;

public class FunFragment extends MetroFragment{
    private Unbinder unbinder;
    private static final long MID_DURATION = 3000;
    /**
     * Scale mainUpView1 applies to the focused grid cell: 1.05 draws it 5% larger. The resting
     * frame parked on child 0 uses 1.0.
     */
    public float SCALE = 1.05f;
    private static final String TAG = FunFragment.class.getSimpleName();
    private GridViewTV fragment_fun_gv ;
    private List<String> channellist = new ArrayList<String>();
    private VideoViewNoFocus pet_funp_vv;
    private ListView fun_channel;
    private ImageButton fun_play_ib;
    private TextView fun_play_tv;
    private ImageView fun_pet_start;
    FunVideoAdapter madapter;
    ChannelAdapter mchannelapt;
    String videoId = "";
    /**
     * Static, so it outlives this instance. onPause copies myPosition into it and onResume reloads
     * that channel's videos. It becomes -1 when no channel was ever selected, because myPosition
     * starts at -1, and then the reload is skipped.
     */
    private static int leftSelectedPosition = 0;
    private static boolean videoStatus = false;
    /**
     * Grid selection saved when the grid loses focus and reapplied through the delayed handler
     * message when focus returns. At 0 the frame is drawn at once instead.
     */
    private int lastselect=0;

    /**
     * Current grid selection; autoNextPlay sets it to the item it starts. It is reset to 0 each time
     * the grid loses focus.
     */
    private int upselect=0;
    /**
     * Static copy of the last clicked grid index; playVideo(int) starts this item when the login
     * or order screen returns.
     */
    private static int pauseint2 = -1;
    /**
     * True while the grid has focus. The grid's selection listener moves the focus frame only
     * then, so selections made while another view is focused leave the frame where it is.
     */
    private boolean gridflag = true;
    /**
     * Last channel row selected. The channel adapter highlights it while the channel list is
     * focused and is given -1 when the list loses focus.
     */
    private int focusposi = -1;
    private FrameLayout video_fl;
    private static VideoBean videoBean;
    @BindView(R.id.fun_pet_start)
    ImageView mFunPetStart;
    @BindView(R.id.pet_funp_iv)
    ImageView mPetFunpIv;
    @BindView(R.id.fun_play_tv)
    TextView mFunPlayTv;
    @BindView(R.id.video_fl)
    FrameLayout mVideoFl;
    @BindView(R.id.fun_pet_video_desc)
    TextView mFunPetVideoDesc;
    @BindView(R.id.fun_play_bottom_ln)
    LinearLayout mFunPlayBottomLn;
    private Subscription mSubscription;
    /**
     * Set in onViewCreated; lazyLoad needs it together with visibility before initData may use any
     * views.
     */
    private boolean isPrepared;
    /**
     * Kept from the RxBus event; uploadWatchHistory sends nothing while it is still null.
     */
    private HomeBean homeBeanData;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initMLayout();
        isPrepared = true;
    }
    /**
     * All channels from the last response. parseResponse replaces the whole list object, so the
     * channel adapter only sees new data through reflashChannel.
     */
    List<VideoBean.DataBean.ContentListBean> video_data_list = new ArrayList<>();
    /**
     * Videos of the channel currently in the grid. Every grid position used for selection,
     * playback and descriptions indexes into this list.
     */
    List<VideoBean.DataBean.ContentListBean.VideoListBean> video_list = new ArrayList<>();
    @Override
    public View initLayout(LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
        Log.d(TAG, "onCreateView =" + this);
        View v = inflater.inflate(R.layout.fragment_pet_funp, container, false);
        initLayout(v);
        unbinder = ButterKnife.bind(this, v);
        return  v;
    }



    /**
     * Sets up the frame, the channel list and its listeners. The grid gets its listeners and
     * adapter only in parseResponse, once channel data exists. madapter is created last; the
     * channel listeners that use it run only on later events.
     */
    private void initLayout(View view) {
        pet_funp_vv =(VideoViewNoFocus) view.findViewById(R.id.pet_funp_vv);
        video_fl= (FrameLayout) view.findViewById(R.id.video_fl);
        fun_play_ib= (ImageButton) view.findViewById(R.id.fun_play_ib);
        fun_play_tv= (TextView) view.findViewById(R.id.fun_play_tv);
        fun_pet_start= (ImageView) view.findViewById(R.id.fun_pet_start);
        mainUpView1 = (MainUpView) view.findViewById(R.id.mainUpView1);
        mainUpView1.setEffectBridge(new EffectNoDrawBridge());
        final EffectNoDrawBridge bridget = (EffectNoDrawBridge) mainUpView1.getEffectBridge();
        // Frame moves animate for 100 ms on API 21 and above, 200 ms below.
        if (Utils.getSDKVersion() > 20) {
            bridget.setTranDurAnimTime(100);
        } else {
            bridget.setTranDurAnimTime(200);
        }
        mainUpView1.setUpRectResource(R.drawable.test_rectangle);
        fragment_fun_gv =(GridViewTV) view.findViewById(R.id.fragment_fun_gv);
        fun_channel = (ListView) view.findViewById(R.id.fun_channel);
        fun_channel.setTag("10");  //设置每一项的tag
        fragment_fun_gv.setTag("20");
        pet_funp_vv.setTag("30");
        //GridView获取焦点，才不会失败
        fragment_fun_gv.setFocusable(true);
        fragment_fun_gv.setClickable(true);
        mchannelapt = new ChannelAdapter(video_data_list, getActivity());
        fun_channel.setAdapter(mchannelapt);
        // Records whether the channel list has focus and shows the highlighted row only while it
        // does.
        fun_channel.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                channeLHasFoucus = hasFocus;
                if(!hasFocus){
                    mchannelapt.setFocusnum(-1);
                }else{
                    mchannelapt.setFocusnum(focusposi);
                }
            }
        });
        // Moving over channels swaps in that channel's videos, passing notifySca1 whether this
        // index is in myPositionList. The first selection leaves no highlight because channelflag
        // is still false; later selections highlight the row. The index is also stored in
        // positionmap key 1, in myPosition (saved by onPause) and in selectLeftPosition (used by
        // autoNextPlay).
        fun_channel.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                mchannelapt.setCurrentPosition(position);
                video_list = video_data_list.get(position).getVideoList();
                madapter.notifySca1(video_list,myPositionList.contains(position));
                focusposi = position;
                if(!channelflag){
                    mchannelapt.setFocusnum(-1);
                } else{
                    mchannelapt.setFocusnum(focusposi);
                }
                positionmap.put(1,focusposi);
                channelflag=true;
                myPosition=position;
                selectLeftPosition=position;

            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // A click swaps the grid to the clicked channel through notifySca, without the highlight
        // and bookkeeping that selection does.
        fun_channel.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectLeftPosition=position;
                mchannelapt.setCurrentPosition(position);
                video_list = video_data_list.get(position).getVideoList();
                madapter.notifySca(video_list);
            }
        });

        madapter = new FunVideoAdapter(video_list,getActivity());

        // Keys 1, 2 and 3 start at 0, -1 and 0. Key 1 later follows the selected channel, and
        // setVideoPause resets key 3 to 0.
        positionmap.put(1,0);
        positionmap.put(2,-1);
        positionmap.put(3,0);

    }

    /**
     * what 2 is EVENT_FLAG_CHANNELTOGRIDVIEW; the 100 ms delay lets the handler reapply lastselect
     * after the grid has taken focus.
     */
    private void sendOneMessage(){
        Message message = Message.obtain();
        message.what=2;
        mhandler.sendMessageDelayed(message,100);
    }

    MainUpView mainUpView1;
    private static final int EVENT_FLAG_CHANNELTOGRIDVIEW = 2;
    private static final int EVENT_CLEAR_RECT = 3;
    private static final int EVENT_FlAG_FALSE = 4;
    private  static final int EVENT_GONE=6;
    private static final int EVENT_REQUEST_FOCUS=7;

    private View mOldView;
    private Animation mAlpha_Show;
    private Animation mAlpha_Cannel;
    /**
     * Runs delayed UI work on the main thread. Example: the grid regains focus with lastselect =
     * 4. sendOneMessage posts what 2, item 4 is selected 100 ms later, and 500 ms after that
     * EVENT_CLEAR_RECT restores the frame drawable.
     */
    private Handler mhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == EVENT_FLAG_CHANNELTOGRIDVIEW) {
                synchronized (mhandler) {
                    //原因：在频道右键移动的时候，GridViewTV 会初始化新一行数据，是在ChildView绘制之前，在GridViewTV ViewTreeObserver.addOnGlobalLayoutListener
                    //GridViewTv会有一个位移动画(设置setSelection时)，所以设置 indexselection的时候，GridViewTV聚焦，位置并没有移动
                    //所以这样设置一个延时，就可以保证，当View绘制完毕后，才刷新ui
                    //但是这样也会出现问题，当ChildView比较多时，如果View绘制速度太慢，可能会出现，先刷新了UI。
                    fragment_fun_gv.setSelection(lastselect);
                    fragment_fun_gv.postInvalidate(); //刷新ui
                    //清除UI
                    mhandler.sendEmptyMessageDelayed(EVENT_CLEAR_RECT, 500);
                }

            } else if (msg.what == EVENT_CLEAR_RECT) {
                mainUpView1.setUpRectResource(R.drawable.test_rectangle);
            } else if(msg.what==EVENT_FlAG_FALSE){
                madapter.notifyFlag(false);
            } else if(msg.what==EVENT_GONE && mFunPlayBottomLn != null){
                mFunPlayBottomLn.setAnimation(mAlpha_Cannel);
                mFunPlayBottomLn.setVisibility(View.GONE);
            }else if (msg.what==EVENT_REQUEST_FOCUS){
                if(mSavePos!=-1){
                    fragment_fun_gv.requestFocusFromTouch();
                    fragment_fun_gv.setSelection(mSavePos);
                }
            }
        }
    };

    private String url = "";

    /**
     * Playback offset in ms. It is written on an in-grid pause, in onPause and on returns from
     * other screens, and read when playback restarts. onResume sets it to -1 after seeking, so
     * that seek happens once.
     */
    private int intPositionWhenPause = 0;

    private boolean isFirstClick = true;

    /**
     * Grid index paused by setVideoPause; while it is -1, setResume does nothing.
     */
    private  int pauseint = -1 ;

    List<Integer> myPositionList = new ArrayList<>();

    private boolean channelflag = false;
    Map<Integer,Integer> positionmap = new HashMap<>();
    private boolean channeLHasFoucus;
    private int selectLeftPosition = 0;
    int myPosition = -1;
    /**
     * Index of the last clicked grid item, -1 until the first click.
     */
    private  int mSavePos = -1;

    /**
     * Calls GridView's non-public setSelectionInt through reflection. It invokes each declared
     * method of that name on view with position. Any failure is printed and ignored. The grid's
     * focus-loss handler passes -1.
     */
    public void setLikaiPositon(View view, int position) {
        try {
            Class<GridView> c = (Class<GridView>) Class.forName("android.widget.GridView");
            Method[] flds = c.getDeclaredMethods();  //获取类中的方法

            for (Method f : flds) {
                if ("setSelectionInt".equals(f.getName())) {  //方法的名字
                    f.setAccessible(true);  //保证这个方法是可调用的
                    f.invoke(view, position);  //执行这个方法
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * On success the JSON goes to parseResponse together with the same specialId; on error it is
     * only logged.
     */
    private void getServerData(final String specialId) {
        DataRequest.getServerData(getContext(), UserInfoUtil.getUserId(App.context), specialId, new DataRequest.OnSuccessLister() {
            @Override
            public void onSuccess(String jsonData) {
                parseResponse(jsonData,specialId);
            }
        }, new DataRequest.OnErrorLister() {
            @Override
            public void onError(String errorMsg) {
                DebugUtil.show("myTag", errorMsg);
            }
        });
    }

    /**
     * Runs on every channel response. It replaces the channel data, then installs the grid, button
     * and player listeners again, each replacing the previous one. Their closures capture this
     * specialId and video_data.
     */
    private void parseResponse(String jsonData,final String specialId) {
        Gson gson = new Gson();
        Type type = new TypeToken<VideoBean>() {}.getType();

        final VideoBean video_data = gson.fromJson(jsonData, type);

        video_data_list = video_data.getData().getContentList();

        mchannelapt.reflashChannel(video_data_list);
        DebugUtil.show("myTag","ddddddddddddddddddd"+video_data.getData().getContentList().size());
        fragment_fun_gv.setFocusable(true);
        pet_funp_vv.setFocusable(false);

        // On focus gain with lastselect 0, the frame is drawn on the selected child at once.
        // Otherwise the restore is deferred through sendOneMessage.
        fragment_fun_gv.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                gridflag = hasFocus;
                if(hasFocus) {
                    if (lastselect == 0) {
                        mainUpView1.setUpRectResource(R.drawable.test_rectangle);
                        mOldView = null;
                        View my = fragment_fun_gv.getChildAt(fragment_fun_gv.getSelectedItemPosition());

                        mainUpView1.setFocusView(my, mOldView, SCALE);
                        mOldView = null;
                    } else {
                        sendOneMessage();
                    }
                }else{
                    mainUpView1.setUpRectResource(R.drawable.test_rectangle_one);

                    // Parks the frame on child 0 at normal scale, which needs at least one child,
                    // since getChildAt(0) returns null otherwise.
                    fragment_fun_gv.getChildAt(0).bringToFront();
                    mainUpView1.setFocusView(fragment_fun_gv.getChildAt(0),mOldView, 1.0f);
                    mOldView = fragment_fun_gv.getChildAt(0);
                    //保存上一个lastselect,在重新获得焦点时，使用,此时切换频道发生更改
                    lastselect = upselect;
                    //重新初始化
                    upselect = 0;
                    setLikaiPositon(v,-1);
                    //取消gridview的选中状态

                }
            }
        });
        // Records the selection as upselect, videoId and url. It shows the item's poster through
        // Picasso only while nothing plays, and hides it again when isPlaying is set.
        fragment_fun_gv.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                DebugUtil.show("myTag", "------------selected position is  -" + position+ "------------------------");
                if(gridflag) {
                    if(view!= null) {
                        view.bringToFront();
                        mainUpView1.setFocusView(view, mOldView, SCALE);
                    }
                    mOldView = view;
                }
                upselect = position;
                mOldView = view;
                // videoId and url follow the selection, so the play button and a player click act
                // on the selected item even before it has been played.
                videoId = video_list.get(position).getVideoId();
                url = video_list.get(position).getVideoVideoUrl(); //获取视频url
                if(!pet_funp_vv.isPlaying()){
                    mPetFunpIv.setVisibility(View.VISIBLE);
                    mFunPetStart.setVisibility(View.VISIBLE);

                    Picasso.with(getContext()).load(video_list.get(position).getVideoPicUrl()).fit().into(mPetFunpIv);

                }

                if (isPlaying){
                    mPetFunpIv.setVisibility(View.GONE);
                    mFunPetStart.setVisibility(View.GONE);

                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Clicking the same index twice in a row sets isClick, which playVideo reads as pause or
        // resume. Example: clicks on 2 then 2 give true; 2 then 5 give false. The index is stored
        // before the price check for the login and order return paths.
        fragment_fun_gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if(FunFragment.this.position==position){
                    isClick = true;
                }else{
                    isClick = false;
                }
                DebugUtil.show("myTag","is click "+isClick);
                FunFragment.this.position = position;
                pauseint2 = position;
                mSavePos = position;
                isNeedPay(specialId,video_list.get(position).getVideoPrice(),"5",video_list.get(position),video_data);
            }
        });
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
        // Opens the full player for the selected url and videoId, with the whole channel list as
        // JSON; no start offset is sent, unlike the player click.
        fun_play_ib.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(),VideoActivity.class);
                intent.putExtra("VIDEO_URL",url);
                intent.putExtra("VIDEO_ID", videoId);
                intent.putExtra("specialId","");
                String data = App.mGson.toJson(video_list);
                intent.putExtra("data",data);
                startActivity(intent);
            }
        });
        /*播放视频的焦点事件*/
        pet_funp_vv.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    video_fl.setBackgroundResource(R.drawable.test_rectangle); //设置白色边框的背景
                    mFunPlayBottomLn.setVisibility(View.VISIBLE);
                    mFunPlayBottomLn.setAnimation(mAlpha_Show);
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Thread.sleep(6000);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            mhandler.sendEmptyMessage(EVENT_GONE);
                        }
                    }).start();

                }else{
                    video_fl.setBackgroundResource(R.drawable.test_rectangle_one); //设置选则边框的背景

                }
            }
        });

        // On completion the poster and start icon reappear, all grid play icons are cleared, and
        // autoNextPlay moves on.
        pet_funp_vv.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) { //视频播放完毕时调用的方法
                mFunPetStart.setVisibility(View.VISIBLE);
                mPetFunpIv.setVisibility(View.VISIBLE);
                madapter.notifypause(-1);//播放结束全部未播放图标
                autoNextPlay();

            }
        });
        // Passes the current offset to the full-screen player under request code 9000, then pauses
        // here. The 9000 branch of onActivityResult seeks back to the returned offset. video_list
        // is wrapped under "urls" before Gson serializes it.
        pet_funp_vv.setOnClickListener(new View.OnClickListener() { //当点击暂停时保存当前位置并停止播放跳转到播放界面，在播放界面再用当获得焦点时开始播放
            @Override
            public void onClick(View v) {
                DebugUtil.show("myTag","搞笑萌宠中的视频地址"+url);

                DebugUtil.show(TAG, "----------get position i upselect --------- " + position);
                Intent intent = new Intent(getActivity(),VideoActivity.class);
                intent.putExtra("VIDEO_URL", url);
                intent.putExtra("VIDEO_ID", videoId);
                intent.putExtra("specialId","");
                intent.putExtra("VIDEO_TIME", pet_funp_vv.getCurrentPosition());
                // "upselect" carries the last clicked or auto-played position, not the current selection.
                intent.putExtra("upselect", position);
                intent.putExtra("type", "12");
                String data;
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("urls",video_list);
                    data = App.mGson.toJson(jsonObject);
                    intent.putExtra("data",data);

                    startActivityForResult(intent,9000);
                    setVideoPause();
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }

            }
        });


        // The adapter is attached only after the listeners. When channels exist, the grid shows
        // the channel at selectLeftPosition, which is 0 unless a channel was chosen earlier.
        fragment_fun_gv.setAdapter(madapter);

        if(video_data_list.size()>0){
            video_list = video_data_list.get(selectLeftPosition).getVideoList();
            madapter.notifySca(video_list);
        }
    }

    private int position = -1;
    private boolean isClick = false;

    /**
     * A price above zero requires login and VIP before playing. A price of 0 or below plays at
     * once. The price string must parse as a double, otherwise parseDouble throws.
     */
    private void isNeedPay(final String specialId, String specialPrice, final String work_off, final VideoBean.DataBean.ContentListBean.VideoListBean data, VideoBean videoBeandata){

        if(Double.parseDouble(specialPrice)>0){

            if (UserInfoUtil.isLogin(App.context)) {
                //已登录
                if (UserInfoUtil.isVIP(App.context)) {
                    //是会员
                    playVideo();
                } else { //非是会员
                    // The order flow reads the cached HomeBean and takes the special id at index 1
                    // of its first category's list, so it needs that cache and at least two
                    // entries.
                    HomeBean homeBeanData = (HomeBean) App.getDatas("data", false);
                    DataRequest.getServerData(getContext(), UserInfoUtil.getUserId(getContext()), homeBeanData.getData().getCategoryList().get(0).getSpeciallist().get_$1().get(1).getSpecialId(), new DataRequest.OnSuccessLister() {
                        @Override
                        public void onSuccess(String jsonData) {
                            //跳转到订单界面
                            Intent intent = new Intent(getContext(), OrderActivity.class);
                            intent.putExtra("data", jsonData);
                            intent.putExtra("specialId", specialId);
                            intent.putExtra("contentType", "1");
                            intent.putExtra("work_off",work_off);
                            startActivityForResult(intent,6000);
                        }
                    }, new DataRequest.OnErrorLister() {
                        @Override
                        public void onError(String errorMsg) {
                            Toast.makeText(App.context, "对不起无法为您提供服务", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            } else {
                //未登录
                Intent login_intent = new Intent(getContext(), LoginActivity.class);
                login_intent.putExtra("specialId",specialId);
                login_intent.putExtra("work_off",work_off);
                startActivityForResult(login_intent,5000);
            }
            DebugUtil.show("myTag", "我获取到了用户信息" + UserInfoUtil.isLogin(App.context));
        }else{
            playVideo();
        }
    }

    /**
     * Toggle: pressing the same item again while it plays pauses it and keeps the position. Any
     * other case loads url and starts from intPositionWhenPause for the same item, else from 0.
     */
    private void playVideo(){

        // Only a repeat click on a playing item pauses. The adapter marks upselect as paused, and
        // the offset is saved for the resume branch.
        if(pet_funp_vv.isPlaying()&&isClick){
            pet_funp_vv.pause();
            madapter.notifypause(upselect);
            intPositionWhenPause = pet_funp_vv.getCurrentPosition();
            isPlaying = false;
        }else{
            pet_funp_vv.setVideoPath(url);
            mFunPetStart.setVisibility(View.GONE);
            mPetFunpIv.setVisibility(View.GONE);
            madapter.notifyFlag(true);
            madapter.setPlayNum(upselect);
            madapter.notifypause(-1);
            // The description is read at position, the clicked index, while the adapter's playing
            // marker uses upselect, the selected index.
            mFunPetVideoDesc.setText(video_list.get(position).getVideoDescribe());
            //从暂停时的位置继续播放
            pet_funp_vv.seekTo(isClick ? intPositionWhenPause : 0);
            pet_funp_vv.start();
            isPlaying = true;

        }
    }


    /**
     * Used when the login or order screen returns, with the clicked index from pauseint2. It
     * always seeks to intPositionWhenPause rather than choosing 0, and it leaves isPlaying
     * unchanged.
     */
    private void playVideo(int position){

                pet_funp_vv.setVideoPath(url);
                mPetFunpIv.setVisibility(View.GONE);
                mFunPetStart.setVisibility(View.GONE);
                madapter.notifyFlag(true);
                madapter.setPlayNum(position);
                madapter.notifypause(-1);
                mFunPetVideoDesc.setText(video_list.get(position).getVideoDescribe());
                pet_funp_vv.seekTo(intPositionWhenPause);
                pet_funp_vv.start();
    }


    /**
     * Drops any earlier subscription first, so repeated lazyLoad calls never leave two listeners
     * fetching channels for the same event.
     */
    private void initData() {

        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
        mSubscription = RxBus.getDefault().toObservable(HomeBean.class)
                .subscribe(new Action1<HomeBean>() {
                    @Override
                    public void call(final HomeBean homeBean) {
                        if(homeBean.getCode()==0 && homeBean.getData().getCategoryList().size()>0){
                            DebugUtil.show("myTag","从首页传递过来存在数据");
                            homeBeanData = homeBean;
                            // Reads category index 3, so at least four categories must be present.
                            getServerData(homeBean.getData().getCategoryList().get(3).getSpeciallist().get_$1().get(0).getSpecialId());
                        }else{
                            DebugUtil.show("myTag","从首页传递过来不不存在数据");

                        }


                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
        mAlpha_Show = AnimationUtils.loadAnimation(getContext(),R.anim.anim_video_show);
        mAlpha_Cannel = AnimationUtils.loadAnimation(getContext(),R.anim.anim_video_cannel);
        // Both fades last 300 ms and keep their end state, so the bottom bar stays faded after
        // EVENT_GONE.
        mAlpha_Show.setDuration(300);
        mAlpha_Cannel.setDuration(300);
        mAlpha_Show.setFillAfter(true);
        mAlpha_Cannel.setFillAfter(true);

    }
    private void initMLayout() {

    }

    @Override
    protected void lazyLoad() {
        if (isPrepared&&isVisible) {
            initData();

        }
    }

    /**
     * Set only by the no-argument playVideo; the grid selection listener hides the poster while it
     * is true.
     */
    private boolean isPlaying = false;


    /**
     * Plays the next item in the channel. Past the last item, it moves to the first item of the
     * next channel, which requires selectLeftPosition < video_data_list.size(). Otherwise it stops
     * with the poster shown. Example: 3 videos, position 2 → 3, not < 3 → next channel.
     */
    private void autoNextPlay(){
        // Counts from position, the last clicked or auto-played index, not from the grid
        // selection.
        upselect = position + 1;
        if(upselect<video_list.size()){ //如果小于list的长度，
            position = upselect;
            fragment_fun_gv.requestFocus();
            fragment_fun_gv.setSelection(upselect);
            mPetFunpIv.setVisibility(View.GONE);
            mFunPetStart.setVisibility(View.GONE);
            Logger.e("auto video url is "+video_list.get(upselect).getVideoVideoUrl());
            pet_funp_vv.setVideoPath(video_list.get(upselect).getVideoVideoUrl());
            pet_funp_vv.start();
            Logger.e("auto video status si"+pet_funp_vv.isPlaying());
            mFunPetVideoDesc.setText(video_list.get(upselect).getVideoDescribe());
            madapter.setPlayNum(upselect);
        }else {
            upselect = 0;
            // Advanced before the bounds check, so after the last channel it stays one past the
            // end.
            selectLeftPosition++;
            if (selectLeftPosition<video_data_list.size()){
                position = upselect;
                mchannelapt.setCurrentPosition(selectLeftPosition);
                video_list = video_data_list.get(selectLeftPosition).getVideoList();
                madapter.notifySca(video_list);

                fragment_fun_gv.requestFocus();
                fragment_fun_gv.setSelection(upselect);
                mPetFunpIv.setVisibility(View.GONE);
                mFunPetStart.setVisibility(View.GONE);
                Logger.e("auto video url is "+video_list.get(upselect).getVideoVideoUrl());
                pet_funp_vv.setVideoPath(video_list.get(upselect).getVideoVideoUrl());
                pet_funp_vv.start();
            }else{
                mFunPetStart.setVisibility(View.VISIBLE);
                mPetFunpIv.setVisibility(View.VISIBLE);
                madapter.setPlayNum(-1);
            }
        }
    }


    /**
     * Returns 1 on UP while the channel list, grid or player has focus, without moving focus. UP
     * from the play button moves to the player and returns 2. DOWN from the player moves to the
     * button and returns 1. Anything else returns 0.
     */
    public int onKeyDown(int keyCode, final KeyEvent event) {

        if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {
            if(fun_channel.isFocused()| fragment_fun_gv.isFocused() | pet_funp_vv.isFocused())
                return 1;
            if (fun_play_ib.isFocused()){

                pet_funp_vv.requestFocus();
                return 2;

            }
        } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) { //向下键
            if (pet_funp_vv.isFocused()) {
                fun_play_ib.requestFocus();
                return 1;
            }
        }
        return 0;
    }
    @Override
    public void onPause() {
        super.onPause();
        intPositionWhenPause = pet_funp_vv.getCurrentPosition();
        uploadWatchHistory(intPositionWhenPause);
        pet_funp_vv.stopPlayback();
        pet_funp_vv.pause();
        MobclickAgent.onPageEnd(TAG);
        leftSelectedPosition = myPosition;
        DebugUtil.show("mmm", "保存数据"+leftSelectedPosition);

    }

    @Override
    public void onResume() {
        super.onResume();
        if (intPositionWhenPause >= 0) {
            pet_funp_vv.seekTo(intPositionWhenPause);
            intPositionWhenPause = -1;
        }

        MobclickAgent.onPageStart(TAG);
        if(video_data_list!=null&&video_data_list.size()>0&&leftSelectedPosition!=-1) {
            video_list = video_data_list.get(leftSelectedPosition).getVideoList();
            madapter.notifySca(video_list);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        pet_funp_vv.stopPlayback();
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
    }

    /**
     * 根据 flag 让频道列表(1)、视频网格(2)或播放器(3)获取焦点
     * @param flag
     */

    public void comFromRequestFocus(int flag) {
        DebugUtil.show("dddddddddddddddddd", "" + flag);
        if (flag == 1) {
            //直接频道获取焦点
            fun_channel.requestFocus();
            fragment_fun_gv.setFocusable(true);
            fragment_fun_gv.setClickable(true);
            //GrideView要从新获取焦点
        } else if (flag == 2) {
            fragment_fun_gv.setFocusable(true);
            fragment_fun_gv.setClickable(true);
            fragment_fun_gv.requestFocus();
        } else if (flag == 3) {
            pet_funp_vv.setFocusable(true);
            pet_funp_vv.setFocusable(true);
            pet_funp_vv.requestFocus();
        }

    }

    /**
     * 上传观看记录
     * @param intPositionWhenPause
     */

    private void uploadWatchHistory(int intPositionWhenPause) {
        DebugUtil.show(TAG, "视频位置为" + intPositionWhenPause);
        DebugUtil.show("video", "我获取到的视频id" + videoId);
        if (homeBeanData!=null){
            DataRequest.uploadToServer(getContext(), UserInfoUtil.getUserId(App.context), homeBeanData.getData().getCategoryList().get(0).getSpeciallist().get_$4().get(0).getSpecialId(), videoId, intPositionWhenPause, new DataRequest.OnSuccessLister() {
                @Override
                public void onSuccess(String jsonData) {
                    DebugUtil.show(TAG, "我在上传回调成功" + jsonData);
                }
            }, new DataRequest.OnErrorLister() {
                @Override
                public void onError(String errorMsg) {
                    DebugUtil.show(TAG, "我在上传回调失败" + errorMsg);

                }
            });
        }
    }

    /**
     * Acts only while playing. It records position as the paused item so that setResume and the
     * 9000 return can mark and reselect it.
     */
    public void setVideoPause() {
        if(pet_funp_vv!=null&&pet_funp_vv.isPlaying()){
            pet_funp_vv.pause();
            positionmap.put(3,0);
            pauseint = position;
            madapter.notifypause(pauseint);
        }
    }

    /**
     * Moves focus back to the grid and reselects the paused item.
     */
    public void setResume() {
        //此时选中相同的
        if (pauseint != -1) {
            fragment_fun_gv.requestFocus();
            fragment_fun_gv.setSelection(pauseint);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode==7000&&resultCode==7000){
            intPositionWhenPause = data.getIntExtra("intPositionWhenPause",0);
        }else if (resultCode==9000&&requestCode==9000){//视频界面返回
            // A null result is skipped; otherwise the pause icon returns to pauseint and the
            // player seeks to the returned offset, default 0.
            if (data!=null){
                Bundle extras = data.getExtras();


                madapter.notifypause(pauseint);
                pet_funp_vv.seekTo(extras.getInt("intPositionWhenPause",0));
            }
        }else if (requestCode==5000&&resultCode==5000){//登陆界面返回
            final String specialId = data.getStringExtra("specialId");
            final String work_off = data.getStringExtra("work_off");
            if (UserInfoUtil.isVIP(getContext())) {
                playVideo(pauseint2);
            } else {
                HomeBean homeBeanData = (HomeBean) App.getDatas("data", false);
                DataRequest.getServerData(getContext(), UserInfoUtil.getUserId(getContext()), homeBeanData.getData().getCategoryList().get(0).getSpeciallist().get_$1().get(1).getSpecialId(), new DataRequest.OnSuccessLister() {
                    @Override
                    public void onSuccess(String jsonData) {
                        //跳转到订单界面
                        Intent intent = new Intent(getContext(), OrderActivity.class);
                        intent.putExtra("data", jsonData);
                        intent.putExtra("specialId", specialId);
                        intent.putExtra("work_off",work_off);
                        startActivityForResult(intent,6000);
                    }
                }, new DataRequest.OnErrorLister() {
                    @Override
                    public void onError(String errorMsg) {
                        Toast.makeText(App.context, "对不起无法为您提供服务", Toast.LENGTH_SHORT).show();
                    }
                });


            }
        }else if (resultCode==6000){
            String specialId = data.getStringExtra("specialId");
            String work_off = data.getStringExtra("work_off");
            DebugUtil.show("HomeFragment","HomeFragment我获取到的id"+specialId);
            playVideo(pauseint2);

        }else if (requestCode==7000){//订单异常
            Toast.makeText(getContext(), "对不起无法为您提供服务", Toast.LENGTH_SHORT).show();
            return;
        }



    }

    /**
     * The description is taken from video_list before it becomes channel 0's list; the frame and
     * the URL then use index upselect of channel 0.
     */
    private void autoStratPlay() {
        mPetFunpIv.setVisibility(View.GONE);
        mFunPetStart.setVisibility(View.GONE);
        madapter.setIsPlayView(0);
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
}
