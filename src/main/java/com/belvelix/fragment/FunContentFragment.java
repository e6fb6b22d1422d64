/*
 * Runs a TV screen with a channel list, a focusable grid of that channel's videos and an embedded
 * player. onActivityCreated parses the VideoBean JSON from the arguments and fills the channel
 * list. Selecting a channel refills the grid, and selecting a grid item records its id and URL and
 * shows its cover. Clicking an item sends it through isNeedPay, which either plays at once or
 * opens login or order screens; their results return through onActivityResult. Shared state:
 * upselect, the static position, videoUrl and isPlaying. The host forwards focus requests, key
 * events and back presses through the public methods.
 */
package com.belvelix.fragment;

import android.content.Intent;
import android.graphics.Color;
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

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belvelix.R;
import com.belvelix.account.AccountHelper;
import com.belvelix.activity.LoginWithWxActivity;
import com.belvelix.activity.OrderActivity;
import com.belvelix.adapter.ChannelAdapter;
import com.belvelix.adapter.FunVideoAdapter;
import com.open.androidtvwidget.bridge.EffectNoDrawBridge;
import com.open.androidtvwidget.utils.Utils;
import com.open.androidtvwidget.view.GridViewTV;
import com.open.androidtvwidget.view.MainUpView;
import com.belvelix.base.App;
import com.belvelix.bean.HomeBean;
import com.belvelix.bean.VideoBean;
import com.belvelix.http.DataRequest;
import tcking.github.com.giraffeplayer2.GiraffePlayer;
import tcking.github.com.giraffeplayer2.PlayerListener;
import tcking.github.com.giraffeplayer2.PlayerManager;
import tcking.github.com.giraffeplayer2.VideoView;
import com.belvelix.utils.DebugUtil;
import com.belvelix.utils.SizeUtils;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import tv.danmaku.ijk.media.player.IjkTimedText;

public class FunContentFragment extends BaseFragment {
    private static final String TAG = FunContentFragment.class.getSimpleName();
    private String specialId;
    private String jsonData;
    private Unbinder unbinder;
    @BindView(R.id.fragment_fun_gv)
    GridViewTV fragment_fun_gv;
    @BindView(R.id.fun_channel)
    ListView fun_channel;
    @BindView(R.id.fun_play_ib)
    ImageButton fun_play_ib;
    @BindView(R.id.fun_play_tv)
    TextView fun_play_tv;
    @BindView(R.id.mainUpView1)
    MainUpView mainUpView1;
    @BindView(R.id.video_fl)
    FrameLayout video_fl;
    @BindView(R.id.video_view)
    VideoView mVideoView;
    @BindView(R.id.fl_bg)
    FrameLayout flBg;
    @BindView(R.id.fun_pet_start)
    ImageView mFunPetStart;

    @BindView(R.id.fun_pet_video_desc)
    TextView mFunPetVideoDesc;

    ChannelAdapter mchannelapt;
    FunVideoAdapter madapter;

