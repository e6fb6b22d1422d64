/*
 * Shows a subject screen built from a JSON VideoBean passed in the launching Intent. It has a
 * one-row list of videos, a cover-image pager kept in step with the selected item, and a
 * background picture. onCreate binds the views, installs a focus-frame bridge chosen by API level,
 * then parses the "data" extra; without that extra nothing is populated. List selection callbacks
 * move the frame through mRecyclerViewBridge when it exists, otherwise through mainUpView1. An
 * item click goes through isNeedPay to the player, login or order screen, and onActivityResult
 * continues the login-then-order chain using codes 5000 and 6000.
 */
package com.belvelix.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belvelix.R;
import com.belvelix.account.AccountHelper;
import com.belvelix.adapter.DogChannelVideoAdapter;
import com.belvelix.adapter.ProductViewPager;
import com.open.androidtvwidget.bridge.EffectNoDrawBridge;
import com.open.androidtvwidget.bridge.EffectNoDrawOneBridge;
import com.open.androidtvwidget.bridge.OpenEffectBridge;
import com.open.androidtvwidget.bridge.RecyclerViewBridge;
import com.open.androidtvwidget.leanback.recycle.GridLayoutManagerTV;
import com.open.androidtvwidget.leanback.recycle.RecyclerViewTV;
import com.open.androidtvwidget.utils.Utils;
import com.open.androidtvwidget.view.MainLayout;
import com.open.androidtvwidget.view.MainUpView;
import com.belvelix.base.App;
import com.belvelix.bean.HomeBean;
import com.belvelix.bean.VideoBean;
import com.belvelix.utils.DebugUtil;
import com.belvelix.utils.JumpUtils;
import com.belvelix.utils.MiStatUtils;
import com.belvelix.view.SpaceItemDecoration;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/*
* 专题栏目跳转*/
public class SpecialSubjectActivity extends BaseActivity implements View.OnClickListener, View.OnFocusChangeListener, RecyclerViewTV.OnItemListener {

