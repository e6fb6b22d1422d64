/*
 * Builds one tab of a TV-style home screen: a four-page image carousel with four thumbnail tiles,
 * a video tile and a row of four bottom tiles, all moved between with D-pad focus. `initLayout`
 * inflates the layout, binds views, sizes each tile from dimension resources and registers this
 * fragment as click and focus listener. `onViewCreated` then sets up the moving focus border and
 * subscribes to HomeBean events from RxBus. An accepted event is kept in the static `homeBeanData`
 * and fills images, prices and captions; later clicks and focus changes read their item out of
 * that stored event. A click decides between loading content at once, sending the user to log in
 * or requesting order data first. The login and order screens report back through
 * `onActivityResult`, which resumes the same decision.
 */
package com.belvelix.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.BindView;
import butterknife.Unbinder;

import com.belvelix.R;
import com.belvelix.activity.ContentEmtyActivity;
import com.belvelix.activity.LoginActivity;
import com.belvelix.activity.OrderActivity;
import com.belvelix.adapter.ProductViewPager;
import com.belvelix.base.App;
import com.belvelix.bean.HomeBean;
import com.belvelix.http.DataRequest;
import com.belvelix.utils.ContentTypeUtil;
import com.belvelix.utils.DebugUtil;
import com.belvelix.utils.RxBus;
import com.belvelix.utils.UserInfoUtil;
import com.belvelix.view.MetroFragment;
import com.open.androidtvwidget.bridge.EffectNoDrawBridge;
import com.open.androidtvwidget.bridge.EffectNoDrawOneBridge;
import com.open.androidtvwidget.bridge.OpenEffectBridge;
import com.open.androidtvwidget.utils.Utils;
import com.open.androidtvwidget.view.MainLayout;
import com.open.androidtvwidget.view.MainUpView;
import com.open.androidtvwidget.view.ReflectItemView;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.functions.Action1;

/**
 * One instance acts as click and focus listener for every tile and tells them apart by view id in
 * `onClick` and `onFocusChange`.
 */
public class DogFragment extends MetroFragment implements View.OnClickListener, View.OnFocusChangeListener {
    private Unbinder unbinder;

    private static final String TAG = DogFragment.class.getSimpleName();
    /**
     * Last view that held focus, passed to the border view so it can animate from the previous
     * tile to the new one.
     */
    View mOldFocus;
    /**
     * The same layout view as mMainUpView1, found again with findViewById; the focus-border code
     * uses this reference.
     */
    MainUpView mainUpView1;
    private MainLayout main_lay11;
    /**
     * Focusable tiles: one large carousel tile, four carousel thumbnails, one video tile and four
     * bottom tiles.
     */
    private ReflectItemView dog_carousel, dog_carouselone, dog_carouseltwo, dog_carouselthree, dog_carouselfour, dog_video_one, dog_botton_one, dog_botton_two, dog_botton_three, dog_botton_four;
    private TextView dog_tv_one, dog_tv_two, dog_tv_three, dog_tv_four;
    /**
     * Badge images whose visibility follows each item's price through setVipShow.
     */
    private ImageView dog_botton_paibo_vip, dog_botton_one_vip, dog_botton_two_vip, dog_botton_three_vip, dog_botton_four_vip;
    private Subscription mSubscription;
    /**
     * Base top and left margins in pixels, filled from sm_30 and sm_28 before any tile is
     * positioned and added to every tile's margins.
     */
    private float myabletop = 0, myableleft = 0;
    /**
     * Tiles that get this fragment as focus listener in one loop; the carousel thumbnails are
     * registered separately.
     */
    private List<ReflectItemView> itemLists = new ArrayList<>();
    ProductViewPager mproduct;
    /**
     * Static, so it is shared by every instance and survives view recreation. It holds the last
     * HomeBean that passed the check in intDatas and stays null until one arrives.
     */
    private static HomeBean homeBeanData = null;
    /**
     * Effect bridge taken from mainUpView1 when the layout is built; only the SDK-above-17 branch
     * of initMLayout configures it.
     */
    OpenEffectBridge mOpenEffectBridge;
    /**
     * Kept in a field so onDestroyView can remove the very instance that initMLayout registered.
     */
    private ViewTreeObserver.OnGlobalFocusChangeListener mGlobalFocusListener;

    /**
     * Fields from here to dog_tv_pai are filled by ButterKnife.bind in initLayout and nulled again
     * by unbinder.unbind in onDestroyView.
     */
    @BindView(R.id.mainUpView1)
    MainUpView mMainUpView1;
    @BindView(R.id.content11)
    RelativeLayout mContent11;
    @BindView(R.id.home_one_jiaobiao_iv)
    ImageView mHomeOneJiaobiaoIv;
    @BindView(R.id.dog_lunbo_large_tv)
    TextView mDogLunboLargeTv;
    @BindView(R.id.dog_lunbo_small_iv1)
    ImageView mDogLunboSmallIv1;
    @BindView(R.id.dog_lunbo_small_iv2)
    ImageView mDogLunboSmallIv2;
    @BindView(R.id.dog_lunbo_small_iv3)
    ImageView mDogLunboSmallIv3;
    @BindView(R.id.dog_lunbo_small_iv4)
    ImageView mDogLunboSmallIv4;
    @BindView(R.id.dog_paibo_iv)
    ImageView mDogPaiboIv;
    @BindView(R.id.dog_iv_one)
    ImageView mDogIvOne;
    @BindView(R.id.dog_tv_one)
    TextView mDogTvOne;
    @BindView(R.id.dog_iv_two)
    ImageView mDogIvTwo;
    @BindView(R.id.dog_tv_two)
    TextView mDogTvTwo;
    @BindView(R.id.dog_iv_three)
    ImageView mDogIvThree;
    @BindView(R.id.dog_tv_three)
    TextView mDogTvThree;
    @BindView(R.id.dog_iv_four)
    ImageView mDogIvFour;
    @BindView(R.id.dog_tv_four)
    TextView mDogTvFour;
    @BindView(R.id.main_lay)
    MainLayout mMainLay;
    @BindView(R.id.hone_lunbo_vp)
    ViewPager hone_lunbo_vp;
    @BindView(R.id.dog_tv_pai)
    TextView dog_tv_pai;