    /**
     * Scale passed to mainUpView1.setFocusView while the grid has focus. When the grid loses
     * focus, the frame is drawn at 1.0f instead.
     */
    public float SCALE = 1.05f;
    View mOldView;
    String videoId = "";
    /**
     * Grid index saved when the grid loses focus, copied from upselect. When focus returns,
     * message 2 restores it unless it is 0.
     */
    private int lastselect = 0;
    /**
     * Index of the grid item currently selected, clicked or auto-advanced to. It is reset to 0
     * when the grid loses focus, and playVideo uses it as the adapter's play number.
     */
    private int upselect = 0;
    private boolean gridflag = true;
    private boolean isPlaying = false;
    private int pauseint = -1;
    /**
     * Index of the last clicked or auto-advanced video. Because it is static, every instance of
     * this fragment shares it and it outlives the view. onItemClick compares it with the clicked
     * index, and playVideo reads the description from it.
     */
    private static int position = 0;
    private boolean isClick = false;//根据点击的位置 判定。 如果当前的位置和点击的位置相同，则首先播放的切换到当前不是播放。
    /**
     * Main-thread message loop for the grid's focus frame. Message 2 restores the grid selection
     * to lastselect and then queues message 3. Message 3 puts back the focused frame drawable.
     */
    Handler mhandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 2) {
                synchronized (mhandler) {
                    // ButterKnife's unbind nulls the bound views, so these checks keep delayed
                    // messages that arrive after onDestroyView from touching a torn-down view.
                    if (fragment_fun_gv != null) {
                        fragment_fun_gv.setSelection(lastselect);
                        fragment_fun_gv.postInvalidate();
                    }
                    // Waits 500 ms after restoring the selection before resetting the drawable, so
                    // the frame switches after the grid has moved.
                    mhandler.sendEmptyMessageDelayed(3, 500);
                }
            } else if (msg.what == 3) {
                if (mainUpView1 != null) {
                    mainUpView1.setUpRectResource(R.drawable.test_rectangle);
                }
            } else if (msg.what == 6) {
                // Sent six seconds after the video area gains focus; nothing to do.
            }
        }

        ;
    };
    private VideoBean videoBeandata;
    private long videoTime = 0;
    private String videoUrl;
    private Animation mAlpha_Show;
    private Animation mAlpha_Cannel;
    /**
     * Last selected channel index. When the channel list regains focus, it becomes the adapter's
     * focus number again.
     */
    private int focusposi = -1;
    /**
     * Stays false until the first channel selection. That first selection sets focus number -1,
     * and every later one highlights the chosen channel.
     */
    private boolean channelflag = false;
    private int selectLeftPosition = 0;
    /**
     * Holds only what is added to it; onItemSelected passes contains(i) for the selected channel
     * as the second argument of notifySca1.
     */
    private List myPositionList = new ArrayList();
    private int myPosition = -1;
    private int currentPlayPosition = -1;//默认没有正在播放的视频。


    /**
     * Stores the two values under "specialId" and "data", and onCreate reads them back under the
     * same keys. The second value must be VideoBean JSON, since parseResponse parses it.
     */
    public static FunContentFragment newInstance(String param1, String param2) {
        FunContentFragment fragment = new FunContentFragment();
        Bundle args = new Bundle();
        args.putString("specialId", param1);
        args.putString("data", param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            specialId = getArguments().getString("specialId");
            jsonData = getArguments().getString("data");
        }
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    public View initLayout(LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
        Log.d(TAG, "onCreateView =" + this);
        View rootVies = inflater.inflate(R.layout.fragment_pet_fun, container, false);
        unbinder = ButterKnife.bind(this, rootVies);
        return rootVies;
    }

    @Override
    public void comFromRequestFocus(int pi) {
        if (pi == 1) {
            fun_channel.requestFocus();
            fragment_fun_gv.setFocusable(true);
            fragment_fun_gv.setClickable(true);
        } else if (pi == 2) {
            fragment_fun_gv.setFocusable(true);
            fragment_fun_gv.setClickable(true);
            fragment_fun_gv.requestFocus();
        } else if (pi == 3) {
            fragment_fun_gv.setFocusable(true);
            fragment_fun_gv.setClickable(true);
            mVideoView.requestFocus();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initView must run first: it creates mchannelapt and madapter, which parseResponse inside
        // initData fills and attaches.
        initView();
        initData();

        comFromRequestFocus(2);
    }

    private void initView() {
        mainUpView1.setEffectBridge(new EffectNoDrawBridge());
        EffectNoDrawBridge bridge = (EffectNoDrawBridge) mainUpView1.getEffectBridge();
        // On SDK 21 and above the frame moves in 100 ms; on older versions it takes 200 ms.
        if (Utils.getSDKVersion() > 20) {
            bridge.setTranDurAnimTime(100);
        } else {
            bridge.setTranDurAnimTime(200);
        }
        mainUpView1.setUpRectResource(R.drawable.test_rectangle);
        mchannelapt = new ChannelAdapter(getActivity());
        fun_channel.setAdapter(mchannelapt);
        fun_channel.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Losing focus clears the channel highlight with -1. Gaining focus re-highlights
                // focusposi, the channel selected last.
                if (!hasFocus)
                    mchannelapt.setFocusnum(-1);
                else
                    mchannelapt.setFocusnum(focusposi);
            }
        });
        fun_channel.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                mchannelapt.setCurrentPosition(i);
                // Replaces the grid's items with the selected channel's video list.
                madapter.notifySca1(mchannelapt.getData().get(i).getVideoList(), myPositionList.contains(i));
                focusposi = i;
                if (!channelflag) {
                    mchannelapt.setFocusnum(-1);
                } else {
                    mchannelapt.setFocusnum(focusposi);
                }
                channelflag = true;
                myPosition = i;
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        madapter = new FunVideoAdapter(getActivity());
        // onCompletion is the only callback here that acts; every other callback is empty or
        // returns false.
        mVideoView.setPlayerListener(new PlayerListener() {
            @Override
            public void onPrepared(GiraffePlayer giraffePlayer) {

            }

            @Override
            public boolean onError(GiraffePlayer giraffePlayer, int what, int extra) {
                return false;
            }

            @Override
            public void onCompletion(GiraffePlayer giraffePlayer) {
                // When a video ends, the start icon is shown again and the item after the static
                // position is tried. For example, position 2 in a 4-item list gives upselect 3,
                // which goes through isNeedPay. Position 3 gives 4, which is not below 4, so
                // nothing plays and the icon stays visible.
                if (mFunPetStart != null) {
                    mFunPetStart.setVisibility(View.VISIBLE);
                }
                upselect = FunContentFragment.position + 1;
                if (upselect < madapter.getData().size()) {
                    FunContentFragment.position = upselect;
                    // Clearing isClick makes playVideo take its start branch rather than pausing
                    // the current video.
                    isClick = false;
                    videoId = madapter.getData().get(upselect).getVideoId();
                    videoUrl = madapter.getData().get(upselect).getVideoVideoUrl();
                    // Tag "5" is forwarded as "work_off" if login or ordering is needed.
                    isNeedPay(specialId, madapter.getData().get(upselect).getVideoPrice(), "5", madapter.getData().get(upselect), videoBeandata);
                }
            }

            @Override
            public boolean onInfo(GiraffePlayer giraffePlayer, int what, int extra) {
                return false;
            }

            @Override
            public void onSeekComplete(GiraffePlayer giraffePlayer) {

            }

            @Override
            public void onBufferingUpdate(GiraffePlayer giraffePlayer, int percent) {

            }

            @Override
            public void onTimedText(GiraffePlayer giraffePlayer, IjkTimedText text) {

            }

            @Override
            public void onLazyLoadProgress(GiraffePlayer giraffePlayer, int progress) {

            }

            @Override
            public void onLazyLoadError(GiraffePlayer giraffePlayer, String message) {

            }

            @Override
            public void onPreparing(GiraffePlayer giraffePlayer) {

            }

            @Override
            public void onStart(GiraffePlayer giraffePlayer) {

            }

            @Override
            public void onPause(GiraffePlayer giraffePlayer) {

            }

            @Override
            public void onRelease(GiraffePlayer giraffePlayer) {

            }

            @Override
            public void onCurrentStateChange(int oldState, int newState) {

            }

            @Override
            public void onDisplayModelChange(int oldModel, int newModel) {

            }

            @Override
            public void onTargetStateChange(int oldState, int newState) {

            }
        });


    }

    private void initData() {
        // Parses the fragment's JSON argument and wires the grid and player listeners before
        // loading the two 300 ms fade animations.
        parseResponse(jsonData);
        mAlpha_Show = AnimationUtils.loadAnimation(getContext(), R.anim.anim_video_show);
        mAlpha_Cannel = AnimationUtils.loadAnimation(getContext(), R.anim.anim_video_cannel);
        mAlpha_Show.setDuration(300);
        mAlpha_Cannel.setDuration(300);
        // With fillAfter set, each animation keeps its final alpha after it ends.
        mAlpha_Show.setFillAfter(true);
        mAlpha_Cannel.setFillAfter(true);
    }

    private void parseResponse(String response) {
        Gson gson = new Gson();
        videoBeandata = gson.fromJson(response, new TypeToken<VideoBean>() {
        }.getType());
        // With no data, the method returns before any grid listener or adapter is attached, so the
        // grid stays empty and inert.
        if (videoBeandata.getData() == null) {
            return;
        }
        mchannelapt.reflashChannel(videoBeandata.getData().getContentList());
        // gridflag mirrors the grid's focus, and onItemSelected reads it to decide whether to move
        // the focus frame.
        fragment_fun_gv.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                gridflag = hasFocus;
                if (hasFocus) {
                    // lastselect 0 means no saved position, so the frame goes straight onto the
                    // selected child. Any other value is restored 100 ms later through
                    // sendOneMessage.
                    if (lastselect == 0) {
                        mainUpView1.setUpRectResource(R.drawable.test_rectangle);
                        mOldView = null;
                        // getChildAt counts visible children, so this child is the selected item
                        // only while the first visible row starts at adapter index 0.
                        View selectView = fragment_fun_gv.getChildAt(fragment_fun_gv.getSelectedItemPosition());
                        mainUpView1.setFocusView(selectView, mOldView, SCALE);
                        mOldView = null;
                    } else {
                        sendOneMessage();
                    }
                } else {
                    // On leaving, the frame switches to the unfocused drawable at scale 1.0 over
                    // the first child. The selection is then cleared.
                    mainUpView1.setUpRectResource(R.drawable.test_rectangle_one);
                    mainUpView1.setFocusView(fragment_fun_gv.getChildAt(0), mOldView, 1.0f);
                    mOldView = fragment_fun_gv.getChildAt(0);
                    // For example, leaving at index 5 stores lastselect 5 and upselect 0.
                    // Returning then sends message 2, which calls setSelection(5).
                    lastselect = upselect;
                    upselect = 0;
                    // Sets GridView's internal selection to -1 through reflection, so no item
                    // stays selected while the grid is unfocused.
                    setLikaiPositon(v, -1);
                }
            }
        });

        fragment_fun_gv.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The focus frame follows the selection only while the grid has focus. The id, URL
                // and cover below are updated on every selection.
                if (gridflag) {
                    if (view != null) {
                        view.bringToFront();
                        mainUpView1.setFocusView(view, mOldView, SCALE);
                    }
                    mOldView = view;
                }
                upselect = position;
                mOldView = view;
                videoId = madapter.getData().get(position).getVideoId();
                videoUrl = madapter.getData().get(position).getVideoVideoUrl();
                // Glide loads the item's picture into the player's cover view, so the cover
                // previews whichever item is selected.
                Glide.with(getContext()).load(madapter.getData().get(position).getVideoPicUrl()).into(mVideoView.getCoverView());
                // While a video plays, the cover and start icon stay hidden, and
                // currentPlayPosition takes the static position. Otherwise both are shown over the
                // player.
                if (isPlaying) {
                    mVideoView.getCoverView().setVisibility(View.GONE);
                    currentPlayPosition = FunContentFragment.position;
                    mFunPetStart.setVisibility(View.GONE);
                } else {
                    mFunPetStart.setVisibility(View.VISIBLE);
                    mVideoView.getCoverView().setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        fragment_fun_gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                DebugUtil.show("myTag", "....................pisotion " + FunContentFragment.position + ",,,,,,,,,,,,,,,,pppp" + position);

                // isClick is true only when the clicked index equals the static position and the
                // player's current URI string equals that item's URL. If getUri() returns null,
                // String.valueOf gives "null", so it compares false. For example, clicking playing
                // item 3 again gives true, and playVideo then pauses.
                isClick = FunContentFragment.position == position
                        && String.valueOf(mVideoView.getVideoInfo().getUri()).equals(madapter.getData().get(position).getVideoVideoUrl());
                DebugUtil.show("myTag", "is click " + isClick);

                // The static position and upselect are updated before isNeedPay, because playVideo
                // reads both.
                FunContentFragment.position = position;
                upselect = position;

                videoId = madapter.getData().get(position).getVideoId();
                videoUrl = madapter.getData().get(position).getVideoVideoUrl();
                isNeedPay(specialId, madapter.getData().get(position).getVideoPrice(), "12", madapter.getData().get(position), videoBeandata);
            }
        });

        // Each focus gain swaps in the focused frame background and starts a new thread that posts
        // message 6 after six seconds.
        video_fl.setOnFocusChangeListener((v, hasFocus) -> {
            Log.d(TAG, "video_fl onFocusChange: ");
            if (hasFocus) {
                video_fl.setBackgroundResource(R.drawable.test_rectangle);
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
            } else {
                video_fl.setBackgroundResource(R.drawable.test_rectangle_one);
            }
        });

        // Same handling as video_fl when the video view itself takes focus.
        mVideoView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                Log.d(TAG, "VideoView onFocusChange: " + b);
                if (b) {
                    video_fl.setBackgroundResource(R.drawable.test_rectangle);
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
                } else {
                    video_fl.setBackgroundResource(R.drawable.test_rectangle_one);
                }
            }
        });
        video_fl.setOnClickListener(view -> {
            // Loads and starts videoUrl only if the player has no URI yet. An already loaded video
            // is just expanded.
            if (mVideoView.getVideoInfo().getUri() == null) {

                mVideoView.setVideoPath(videoUrl);
                mVideoView.getPlayer().start();
            }
            isPlaying = true;
            mFunPetStart.setVisibility(View.GONE);
            // Display model 0 is the windowed layout. It expands to full screen: -1 is
            // MATCH_PARENT for width and height, margins and padding are cleared, aspect ratio 1,
            // display model 1. onBackPressed undoes this.
            if (mVideoView.getPlayer().getDisplayModel() == 0) {
                flBg.setBackgroundColor(Color.parseColor("#FFFFFFFF"));
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) video_fl.getLayoutParams();
                params.width = -1;
                params.height = -1;
                params.setMargins(0, 0, 0, 0);
                video_fl.setLayoutParams(params);
                video_fl.setPadding(0, 0, 0, 0);
                mVideoView.getPlayer().aspectRatio(1);
                mVideoView.getPlayer().setDisplayModel(1);
                video_fl.clearFocus();
            }
        });
        // The adapter is attached after the listeners. It starts with the first channel's videos
        // when at least one channel exists.
        fragment_fun_gv.setAdapter(madapter);
        if (mchannelapt.getData().size() > 0) {
            madapter.notifySca(mchannelapt.getData().get(0).getVideoList());
        }
    }


    private void autoNextPlay() {
        upselect = ++upselect;
        if (upselect < madapter.getData().size()) {
            fragment_fun_gv.requestFocus();
            fragment_fun_gv.setSelection(upselect);

            mVideoView.setVideoPath(madapter.getData().get(upselect).getVideoVideoUrl());
            mVideoView.getPlayer().start();
            mFunPetStart.setVisibility(View.GONE);

            mFunPetStart.setVisibility(View.GONE);
            madapter.setPlayNum(upselect);
            mFunPetVideoDesc.setText(madapter.getData().get(upselect).getVideoDescribe());
        } else {
            upselect = 0;
            selectLeftPosition++;
            if (selectLeftPosition < mchannelapt.getData().size()) {
                mchannelapt.setCurrentPosition(selectLeftPosition);
                madapter.notifySca(mchannelapt.getData().get(selectLeftPosition).getVideoList());
                fragment_fun_gv.requestFocus();
                fragment_fun_gv.setSelection(upselect);

                fragment_fun_gv.getChildAt(upselect).requestFocus();

                mFunPetVideoDesc.setText(madapter.getData().get(upselect).getVideoDescribe());
                madapter.setPlayNum(upselect);

                mVideoView.setVideoPath(madapter.getData().get(upselect).getVideoVideoUrl());
                mVideoView.getPlayer().start();
                mFunPetStart.setVisibility(View.GONE);
            } else {
                mFunPetStart.setVisibility(View.VISIBLE);
            }
        }
    }

    private void autoStartPlay() {
        mFunPetStart.setVisibility(View.GONE);
        madapter.setPlayNum(upselect);
        mFunPetVideoDesc.setText(madapter.getData().get(upselect).getVideoDescribe());
        madapter.notifySca(mchannelapt.getData().get(0).getVideoList());
        mainUpView1.setUpRectResource(R.drawable.test_rectangle);
        mOldView = null;
        View selectView = fragment_fun_gv.getChildAt(upselect);
        mainUpView1.setFocusView(selectView, mOldView, SCALE);
        mVideoView.setVideoPath(madapter.getData().get(upselect).getVideoVideoUrl());
        mVideoView.getPlayer().start();

    }

    private void sendOneMessage() {
        // Sends message 2 100 ms later, which restores lastselect and then resets the frame
        // drawable.
        Message msg = Message.obtain();
        msg.what = 2;
        mhandler.sendMessageDelayed(msg, 100);
    }


    public void setLikaiPositon(View object, int pos) {
        // Scans GridView's declared methods and invokes every one named setSelectionInt on the
        // given view with pos. Any reflection failure is printed and swallowed, so the selection
        // then stays unchanged.
        try {
            // Call GridView's hidden setSelectionInt through reflection
            Class<?> superClass = Class.forName("android.widget.GridView");
            Method[] method = superClass.getDeclaredMethods();
            for (Method m : method) {
                if ("setSelectionInt".equals(m.getName())) {
                    m.setAccessible(true);
                    m.invoke(object, pos);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void isNeedPay(String specialId, String videoPrice, String left_position, VideoBean.DataBean.ContentListBean.VideoListBean video, VideoBean videoslist) {
        //判断是否需要进行付款操作。
        if (Double.parseDouble(videoPrice) > 0) {
            if (AccountHelper.isLogin(App.context)) {
                // VIP users play at once. Other logged-in users first fetch server data for a
                // special id taken from the cached HomeBean (first category, index 1 of get_$1),
                // then open OrderActivity with request 6000.
                if (AccountHelper.isVIP(App.context)) {
                    playVideo();
                } else {
                    HomeBean homeBean = (HomeBean) App.getDatas("data", false);
                    DataRequest.getServerData(getActivity(), AccountHelper.getUserId(getContext()),
                            homeBean.getData().getCategoryList().get(0).getSpeciallist().get_$1().get(1).getSpecialId(), new DataRequest.OnSuccessLister() {
                                @Override
                                public void onSuccess(String response) {
                                    Intent intent = new Intent(getContext(), OrderActivity.class);
                                    intent.putExtra("data", response);
                                    intent.putExtra("specialId", specialId);
                                    // left_position travels as "work_off"; it is "5" after a
                                    // completion and "12" after a click.
                                    intent.putExtra("contentType", "1");
                                    intent.putExtra("work_off", left_position);
                                    startActivityForResult(intent, 6000);

                                }
                            }, new DataRequest.OnErrorLister() {
                                @Override
                                public void onError(String message) {
                                    Toast.makeText(App.context, "对不起无法为您提供服务", Toast.LENGTH_SHORT).show();
                                }

                            });
                }
            } else {
                // Logged-out users go to LoginWithWxActivity with request 5000. onActivityResult
                // continues to ordering or playback on result 5000.
                Intent intent = new Intent(getContext(), LoginWithWxActivity.class);
                intent.putExtra("specialId", specialId);
                intent.putExtra("work_off", left_position);
                startActivityForResult(intent, 5000);
            }
            // Logs before any login, order or server result arrives, because those flows finish
            // asynchronously.
            DebugUtil.show("myTag", "我获取到了用户信息" + AccountHelper.isLogin(App.context));
        } else {
            playVideo();
        }
    }

    private void playVideo() {
        DebugUtil.show("myTag", "当前的选中" + upselect + ",,,,,,当前播放" + currentPlayPosition);
        Log.d(TAG, "playVideo: videoUrl:" + videoUrl);
        // Pauses only when something is playing and the click repeated the playing item. The
        // adapter then marks upselect as paused.
        if (isPlaying && isClick) {
            mVideoView.getPlayer().pause();
            madapter.notifypause(upselect);
            isPlaying = false;
        } else {
            // Otherwise loads videoUrl and marks upselect as the adapter's play number. It also
            // clears any paused mark and shows the description of the item at the static position.
            // On clicks and completions upselect and the static position are equal.
            mVideoView.setVideoPath(videoUrl);
            mFunPetStart.setVisibility(View.GONE);
            madapter.notifyFlag(true);
            madapter.setPlayNum(upselect);
            madapter.notifypause(-1);
            mFunPetVideoDesc.setText(madapter.getData().get(position).getVideoDescribe());
            mVideoView.getPlayer().start();
            isPlaying = true;
        }
    }

    private void uploadWatchHistory(long videoTime) {
        DebugUtil.show(TAG, "视频位置为" + videoTime);
        DebugUtil.show("video", "我获取到的视频id" + videoId);
        DataRequest.uploadToServer(getContext(), AccountHelper.getUserId(App.context),
                videoBeandata.getData().getContentList().get(0).getCateId(),
                videoId, (int) videoTime, new DataRequest.OnSuccessLister() {
                    @Override
                    public void onSuccess(String response) {
                        DebugUtil.show(TAG, "我在上传回调成功" + response);
                    }
                }, new DataRequest.OnErrorLister() {
                    @Override
                    public void onError(String message) {
                        DebugUtil.show(TAG, "我在上传回调失败" + message);
                    }
                });
    }

    public int videoDisplayModel() {
        // Returns -1 until the player has a URI; after that it returns the player's display model
        // (0 windowed, 1 full screen in this class).
        if (mVideoView != null && mVideoView.getVideoInfo() != null && mVideoView.getVideoInfo().getUri() != null) {
            return mVideoView.getPlayer().getDisplayModel();
        }
        return -1;
    }

    public boolean mediaDispachKeyEvent(KeyEvent event) {
        // Forwards keys to the media controller only once a video is loaded. Returning false lets
        // the host handle the key itself.
        if (mVideoView != null && mVideoView.getVideoInfo() != null && mVideoView.getVideoInfo().getUri() != null) {
            return mVideoView.getMediaController().dispatchKeyEvent(event);

        }
        return false;
    }

    public boolean mediaPlayOrPause(KeyEvent event) {
        // Toggles play and pause on the loaded video. It returns true when handled and false when
        // no video is loaded.
        if (mVideoView != null && mVideoView.getVideoInfo() != null && mVideoView.getVideoInfo().getUri() != null) {
            mVideoView.getMediaController().playOrPause();
            return true;
        }
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Forwards the resume to the player that PlayerManager holds for mVideoView. It skips this
        // if no player is registered.
        if (PlayerManager.getInstance().getPlayer(mVideoView) == null) return;

        PlayerManager.getInstance().getPlayer(mVideoView).onActivityResumed();
    }


    @Override
    public void onPause() {
        super.onPause();
        // Forwards the pause the same way, again only when a player exists for mVideoView.
        if (PlayerManager.getInstance().getPlayer(mVideoView) == null) return;
        PlayerManager.getInstance().getPlayer(mVideoView).onActivityPaused();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Branches are checked in order. 7000/7000 stores VIDEO_TIME before the last branch, so
        // only other results for request 7000 show the error toast.
        if (requestCode == 7000 && resultCode == 7000) {
            videoTime = data.getLongExtra("VIDEO_TIME", 0);
        } else if (resultCode == 9000 && requestCode == 10000) {
            // Request 10000 with result 9000 clears the adapter's paused mark with pauseint. It
            // also takes the returned position and URL, so the next videoUrl load uses that URL.
            madapter.notifypause(pauseint);
            videoTime = data.getLongExtra("VIDEO_TIME", 0);
            videoUrl = data.getStringExtra("VIDEO_URL");
            Log.d(TAG, "onActivityResult: " + videoTime);
        } else if (requestCode == 5000 && resultCode == 5000) {
            String idSPecial = data.getStringExtra("specialId");
            String workOff = data.getStringExtra("work_off");
            // After login (5000/5000), non-VIP users go through the same server fetch and
            // OrderActivity flow as isNeedPay, with the returned specialId and work_off. VIP users
            // play at once.
            if (!AccountHelper.isVIP(getContext())) {
                HomeBean homeBean = (HomeBean) App.getDatas("data", false);
                DataRequest.getServerData(getContext(), AccountHelper.getUserId(getContext()),
                        homeBean.getData().getCategoryList().get(0).getSpeciallist().get_$1().get(1).getSpecialId(), new DataRequest.OnSuccessLister() {
                            @Override
                            public void onSuccess(String response) {
                                Intent intent = new Intent(getContext(), OrderActivity.class);
                                intent.putExtra("data", response);
                                intent.putExtra("specialId", idSPecial);
                                intent.putExtra("work_off", workOff);
                                startActivityForResult(intent, 6000);

                            }
                        }, new DataRequest.OnErrorLister() {
                            @Override
                            public void onError(String message) {
                                Toast.makeText(App.context, "对不起无法为您提供服务", Toast.LENGTH_SHORT).show();
                            }

                        });
            } else {
                playVideo();
            }
        } else if (resultCode == 6000) {
            String idSPecial = data.getStringExtra("specialId");
            String work_off = data.getStringExtra("work_off");
            DebugUtil.show("HomeFragment", "HomeFragment我获取到的id" + idSPecial);
            playVideo();
        } else if (requestCode == 7000) {
            Toast.makeText(getContext(), "对不起无法为您提供服务", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings made in initLayout. Bound fields are null afterwards,
        // which the handler's null checks rely on.
        unbinder.unbind();

    }

    public void onBackPressed() {
        // Acts only when a video is loaded and shown full screen (model 1). It restores the
        // windowed frame: background image, sm_564 by sm_320 size, sm_90 top and sm_60 right
        // margins, 5 dp padding, aspect ratio 3 and model 0. Focus then returns to the frame.
        if (mVideoView.getVideoInfo() != null && mVideoView.getVideoInfo().getUri() != null && mVideoView.getPlayer().getDisplayModel() == 1) {
            flBg.setBackgroundResource(R.mipmap.fun_bg_total);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) video_fl.getLayoutParams();
            params.width = SizeUtils.getDimenPX(getContext(), R.dimen.sm_564);
            params.height = SizeUtils.getDimenPX(getContext(), R.dimen.sm_320);
            params.setMargins(0, SizeUtils.getDimenPX(getContext(), R.dimen.sm_90), SizeUtils.getDimenPX(getContext(), R.dimen.sm_60), 0);
            video_fl.setLayoutParams(params);
            video_fl.setPadding(SizeUtils.dip2px(getContext(), 5), SizeUtils.dip2px(getContext(), 5), SizeUtils.dip2px(getContext(), 5), SizeUtils.dip2px(getContext(), 5));
            mVideoView.getPlayer().aspectRatio(3);
            mVideoView.getPlayer().setDisplayModel(0);
            video_fl.requestFocus();
        }
    }
}
