/*
 * Android TV fragment that shows a channel list beside a grid of videos and an inline video
 * player. A HomeBean arriving over RxBus supplies a special id; the server response for that id
 * becomes the channel list, and selecting a channel swaps the grid's video list. Selecting a grid
 * item records its url and id and shows its poster. Clicking an item passes through login, price
 * and VIP checks before playing inline or full screen, and the login and order screens report back
 * through request codes in onActivityResult. A main-thread Handler runs delayed focus and
 * visibility steps; finished videos advance to the next item and then the next channel, and the
 * lifecycle hooks save the playback offset and stop the player.
 */
package com.belvelix.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belvelix.R;
import com.belvelix.account.AccountHelper;
import com.belvelix.activity.LoginWithWxActivity;
import com.belvelix.activity.OrderActivity;
import com.belvelix.activity.Video2Activity;
import com.belvelix.adapter.ChannelAdapter;
import com.belvelix.adapter.FunVideoAdapter;
import com.belvelix.base.App;
import com.belvelix.bean.BaseResponse;
import com.belvelix.bean.HomeBean;
import com.belvelix.bean.Video2Bean;
import com.belvelix.bean.VideoBean;
import com.belvelix.http.DataRequest;
import com.belvelix.utils.DebugUtil;
import com.belvelix.utils.JSONParams;
import com.belvelix.utils.MyOkHttpUtils;
import com.belvelix.utils.RxBus;
import com.belvelix.view.VideoViewNoFocus;
import com.open.androidtvwidget.bridge.EffectNoDrawBridge;
import com.open.androidtvwidget.utils.Utils;
import com.open.androidtvwidget.view.GridViewTV;
import com.open.androidtvwidget.view.MainUpView;
import com.orhanobut.logger.Logger;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;
import com.xiaomi.mistatistic.sdk.MiStatInterface;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscription;
import rx.functions.Action1;

public class FunFragmentBak extends BaseFragment {

    /**
     * Scale passed to mainUpView1.setFocusView when a grid item is framed while the grid has
     * focus; 1.0f is used when the frame parks on child 0 after focus leaves.
     */
    public float SCALE = 1.05f;
    private List<String> channellist = new ArrayList<>();
    String videoId = "";
    private VideoViewNoFocus pet_funp_vv;
    private ListView fun_channel;
    /**
     * Index of the last selected channel, -1 until one is selected; the channel focus listener
     * hands it to the adapter so the highlight returns when the list regains focus.
     */
    private int focusposi = -1;
    /**
     * Channel list whose reference parseResponse replaces; the channel adapter is built on the
     * initial empty list and receives the new one through reflashChannel.
     */
    List<VideoBean.DataBean.ContentListBean> video_data_list = new ArrayList<>();
    /**
     * Videos of the current channel; every grid position used by the selection, click and playback
     * code indexes into this list, so it must be reassigned whenever the channel changes.
     */
    List<VideoBean.DataBean.ContentListBean.VideoListBean> video_list = new ArrayList<>();

    MainUpView mainUpView1;
    private View mOldView;
    /**
     * lastselect holds the grid position to restore when focus returns, upselect the most recently
     * selected grid item; the grid focus listener copies upselect into lastselect and zeroes
     * upselect when focus leaves.
     */
    private int lastselect = 0;
    private int upselect = 0;
    private GridViewTV fragment_fun_gv;
    private ImageButton fun_play_ib;
    private TextView fun_play_tv;
    private ImageView fun_pet_start;

    /**
     * Mirrors whether the grid has focus, so selection events only move the focus frame while the
     * grid is active.
     */
    private boolean gridflag = true;
    private FrameLayout video_fl;
    private Unbinder unbinder;
    FunVideoAdapter madapter;
    /**
     * Keys 1 to 3 are seeded in initLayout; key 1 tracks the selected channel and key 3 is reset
     * to 0 when the video is paused.
     */
    Map<Integer, Integer> positionmap = new HashMap<>();
    private static VideoBean videoBean;
    ChannelAdapter mchannelapt;
    private boolean channeLHasFoucus;

    private static final long MID_DURATION = 3 * 1000; // 中等动画时间

    /**
     * 需要进行检测的判断条件
     */
    private boolean isPrepared;

    /**
     * HomeBean from the RxBus event; uploadWatchHistory sends nothing while it is still null.
     */
    private HomeBean homeBeanData;

