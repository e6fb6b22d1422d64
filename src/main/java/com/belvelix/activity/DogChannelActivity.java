/*
 * Builds a TV channel screen from a VideoBean JSON string and a special id taken from the
 * launching intent. It fills a carousel ViewPager with one image per video and a single-row
 * RecyclerViewTV list, and keeps the pager page in step with the selected list item. A focus-frame
 * bridge chosen by SDK level highlights the selected item through the RecyclerViewTV item
 * callbacks. Clicking a video runs isNeedPay, which plays free or VIP videos directly and
 * otherwise routes through login (request 5000) or an order screen (request 6000).
 * onActivityResult resumes that chain, and getServerData then opens the detail screen that
 * ContentTypeUtil picks for work_off.
 */
package com.belvelix.activity;

import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belvelix.R;
import com.belvelix.adapter.DogChannelVideoAdapter;
import com.belvelix.adapter.ProductViewPager;
import com.belvelix.base.App;
import com.belvelix.bean.HomeBean;
import com.belvelix.bean.VideoBean;
import com.belvelix.http.DataRequest;
import com.belvelix.utils.ContentTypeUtil;
import com.belvelix.utils.DebugUtil;
import com.belvelix.utils.UserInfoUtil;
import com.belvelix.view.SpaceItemDecoration;
import com.open.androidtvwidget.bridge.EffectNoDrawBridge;
import com.open.androidtvwidget.bridge.EffectNoDrawOneBridge;
import com.open.androidtvwidget.bridge.OpenEffectBridge;
import com.open.androidtvwidget.bridge.RecyclerViewBridge;
import com.open.androidtvwidget.leanback.recycle.GridLayoutManagerTV;
import com.open.androidtvwidget.leanback.recycle.RecyclerViewTV;
import com.open.androidtvwidget.view.MainLayout;
import com.open.androidtvwidget.view.MainUpView;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class DogChannelActivity extends BaseActivity implements  View.OnClickListener,
        View.OnFocusChangeListener, RecyclerViewTV.OnItemListener {
    /**
     * Created in parseResponse only when the JSON has data, so it stays null otherwise.
     */
    private DogChannelVideoAdapter mDogChannelViewApter;
    private View mOldFocus;
    @BindView(R.id.dogchannel_lunbo_vp)
    ViewPager dogchannel_lunbo_vp;
    @BindView(R.id.act_dog_channel_recycleview)
    RecyclerViewTV mActDogChannelRecycleview;

    private MainUpView mainUpView1;
    private RecyclerViewBridge mRecyclerViewBridge;
    private MainLayout main_lay11;
    private OpenEffectBridge mOpenEffectBridge;

    private String TAG =DogDetailsActivity.class.getSimpleName();
    /**
     * Pager adapter holding the ImageViews built in setViewPagerView.
     */
    ProductViewPager mproduct;
    /**
     * Special id from the launching intent, handed to isNeedPay on each video click and from there
     * into the login and order intents.
     */
    private String specialId;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dogchannel);
        // Order matters: bind must follow setContentView so the ids resolve, and initData runs
        // last because parseResponse uses the bound pager and list.
        ButterKnife.bind(this);
        initLayout();
        // Installs the focus bridge before initData attaches the item listener, so the selection
        // callbacks see the bridge chosen for this SDK level.
        initMLayout();
        initData();
    }

    private void initLayout() {
        main_lay11 = (MainLayout) findViewById(R.id.main_lay);
        mainUpView1 = (MainUpView) findViewById(R.id.mainUpView1);
    }

    /**
     * Makes one centre-cropped ImageView per video and hands the list to a ProductViewPager as its
     * pages.
     */
    private void setViewPagerView(VideoBean videoBeandata) {
        List<View> views = new ArrayList<>();
        LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(ViewPager.LayoutParams.MATCH_PARENT,  ViewPager.LayoutParams.MATCH_PARENT);
        // Both sizes start as MATCH_PARENT but are overwritten with the pixel values of sm_224 for
        // height and sm_126 for width.
        mParams.height = (int) getDimenPX(R.dimen.sm_224);
        mParams.width = (int) getDimenPX(R.dimen.sm_126);
        //处理LunBoViewPager
        List<VideoBean.DataBean.ContentListBean.VideoListBean> arr1 = videoBeandata.getData().getContentList().get(0).getVideoList();
        for (int i = 0; i < arr1.size(); i++) {
            ImageView iv = new ImageView(this);
            iv.setLayoutParams(mParams);
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // fit() scales each picture to the ImageView's measured size, and CENTER_CROP fills
            // that size by cropping.
            Picasso.with(this).load(arr1.get(i).getVideoPicUrl()).priority(Picasso.Priority.NORMAL)
                    .fit().into(iv);
            views.add(iv);
        }
        mproduct = new ProductViewPager(views);
        dogchannel_lunbo_vp.setAdapter(mproduct);
        // The pager is made non-focusable so D-pad focus stays on the list; it changes page only
        // through the list's selection listener. The loop below covers only the children the pager
        // holds at this moment.
        dogchannel_lunbo_vp.setOnFocusChangeListener(null);
        dogchannel_lunbo_vp.setFocusable(false);
        for (int i=0; i<dogchannel_lunbo_vp.getChildCount(); i++){
            dogchannel_lunbo_vp.getChildAt(i).setFocusable(false);
        }
    }

    /**
     * Returns the float pixel size; getDimension further down truncates the same value to int.
     */
    private float getDimenPX(int id) {
        return this.getResources().getDimension(id);
    }

    /**
     * Picks the focus-frame bridge by SDK level: exactly 17 uses EffectNoDrawBridge, below 17
     * EffectNoDrawOneBridge, above 20 a RecyclerViewBridge with an 80 ms move animation, and 18 to
     * 20 the same bridge with 200 ms. Only the last two set mRecyclerViewBridge, so on 17 and
     * below it stays null and the item callbacks do nothing.
     */
    private void initMLayout() {
        if (com.open.androidtvwidget.utils.Utils.getSDKVersion() == 17) {
            switchNoDrawBridgeVersion();
        } else if (com.open.androidtvwidget.utils.Utils.getSDKVersion() < 17) {
            switchNoOneDrawBridgeVersion();
        } else if (com.open.androidtvwidget.utils.Utils.getSDKVersion() > 20) {
            mainUpView1.setEffectBridge(new RecyclerViewBridge());
            mRecyclerViewBridge = (RecyclerViewBridge) mainUpView1.getEffectBridge();
            mRecyclerViewBridge.setUpRectResource(R.drawable.test_rectangle);// 设置移动边框的图片.
            mRecyclerViewBridge.setShadowResource(R.drawable.item_shadow);
            mRecyclerViewBridge.setTranDurAnimTime(80);
            main_lay11.bringToFront();
        } else {
            mainUpView1.setEffectBridge(new RecyclerViewBridge());
            mRecyclerViewBridge = (RecyclerViewBridge) mainUpView1.getEffectBridge();
            mRecyclerViewBridge.setUpRectResource(R.drawable.test_rectangle);// 设置移动边框的图片.
            mRecyclerViewBridge.setShadowResource(R.drawable.item_shadow);
            mRecyclerViewBridge.setTranDurAnimTime(200);
            main_lay11.bringToFront();
        }

        // Reads back whichever bridge the branch above installed.
        mOpenEffectBridge = (OpenEffectBridge)mainUpView1.getEffectBridge();
    }

    /**
     * Without a data extra the screen shows neither carousel nor list; specialId is read either
     * way and may be null.
     */
    private void initData() {
        Intent intent = getIntent();
        String jsonData = intent.getStringExtra("data");
        specialId = intent.getStringExtra("specialId");
        if (jsonData!= null){
            parseResponse(jsonData);
        }
    }

    /**
     * Parses the channel JSON and wires the carousel and list; when getData() is null nothing is
     * built and both views stay empty. This one-argument overload serves the channel screen, while
     * the three-argument overload below serves the jump to a detail screen.
     */
    private void parseResponse(String jsonData) {
        Gson gson = new Gson();
        Type type = new TypeToken<VideoBean>() {
        }.getType();
        // Kept final because the click listener below captures it to build play intents.
        final VideoBean videoBeandata = gson.fromJson(jsonData, type);
        if (videoBeandata.getData() != null) {
            setViewPagerView(videoBeandata);
            mDogChannelViewApter = new DogChannelVideoAdapter(this, videoBeandata);
            //设置布局管理器
            GridLayoutManagerTV gridlayoutManager  = new GridLayoutManagerTV(this, 1);
            gridlayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            mActDogChannelRecycleview.setLayoutManager(gridlayoutManager);
            mActDogChannelRecycleview.setFocusable(false);
            mActDogChannelRecycleview.setAdapter(mDogChannelViewApter);
            //设置间隔
            int spacingInPixels = getResources().getDimensionPixelSize(R.dimen.sm_20);
            mActDogChannelRecycleview.addItemDecoration(new SpaceItemDecoration(100,spacingInPixels,false));
            mActDogChannelRecycleview.setOnItemListener(this);
            mActDogChannelRecycleview.setFocusable(false);
            mActDogChannelRecycleview.setSelectedItemAtCentered(true);//设置当前选中的item内容是否居中
            // 单项点击
            mDogChannelViewApter.setOnItemClickListener(new DogChannelVideoAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, VideoBean.DataBean.ContentListBean.VideoListBean data) {
                    // Price comes from the clicked video, the special id from the launching
                    // intent, and work_off is fixed at "5"; the whole VideoBean goes along so play
                    // intents can read the category id.
                    isNeedPay(specialId, data.getVideoPrice(), "5", data, videoBeandata);

                }
            });
            // 选中项变化时同步轮播图
            mActDogChannelRecycleview.setOnChildViewHolderSelectedListener(new RecyclerViewTV.OnChildViewHolderSelectedListener() {
                @Override
                public void onChildViewHolderSelected(RecyclerView parent, RecyclerView.ViewHolder vh, int position) {
                    // Pager pages follow the order of the first content list's videos, so the list
                    // position is used directly as the page index.
                    dogchannel_lunbo_vp.setCurrentItem(position);

                }
            });
        }
    }



    /**
     * Integer form of a dimension resource, truncating the float pixel value, e.g. 12.75 becomes
     * 12.
     */
    public int getDimension(int id){
       return (int) getResources().getDimension(id);
}

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {

    }
    /**
     * Used only on SDK 17: a no-draw bridge with a 200 ms move animation and the same frame
     * drawable as the other branches.
     */
    private void switchNoDrawBridgeVersion() {
        EffectNoDrawBridge effectNoDrawBridge = new EffectNoDrawBridge();
        effectNoDrawBridge.setTranDurAnimTime(200);
        mainUpView1.setEffectBridge(effectNoDrawBridge);
        mainUpView1.setUpRectResource(R.drawable.test_rectangle);
    }
    /**
     * Used below SDK 17, set up the same way with the one-view no-draw bridge.
     */
    private void switchNoOneDrawBridgeVersion() {
        EffectNoDrawOneBridge effectNoDrawBridge = new EffectNoDrawOneBridge();
        effectNoDrawBridge.setTranDurAnimTime(200);
        mainUpView1.setEffectBridge(effectNoDrawBridge);
        mainUpView1.setUpRectResource(R.drawable.test_rectangle);
    }

    @Override
    protected void onResume() {
        super.onResume();
        /**
         * 设置统计友盟活动环节代码位置
         * */
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with MobclickAgent.onResume so analytics record when this screen leaves the
        // foreground.
        MobclickAgent.onPause(this);
    }
    /**
     * 是否要付费
     *
     * @param specialId
     * @param specialPrice
     * @param work_off
     */
    private void isNeedPay(String specialId, String specialPrice, String work_off,
                           VideoBean.DataBean.ContentListBean.VideoListBean data, VideoBean videoBeandata) {
        // specialPrice must parse as a number; anything above 0, such as "9.9", takes the paid
        // branch, while "0" or a negative price plays at once.
        if (Double.parseDouble(specialPrice) > 0) {//如果是要钱的，就做相关的处理。
            // The paid branch has three outcomes: a logged-in VIP plays at once, a logged-in
            // non-VIP fetches order data, and a guest goes to login with request code 5000, which
            // onActivityResult resumes.
            if (UserInfoUtil.isLogin(App.context)) {//进行登陆的判断
                if (UserInfoUtil.isVIP(App.context)) {//进行VIP的判断
                    Intent intent = new Intent(this, VideoActivity.class);
                    intent.putExtra("VIDEO_URL", data.getVideoVideoUrl());
                    intent.putExtra("VIDEO_ID", data.getVideoId());
                    // The specialId extra sent to the player is the category id of the first
                    // content list, not this method's specialId parameter.
                    intent.putExtra("specialId", videoBeandata.getData().getContentList().get(0).getCateId());
                    startActivity(intent);
                } else {//不是VIP就请求支付界面的数据。
                    // Cached home data from App; the request below dereferences its first
                    // category, so it must have been stored before a paid video is clicked.
                    final HomeBean homeBeanData = (HomeBean)App.getDatas("data", false);
                    // The order request uses the special id from the cached home data (category 0,
                    // element 1 of get_$1()), not the channel's specialId, which only travels in
                    // the intent. A failed request shows a short message and leaves the user here.
                    DataRequest.getServerData(this, UserInfoUtil.getUserId(this), homeBeanData.getData().getCategoryList().get(0).getSpeciallist().get_$1().get(1).getSpecialId(), new DataRequest.OnSuccessLister() {
                        @Override
                        public void onSuccess(String jsonData) {
                            Intent intent = new Intent(DogChannelActivity.this, OrderActivity.class);
                            intent.putExtra("data", jsonData);
                            intent.putExtra("specialId", specialId);
                            // contentType "1" is sent only from this path; the order screen
                            // started from onActivityResult gets no contentType.
                            intent.putExtra("contentType", "1");
                            intent.putExtra("work_off", work_off);
                            // When the order screen returns result code 6000, onActivityResult
                            // loads the detail data.
                            startActivityForResult(intent, 6000);
                        }
                    }, new DataRequest.OnErrorLister() {
                        @Override
                        public void onError(String errorMsg) {
                            Toast.makeText(DogChannelActivity.this,"对不起无法为您提供服务",Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            } else {//没登陆就进行登陆操作。
                Intent login_intent = new Intent(this, LoginActivity.class);
                login_intent.putExtra("specialId", specialId);
                login_intent.putExtra("work_off", work_off);
                startActivityForResult(login_intent, 5000);

            }
            // Logged on every paid click, after whichever branch ran.
            DebugUtil.show("myTag", "我获取到了用户信息" + UserInfoUtil.isLogin(App.context));
        } else {//不要钱就直接播放视频
            // Free videos get the same player intent as the VIP case, with no login or VIP check.
            Intent intent = new Intent(this, VideoActivity.class);
            intent.putExtra("VIDEO_URL", data.getVideoVideoUrl());
            intent.putExtra("VIDEO_ID", data.getVideoId());
            intent.putExtra("specialId", videoBeandata.getData().getContentList().get(0).getCateId());
            startActivity(intent);
        }
    }

    /**
     * 封装网络请求
     *
     * @param specialId
     * @param work_off
     */
    private void getServerData(final String specialId, final String work_off) {
        // Fetches data for specialId with the current user id; success opens the screen matching
        // work_off, failure opens ContentEmtyActivity with empty data and the same special id.
        DataRequest.getServerData(this, UserInfoUtil.getUserId(this), specialId, new DataRequest.OnSuccessLister() {
            @Override
            public void onSuccess(String jsonData) {
                parseResponse(jsonData, specialId, work_off);//先解析这个请求
            }
        }, new DataRequest.OnErrorLister() {
            @Override
            public void onError(String errorMsg) {
                jumpActivity(ContentEmtyActivity.class, "", specialId);
                DebugUtil.show("myTag", "错误数据" + errorMsg);
            }
        });
    }

    /**
     * 解析数据进行跳转
     *
     * @param jsonData
     * @param specialId
     * @param work_off
     */
    private void parseResponse(String jsonData, String specialId, String work_off) {//并把请求到的数据跳到详情页
        DebugUtil.show(TAG, "我解析出来的数据" + jsonData);
        // ContentTypeUtil maps work_off to the activity class to open.
        Class intentClass = ContentTypeUtil.getContentType(work_off);//封装一个工具类实现不同的跳转
        jumpActivity(intentClass, jsonData, specialId);
    }
    /**
     * 跳转详情页
     */
    private void jumpActivity(Class<?> cls, String data, String specialId) {//建一个intent跳转到详情页
        // Every target gets the same three extras: the raw JSON (empty on error), the static
        // ContentTypeUtil.dataType read at send time, and the special id.
        Intent intentone = new Intent();
        intentone.setClass(this, cls);//设置跳转的Class
        intentone.putExtra("data", data);
        intentone.putExtra("type", ContentTypeUtil.dataType);
        intentone.putExtra("specialId", specialId);
        startActivity(intentone);
    }
    /**
     * 这个方法的作用就是到下单界面填写完成订单信息，然后重新请求网络数据
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Login result: both request and result code must be 5000. The returned intent supplies
        // specialId and work_off; a user who is now VIP goes straight to getServerData, others
        // fetch order data first as in isNeedPay.
        if (requestCode == 5000 && resultCode == 5000) {
            final String specialId = data.getStringExtra("specialId");
            final String work_off = data.getStringExtra("work_off");
            if (!UserInfoUtil.isVIP(this)) {
                final HomeBean homeBeanData = (HomeBean)App.getDatas("data", false);
                DataRequest.getServerData(this, UserInfoUtil.getUserId(this), homeBeanData.getData().getCategoryList().get(0).getSpeciallist().get_$1().get(1).getSpecialId(), new DataRequest.OnSuccessLister() {
                    @Override
                    public void onSuccess(String jsonData) {
                        Intent intent = new Intent(DogChannelActivity.this, OrderActivity.class);
                        intent.putExtra("data", jsonData);
                        intent.putExtra("specialId", specialId);
                        intent.putExtra("work_off", work_off);
                        startActivityForResult(intent, 6000);
                    }
                }, new DataRequest.OnErrorLister() {
                    @Override
                    public void onError(String errorMsg) {
                        Toast.makeText(DogChannelActivity.this,"对不起无法为您提供服务",Toast.LENGTH_SHORT).show();
                    }
                });
            } else {
                getServerData(specialId, work_off);
            }
        } else if (resultCode == 6000) {
            final String specialId = data.getStringExtra("specialId");
            final String work_off = data.getStringExtra("work_off");

            getServerData(specialId, work_off);
            DebugUtil.show("HomeFragment", "HomeFragment我获取到的id" + specialId);
        } else if (requestCode == 7000) {
            Toast.makeText(DogChannelActivity.this,"对不起无法为您提供服务",Toast.LENGTH_SHORT).show();
        }
    }
    @Override
    public void onItemPreSelected(RecyclerViewTV parent, View itemView, int position) {
        // Clears the frame from the previously selected view before the new one is chosen; oldView
        // is null on the first selection.
        if (mRecyclerViewBridge != null) mRecyclerViewBridge.setUnFocusView(oldView);
    }

    /**
     * Last view given the focus frame, updated by onItemSelected and onReviseFocusFollow.
     */
    private View oldView;
    @Override
    public void onItemSelected(RecyclerViewTV parent, View itemView, int position) {

        // Skips re-framing when selection lands on the same view again.
        if (itemView == oldView) return;
        if (mRecyclerViewBridge != null) mRecyclerViewBridge.setFocusView(itemView, 1.0f);
        oldView = itemView;
    }

    @Override
    public void onReviseFocusFollow(RecyclerViewTV parent, View itemView, int position) {
        // Unlike onItemSelected, this always re-applies the frame at scale 1.0, even to the view
        // already framed.
        if (mRecyclerViewBridge != null) mRecyclerViewBridge.setFocusView(itemView, 1.0f);
        oldView = itemView;
    }

}