    /**
     * Adds nothing to the superclass; all setup happens once the view exists.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * initMLayout and intDatas both use fields set while the layout was built. The border listener
     * is in place before any data arrives.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initMLayout();
        intDatas();
    }

    /**
     * Inflates with attachToRoot false whatever the argument says, so the container only supplies
     * layout parameters. ButterKnife.bind must come before initLayout(v), because that method
     * already touches the bound hone_lunbo_vp.
     */
    @Override
    public View initLayout(LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
        Log.d(TAG, "onCreateView =" + this);
        View v = inflater.inflate(R.layout.fragment_pet_dog, container, false);
        unbinder = ButterKnife.bind(this, v);
        initLayout(v);
        initVipLayout(v);
        return v;
    }

    /**
     * Finds the five price badges; they stay in their layout state until setVipShow sees a price
     * for them.
     */
    private void initVipLayout(View view) {
        dog_botton_paibo_vip = (ImageView) view.findViewById(R.id.dog_botton_paibo_vip);
        dog_botton_one_vip = (ImageView) view.findViewById(R.id.dog_botton_one_vip);
        dog_botton_two_vip = (ImageView) view.findViewById(R.id.dog_botton_two_vip);
        dog_botton_three_vip = (ImageView) view.findViewById(R.id.dog_botton_three_vip);
        dog_botton_four_vip = (ImageView) view.findViewById(R.id.dog_botton_four_vip);
    }

    /**
     * Finds the tiles, sizes and places them, and wires click and focus listeners. Anything that
     * reads these tile fields depends on this running first.
     */
    private void initLayout(View view) {
        mainUpView1 = (MainUpView) view.findViewById(R.id.mainUpView1);
        // Cast to OpenEffectBridge, so the border view must hold that bridge type when the layout
        // is built.
        mOpenEffectBridge = (OpenEffectBridge) mainUpView1.getEffectBridge();
        main_lay11 = (MainLayout) view.findViewById(R.id.main_lay);
        dog_carousel = (ReflectItemView) view.findViewById(R.id.dog_carousel);
        dog_carouselone = (ReflectItemView) view.findViewById(R.id.dog_carouselone);
        dog_carouseltwo = (ReflectItemView) view.findViewById(R.id.dog_carouseltwo);
        dog_carouselthree = (ReflectItemView) view.findViewById(R.id.dog_carouselthree);
        dog_carouselfour = (ReflectItemView) view.findViewById(R.id.dog_carouselfour);
        dog_video_one = (ReflectItemView) view.findViewById(R.id.dog_video_one);
        dog_botton_one = (ReflectItemView) view.findViewById(R.id.dog_botton_one);
        dog_botton_two = (ReflectItemView) view.findViewById(R.id.dog_botton_two);
        dog_botton_three = (ReflectItemView) view.findViewById(R.id.dog_botton_three);
        dog_botton_four = (ReflectItemView) view.findViewById(R.id.dog_botton_four);

        dog_tv_one = (TextView) view.findViewById(R.id.dog_tv_one);
        dog_tv_two = (TextView) view.findViewById(R.id.dog_tv_two);
        dog_tv_three = (TextView) view.findViewById(R.id.dog_tv_three);
        dog_tv_four = (TextView) view.findViewById(R.id.dog_tv_four);

        // String tags attached to the tiles; the listeners in this class dispatch on view id, not
        // on these tags.
        dog_video_one.setTag("3");
        dog_botton_four.setTag("4");
        dog_carouseltwo.setTag("5");
        dog_carouselone.setTag("5");
        dog_carouselthree.setTag("5");
        dog_carouselfour.setTag("5");
        dog_botton_one.setTag("6");
        // The base margins must be read before getAllViewPersion, which adds them into every tile
        // position.
        myabletop = getDimenPX(R.dimen.sm_30);
        myableleft = getDimenPX(R.dimen.sm_28);
        getAllViewPersion();

        //设置点击事件
        setOnclick(dog_carousel);
        // Every tile, large carousel tile included, routes clicks to onClick.
        setOnclick(dog_carouselone);
        setOnclick(dog_carouseltwo);
        setOnclick(dog_carouselthree);
        setOnclick(dog_carouselfour);
        setOnclick(dog_video_one);
        setOnclick(dog_botton_one);
        setOnclick(dog_botton_two);
        setOnclick(dog_botton_three);
        setOnclick(dog_botton_four);
        //设置焦点改变监听事件
        dog_carouselone.setOnFocusChangeListener(this);
        // The four carousel thumbnails get focus handling so each one can switch the pager page
        // and caption.
        dog_carouseltwo.setOnFocusChangeListener(this);
        dog_carouselthree.setOnFocusChangeListener(this);
        dog_carouselfour.setOnFocusChangeListener(this);
        // The pager itself gets no focus listener; it only displays the page chosen by the
        // thumbnails.
        hone_lunbo_vp.setOnFocusChangeListener(null);
        //批量设置焦点监听事件
        itemLists.clear();
        // Adds the large carousel tile, the video tile and the four bottom tiles in one batch.
        if (itemLists.size()==0) {
            itemLists.add(dog_carousel);
            itemLists.add(dog_video_one);
            itemLists.add(dog_botton_one);
            itemLists.add(dog_botton_two);
            itemLists.add(dog_botton_three);
            itemLists.add(dog_botton_four);
        }
        // The list is cleared first, so it holds only this view's tiles and does not grow when the
        // view is created again.
        for (ReflectItemView item : itemLists) {
            // Each tile in the list reports focus changes to onFocusChange.
            item.setOnFocusChangeListener(this);
        }
    }