    @BindView(R.id.video_fl)
    FrameLayout mVideoFl;
    @BindView(R.id.fun_pet_video_desc)
    TextView mFunPetVideoDesc;
    @BindView(R.id.fun_pet_start)
    ImageView mFunPetStart;
    @BindView(R.id.pet_funp_iv)
    ImageView mPetFunpIv;
    @BindView(R.id.fun_play_bottom_ln)
    LinearLayout mFunPlayBottomLn;
    @BindView(R.id.fun_play_tv)
    TextView mFunPlayTv;//小屏幕阁播放时的字样
    /**
     * Channel indices in this list make the channel selection listener pass true to notifySca1
     * instead of false.
     */
    List<Integer> myPositionList = new ArrayList<>();
    /**
     * Grid position of the last click, -1 when none; message 7 uses it to put focus and selection
     * back.
     */
    private int mSavePos = -1;
    /**
     * Created with the no-argument constructor, so it runs on the looper of the thread that builds
     * the fragment, which lets the timer thread started by the video focus listener post view work
     * back to it. Codes: 2 reselects lastselect and schedules 3, 3 restores the focus frame
     * drawable, 4 clears the adapter flag, 6 fades out the bottom play bar, 7 restores mSavePos.
     */
    private Handler mhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 2) {
                synchronized (mhandler) {
                    fragment_fun_gv.setSelection(lastselect);
                    fragment_fun_gv.postInvalidate();
                    // The frame drawable is reset 500 ms later, after the selection has moved back
                    // to lastselect.
                    mhandler.sendEmptyMessageDelayed(3, 500);
                }
            } else if (msg.what == 3) {
                mainUpView1.setUpRectResource(R.drawable.test_rectangle);
            } else if (msg.what == 4) {
                madapter.notifyFlag(false);
            } else if (msg.what == 6 && mFunPlayBottomLn != null) {
                mFunPlayBottomLn.setAnimation(mAlpha_Cannel);
                mFunPlayBottomLn.setVisibility(View.GONE);
            } else if (msg.what == 7 && mSavePos != -1) {
                fragment_fun_gv.requestFocusFromTouch();
                fragment_fun_gv.setSelection(mSavePos);
            }
        }
    };

    private Animation mAlpha_Show;
    private Animation mAlpha_Cannel;

    private static final String TAG = FunFragmentBak.class.getSimpleName();
    /**
     * Static, so it outlives this instance; onPause copies myPosition into it and onResume reloads
     * that channel, skipping the reload while it is -1.
     */
    private static int leftSelectedPosition = 0;//视频页面的选中
    /**
     * Channel position from the last selection event, -1 until the channel list reports one.
     */
    int myPosition = -1;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initMLayout();
        // Flag is raised only after initMLayout so lazyLoad never sees a half-built view.
        isPrepared = true;
    }

    private void initMLayout() {
    }


    @Override
    public View initLayout(LayoutInflater inflater, ViewGroup container,
                           boolean savedInstanceState) {
        Log.d(TAG, "onCreateView =" + this);
        View layout = inflater.inflate(R.layout.fragment_pet_funp_bak,
                container, false);
        initLayout(layout);
        // Unbinder is kept so onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, layout);
        return layout;
    }

    private void initLayout(View layout) {
        pet_funp_vv = (VideoViewNoFocus) layout.findViewById(R.id.pet_funp_vv);
        video_fl = (FrameLayout) layout.findViewById(R.id.video_fl);
        fun_play_ib = (ImageButton) layout.findViewById(R.id.fun_play_ib);
        fun_play_tv = (TextView) layout.findViewById(R.id.fun_play_tv);
        fun_pet_start = (ImageView) layout.findViewById(R.id.fun_pet_start);

        mainUpView1 = (MainUpView) layout.findViewById(R.id.mainUpView1);
        mainUpView1.setEffectBridge(new EffectNoDrawBridge());
        EffectNoDrawBridge bridge = (EffectNoDrawBridge) mainUpView1.getEffectBridge();
        // API level 21 and above get a 100 ms frame move, older devices 200 ms.
        if (Utils.getSDKVersion() > 20) {
            bridge.setTranDurAnimTime(100);
        } else {
            bridge.setTranDurAnimTime(200);
        }
        mainUpView1.setUpRectResource(R.drawable.test_rectangle);

        fragment_fun_gv = (GridViewTV) layout.findViewById(R.id.fragment_fun_gv);
        fun_channel = (ListView) layout.findViewById(R.id.fun_channel);

        fun_channel.setTag("10");
        fragment_fun_gv.setTag("20");
        pet_funp_vv.setTag("30");
        fragment_fun_gv.setFocusable(true);
        fragment_fun_gv.setClickable(true);
        // Built on the still empty channel list; parseResponse later pushes the real channels
        // through reflashChannel.
        mchannelapt = new ChannelAdapter(video_data_list, getActivity());
        fun_channel.setAdapter(mchannelapt);

        fun_channel.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // Channel highlight shows only while the list holds focus: -1 clears it, focusposi
                // restores it.
                channeLHasFoucus = b;
                if (!b) {
                    mchannelapt.setFocusnum(-1);
                } else {
                    mchannelapt.setFocusnum(focusposi);
                }
            }
        });
        // Moving through channels with the D-pad swaps the grid's videos at once. madapter is
        // created further down, so this listener depends on no selection event arriving before
        // that assignment.
        fun_channel.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                mchannelapt.setCurrentPosition(position);
                video_list = video_data_list.get(position).getVideoList();
                boolean flag = myPositionList.contains(position);
                if (flag) {
                    madapter.notifySca1(video_list, true);
                } else {
                    madapter.notifySca1(video_list, false);
                }
                focusposi = position;
                // channelflag starts false, so the first selection, such as the automatic one at
                // position 0 when the list fills, draws no highlight; every later selection
                // highlights focusposi.
                if (!channelflag) {
                    mchannelapt.setFocusnum(-1);
                } else {
                    mchannelapt.setFocusnum(focusposi);
                }
                positionmap.put(1, focusposi);
                channelflag = true;
                myPosition = position;
                selectLeftPosition = position;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // A click reloads the grid through notifySca rather than notifySca1, so the myPositionList
        // flag is not applied.
        fun_channel.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectLeftPosition = position;
                mchannelapt.setCurrentPosition(position);
                video_list = video_data_list.get(position).getVideoList();
                madapter.notifySca(video_list);
            }
        });

        madapter = new FunVideoAdapter(video_list, getActivity());
        // Seeds keys 1 to 3: channel 0, no item (-1), and 0 for the pause marker.
        positionmap.put(1, 0);
        positionmap.put(2, -1);
        positionmap.put(3, 0);
        // Must run after both adapters exist, because the HomeBean subscription can lead to
        // parseResponse, which uses them.
        initData();

    }

    private Subscription mSubscription;

    /**
     * Delays message 2 by 100 ms so the grid has focus before the saved selection is restored.
     */
    private void sendOneMessage() {
        Message msg = Message.obtain();
        msg.what = 2;
        mhandler.sendMessageDelayed(msg, 100);
    }

    private void initData() {
        // Kept so onDestroyView can unsubscribe and stop later HomeBean events from reaching a
        // destroyed view.
        mSubscription = RxBus.getDefault().toObservable(HomeBean.class)
                .subscribe(new Action1<HomeBean>() {
                    @Override
                    public void call(HomeBean homeBean) {
                        // Only a response with code 0 and at least one category continues; the
                        // special id comes from the first entry of the _$1 group of the category
                        // at index 3.
                        if (homeBean.getCode() == 0 && homeBean.getData().getCategoryList().size() > 0) {
                            DebugUtil.show("myTag", "从首页传递过来存在数据");
                            homeBeanData = homeBean;
                            HomeBean.DataBean.CategoryListBean.SpeciallistBean._$1Bean head =
                                    homeBean.getData().getCategoryList().get(3).getSpeciallist().get_$1().get(0);
                            String specialId = head.getSpecialId();
                            getServerData(specialId);
                        } else {
                            DebugUtil.show("myTag", "从首页传递过来不不存在数据");
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });


        // Both fades last 300 ms, and fillAfter keeps the end state after each animation finishes.
        mAlpha_Show = AnimationUtils.loadAnimation(getContext(), R.anim.anim_video_show);
        mAlpha_Cannel = AnimationUtils.loadAnimation(getContext(), R.anim.anim_video_cannel);
        mAlpha_Show.setDuration(300);
        mAlpha_Cannel.setDuration(300);
        mAlpha_Show.setFillAfter(true);
        mAlpha_Cannel.setFillAfter(true);
    }

    /**
     * Finds GridView's non-public setSelectionInt by reflection and calls it on the given view
     * with the position; the grid focus listener passes -1 to clear the selection when focus
     * leaves. Any reflection failure is printed and otherwise ignored.
     */
    public void setLikaiPositon(View view, int position) {
        try {
            Class<?> clazz = Class.forName("android.widget.GridView");
            Method[] methods = clazz.getDeclaredMethods();
            for (Method method : methods) {

                if ("setSelectionInt".equals(method.getName())) {
                    method.setAccessible(true);
                    method.invoke(view, position);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Sends the user id and special id; the same specialId is handed to parseResponse so the click
     * listeners can pass it to the payment checks.
     */
    private void getServerData(String specialId) {
        DataRequest.getServerData(getContext(), AccountHelper.getUserId(App.context), specialId,
                new DataRequest.OnSuccessLister() {
                    @Override
                    public void onSuccess(String response) {
                        parseResponse(response, specialId);
                    }
                },
                new DataRequest.OnErrorLister() {
                    @Override
                    public void onError(String errorMsg) {
                        DebugUtil.show("myTag", errorMsg);
                    }
                });
    }

    /**
     * Parses the reply with Gson, replaces the channel list, then installs every grid, button and
     * video listener and finally attaches the grid adapter and loads channel selectLeftPosition.
     * Each response installs the listeners again, and the newer ones replace the earlier ones.
     */
    private void parseResponse(String response, final String specialId) {
        Gson gson = new Gson();
        VideoBean bean = gson.fromJson(response, new TypeToken<VideoBean>() {
        }.getType());

        // The channel listeners read the field, so after this assignment they index into the new
        // list.
        video_data_list = bean.getData().getContentList();
        mchannelapt.reflashChannel(video_data_list);
        DebugUtil.show("myTag", "ddddddddddddddddddd" + bean.getData().getContentList().size());
        fragment_fun_gv.setFocusable(true);


        // The video view stays out of D-pad focus until comFromRequestFocus(3) makes it focusable.
        pet_funp_vv.setFocusable(false);
        //焦点点击事件
        fragment_fun_gv.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFouse) {
                gridflag = hasFouse;
                if (hasFouse) {
                    if (lastselect == 0) {
                        mainUpView1.setUpRectResource(R.drawable.test_rectangle);
                        View childView = null;
                        mOldView = null;
                        // getChildAt takes an index among the visible children, so it matches the
                        // adapter position only while the first row is on screen.
                        childView = fragment_fun_gv.getChildAt(fragment_fun_gv.getSelectedItemPosition());
                        mainUpView1.setFocusView(childView, mOldView, SCALE);
                        mOldView = null;
                    } else {
                        sendOneMessage();
                    }
                } else {
                    mainUpView1.setUpRectResource(R.drawable.test_rectangle_one);
                    fragment_fun_gv.getChildAt(0).bringToFront();
                    mainUpView1.setFocusView(fragment_fun_gv.getChildAt(0), mOldView, 1.0f);
                    mOldView = fragment_fun_gv.getChildAt(0);
                    lastselect = upselect;
                    upselect = 0;
                    setLikaiPositon(view, -1);
                }
            }
        });
        //选中监听
        fragment_fun_gv.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                DebugUtil.show("myTag", "------------selected position is  -" + position + "------------------------");
                // The frame follows the selection only while the grid holds focus, but mOldView
                // and upselect are updated either way.
                if (gridflag == true) {
                    if (view != null && fragment_fun_gv.isFocused()) {
                        view.bringToFront();//将GridView Item 的移动效果加强.
                        mainUpView1.setFocusView(view, mOldView, SCALE);
                    }
                    mOldView = view;
                }
                upselect = position;
                mOldView = view;

                // The selected item's id and url are what the play, full-screen and watch-history
                // code use afterwards.
                videoId = video_list.get(position).getVideoId();
                url = video_list.get(position).getVideoVideoUrl();
                // While nothing is playing, the poster and start icon show the selected item's
                // picture, loaded by Picasso and fitted to the view.
                if (!pet_funp_vv.isPlaying()) {
                    mPetFunpIv.setVisibility(View.VISIBLE);
                    mFunPetStart.setVisibility(View.VISIBLE);
                    Picasso.with(getContext())
                            .load(video_list.get(position).getVideoPicUrl())
                            .fit()
                            .into(mPetFunpIv);
                }
                if (isPlaying) {
                    mPetFunpIv.setVisibility(View.GONE);
                    mFunPetStart.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        //点击事件
        fragment_fun_gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // isClick is true only when the same item is clicked twice in a row, for example 2
                // then 2; playVideo then pauses rather than restarting.
                isClick = position == FunFragmentBak.this.position;
                DebugUtil.show("myTag", "is click " + isClick);
                FunFragmentBak.this.position = position;
                mSavePos = position;
                // The tag "5" is passed to the login or order screen and returned with the result
                // so the check can run again.
                isNeedPay(specialId, video_list.get(position).getVideoPrice(), "5");
            }
        });

        //小宠物播放条按钮的焦点获取
        fun_play_ib.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean focusFlag) {
                if (focusFlag) {
                    // Orange text marks the play-bar button as focused; white marks it as not
                    // focused.
                    fun_play_tv.setTextColor(Color.parseColor("#ff8400"));
                } else {
                    fun_play_tv.setTextColor(Color.parseColor("#ffffff"));
                }
            }
        });
        //小宠物播放条按钮的点击事件
        fun_play_ib.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the full-screen player with the current url and id and the video list
                // serialized by Gson; no request code is used, so no result comes back here.
                Intent intent = new Intent(getActivity(), Video2Activity.class);
                intent.putExtra("VIDEO_URL", url);
                intent.putExtra("VIDEO_ID", videoId);
                intent.putExtra("specialId", "");
                intent.putExtra("data", App.mGson.toJson(video_list));
                startActivity(intent);
            }
        });
        //小宠物视频获取焦点的控制和点击事件的控制
        pet_funp_vv.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // Each focus gain shows the play bar with a fade-in and starts a new thread
                    // that sleeps six seconds and then posts message 6 to hide it.
                    video_fl.setBackgroundResource(R.drawable.test_rectangle);
                    mFunPlayBottomLn.setVisibility(View.VISIBLE);
                    mFunPlayBottomLn.setAnimation(mAlpha_Show);
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Thread.sleep(6 * 1000);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            mhandler.sendEmptyMessage(6);
                        }
                    }).start();
                } else {
                    video_fl.setBackgroundResource(R.drawable.test_rectangle_one);
                }
            }
        });

        //自动播放下一条视频
        pet_funp_vv.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Shows the poster again and clears the paused mark before autoNextPlay picks the
                // next video.
                mFunPetStart.setVisibility(View.VISIBLE);
                mPetFunpIv.setVisibility(View.VISIBLE);
                madapter.notifypause(-1);
                autoNextPlay();
            }
        });
        pet_funp_vv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DebugUtil.show("myTag", "搞笑萌宠中的视频地址" + url);
                // Clicking the video checks the item at upselect with tag "12" before opening the
                // full-screen player.
                isNeedPayLagerScreen(specialId, video_list.get(upselect).getVideoPrice(), "12");
            }
        });
        fragment_fun_gv.setAdapter(madapter);

        // After the adapter is attached, loads the channel held in selectLeftPosition, which is 0
        // unless a click or autoNextPlay has moved it.
        if (video_data_list.size() > 0) {
            video_list = video_data_list.get(selectLeftPosition).getVideoList();
            madapter.notifySca(video_list);
        }
    }

    //网络请求获取数据
    private void requestNetWork(String specialId) {
        String url = "http://www.api-host.example/api/contents/getContent";
        // Posts the user id and special id as a JSON body; a successful response has its content
        // list read but not kept.
        MyOkHttpUtils.postString(url, JSONParams.newParams().putString("userId", AccountHelper.getUserId(App.context))
                .putString("specialId", specialId).toJSONString(), new MyOkHttpUtils.ResultCallback<BaseResponse<Video2Bean>>() {
            @Override
            public void onSuccess(BaseResponse<Video2Bean> response, int totalPage) {
                if (response.isSuccess() && response.getData() != null) {
                    response.getData().getContentList();
                }
            }

            @Override
            public void onFailure(Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Not logged in opens the login screen (request 5000) with id, tag and price so
     * onActivityResult can repeat this check. Logged in, a price above zero needs VIP to play;
     * otherwise the order screen opens (request 6000). The second else belongs to the price test,
     * so a price such as "0.00" plays at once. The price must parse as a double.
     */
    private void isNeedPay(String specialId, String specialPrice, String work_off) {
        if (AccountHelper.isLogin(App.context)) {
            if (Double.parseDouble(specialPrice) > 0)
                if (AccountHelper.isVIP(App.context)) {
                    playVideo();
                } else {
                    Intent intent = new Intent(getActivity(), OrderActivity.class);
                    intent.putExtra("specialId", specialId);
                    intent.putExtra("contentType", "1");
                    intent.putExtra("work_off", work_off);
                    startActivityForResult(intent, 6000);
                }
            else {
                playVideo();
            }
        } else {
            Intent intent = new Intent(getActivity(), LoginWithWxActivity.class);
            intent.putExtra("specialId", specialId);
            intent.putExtra("work_off", work_off);
            intent.putExtra("specialPrice", specialPrice);
            startActivityForResult(intent, 5000);
        }
    }

    /**
     * Same checks as isNeedPay but ending in full-screen playback, and the login screen uses
     * request code 5001 so the result comes back to this method.
     */
    public void isNeedPayLagerScreen(String specialId, String specialPrice, String work_off) {
        if (AccountHelper.isLogin(App.context)) {
            if (Double.parseDouble(specialPrice) > 0)
                if (AccountHelper.isVIP(App.context)) {
                    playVideoLargeScreen();
                } else {
                    Intent intent = new Intent(getActivity(), OrderActivity.class);
                    intent.putExtra("specialId", specialId);
                    intent.putExtra("contentType", "1");
                    intent.putExtra("work_off", work_off);
                    startActivityForResult(intent, 6000);
                }
            else {
                playVideoLargeScreen();
            }
        } else {
            Intent intent = new Intent(getActivity(), LoginWithWxActivity.class);
            intent.putExtra("specialId", specialId);
            intent.putExtra("work_off", work_off);
            intent.putExtra("specialPrice", specialPrice);
            startActivityForResult(intent, 5001);
        }
    }

    private String url = "";
    /**
     * Playback offset in milliseconds used by seekTo before the next start; onResume consumes it
     * and sets it to -1.
     */
    private int intPositionWhenPause = 0;
    private boolean isFirstClick = true;
    private int pauseint = -1;
    private static boolean videoStatus = false;
    private boolean channelflag = false;
    private int selectLeftPosition = 0;
    /**
     * Grid position of the previous click, compared with the next click to set isClick.
     */
    private int position = -1;//选中的item position,和点击的位置做对比
    private boolean isClick = false;
    private boolean isPlaying = false;
    private static int pauseint2 = -1;

    /**
     * With a video playing and the same item clicked again, this pauses, marks upselect as paused
     * in the adapter and saves the offset. Otherwise it loads url, hides the poster, marks
     * upselect as playing, shows the description of the clicked item and starts at
     * intPositionWhenPause.
     */
    private void playVideo() {
        if (pet_funp_vv.isPlaying() && isClick) {
            pet_funp_vv.pause();
            madapter.notifypause(upselect);
            intPositionWhenPause = pet_funp_vv.getCurrentPosition();
            isPlaying = false;
        } else {
            pet_funp_vv.setVideoPath(url);
            mFunPetStart.setVisibility(View.GONE);
            mPetFunpIv.setVisibility(View.GONE);
            madapter.notifyFlag(true);
            madapter.setPlayNum(upselect);
            madapter.notifypause(-1);
            mFunPetVideoDesc.setText(video_list.get(position).getVideoDescribe());
            // Seeking before start makes playback resume from the saved offset instead of the
            // beginning.
            pet_funp_vv.seekTo(intPositionWhenPause);
            pet_funp_vv.start();
            isPlaying = true;
        }
    }

    /**
     * 播放指定位置的视频
     *
     * @param selectedItemPosition 要播放的item位置
     */
    private void playVideo(int selectedItemPosition) {
        pet_funp_vv.setVideoPath(url);
        mPetFunpIv.setVisibility(View.GONE);
        mFunPetStart.setVisibility(View.GONE);
        madapter.notifyFlag(true);
        madapter.setPlayNum(selectedItemPosition);
        madapter.notifypause(-1);
        mFunPetVideoDesc.setText(video_list.get(selectedItemPosition).getVideoDescribe());
        pet_funp_vv.seekTo(intPositionWhenPause);
        pet_funp_vv.start();//开始播放

    }

    /**
     * 全屏播放视频
     */
    private void playVideoLargeScreen() {
        // Sends the url, id, current offset as VIDEO_TIME, the clicked position and tag "12";
        // request 9000 lets onActivityResult resume the inline player at the offset returned.
        Intent intent = new Intent(getActivity(), Video2Activity.class);
        intent.putExtra("VIDEO_URL", url);
        intent.putExtra("VIDEO_ID", videoId);
        intent.putExtra("specialId", "");
        intent.putExtra("VIDEO_TIME", pet_funp_vv.getCurrentPosition());
        intent.putExtra("upselect", position);
        intent.putExtra("work_off", "12");
        // Reloads the list from the current channel so the data sent matches the grid that is
        // shown.
        video_list = video_data_list.get(selectLeftPosition).getVideoList();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("urls", video_list);
            intent.putExtra("data", App.mGson.toJson(jsonObject));
            startActivityForResult(intent, 9000);
            // The inline player is paused only after the full-screen activity has been started.
            setVideoPause();
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Advances within the channel and then to the next channel. Example: with three videos and
     * upselect 2, the increment gives 3, which is not below 3, so upselect becomes 0 and the next
     * channel's first video plays. After the last channel the poster returns and the playing mark
     * is cleared.
     */
    private void autoNextPlay() {
        upselect++;
        if (upselect < video_list.size()) {
            fragment_fun_gv.requestFocus();
            // Moving the grid selection also updates url and videoId through the selection
            // listener.
            fragment_fun_gv.setSelection(upselect);
            mPetFunpIv.setVisibility(View.GONE);
            mFunPetStart.setVisibility(View.GONE);
            Logger.e("auto video url is " + video_list.get(upselect).getVideoVideoUrl());
            pet_funp_vv.setVideoPath(video_list.get(upselect).getVideoVideoUrl());
            pet_funp_vv.start();
            Logger.e("auto video status si" + pet_funp_vv.isPlaying());
            mFunPetVideoDesc.setText(video_list.get(upselect).getVideoDescribe());
            madapter.setPlayNum(upselect);
        } else {
            upselect = 0;
            selectLeftPosition++;
            if (selectLeftPosition < video_data_list.size()) {
                mchannelapt.setCurrentPosition(selectLeftPosition);
                video_list = video_data_list.get(selectLeftPosition).getVideoList();
                madapter.notifySca(video_list);
                fragment_fun_gv.requestFocus();
                fragment_fun_gv.setSelection(upselect);
                mPetFunpIv.setVisibility(View.GONE);
                mFunPetStart.setVisibility(View.GONE);
                Logger.e("auto video url is " + video_list.get(upselect).getVideoVideoUrl());
                pet_funp_vv.setVideoPath(video_list.get(upselect).getVideoVideoUrl());
                pet_funp_vv.start();
            } else {
                mFunPetStart.setVisibility(View.VISIBLE);
                mPetFunpIv.setVisibility(View.VISIBLE);
                madapter.setPlayNum(-1);
            }
        }
    }

    /**
     * Returns 1 when DPAD_UP arrives on the channel list, grid or video, or when DPAD_DOWN moves
     * focus from the video to the play button; 2 when DPAD_UP moves focus from the button back to
     * the video; 0 leaves the key to the caller. The non-short-circuit | evaluates all three focus
     * checks, with the same result.
     */
    public int onKeyDown(int keyCode, KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {
            if (fun_channel.isFocused() | fragment_fun_gv.isFocused() | pet_funp_vv.isFocused()) {
                return 1;
            } else if (fun_play_ib.isFocused()) {
                pet_funp_vv.requestFocus();
                return 2;
            }
        } else {
            if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN && pet_funp_vv.isFocused()) {
                fun_play_ib.requestFocus();
                return 1;
            }
        }
        return 0;
    }


    @Override
    public void onPause() {
        super.onPause();
        // The offset is read before stopPlayback, because once the player is stopped it no longer
        // reports where it was.
        intPositionWhenPause = pet_funp_vv.getCurrentPosition();
        uploadWatchHistory(intPositionWhenPause);
        pet_funp_vv.stopPlayback();
        pet_funp_vv.pause();
        MobclickAgent.onPageEnd(TAG);
        MiStatInterface.recordPageEnd();
        // Stores the last selected channel so onResume can reload it after the fragment returns.
        leftSelectedPosition = myPosition;
        DebugUtil.show("mmm", "保存数据" + leftSelectedPosition);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Resumes at the saved offset once, then marks it used with -1 so later resumes do not
        // seek again.
        if (intPositionWhenPause >= 0) {
            pet_funp_vv.seekTo(intPositionWhenPause);
            intPositionWhenPause = -1;
        }
        MobclickAgent.onPageStart(TAG);
        MiStatInterface.recordPageStart(getContext(), TAG);
        // Reloads only when channel data exists and a channel was selected; leftSelectedPosition
        // stays -1 until one is.
        if (video_data_list != null && video_data_list.size() > 0) {
            if (leftSelectedPosition != -1) {
                video_list = video_data_list.get(leftSelectedPosition).getVideoList();
                madapter.notifySca(video_list);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the ButterKnife fields, which is why message 6 checks mFunPlayBottomLn
        // for null.
        unbinder.unbind();
        pet_funp_vv.stopPlayback();
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
    }

    @Override
    public void comFromRequestFocus(int position) {
        DebugUtil.show("dddddddddddddddddd", position + "");
        if (position == 1) {
            fun_channel.requestFocus();
            fragment_fun_gv.setFocusable(true);
            fragment_fun_gv.setClickable(true);
        } else if (position == 2) {
            fragment_fun_gv.setFocusable(true);
            fragment_fun_gv.setClickable(true);
            fragment_fun_gv.requestFocus();
        } else if (position == 3) {
            pet_funp_vv.setFocusable(true);
            pet_funp_vv.setFocusable(true);
            pet_funp_vv.requestFocus();
        }
    }


    /**
     * 上传观看记录
     */
    private void uploadWatchHistory(int videoTime) {
        DebugUtil.show(TAG, "视频位置为" + videoTime);
        DebugUtil.show("video", "我获取到的视频id" + videoId);
        if (homeBeanData != null) {

            DataRequest.uploadToServer(getContext(),
                    AccountHelper.getUserId(App.context),
                    homeBeanData.getData()
                            .getCategoryList()
                            .get(0)
                            .getSpeciallist()
                            .get_$4()
                            .get(0)
                            .getSpecialId(),
                    videoId, videoTime, new DataRequest.OnSuccessLister() {
                        @Override
                        public void onSuccess(String response) {
                            DebugUtil.show(TAG, "我在上传回调成功" + response);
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
     * Pauses only a playing video; it then resets marker 3 and tells the adapter which item is
     * paused.
     */
    public void setVideoPause() {
        if (pet_funp_vv != null && pet_funp_vv.isPlaying()) {
            pet_funp_vv.pause();
            positionmap.put(3, 0);
            madapter.notifypause(pauseint);
        }

    }

    public void setResume() {
        // pauseint of -1 means no saved item, so the grid selection is left alone.
        if (pauseint != -1) {
            fragment_fun_gv.requestFocus();
            fragment_fun_gv.setSelection(pauseint);
        }
    }

    /**
     * Branches are tried in order: 7000/7000 stores the returned offset; 9000/9000 is the
     * full-screen return and resumes inline at that offset; 5000/5000 and 5001/5000 rerun the
     * inline or full-screen check after login. Any result code 6000 plays pauseint2, and request
     * 7000 with another result shows a toast. The branches that read extras expect data to be
     * non-null.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 7000 && resultCode == 7000) {
            intPositionWhenPause = data.getIntExtra("intPositionWhenPause", 0);
        } else if (resultCode == 9000 && requestCode == 9000) {
            intPositionWhenPause = data.getIntExtra("intPositionWhenPause", 0);
            madapter.notifypause(pauseint);
            pet_funp_vv.seekTo(intPositionWhenPause);
            pet_funp_vv.start();
        } else if (requestCode == 5000 && resultCode == 5000) {
            String specialId = data.getStringExtra("specialId");
            String work_off = data.getStringExtra("work_off");
            String specialPrice = data.getStringExtra("specialPrice");
            isNeedPay(specialId, specialPrice, work_off);
        } else if (requestCode == 5001 && resultCode == 5000) {
            String specialId = data.getStringExtra("specialId");
            String work_off = data.getStringExtra("work_off");
            String specialPrice = data.getStringExtra("specialPrice");
            isNeedPayLagerScreen(specialId, specialPrice, work_off);
        } else if (resultCode == 6000) {
            String specialId = data.getStringExtra("specialId");
            String work_off = data.getStringExtra("work_off");
            DebugUtil.show("HomeFragment", "HomeFragment我获取到的id" + specialId);
            playVideo(pauseint2);
        } else if (requestCode == 7000){
            Toast.makeText(getContext(), "对不起无法为您提供服务", Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    protected void lazyLoad() {
        // Returns unless the view is built and the fragment is visible; nothing runs after the
        // check.
        if (!isPrepared || !isVisible) {
            return;
        }
    }
    private void autoStratPlay() {
        mPetFunpIv.setVisibility(View.GONE);
        mFunPetStart.setVisibility(View.GONE);
        madapter.setIsPlayView(0);
        madapter.setPlayNum(upselect);
        // The description comes from the list in use before the switch to channel 0, while the
        // video that plays comes from channel 0 at the same index.
        mFunPetVideoDesc.setText(video_list.get(upselect).getVideoDescribe());
        video_list = video_data_list.get(0).getVideoList();
        madapter.notifySca(video_list);

        mainUpView1.setUpRectResource(R.drawable.test_rectangle);
        View childView = null;
        mOldView = null;
        // Frames the child at upselect, using the visible-child index as the position.
        childView = fragment_fun_gv.getChildAt(upselect);
        mainUpView1.setFocusView(childView, mOldView, SCALE);
        pet_funp_vv.setVideoPath(video_list.get(upselect).getVideoVideoUrl());
        pet_funp_vv.start();
    }
}