    /**
     * Passed as the page name to MiStatUtils in onResume and onPause.
     */
    private String TAG = SpecialSubjectActivity.class.getSimpleName();
    @BindView(R.id.ivBg)
    ImageView ivBg;
    @BindView(R.id.act_dog_channel_recycleview)
    RecyclerViewTV mActDogChannelRecycleview;
    private DogChannelVideoAdapter mDogChannelViewApter;
    @BindView(R.id.dogchannel_lunbo_vp)
    ViewPager dogchannel_lunbo_vp;
    ProductViewPager mproduct;
    /**
     * Read from the "specialId" extra and sent as pid on every item click, so login and order
     * screens get this id, while the player gets the first content list's cate id instead.
     */
    private String specialId;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_special_subject);
        // Must run after setContentView so the @BindView fields resolve; initData and
        // setViewPagerView use them.
        ButterKnife.bind(this);
        // Order matters: initMLayout reads mainUpView1 and main_lay11, which initLayout looks up
        // first.
        initLayout();
        initMLayout();
        initData();
    }

    private MainLayout main_lay11;
    private MainUpView mainUpView1;

    private RecyclerViewBridge mRecyclerViewBridge;


    private void initLayout() {
        main_lay11 = (MainLayout) findViewById(R.id.main_lay);
        mainUpView1 = (MainUpView) findViewById(R.id.mainUpView1);
    }
    private void setViewPagerView(VideoBean catalogBean) {
        List<View> data = new ArrayList<>();
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // These overwrite the MATCH_PARENT values, and the one params object is shared by every
        // page ImageView.
        layoutParams.height = (int) getDimenPX(R.dimen.sm_224);
        layoutParams.width = (int) getDimenPX(R.dimen.sm_126);
        // Only the first content list is used, here and for the background, so an empty content
        // list throws IndexOutOfBoundsException.
        List<VideoBean.DataBean.ContentListBean.VideoListBean> videoListBeen = catalogBean.getData().getContentList().get(0).getVideoList();
        for (int i = 0; i < videoListBeen.size(); i++) {
            ImageView imageView = new ImageView(this);
            imageView.setLayoutParams(layoutParams);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Glide.with(this).load(videoListBeen.get(i).getVideoPicUrl()).into(imageView);
            data.add(imageView);
        }
        mproduct = new ProductViewPager(data);
        dogchannel_lunbo_vp.setAdapter(mproduct);
        dogchannel_lunbo_vp.setOnFocusChangeListener(null);
        // The pager and its attached children are made unfocusable so D-pad focus stays on the
        // list; the pager only follows list selection.
        dogchannel_lunbo_vp.setFocusable(false);
        for (int i = 0; i < dogchannel_lunbo_vp.getChildCount(); i++) {
            dogchannel_lunbo_vp.getChildAt(i).setFocusable(false);
        }
        Glide.with(this).load(catalogBean.getData().getContentList().get(0).getBackgroundPicUrl()).into(ivBg);
    }
    private float getDimenPX(int  id){
        return getResources().getDimension(id);
    }
    private void initMLayout() {
        // OpenEffectBridge(具有移动边框)是基础类, 不同的效果类型都需要重新该类或该类的子类.
        if (Utils.getSDKVersion() == 17) { // Version 4.2.2 is too low.
            switchNoDrawBridgeVersion(); // 4.2 以上,但是明显会比4.3 或者 4.4等版本效果差.
        } else if (Utils.getSDKVersion() < 17) {
            switchNoOneDrawBridgeVersion(); // 去掉OnDraw 修复.
        } else {
            if (Utils.getSDKVersion() > 20) {
                mainUpView1.setEffectBridge(new RecyclerViewBridge()); // 每个效果类, 都需要setEffectBridge( );
                mRecyclerViewBridge = (RecyclerViewBridge) mainUpView1.getEffectBridge();
                mRecyclerViewBridge.setUpRectResource(R.drawable.test_rectangle); // 设置移动边框的图片.
                mRecyclerViewBridge.setShadowResource(R.drawable.item_shadow);
                mRecyclerViewBridge.setTranDurAnimTime((80)); // 设置移动边框动画的时间.
                main_lay11.bringToFront(); // 将容器移动置顶,这样移动效果不会有上下层的覆盖问题.
            }else{
                mainUpView1.setEffectBridge(new RecyclerViewBridge()); // 每个效果类, 都需要setEffectBridge( );
                mRecyclerViewBridge = (RecyclerViewBridge) mainUpView1.getEffectBridge();
                mRecyclerViewBridge.setUpRectResource(R.drawable.test_rectangle); // 设置移动边框的图片.
                mRecyclerViewBridge.setShadowResource(R.drawable.item_shadow);
                mRecyclerViewBridge.setTranDurAnimTime((200)); // 设置移动边框动画的时间.
                main_lay11.bringToFront(); // 将容器移动置顶,这样移动效果不会有上下层的覆盖问题.
            }

        }
        // Keeps whichever bridge was installed, typed as the shared base class, so this cast holds
        // on every branch.
        mOpenEffectBridge = (OpenEffectBridge) mainUpView1.getEffectBridge();
    }

    private void initData() {
        Intent intent = getIntent();
        String jsonData = intent.getStringExtra("data");
        specialId = intent.getStringExtra("specialId");
        // With no "data" extra the screen keeps only its focus setup and shows no items.
        if (jsonData != null) {
            parseResponse(jsonData);
        }
    }

    private void parseResponse(String jsonData) {
        Gson gson = new Gson();
        // Malformed JSON makes Gson throw here; a parsed object whose data is null leaves the
        // screen empty.
        VideoBean videoBeandata = gson.fromJson(jsonData, new TypeToken<VideoBean>() {
        }.getType());
        if (videoBeandata.getData() != null) {
            setViewPagerView(videoBeandata);
            mDogChannelViewApter = new DogChannelVideoAdapter(this,videoBeandata);
            // Span count 1 with horizontal orientation yields a single scrolling row.
            GridLayoutManagerTV layoutManager = new GridLayoutManagerTV(this, 1);
            layoutManager.setOrientation(RecyclerView.HORIZONTAL); // 设置横向还是竖向.
            mActDogChannelRecycleview.setLayoutManager(layoutManager);
            mActDogChannelRecycleview.setFocusable(false);
            mActDogChannelRecycleview.setAdapter(mDogChannelViewApter);

            // Item spacing comes from the sm_20 dimension converted to whole pixels.
            int space = getResources().getDimensionPixelSize(R.dimen.sm_20);
            mActDogChannelRecycleview.addItemDecoration(new SpaceItemDecoration(100, space, false));
            mActDogChannelRecycleview.setOnItemListener(this);
            mActDogChannelRecycleview.setFocusable(false);
            // Keeps the selected item scrolled to the centre of the row.
            mActDogChannelRecycleview.setSelectedItemAtCentered(true);

            mDogChannelViewApter.setOnItemClickListener(new DogChannelVideoAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, VideoBean.DataBean.ContentListBean.VideoListBean bean) {
                    // The screen's specialId is the pid and "5" the work_off for every item; the
                    // price string decides the route.
                    isNeedPay(specialId, bean.getVideoPrice(), "5", bean, videoBeandata);

                }
            });
            mActDogChannelRecycleview.setOnChildViewHolderSelectedListener(new RecyclerViewTV.OnChildViewHolderSelectedListener() {
                @Override
                public void onChildViewHolderSelected(RecyclerView parent, RecyclerView.ViewHolder child, int position) {
                    // Uses the list position as the pager index, so page n shows the cover of the
                    // first content list's video n.
                    dogchannel_lunbo_vp.setCurrentItem(position);
                }
            });
        }
    }

    public int getDimension(int dimenId) {
        return (int) getResources().getDimension(dimenId);
    }

    private void switchNoDrawBridgeVersion() {
        EffectNoDrawBridge nw =new EffectNoDrawBridge(); // 没有加载Draw的类.
        nw.setTranDurAnimTime(200);
        mainUpView1.setEffectBridge(nw);
        mainUpView1.setUpRectResource(R.drawable.test_rectangle);
    }


    private void switchNoOneDrawBridgeVersion() {
        EffectNoDrawOneBridge nw = new EffectNoDrawOneBridge(); // 如果是自己类, 自己修改EffectNoDrawBridge(去掉Draw绘制).
        nw.setTranDurAnimTime(200);
        mainUpView1.setEffectBridge(nw);
        mainUpView1.setUpRectResource(R.drawable.test_rectangle);
    }

    /**
     * Last item view the focus frame was placed on, shared by the three selection callbacks.
     */
    private View oldView;

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {

    }

    private OpenEffectBridge mOpenEffectBridge;
    private View mOldFocus;

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        MiStatUtils.onResume(this,TAG);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        MiStatUtils.onPause(this,TAG);
    }


    /**
     * Parses price_value as a double, so a null or non-numeric price throws. A price of "9.9"
     * takes the paid branch, and a logged-in VIP starts the player directly. A logged-in non-VIP
     * opens OrderActivity with request 6000, and a user not logged in opens login with request
     * 5000. A price of "0" plays at once and also sends VIDEO_TIME 0 and work_off "5", which the
     * VIP path does not.
     */
    private void isNeedPay(String pid, String price_value, String work_off, VideoBean.DataBean.ContentListBean.VideoListBean bean, VideoBean catalogBean) {
        if (Double.parseDouble(price_value) > 0) {//判断是否是免费视频
            if (AccountHelper.isLogin(App.context)) {//判断是否登录
                // 已经登录过，判断是否为VIP
                if (AccountHelper.isVIP(App.context)) {
                    // start 播放activity
                    Intent intent = new Intent(this, VideoNewActivity.class);
                    intent.putExtra("VIDEO_URL", bean.getVideoVideoUrl());
                    intent.putExtra("VIDEO_ID", bean.getVideoId());
                    intent.putExtra("specialId",catalogBean.getData().getContentList().get(0).getCateId());
                    startActivity(intent);
                } else {
                    HomeBean dataBean = (HomeBean) App.getDatas("data", false);
                    Intent intent = new Intent(this, OrderActivity.class);
                    intent.putExtra("specialId", pid);
                    intent.putExtra("contentType", "1");
                    intent.putExtra("work_off", work_off);
                    startActivityForResult(intent, 6000);
                }
            } else {
                // 跳转到登录login页面
                Intent intent = new Intent(this, LoginWithWxActivity.class);
                intent.putExtra("specialId", pid);
                intent.putExtra("work_off", work_off);
                startActivityForResult(intent, 5000);
            }
            // Logs the login state after either paid branch has started its next screen.
            DebugUtil.show("myTag", "我获取到了用户信息" + AccountHelper.isLogin(App.context));

        } else {
            Intent intent = new Intent(this, VideoNewActivity.class);
            intent.putExtra("VIDEO_URL", bean.getVideoVideoUrl());
            intent.putExtra("VIDEO_ID", bean.getVideoId());
            intent.putExtra("VIDEO_TIME", 0l);
            intent.putExtra("work_off", "5");
            intent.putExtra("specialId",catalogBean.getData().getContentList().get(0).getCateId());
            startActivity(intent);
        }
    }
    /**
     * The target activity class is looked up from work_off, and both values are forwarded to it.
     */
    private void jumpActivity(String specialId, String work_off) {
        Intent intent = new Intent(this, JumpUtils.getClsFromType(work_off));
        intent.putExtra("specialId", specialId);
        intent.putExtra("work_off", work_off);
        startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Login returns with request and result code both 5000. The result Intent must be non-null
        // and carry specialId and work_off. A non-VIP is then sent to ordering; a VIP goes
        // straight to the content.
        if (requestCode == 5000 && resultCode == 5000) {
            String specialId = data.getStringExtra("specialId");
            String work_off = data.getStringExtra("work_off");

            if (!AccountHelper.isVIP(this)) {
                Intent intent = new Intent(this, OrderActivity.class);
                intent.putExtra("specialId", specialId);
                intent.putExtra("work_off", work_off);

                startActivityForResult(intent, 6000);
            } else {
                jumpActivity(specialId, work_off);
            }
        } else if (resultCode == 6000) {
            String specialId = data.getStringExtra("specialId");
            String work_off = data.getStringExtra("work_off");

            jumpActivity(specialId, work_off);

            DebugUtil.show("HomeFragment", "HomeFragment我获取到的id" + specialId);
        }else if (requestCode==7000){
            Toast.makeText(this,"对不起无法为您提供服务",Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onItemPreSelected(RecyclerViewTV parent, View itemView, int position) {
        if (mRecyclerViewBridge != null) {
            mRecyclerViewBridge.setUnFocusView(oldView);
        } else {
            mainUpView1.setUnFocusView(oldView);
        }
    }

    @Override
    public void onItemSelected(RecyclerViewTV parent, View itemView, int position) {
        // Re-selecting the same view does nothing, so the frame is not reapplied.
        if (itemView != oldView) {
            if (mRecyclerViewBridge != null) {
                mRecyclerViewBridge.setFocusView(itemView, 1.0F);
            } else {
                mainUpView1.setFocusView(itemView, 1.0F);
            }
            oldView = itemView;
        }
    }

    @Override
    public void onReviseFocusFollow(RecyclerViewTV parent, View itemView, int position) {
            if (mRecyclerViewBridge != null) {
                mRecyclerViewBridge.setFocusView(itemView, 1.0F);
            } else {
                mainUpView1.setFocusView(itemView, 1.0F);
            }
            oldView = itemView;
    }
}