    /**
     * Registers this fragment as the view's click handler.
     */
    private void setOnclick(View view) {
        view.setOnClickListener(this);
    }

    /**
     * 布局所有控件

     */
    private void getAllViewPersion() {
        // All sizes are pixel values from dimension resources. The thumbnails form a column at
        // left myableleft + sm_120 + sm_520 + sm_4, each sm_76 lower than the one before. The
        // bottom tiles form a row at top myabletop + sm_320, each sm_309 further right. If each
        // sm_N resolved to N pixels, the fourth bottom tile's left margin would be 28 + 3 × 309 =
        // 955 and the third thumbnail's top would be 30 + 2 × 76 = 182.
        float pagerExtra = getDimenPX(R.dimen.sm_120);
        //viewpager轮播位置
        setReflectPersion(hone_lunbo_vp, getDimenPX(R.dimen.sm_500) + getDimenPX(R.dimen.sm_15) + pagerExtra, getDimenPX(R.dimen.sm_300) + getDimenPX(R.dimen.sm_3), 0f, 0f);
        //获取轮播图layout控件位置
        setReflectPersion(dog_carousel, getDimenPX(R.dimen.sm_500) + getDimenPX(R.dimen.sm_15) + pagerExtra, getDimenPX(R.dimen.sm_300) + getDimenPX(R.dimen.sm_3), myabletop, myableleft );
        //获取轮播图4个widget控件位置
        setReflectPersion(dog_carouselone, getDimenPX(R.dimen.sm_140) - getDimenPX(R.dimen.sm_1), getDimenPX(R.dimen.sm_76), myabletop , myableleft + pagerExtra + getDimenPX(R.dimen.sm_520) + getDimenPX(R.dimen.sm_4));
        setReflectPersion(dog_carouseltwo, getDimenPX(R.dimen.sm_140) - getDimenPX(R.dimen.sm_1), getDimenPX(R.dimen.sm_76), myabletop + getDimenPX(R.dimen.sm_76), myableleft + pagerExtra + getDimenPX(R.dimen.sm_520) + getDimenPX(R.dimen.sm_4));
        setReflectPersion(dog_carouselthree, getDimenPX(R.dimen.sm_140) - getDimenPX(R.dimen.sm_1), getDimenPX(R.dimen.sm_76), myabletop + getDimenPX(R.dimen.sm_76) + getDimenPX(R.dimen.sm_76), myableleft + pagerExtra + getDimenPX(R.dimen.sm_520) + getDimenPX(R.dimen.sm_4));
        setReflectPersion(dog_carouselfour, getDimenPX(R.dimen.sm_140) - getDimenPX(R.dimen.sm_1), getDimenPX(R.dimen.sm_76), myabletop + getDimenPX(R.dimen.sm_76) + getDimenPX(R.dimen.sm_76) + getDimenPX(R.dimen.sm_76), myableleft + pagerExtra + getDimenPX(R.dimen.sm_520) + getDimenPX(R.dimen.sm_4));
        //获取视频控件位置
        setReflectPersion(dog_video_one, getDimenPX(R.dimen.sm_400) + getDimenPX(R.dimen.sm_18), getDimenPX(R.dimen.sm_300) + getDimenPX(R.dimen.sm_3), myabletop, myableleft + pagerExtra + getDimenPX(R.dimen.sm_680));
        //获取小按钮位置
        setReflectPersion(dog_botton_one, getDimenPX(R.dimen.sm_290) + getDimenPX(R.dimen.sm_1), getDimenPX(R.dimen.sm_160) + getDimenPX(R.dimen.sm_7), myabletop + getDimenPX(R.dimen.sm_320), myableleft);
        setReflectPersion(dog_botton_two, getDimenPX(R.dimen.sm_290) + getDimenPX(R.dimen.sm_1), getDimenPX(R.dimen.sm_160) + getDimenPX(R.dimen.sm_7), myabletop + getDimenPX(R.dimen.sm_320), myableleft + getDimenPX(R.dimen.sm_309));
        setReflectPersion(dog_botton_three, getDimenPX(R.dimen.sm_290) + getDimenPX(R.dimen.sm_1), getDimenPX(R.dimen.sm_160) + getDimenPX(R.dimen.sm_7), myabletop + getDimenPX(R.dimen.sm_320), myableleft + getDimenPX(R.dimen.sm_309) + getDimenPX(R.dimen.sm_309));
        setReflectPersion(dog_botton_four, getDimenPX(R.dimen.sm_290) + getDimenPX(R.dimen.sm_1), getDimenPX(R.dimen.sm_160) + getDimenPX(R.dimen.sm_7), myabletop + getDimenPX(R.dimen.sm_320), myableleft + getDimenPX(R.dimen.sm_309) + getDimenPX(R.dimen.sm_309) + getDimenPX(R.dimen.sm_309));
    }

    /**
     * Empty or null prices leave the badge as it is. A price parsed to 0 or below hides it, and
     * any positive price shows it, so "0.00" gives GONE and "9.9" gives VISIBLE. A non-numeric
     * price makes Float.parseFloat throw.
     */
    private void setVipShow(View view, String price) {
        if (!TextUtils.isEmpty(price)) {
            if (Float.parseFloat(price) <= 0) {
                view.setVisibility(View.GONE);
            } else {
                view.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Uses getDimension, so the value is scaled for the screen density and keeps its fraction. The
     * fragment must be attached to an activity when this is called.
     */
    private float getDimenPX(int id) {
        float sm60 = getActivity().getResources().getDimension(id);
        return sm60;
    }

    /**
     * Description:根据宽高和边距参数实现控件位置的布局
     */
    private void setReflectPersion(View view, float width1, float height1, float ableTop, float ableLeft) {
        // Widths and heights are truncated to int. The margins are written into the same params
        // object that was just applied, and the cast needs the parent to have given the view
        // MarginLayoutParams.
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = (int) (width1);
        layoutParams.height = (int) (height1);
        view.setLayoutParams(layoutParams);
        ((ViewGroup.MarginLayoutParams) layoutParams).setMargins((int) ableLeft, (int) ableTop, 0, 0);
    }

    /**
     * 轮播图设置图片的方法
     */
    private void setViewPagerView(String[] arr, String[] arr1) {
        // Always builds exactly four pages, so both arrays need at least four entries. Each page
        // gets its badge from the matching price and is sized like the large carousel tile.
        List<View> views = new ArrayList<View>();
        for (int i = 0; i < 4; i++) {
            View view = View.inflate(getContext(), R.layout.pager_item_view, null);
            ImageView ivview = (ImageView) view.findViewById(R.id.pager_iv);
            ImageView home_vip = (ImageView) view.findViewById(R.id.home_vip);
            setVipShow(home_vip, arr1[i]);
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            layoutParams.height = (int) (getDimenPX(R.dimen.sm_300) + getDimenPX(R.dimen.sm_3));
            layoutParams.width = (int) (getDimenPX(R.dimen.sm_500) + getDimenPX(R.dimen.sm_15) + getDimenPX(R.dimen.sm_120));
            view.setLayoutParams(layoutParams);
            // Picasso loads the image asynchronously, so pages can appear before their pictures.
            Picasso.with(getActivity()).load(arr[i]).into(ivview);
            views.add(view);
        }
        // The pager is made non-focusable, and so are the children it has at this moment, so D-pad
        // focus stays on the tiles around it.
        mproduct = new ProductViewPager(views);
        hone_lunbo_vp.setAdapter(mproduct);
        hone_lunbo_vp.setOnFocusChangeListener(null);
        hone_lunbo_vp.setFocusable(false);
        for (int i = 0; i < hone_lunbo_vp.getChildCount(); i++) {
            hone_lunbo_vp.getChildAt(i).setFocusable(false);
        }

    }

    /**
     * 焦点框的封装 以及初始化一些工作
     */
    private void initMLayout() {
        //不同sdk的桥
        if (Utils.getSDKVersion() == 17) {
            // The bridge type depends on the SDK level: exactly 17 uses EffectNoDrawBridge, below
            // 17 uses EffectNoDrawOneBridge.
            switchNoDrawBridgeVersion();
        } else if (Utils.getSDKVersion() < 17) {
            // Levels above 17 keep the bridge from the layout and set its images and a 200 ms move
            // time directly.
            switchNoOneDrawBridgeVersion();
        } else {
            // 实例化_绘制移动方框
            mainUpView1.setUpRectResource(R.drawable.test_rectangle); // 设置移动边框图片.
            mainUpView1.setShadowResource(R.drawable.item_shadow);
            mOpenEffectBridge.setTranDurAnimTime(200);
        }
        // Runs for every focus change in the view tree, including views outside the tile list.
        mGlobalFocusListener = new ViewTreeObserver.OnGlobalFocusChangeListener() {
            @Override
            public void onGlobalFocusChanged(View oldFocus, View newFocus) {
                // Focus on a ReflectItemView shows the border and scales the tile to 1.04. Any
                // other focused view hides the border with scale 1.0 and swaps in the alternate
                // drawables.
                if (newFocus instanceof ReflectItemView) {
                    mainUpView1.setFocusView(newFocus, mOldFocus, 1.04f);
                    mainUpView1.setVisibility(View.VISIBLE);

                    mainUpView1.setUpRectResource(R.drawable.test_rectangle);          // 设置移动边框移动方框图片.
                    mainUpView1.setShadowResource(R.drawable.item_shadow);
                } else {
                    mainUpView1.setFocusView(newFocus, mOldFocus, 1.0f);
                    mainUpView1.setVisibility(View.INVISIBLE);

                    mainUpView1.setUpRectResource(R.drawable.test_rectangle_one);          // 设置移动边框移动方框图片.
                    mainUpView1.setShadowResource(R.drawable.test_rectangle_one);
                }
                // Updated only after the border call, so the next change still receives the
                // previous view as the old focus.
                mOldFocus = newFocus;
            }
        };
        // Registered on main_lay11's tree observer, which is where onDestroyView removes it.
        main_lay11.getViewTreeObserver().addOnGlobalFocusChangeListener(mGlobalFocusListener);
    }

    /**
     * The subscription lives until onDestroyView. Each HomeBean posted on the bus refills the
     * views and replaces homeBeanData.
     */
    private void intDatas() {
        mSubscription = RxBus.getDefault().toObservable(HomeBean.class).subscribe(new Action1<HomeBean>() {
            @Override
            public void call(HomeBean homeBean) {
                // Accepts code 0 with a non-empty category list. The body reads category index 1,
                // so it needs at least two categories. Its _$1 and _$3 lists need four entries
                // each and _$2 needs one, or get throws.
                if (homeBean.getCode() == 0 && homeBean.getData().getCategoryList().size() > 0) {
                    DebugUtil.show("myTag", "dog存在数据");
                    // Stored before the views are filled, so clicks and focus changes read the
                    // same event the images came from.
                    homeBeanData = homeBean;
                    // All items shown in this tab come from the second category.
                    HomeBean.DataBean.CategoryListBean.SpeciallistBean dogSpecialListBean = homeBean.getData().getCategoryList().get(1).getSpeciallist();
                    dogSpecialListBean.get_$1().get(0).getSpecialPic();
                    String pictureUrl2 = dogSpecialListBean.get_$1().get(0).getSpecialPic();
                    String pictureUrl3 = dogSpecialListBean.get_$1().get(1).getSpecialPic();
                    String pictureUrl4 = dogSpecialListBean.get_$1().get(2).getSpecialPic();
                    String pictureUrl5 = dogSpecialListBean.get_$1().get(3).getSpecialPic();

                    // The four _$1 items become the pager pages, with their prices driving each
                    // page's badge.
                    setViewPagerView(new String[]{pictureUrl2, pictureUrl3, pictureUrl4, pictureUrl5}, new String[]{dogSpecialListBean.get_$1().get(0).getSpecialPrice(),dogSpecialListBean.get_$1().get(1).getSpecialPrice(),dogSpecialListBean.get_$1().get(2).getSpecialPrice(),dogSpecialListBean.get_$1().get(3).getSpecialPrice()});

                    // The video tile shows the first _$2 item.
                    String pai_url = dogSpecialListBean.get_$2().get(0).getSpecialPic();

                    // The four _$3 items fill the bottom row.
                    String url1 = dogSpecialListBean.get_$3().get(0).getSpecialPic();
                    String url2 = dogSpecialListBean.get_$3().get(1).getSpecialPic();
                    String url3 = dogSpecialListBean.get_$3().get(2).getSpecialPic();
                    String url4 = dogSpecialListBean.get_$3().get(3).getSpecialPic();

                    // Badges follow the same items as the images: the video tile uses _$2[0], the
                    // bottom tiles use _$3[0] to _$3[3].
                    setVipShow(dog_botton_paibo_vip, dogSpecialListBean.get_$2().get(0).getSpecialPrice());
                    setVipShow(dog_botton_one_vip, dogSpecialListBean.get_$3().get(0).getSpecialPrice());
                    setVipShow(dog_botton_two_vip, dogSpecialListBean.get_$3().get(1).getSpecialPrice());
                    setVipShow(dog_botton_three_vip, dogSpecialListBean.get_$3().get(2).getSpecialPrice());
                    setVipShow(dog_botton_four_vip, dogSpecialListBean.get_$3().get(3).getSpecialPrice());

                    //加载图片
                    ImageView[] imgs = new ImageView[]{mDogLunboSmallIv1, mDogLunboSmallIv2, mDogLunboSmallIv3, mDogLunboSmallIv4,
                            mDogPaiboIv, mDogIvOne, mDogIvTwo, mDogIvThree, mDogIvFour};
                    // Images and URLs are paired by index, nine each. The four thumbnails reuse
                    // the pager URLs, then come the video tile and the four bottom tiles.
                    String[] picureUrls = new String[]{pictureUrl2, pictureUrl3, pictureUrl4, pictureUrl5, pai_url, url1, url2, url3, url4};
                    for (int i = 0; i < picureUrls.length; i++) {
                        Picasso.with(getContext()).load(picureUrls[i]).into(imgs[i]);
                    }
                    //给文本框设置值
                    mDogLunboLargeTv.setText(dogSpecialListBean.get_$1().get(0).getSpecialbewrite() + "");
                    // Appending "" turns a null description into the text "null" rather than
                    // clearing the caption.
                    mDogTvOne.setText(dogSpecialListBean.get_$3().get(0).getSpecialbewrite() + "");
                    mDogTvTwo.setText(dogSpecialListBean.get_$3().get(1).getSpecialbewrite() + "");
                    mDogTvThree.setText(dogSpecialListBean.get_$3().get(2).getSpecialbewrite() + "");
                    mDogTvFour.setText(dogSpecialListBean.get_$3().get(3).getSpecialbewrite() + "");

                } else {
                    DebugUtil.show("myTag", "dog不存在数据");
                }
            }
        }, new Action1<Throwable>() {
            // Errors are only printed. Under RxJava an error ends the subscription, so no later
            // HomeBean events reach this fragment.
            @Override
            public void call(Throwable throwable) {
                throwable.printStackTrace();
            }
        });
    }

    // 4.2版本兼容
    private void switchNoDrawBridgeVersion() {
        // Replaces the border view's bridge; mOpenEffectBridge still refers to the bridge read in
        // initLayout.
        EffectNoDrawBridge effectNoDrawBridge = new EffectNoDrawBridge();
        effectNoDrawBridge.setTranDurAnimTime(200);
        mainUpView1.setEffectBridge(effectNoDrawBridge);
        mainUpView1.setUpRectResource(R.drawable.test_rectangle);
    }

    // 4.2以下版本兼容
    private void switchNoOneDrawBridgeVersion() {
        // Same steps as the SDK-17 variant with the one-bridge type for older levels.
        EffectNoDrawOneBridge effectNoDrawBridge = new EffectNoDrawOneBridge();
        effectNoDrawBridge.setTranDurAnimTime(200);
        mainUpView1.setEffectBridge(effectNoDrawBridge);
        mainUpView1.setUpRectResource(R.drawable.test_rectangle);
    }

    @Override
    public void onClick(View v) {
        // Every branch reads homeBeanData, so a tile clicked before any HomeBean has been accepted
        // finds it null.
        switch(v.getId()){
            case R.id.dog_carousel:
                // The large carousel tile and the first thumbnail both open _$1[0]. Thumbnails two
                // to four open _$1[1] to _$1[3], the video tile opens _$2[0], and the bottom tiles
                // open _$3[0] to _$3[3], all in category index 1.
                isNeedPay(homeBeanData.getData().getCategoryList().get(1).getSpeciallist().get_$1().get(0).getSpecialId(), homeBeanData.getData().getCategoryList().get(1).getSpeciallist().get_$1().get(0).getSpecialPrice(), homeBeanData.getData().getCategoryList().get(1).getSpeciallist().get_$1().get(0).getWork_conf());
                break;
            case R.id.dog_carouselone:
                isNeedPay(homeBeanData.getData().getCategoryList().get(1).getSpeciallist().get_$1().get(0).getSpecialId(), homeBeanData.getData().getCategoryList().get(1).getSpeciallist().get_$1().get(0).getSpecialPrice(), homeBeanData.getData().getCategoryList().get(1).getSpeciallist().get_$1().get(0).getWork_conf());
                break;
            case R.id.dog_carouseltwo:
                isNeedPay(homeBeanData.getData().getCategoryList().get(1).getSpeciallist().get_$1().get(1).getSpecialId(), homeBeanData.getData().getCategoryList().get(1).getSpeciallist().get_$1().get(1).getSpecialPrice(), homeBeanData.getData().getCategoryList().get(1).getSpeciallist().get_$1().get(1).getWork_conf());
                break;
            case R.id.dog_carouselthree:
                isNeedPay(homeBeanData.getData().getCategoryList().get(1).getSpeciallist().get_$1().get(2).getSpecialId(), homeBeanData.getData().getCategoryList().get(1).getSpeciallist().get_$1().get(2).getSpecialPrice(), homeBeanData.getData().getCategoryList().get(1).getSpeciallist().get_$1().get(2).getWork_conf());
                break;
            case R.id.dog_carouselfour:
                isNeedPay(homeBeanData.getData().getCategoryList().get(1).getSpeciallist().get_$1().get(3).getSpecialId(), homeBeanData.getData().getCategoryList().get(1).getSpeciallist().get_$1().get(3).getSpecialPrice(), homeBeanData.getData().getCategoryList().get(1).getSpeciallist().get_$1().get(3).getWork_conf());
                break;
            case R.id.dog_video_one:
                isNeedPay(homeBeanData.getData().getCategoryList().get(1).getSpeciallist().get_$2().get(0).getSpecialId(), homeBeanData.getData().getCategoryList().get(1).getSpeciallist().get_$2().get(0).getSpecialPrice(), homeBeanData.getData().getCategoryList().get(1).getSpeciallist().get_$2().get(0).getWork_conf());
                break;
            case R.id.dog_botton_one:
                isNeedPay(homeBeanData.getData().getCategoryList().get(1).getSpeciallist().get_$3().get(0).getSpecialId(), homeBeanData.getData().getCategoryList().get(1).getSpeciallist().get_$3().get(0).getSpecialPrice(), homeBeanData.getData().getCategoryList().get(1).getSpeciallist().get_$3().get(0).getWork_conf());
                break;
            case R.id.dog_botton_two:
                isNeedPay(homeBeanData.getData().getCategoryList().get(1).getSpeciallist().get_$3().get(1).getSpecialId(), homeBeanData.getData().getCategoryList().get(1).getSpeciallist().get_$3().get(1).getSpecialPrice(), homeBeanData.getData().getCategoryList().get(1).getSpeciallist().get_$3().get(1).getWork_conf());
                break;
            case R.id.dog_botton_three:
                isNeedPay(homeBeanData.getData().getCategoryList().get(1).getSpeciallist().get_$3().get(2).getSpecialId(), homeBeanData.getData().getCategoryList().get(1).getSpeciallist().get_$3().get(2).getSpecialPrice(), homeBeanData.getData().getCategoryList().get(1).getSpeciallist().get_$3().get(2).getWork_conf());
                break;
            case R.id.dog_botton_four:
                isNeedPay(homeBeanData.getData().getCategoryList().get(1).getSpeciallist().get_$3().get(3).getSpecialId(), homeBeanData.getData().getCategoryList().get(1).getSpeciallist().get_$3().get(3).getSpecialPrice(), homeBeanData.getData().getCategoryList().get(1).getSpeciallist().get_$3().get(3).getWork_conf());
                break;
        }
    }

    /**
     * 封装了一下跳转页面
     */
    private void jumpActivity(Class<?> cls) {
        // Always puts id "1" in the extras, whatever class is started.
        Intent intentone = new Intent();
        intentone.setClass(getActivity(), cls);
        Bundle bundle = new Bundle();
        bundle.putString("id", "1");
        intentone.putExtras(bundle);
        startActivity(intentone);
    }
    /**
     * Thumbnails switch the pager to their page and show that item's description, or hide the
     * caption when it is empty. Losing focus makes the caption INVISIBLE, which keeps its space,
     * while GONE removes it.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        switch(v.getId()){
            case R.id.dog_carouselone:
                if (hasFocus) {
                    hone_lunbo_vp.setCurrentItem(0);
                    if(!TextUtils.isEmpty(homeBeanData.getData().getCategoryList().get(1).getSpeciallist().get_$1().get(0).getSpecialbewrite())){
                        mDogLunboLargeTv.setVisibility(View.VISIBLE);
                        mDogLunboLargeTv.setText(homeBeanData.getData().getCategoryList().get(1).getSpeciallist().get_$1().get(0).getSpecialbewrite());
                    }else{
                        mDogLunboLargeTv.setVisibility(View.GONE);
                    }
                } else
                    mDogLunboLargeTv.setVisibility(View.INVISIBLE);
                break;
            case R.id.dog_carouseltwo:
                if (hasFocus) {
                    hone_lunbo_vp.setCurrentItem(1);
                    if(!TextUtils.isEmpty(homeBeanData.getData().getCategoryList().get(1).getSpeciallist().get_$1().get(1).getSpecialbewrite())){
                        mDogLunboLargeTv.setVisibility(View.VISIBLE);
                        mDogLunboLargeTv.setText(homeBeanData.getData().getCategoryList().get(1).getSpeciallist().get_$1().get(1).getSpecialbewrite());
                    }else{
                        mDogLunboLargeTv.setVisibility(View.GONE);
                    }
                } else
                    mDogLunboLargeTv.setVisibility(View.INVISIBLE);
                break;
            case R.id.dog_carouselthree:
                if (hasFocus) {
                    hone_lunbo_vp.setCurrentItem(2);
                    if(!TextUtils.isEmpty(homeBeanData.getData().getCategoryList().get(1).getSpeciallist().get_$1().get(2).getSpecialbewrite())){
                        mDogLunboLargeTv.setVisibility(View.VISIBLE);
                        mDogLunboLargeTv.setText(homeBeanData.getData().getCategoryList().get(1).getSpeciallist().get_$1().get(2).getSpecialbewrite());
                    }else{
                        mDogLunboLargeTv.setVisibility(View.GONE);
                    }
                } else
                    mDogLunboLargeTv.setVisibility(View.INVISIBLE);
                break;
            case R.id.dog_carouselfour:
                if (hasFocus) {
                    hone_lunbo_vp.setCurrentItem(3);
                    if(!TextUtils.isEmpty(homeBeanData.getData().getCategoryList().get(1).getSpeciallist().get_$1().get(3).getSpecialbewrite())){
                        mDogLunboLargeTv.setVisibility(View.VISIBLE);
                        mDogLunboLargeTv.setText(homeBeanData.getData().getCategoryList().get(1).getSpeciallist().get_$1().get(3).getSpecialbewrite());
                    }else{
                        mDogLunboLargeTv.setVisibility(View.GONE);
                    }
                } else
                    mDogLunboLargeTv.setVisibility(View.INVISIBLE);
                break;
            case R.id.dog_video_one:
                if (hasFocus) {
                    // The video tile only restyles the label: orange text and the selected
                    // background while focused, white text and the normal background otherwise.
                    dog_tv_pai.setTextColor(Color.parseColor("#f07623"));
                    dog_tv_pai.setBackgroundResource(R.mipmap.ggpd_jrpb_but_selected);
                } else {
                    dog_tv_pai.setTextColor(Color.parseColor("#ffffff"));
                    dog_tv_pai.setBackgroundResource(R.mipmap.ggpd_jrpb_but_normal);
                }
                break;
            case R.id.dog_botton_one:
                // Each bottom tile shows its own caption only while it has focus.
                if (hasFocus){
                    dog_tv_one.setVisibility(View.VISIBLE);
                }else{
                    dog_tv_one.setVisibility(View.INVISIBLE);
                }
                break;
            case R.id.dog_botton_two:
                if (hasFocus){
                    dog_tv_two.setVisibility(View.VISIBLE);
                }else{
                    dog_tv_two.setVisibility(View.INVISIBLE);
                }
                break;
            case R.id.dog_botton_three:
                if (hasFocus){
                    dog_tv_three.setVisibility(View.VISIBLE);
                }else{
                    dog_tv_three.setVisibility(View.INVISIBLE);
                }
                break;
            case R.id.dog_botton_four:
                if (hasFocus){
                    dog_tv_four.setVisibility(View.VISIBLE);
                }else{
                    dog_tv_four.setVisibility(View.INVISIBLE);
                }
                break;
        }
    }

    /**
     * The price is parsed as a double; a null or non-numeric price throws before any branch runs.
     * For example, "0" goes straight to getServerData, while "12.5" takes the paid path.
     */
    private void isNeedPay(final String specialId,String specialPrice,final String work_off){
        if(Double.parseDouble(specialPrice)>0){
            // Paid items first need a logged-in user. Otherwise LoginActivity starts with request
            // code 5000, carrying the item id and work_off so onActivityResult can continue.
            if (UserInfoUtil.isLogin(App.context)) {
                // VIP users skip the order step. Other users first fetch order data, and the item
                // id and work_off travel in the intent extras.
                if(UserInfoUtil.isVIP(App.context)){
                    //VIP 不需要订单界面 直接请求数据
                    getServerData(specialId,work_off);
                }else{
                    //请求订单
                    DataRequest.getServerData(getContext(), UserInfoUtil.getUserId(getContext()), homeBeanData.getData().getCategoryList().get(0).getSpeciallist().get_$1().get(1).getSpecialId(), new DataRequest.OnSuccessLister() {
                        // Opens the order screen with request code 6000. The id sent to the server
                        // is the fixed _$1[1] item of category 0, while the clicked item's id and
                        // work_off ride along as extras.
                        @Override
                        public void onSuccess(String jsonData) {
                            Intent intent = new Intent(getActivity(), OrderActivity.class);
                            intent.putExtra("data", jsonData);
                            intent.putExtra("specialId",specialId);
                            intent.putExtra("contentType","1");
                            intent.putExtra("work_off",work_off);
                            startActivityForResult(intent,6000);
                        }
                    }, new DataRequest.OnErrorLister() {
                        // On failure a toast is shown and no order screen opens.
                        @Override
                        public void onError(String errorMsg) {
                            Toast.makeText(App.context, "对不起无法为您提供服务", Toast.LENGTH_SHORT).show();
                        }
                    });
                }

            }else{
                // Login result code 5000 is what onActivityResult waits for before resuming the
                // purchase.
                Intent login_intent = new Intent(getActivity(), LoginActivity.class);
                login_intent.putExtra("specialId",specialId);
                login_intent.putExtra("work_off",work_off);
                startActivityForResult(login_intent,5000);
            }
            // Logged on the paid path after whichever branch ran, including after login or order
            // screens were started.
            DebugUtil.show("myTag", "我获取到了用户信息" + UserInfoUtil.isLogin(App.context));
        }else{
            // Free items load directly, with no login or VIP check.
            getServerData(specialId,work_off);
        }
    }
    private void getServerData(final String specialId, final String work_off){
        // Requests the item's content for the current user id. Success opens a screen chosen from
        // work_off; failure opens ContentEmtyActivity with empty data and the same id.
        DataRequest.getServerData(getContext(), UserInfoUtil.getUserId(getContext()), specialId, new DataRequest.OnSuccessLister() {
            @Override
            public void onSuccess(String jsonData) {
                parseResponse(jsonData, specialId, work_off);
            }
        }, new DataRequest.OnErrorLister() {
            @Override
            public void onError(String errorMsg) {
                jumpActivity(ContentEmtyActivity.class,"",specialId);
                DebugUtil.show("myTag", "错误数据" + errorMsg);
            }
        });
    }
    private void parseResponse(String jsonData,String specialId ,String work_off) {
        DebugUtil.show(TAG, "我解析出来的数据" + jsonData);
        // ContentTypeUtil maps work_off to the activity class that shows this kind of content.
        Class intentClass = ContentTypeUtil.getContentType(work_off);
        jumpActivity(intentClass, jsonData,specialId);
    }
    /**
     * 跳转页面
     * data: 数据集合
     *
     */
    private void jumpActivity(Class<?> cls,String data,String specialId ) {
        // The type extra is read from ContentTypeUtil's static dataType at the moment of launch.
        Intent intentone = new Intent();
        intentone.setClass(getActivity(), cls);
        intentone.putExtra("data", data);
        intentone.putExtra("type", ContentTypeUtil.dataType);
        intentone.putExtra("specialId",specialId);
        startActivity(intentone);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters the same listener instance registered in initMLayout, so focus changes no
        // longer drive the border after the view is gone.
        main_lay11.getViewTreeObserver().removeOnGlobalFocusChangeListener(mGlobalFocusListener);
        // Nulls the bound fields, so code running after this must not touch them.
        unbinder.unbind();
        // Stops further HomeBean events from updating views that no longer exist.
        if (!mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns true for D-pad up while the video tile or first thumbnail is focused, meaning
        // the key was consumed and focus stays in this row. Both isFocused calls always run
        // because of the single `|`, which gives the same result as `||`. Every other key returns
        // false.
        if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP
                &&(dog_video_one.isFocused()|dog_carouselone.isFocused())) {
            return true;
        }
        return false;
    }

    public void comFromRequestFocus(int flag) {
        // Flag 1 focuses the first thumbnail, 2 the first bottom tile, 3 the video tile and 4 the
        // last bottom tile; other values do nothing.
        if (flag == 1) {
            dog_carouselone.requestFocus();
        } else if (flag == 2) {
            dog_botton_one.requestFocus();
        } else if (flag == 3) {
            dog_video_one.requestFocus();
        } else if (flag == 4) {
            dog_botton_four.requestFocus();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only login results with request and result code both 5000 resume the purchase. Like the
        // next branch, it reads extras from `data`, so `data` must be non-null here.
        if (requestCode==5000&&resultCode==5000){
            final String specialId = data.getStringExtra("specialId");
            final String work_off = data.getStringExtra("work_off");
            // After login a non-VIP user goes through the same order request as in isNeedPay,
            // without the contentType extra. A VIP user loads the content directly.
            if (!UserInfoUtil.isVIP(getContext())) {
                DataRequest.getServerData(getContext(), UserInfoUtil.getUserId(getContext()), homeBeanData.getData().getCategoryList().get(0).getSpeciallist().get_$1().get(1).getSpecialId(), new DataRequest.OnSuccessLister() {
                    @Override
                    public void onSuccess(String jsonData) {
                        Intent intent = new Intent(getActivity(), OrderActivity.class);
                        intent.putExtra("data", jsonData);
                        intent.putExtra("specialId",specialId);
                        intent.putExtra("work_off",work_off);
                        startActivityForResult(intent,6000);
                    }
                }, new DataRequest.OnErrorLister() {
                    @Override
                    public void onError(String errorMsg) {
                        Toast.makeText(App.context, "对不起无法为您提供服务", Toast.LENGTH_SHORT).show();
                    }
                });

            }else{
                getServerData(specialId,work_off);
            }
        }else if(resultCode==6000){
            // Result code 6000 from any request means an order completed: the returned id and
            // work_off are used to load the content.
            final String specialId = data.getStringExtra("specialId");
            final String work_off = data.getStringExtra("work_off");
            DebugUtil.show("HomeFragment","HomeFragment我获取到的id"+specialId);
            getServerData(specialId,work_off);
        }else if(requestCode==7000){
            // Reached only for request code 7000 when neither earlier branch matched.
            Toast.makeText(getContext(),"对不起无法为您提供服务",Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page timing starts here and ends in onPause under the same TAG, so the two must stay
        // paired.
        MobclickAgent.onPageStart(TAG);  //统计页面开始
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);  //统计页面结束

    }
}
