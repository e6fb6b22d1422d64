/*
 * Builds a tile screen for D-pad navigation. It has a four-page image carousel with four small
 * tiles beside it, two large video tiles, and a row of four bottom tiles. All of them are filled
 * from a HomeBean posted on RxBus. initLayout inflates the layout, sizes and places every tile in
 * pixels, binds fields, and registers click and focus listeners. onViewCreated then adds the
 * moving focus frame and subscribes for data, and both steps rely on fields that initLayout
 * assigned. A click takes the entry's id, price and work_conf from category index 2 of the stored
 * HomeBean and passes them to isNeedPay. That method either fetches and opens the content, or
 * sends the user to login (request 5000) or to an order screen (request 6000), and
 * onActivityResult continues from there.
 */
package com.belvelix.fragment;

import android.content.Intent;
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
 * Acts as the click listener for all eleven tiles and as the focus listener for the four small
 * carousel tiles.
 */
public class OwnerFragment extends MetroFragment implements View.OnClickListener, View.OnFocusChangeListener{
    private Unbinder unbinder;

    private static final String TAG = OwnerFragment.class.getSimpleName();

    /**
     * Filled only while it is empty, so a second initLayout call does not append the same tiles
     * again.
     */
    private List<ReflectItemView> itemLists = new ArrayList<ReflectItemView>();

    /**
     * These fields are filled by ButterKnife.bind in initLayout and released by unbinder.unbind in
     * onDestroyView. They are null before the first call and after the second.
     */
    @BindView(R.id.owner_lubo_small_iv1)
    ImageView mOwnerLuboSmallIv1;
    @BindView(R.id.owner_lubo_small_iv2)
    ImageView mOwnerLuboSmallIv2;
    @BindView(R.id.owner_lubo_small_iv3)
    ImageView mOwnerLuboSmallIv3;
    @BindView(R.id.owner_lubo_small_iv4)
    ImageView mOwnerLuboSmallIv4;
    @BindView(R.id.owner_paibo_iv1)
    ImageView mOwnerPaiboIv1;
    @BindView(R.id.owner_paibo_iv2)
    ImageView mOwnerPaiboIv2;
    @BindView(R.id.owner_status_iv1)
    ImageView mOwnerStatusIv1;
    @BindView(R.id.owner_status_iv2)
    ImageView mOwnerStatusIv2;
    @BindView(R.id.owner_status_iv3)
    ImageView mOwnerStatusIv3;
    @BindView(R.id.owner_status_iv4)
    ImageView mOwnerStatusIv4;
    @BindView(R.id.content11)
    RelativeLayout mContent11;
    @BindView(R.id.owner_paibo_name_left_tv)
    TextView mOwnerPaiboNameLeftTv;
    @BindView(R.id.owner_paibo_desc_left_tv)
    TextView mOwnerPaiboDescLeftTv;
    @BindView(R.id.owner_paibo_name_right_tv)
    TextView mOwnerPaiboNameRightTv;
    @BindView(R.id.owner_paibo_desc_right_tv)
    TextView mOwnerPaiboDescRightTv;
    @BindView(R.id.owner_lunbo_tv)
    TextView mOwnerLunboTv;
    /**
     * These are the base top and left margins in pixels, read from sm_30 and sm_28 in initLayout.
     * getAllViewPersion adds them to every tile position.
     */
    private float myabletop = 0, myableleft = 0;

    /**
     * These are the focusable tiles, found by id in initLayout. They are sized and placed by
     * getAllViewPersion and dispatched by id in onClick.
     */
    private ReflectItemView owner_carousel;
    private ReflectItemView owner_carouselone;
    private ReflectItemView owner_carouselthree;
    private ReflectItemView owner_carouseltwo;
    private ReflectItemView owner_carouselfour;
    private ReflectItemView owner_video_one;
    private ReflectItemView owner_video_two;
    private ReflectItemView owner_botton_one;
    private ReflectItemView owner_botton_two;
    private ReflectItemView owner_botton_three;
    private ReflectItemView owner_botton_four;

    /**
     * These badges are shown or hidden by setVipShow according to the price of the matching entry.
     */
    private ImageView owner_video_one_vip;
    private ImageView owner_video_two_vip;
    private ImageView owner_botton_one_vip;
    private ImageView owner_botton_two_vip;
    private ImageView owner_botton_three_vip;
    private ImageView owner_botton_four_vip;

    /**
     * Holds the previously focused view, which is passed to setFocusView so the frame can move
     * from it. It is overwritten on every global focus change.
     */
    View mOldFocus;
    MainUpView mainUpView1;
    /**
     * A new adapter is created each time setViewPagerView runs.
     */
    ProductViewPager mproduct;
    OpenEffectBridge mOpenEffectBridge;
    private MainLayout main_lay11;
    private ViewTreeObserver.OnGlobalFocusChangeListener mGlobalFocusListener;
    /**
     * Assigned only in initDatas; onDestroyView unsubscribes it if it is still active.
     */
    private Subscription mSubscription;
    /**
     * This is static, so it outlives this instance and is shared by every instance. onClick,
     * onFocusChange, isNeedPay and onActivityResult all read it. onClick and onFocusChange do
     * nothing until a HomeBean with code 0 has been posted.
     */
    private static HomeBean homeBeanData = null;
    /**
     * Each accepted HomeBean appends four carousel URLs to this list. This class never clears it.
     */
    private List<String> imagelist = new ArrayList<>();
    /**
     * Only delegates to the superclass.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * initMLayout runs before initDatas, so the focus frame exists before any data arrives. Both
     * steps depend on views that initLayout assigned.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initMLayout();
        initDatas();
    }

    /**
     * The private initLayout(View) must run before ButterKnife.bind and initVipLayout. It needs an
     * attached activity, because getDimenPX reads resources through getActivity().
     */
    @Override
    public View initLayout(LayoutInflater inflater, ViewGroup container, boolean attachToRoot ) {
        Log.d(TAG, "onCreateView ="+ this);
        View v = inflater.inflate(R.layout.fragment_pet_ower, container, false);
        initLayout(v);
        unbinder = ButterKnife.bind(this, v);
        initVipLayout(v);
        return v;
    }

    /**
     * Looks up the six badge images by id. They stay null if the layout lacks an id, and
     * setVipShow would then fail on the first non-empty price.
     */
    private void initVipLayout(View view) {
        owner_video_one_vip = (ImageView) view.findViewById(R.id.owner_video_one_vip);
        owner_video_two_vip = (ImageView) view.findViewById(R.id.owner_video_two_vip);
        owner_botton_one_vip = (ImageView) view.findViewById(R.id.owner_botton_one_vip);
        owner_botton_two_vip = (ImageView) view.findViewById(R.id.owner_botton_two_vip);
        owner_botton_three_vip = (ImageView) view.findViewById(R.id.owner_botton_three_vip);
        owner_botton_four_vip = (ImageView) view.findViewById(R.id.owner_botton_four_vip);

    }

    /**
     * Looks up the tiles and pager, sets their sizes and margins through getAllViewPersion, and
     * attaches listeners. Every view found here is used without a null check, so each id must
     * exist in fragment_pet_ower.
     */
    private void initLayout(View view) {
        mainUpView1 = (MainUpView) view.findViewById(R.id.mainUpView1);
        mOpenEffectBridge = (OpenEffectBridge) mainUpView1.getEffectBridge();
        main_lay11 = (MainLayout) view.findViewById(R.id.main_lay);
        owner_carousel = (ReflectItemView)view.findViewById(R.id.owner_carousel);
        owner_carouselone = (ReflectItemView)view.findViewById(R.id.owner_carouselone);
        owner_lunbo_vp = (ViewPager) view.findViewById(R.id.owner_lunbo_vp);
        owner_carouseltwo = (ReflectItemView)view.findViewById(R.id.owner_carouseltwo);
        owner_carouselthree = (ReflectItemView)view.findViewById(R.id.owner_carouselthree);
        owner_carouselfour = (ReflectItemView)view.findViewById(R.id.owner_carouselfour);
        owner_video_one = (ReflectItemView)view.findViewById(R.id.owner_video_one);
        owner_video_two = (ReflectItemView)view.findViewById(R.id.owner_video_two);
        owner_botton_one = (ReflectItemView)view.findViewById(R.id.owner_botton_one);
        owner_botton_two = (ReflectItemView)view.findViewById(R.id.owner_botton_two);
        owner_botton_three = (ReflectItemView)view.findViewById(R.id.owner_botton_three);
        owner_botton_four = (ReflectItemView)view.findViewById(R.id.owner_botton_four);




        // Seven tiles receive these string tags. Nothing in this class reads them back.
        owner_carouselone.setTag("7");
        owner_carouseltwo.setTag("7");
        owner_carouselthree.setTag("7");
        owner_carouselfour.setTag("7");
        owner_botton_one.setTag("8");
        owner_botton_four.setTag("20");
        owner_video_two.setTag("21");
        if(itemLists.size() == 0){
            itemLists.add(owner_carousel);
            itemLists.add(owner_carouselone);
            itemLists.add(owner_carouseltwo);
            itemLists.add(owner_carouselthree);
            itemLists.add(owner_carouselfour);
            itemLists.add(owner_video_one);
            itemLists.add(owner_video_two);
            itemLists.add(owner_botton_one);
            itemLists.add(owner_botton_two);
            itemLists.add(owner_botton_three);
            itemLists.add(owner_botton_four);
        }

        // The base margins must be read before getAllViewPersion, which adds them into every
        // position.
        myabletop = getDimenPX(R.dimen.sm_30);
        myableleft = getDimenPX(R.dimen.sm_28);
        getAllViewPersion();
        setOnclick(owner_carousel);
        setOnclick(owner_carouselone);
        setOnclick(owner_carouseltwo);
        setOnclick(owner_carouselthree);
        setOnclick(owner_carouselfour);
        setOnclick(owner_video_one);
        setOnclick(owner_video_two);
        setOnclick(owner_botton_one);
        setOnclick(owner_botton_two);
        setOnclick(owner_botton_three);
        setOnclick(owner_botton_four);
        // Only the four small carousel tiles switch the pager on focus. The large owner_carousel
        // tile gets a click listener but no focus listener.
        owner_carouselone.setOnFocusChangeListener(this);
        owner_carouseltwo.setOnFocusChangeListener(this);
        owner_carouselthree.setOnFocusChangeListener(this);
        owner_carouselfour.setOnFocusChangeListener(this);
    }

    /**
     * Listens for every HomeBean posted to the default RxBus. A bean is accepted only when its
     * code is 0 and its category list is non-empty. Entries are then read from category index 2,
     * which needs at least four items in _$1, two in _$2 and four in _$3. Any shortfall, null, or
     * unparsable price throws a RuntimeException that is caught and logged. The views keep
     * whatever was set before the throw.
     */
    private void initDatas() {
        mSubscription = RxBus.getDefault()
                .toObservable(HomeBean.class)
                .subscribe(new Action1<HomeBean>() {
                    @Override
                    public void call(final HomeBean url) {
                        try {
                        if (url.getCode() == 0 && url.getData().getCategoryList().size() > 0) {
                            DebugUtil.show("myTag", "owner中存在数据");
                            // The static field is set before any index is read, so it keeps this
                            // bean even when the reads below throw.
                            homeBeanData = url;
                            HomeBean.DataBean.CategoryListBean.SpeciallistBean ownerSpecialListBean = url.getData().getCategoryList().get(2).getSpeciallist();
                            String str1 = ownerSpecialListBean.get_$1().get(0).getSpecialPic();
                            String str2 = ownerSpecialListBean.get_$1().get(1).getSpecialPic();
                            String str3 = ownerSpecialListBean.get_$1().get(2).getSpecialPic();
                            String str4 = ownerSpecialListBean.get_$1().get(3).getSpecialPic();
                            imagelist.add(str1);
                            imagelist.add(str2);
                            imagelist.add(str3);
                            imagelist.add(str4);
                            // Carousel pages get the pictures and prices of _$1 entries 0 to 3, in
                            // that order.
                            setViewPagerView(
                                    new String[]{str1, str2, str3, str4},
                                    new String[]{
                                            ownerSpecialListBean.get_$1().get(0).getSpecialPrice(),
                                            ownerSpecialListBean.get_$1().get(1).getSpecialPrice(),
                                            ownerSpecialListBean.get_$1().get(2).getSpecialPrice(),
                                            ownerSpecialListBean.get_$1().get(3).getSpecialPrice()
                                    }
                            );


                            String str5 = ownerSpecialListBean.get_$2().get(0).getSpecialPic();
                            String str6 = ownerSpecialListBean.get_$2().get(1).getSpecialPic();
                            String str7 = ownerSpecialListBean.get_$3().get(0).getSpecialPic();
                            String str8 = ownerSpecialListBean.get_$3().get(1).getSpecialPic();
                            String str9 = ownerSpecialListBean.get_$3().get(2).getSpecialPic();
                            String str10 = ownerSpecialListBean.get_$3().get(3).getSpecialPic();
                            // A price of 0 or less hides the badge, a positive price shows it, and
                            // an empty price leaves it as it was.
                            setVipShow(owner_video_one_vip, ownerSpecialListBean.get_$2().get(0).getSpecialPrice());
                            setVipShow(owner_video_two_vip, ownerSpecialListBean.get_$2().get(1).getSpecialPrice());
                            setVipShow(owner_botton_one_vip, ownerSpecialListBean.get_$3().get(0).getSpecialPrice());
                            setVipShow(owner_botton_two_vip, ownerSpecialListBean.get_$3().get(1).getSpecialPrice());
                            setVipShow(owner_botton_three_vip, ownerSpecialListBean.get_$3().get(2).getSpecialPrice());
                            setVipShow(owner_botton_four_vip, ownerSpecialListBean.get_$3().get(3).getSpecialPrice());

                            // The ten URLs map pairwise onto the ten image views. The _$1 entries
                            // 0 to 3 go to the small thumbnails, _$2 entries 0 and 1 to the paibo
                            // images, and _$3 entries 0 to 3 to the status images. Both arrays
                            // must keep the same length and order.
                            String[] iArr = new String[]{str1, str2, str3, str4, str5, str6, str7, str8, str9, str10};
                            ImageView[] ivArr = {mOwnerLuboSmallIv1, mOwnerLuboSmallIv2, mOwnerLuboSmallIv3, mOwnerLuboSmallIv4,
                                    mOwnerPaiboIv1, mOwnerPaiboIv2, mOwnerStatusIv1, mOwnerStatusIv2, mOwnerStatusIv3, mOwnerStatusIv4};
                            for (int i = 0; i < iArr.length; i++) {
                                Picasso.with(getContext()).load(iArr[i]).into(ivArr[i]);
                            }


                            // Appending "" turns a null description or name into the text null
                            // instead of passing null to setText.
                            mOwnerLunboTv.setText(ownerSpecialListBean.get_$1().get(0).getSpecialbewrite() + "");
                            mOwnerPaiboNameLeftTv.setText(ownerSpecialListBean.get_$2().get(0).getSpecialName() + "");
                            mOwnerPaiboDescLeftTv.setText(ownerSpecialListBean.get_$2().get(0).getSpecialbewrite() + "");
                            mOwnerPaiboNameRightTv.setText(ownerSpecialListBean.get_$2().get(1).getSpecialName() + "");
                            mOwnerPaiboDescRightTv.setText(ownerSpecialListBean.get_$2().get(1).getSpecialbewrite() + "");
                        } else {
                            DebugUtil.show(TAG, "owner数据为空");
                        }
                        } catch (RuntimeException e) {
                            DebugUtil.show(TAG, "owner数据异常" + e);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        DebugUtil.show(TAG, "owner数据异常" + throwable);
                    }
                });

    }

    /**
     * Parses the price as a float. For example, "0" or "-1" hides the view, "12.5" shows it, and
     * null or "" leaves it unchanged. A non-numeric price throws NumberFormatException.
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
     * Registers this fragment as the click listener; onClick then dispatches on the view id.
     */
    private void setOnclick(View view) {
        view.setOnClickListener(this);
    }

    /**
     * Stacks the four small tiles down one column, each sm_76 tall. For example,
     * owner_carouselfour gets top = myabletop + 3 × sm_76 and left = sm_520 + myableleft + sm_4.
     * The pager gets the same size as owner_carousel with zero margins. The bottom row sits at
     * myabletop + sm_320, and each tile is shifted right by one more sm_309.
     */
    private void getAllViewPersion(){
        setReflectPersion(owner_carousel, getDimenPX(R.dimen.sm_500)+getDimenPX(R.dimen.sm_15), getDimenPX(R.dimen.sm_300) + getDimenPX(R.dimen.sm_3), myabletop, myableleft);
        setReflectPersion(owner_lunbo_vp, getDimenPX(R.dimen.sm_500)+getDimenPX(R.dimen.sm_15), getDimenPX(R.dimen.sm_300) + getDimenPX(R.dimen.sm_3), 0, 0);
        setReflectPersion(owner_carouselone, getDimenPX(R.dimen.sm_140)-getDimenPX(R.dimen.sm_1), getDimenPX(R.dimen.sm_76), myabletop, getDimenPX(R.dimen.sm_520)+myableleft+getDimenPX(R.dimen.sm_4));
        setReflectPersion(owner_carouseltwo, getDimenPX(R.dimen.sm_140)-getDimenPX(R.dimen.sm_1), getDimenPX(R.dimen.sm_76), myabletop+getDimenPX(R.dimen.sm_76), getDimenPX(R.dimen.sm_520)+myableleft+getDimenPX(R.dimen.sm_4));
        setReflectPersion(owner_carouselthree, getDimenPX(R.dimen.sm_140)-getDimenPX(R.dimen.sm_1), getDimenPX(R.dimen.sm_76), myabletop+getDimenPX(R.dimen.sm_76)+getDimenPX(R.dimen.sm_76), getDimenPX(R.dimen.sm_520)+myableleft+getDimenPX(R.dimen.sm_4));
        setReflectPersion(owner_carouselfour, getDimenPX(R.dimen.sm_140)-getDimenPX(R.dimen.sm_1), getDimenPX(R.dimen.sm_76), myabletop+getDimenPX(R.dimen.sm_76)+getDimenPX(R.dimen.sm_76)+getDimenPX(R.dimen.sm_76), getDimenPX(R.dimen.sm_520)+myableleft+getDimenPX(R.dimen.sm_4));
        setReflectPersion(owner_video_one, getDimenPX(R.dimen.sm_260)+getDimenPX(R.dimen.sm_3), getDimenPX(R.dimen.sm_300)+ getDimenPX(R.dimen.sm_3), myabletop, myableleft+getDimenPX(R.dimen.sm_680));
        setReflectPersion(owner_video_two, getDimenPX(R.dimen.sm_260)+getDimenPX(R.dimen.sm_3), getDimenPX(R.dimen.sm_300)+getDimenPX(R.dimen.sm_3), myabletop, myableleft+getDimenPX(R.dimen.sm_1000)-getDimenPX(R.dimen.sm_40));
        setReflectPersion(owner_botton_one, getDimenPX(R.dimen.sm_290)+getDimenPX(R.dimen.sm_1), getDimenPX(R.dimen.sm_160)+getDimenPX(R.dimen.sm_7), myabletop+getDimenPX(R.dimen.sm_320), myableleft);
        setReflectPersion(owner_botton_two, getDimenPX(R.dimen.sm_290)+getDimenPX(R.dimen.sm_1), getDimenPX(R.dimen.sm_160)+getDimenPX(R.dimen.sm_7), myabletop+getDimenPX(R.dimen.sm_320), myableleft+getDimenPX(R.dimen.sm_309));
        setReflectPersion(owner_botton_three, getDimenPX(R.dimen.sm_290)+getDimenPX(R.dimen.sm_1), getDimenPX(R.dimen.sm_160)+getDimenPX(R.dimen.sm_7), myabletop+getDimenPX(R.dimen.sm_320), myableleft+getDimenPX(R.dimen.sm_309)+getDimenPX(R.dimen.sm_309));
        setReflectPersion(owner_botton_four, getDimenPX(R.dimen.sm_290)+getDimenPX(R.dimen.sm_1), getDimenPX(R.dimen.sm_160)+getDimenPX(R.dimen.sm_7), myabletop+getDimenPX(R.dimen.sm_320), myableleft+getDimenPX(R.dimen.sm_309)+getDimenPX(R.dimen.sm_309)+getDimenPX(R.dimen.sm_309));
    }

    /**
     * getDimension converts the dimension resource to pixels for the current display. This fails
     * if the fragment has no activity.
     */
    private float getDimenPX(int id) {
        return getActivity().getResources().getDimension(id);
    }

    /**
     * The float sizes and offsets are truncated to int. Right and bottom margins are set to 0. The
     * cast requires the parent to supply MarginLayoutParams, otherwise it throws
     * ClassCastException.
     */
    private void setReflectPersion(View view, float w, float h, float t, float l) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        lp.width = (int) w;
        lp.height = (int) h;
        view.setLayoutParams(lp);
        ViewGroup.MarginLayoutParams mMarginLayoutParams = (ViewGroup.MarginLayoutParams) lp;
        mMarginLayoutParams.setMargins((int) l, (int) t, 0, 0);
    }

    /**
     * On API 17 the pager's effect bridge is replaced with EffectNoDrawBridge, and below 17 with
     * EffectNoDrawOneBridge. On later versions the existing bridge keeps a 200 ms move time and
     * gets frame and shadow drawables. The focus listener then shows the frame scaled to 1.04 over
     * a ReflectItemView, and hides it at scale 1.0 over any other view.
     */
    private void initMLayout() {
        if (Utils.getSDKVersion() == 17) {
            switchNoDrawBridgeVersion();
        }else if(Utils.getSDKVersion() < 17){//低版本
            switchNoOneDrawBridgeVersion();
        }else{
            mainUpView1.setUpRectResource(R.drawable.test_rectangle);
            mainUpView1.setShadowResource(R.drawable.item_shadow);
            mOpenEffectBridge.setTranDurAnimTime(200);
        }
        mGlobalFocusListener = new ViewTreeObserver.OnGlobalFocusChangeListener() {
            @Override
            public void onGlobalFocusChanged(View oldFocus, View newFocus) {
                if (newFocus instanceof ReflectItemView) {
                    mainUpView1.setFocusView(newFocus, mOldFocus, 1.04f);
                    mainUpView1.setVisibility(View.VISIBLE);
                    mainUpView1.setUpRectResource(R.drawable.test_rectangle);
                    mainUpView1.setShadowResource(R.drawable.item_shadow);
                }else{
                    mainUpView1.setFocusView(newFocus, mOldFocus, 1.0f);
                    mainUpView1.setVisibility(View.INVISIBLE);
                    mainUpView1.setUpRectResource(R.drawable.test_rectangle_one);
                    mainUpView1.setShadowResource(R.drawable.test_rectangle_one);
                }
                mOldFocus = newFocus;
            }
        };
        // The same listener reference is kept so onDestroyView can remove it from main_lay11's
        // observer.
        main_lay11.getViewTreeObserver().addOnGlobalFocusChangeListener(mGlobalFocusListener);
    }

    //缩放动画背景版本
    private void switchNoDrawBridgeVersion() {
        EffectNoDrawBridge effectNoDrawBridge = new EffectNoDrawBridge();
        effectNoDrawBridge.setTranDurAnimTime(200);
        mainUpView1.setEffectBridge(effectNoDrawBridge);
        mainUpView1.setUpRectResource(R.drawable.test_rectangle);
    }

    //低版本的只带缩放背景动画的版本
    private void switchNoOneDrawBridgeVersion() {
        EffectNoDrawOneBridge effectNoDrawBridge = new EffectNoDrawOneBridge();
        effectNoDrawBridge.setTranDurAnimTime(200);
        mainUpView1.setEffectBridge(effectNoDrawBridge);
        mainUpView1.setUpRectResource(R.drawable.test_rectangle);
    }

    /**
     * Does nothing until a HomeBean has been accepted. owner_carousel and owner_carouselone both
     * open _$1 entry 0. The other carousel tiles open _$1 entries 1 to 3, the video tiles open _$2
     * entries 0 and 1, and the bottom tiles open _$3 entries 0 to 3.
     */
    @Override
    public void onClick(View v) {
        if (homeBeanData == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.owner_carousel:
                isNeedPay(homeBeanData.getData().getCategoryList().get(2).getSpeciallist().get_$1().get(0).getSpecialId(),
                        homeBeanData.getData().getCategoryList().get(2).getSpeciallist().get_$1().get(0).getSpecialPrice(), homeBeanData.getData().getCategoryList().get(2).getSpeciallist().get_$1().get(0).getWork_conf());
                break;
            case R.id.owner_carouselone:
                isNeedPay(homeBeanData.getData().getCategoryList().get(2).getSpeciallist().get_$1().get(0).getSpecialId(),
                        homeBeanData.getData().getCategoryList().get(2).getSpeciallist().get_$1().get(0).getSpecialPrice(), homeBeanData.getData().getCategoryList().get(2).getSpeciallist().get_$1().get(0).getWork_conf());
                break;
            case R.id.owner_carouseltwo:

                isNeedPay(homeBeanData.getData().getCategoryList().get(2).getSpeciallist().get_$1().get(1).getSpecialId(),
                        homeBeanData.getData().getCategoryList().get(2).getSpeciallist().get_$1().get(1).getSpecialPrice(), homeBeanData.getData().getCategoryList().get(2).getSpeciallist().get_$1().get(1).getWork_conf());
                break;
            case R.id.owner_carouselthree:
                isNeedPay(homeBeanData.getData().getCategoryList().get(2).getSpeciallist().get_$1().get(2).getSpecialId(),
                        homeBeanData.getData().getCategoryList().get(2).getSpeciallist().get_$1().get(2).getSpecialPrice(),
                        homeBeanData.getData().getCategoryList().get(2).getSpeciallist().get_$1().get(2).getWork_conf());
                break;
            case R.id.owner_carouselfour:
                isNeedPay(homeBeanData.getData().getCategoryList().get(2).getSpeciallist().get_$1().get(3).getSpecialId(),
                        homeBeanData.getData().getCategoryList().get(2).getSpeciallist().get_$1().get(3).getSpecialPrice(), homeBeanData.getData().getCategoryList().get(2).getSpeciallist().get_$1().get(3).getWork_conf());
                break;
            case R.id.owner_video_one:
                isNeedPay(homeBeanData.getData().getCategoryList().get(2).getSpeciallist().get_$2().get(0).getSpecialId(),
                        homeBeanData.getData().getCategoryList().get(2).getSpeciallist().get_$2().get(0).getSpecialPrice(), homeBeanData.getData().getCategoryList().get(2).getSpeciallist().get_$2().get(0).getWork_conf());
                break;
            case R.id.owner_video_two:
                isNeedPay(homeBeanData.getData().getCategoryList().get(2).getSpeciallist().get_$2().get(1).getSpecialId(),
                        homeBeanData.getData().getCategoryList().get(2).getSpeciallist().get_$2().get(1).getSpecialPrice(), homeBeanData.getData().getCategoryList().get(2).getSpeciallist().get_$2().get(1).getWork_conf());
                break;
            case R.id.owner_botton_one:
                isNeedPay(homeBeanData.getData().getCategoryList().get(2).getSpeciallist().get_$3().get(0).getSpecialId(),
                        homeBeanData.getData().getCategoryList().get(2).getSpeciallist().get_$3().get(0).getSpecialPrice(), homeBeanData.getData().getCategoryList().get(2).getSpeciallist().get_$3().get(0).getWork_conf());
                break;
            case R.id.owner_botton_two:
                isNeedPay(homeBeanData.getData().getCategoryList().get(2).getSpeciallist().get_$3().get(1).getSpecialId(),
                        homeBeanData.getData().getCategoryList().get(2).getSpeciallist().get_$3().get(1).getSpecialPrice(), homeBeanData.getData().getCategoryList().get(2).getSpeciallist().get_$3().get(1).getWork_conf());
                break;
            case R.id.owner_botton_three:
                isNeedPay(homeBeanData.getData().getCategoryList().get(2).getSpeciallist().get_$3().get(2).getSpecialId(),
                        homeBeanData.getData().getCategoryList().get(2).getSpeciallist().get_$3().get(2).getSpecialPrice(), homeBeanData.getData().getCategoryList().get(2).getSpeciallist().get_$3().get(2).getWork_conf());
                break;
            case R.id.owner_botton_four:
                isNeedPay(homeBeanData.getData().getCategoryList().get(2).getSpeciallist().get_$3().get(3).getSpecialId(),
                        homeBeanData.getData().getCategoryList().get(2).getSpeciallist().get_$3().get(3).getSpecialPrice(), homeBeanData.getData().getCategoryList().get(2).getSpeciallist().get_$3().get(3).getWork_conf());
                break;
            default:
                break;
        }
    }


    /**
     * Starts the given activity with a fixed extra "id" set to "1".
     */
    private void jumpActivity(Class<?> cls) {
        Intent intentone = new Intent();
        intentone.setClass(getActivity(), cls);
        Bundle bundle = new Bundle();
        bundle.putString("id", "1");
        intentone.putExtras(bundle);
        startActivity(intentone);
    }

    /**
     * Requests the content for specialId on behalf of the current user. Success is handed to
     * parseResponse. Failure opens ContentEmtyActivity with empty data and the same specialId.
     */
    private void getServerData(final String specialId, final String work_off) {
        DataRequest.getServerData(getContext(), UserInfoUtil.getUserId(getContext()), specialId, new DataRequest.OnSuccessLister() {

            @Override
            public void onSuccess(String jsonData) {
                parseResponse(jsonData, specialId, work_off);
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
     * The activity class is chosen from work_off. The type extra is read from the static
     * ContentTypeUtil.dataType when jumpActivity runs.
     */
    private void parseResponse(String jsonData, String specialId, String work_off) {
        DebugUtil.show(TAG, "我解析出来的数据"+jsonData);
        Class intenetClass = ContentTypeUtil.getContentType(work_off);
        jumpActivity(intenetClass, jsonData, specialId);
    }

    /**
     * Passes the raw JSON, the current ContentTypeUtil.dataType and specialId to the chosen
     * activity.
     */
    private void jumpActivity(Class<?> cls, String data, String specialId) {
        Intent intentone = new Intent();
        intentone.setClass(getActivity(), cls);
        intentone.putExtra("data", data);
        intentone.putExtra("type", ContentTypeUtil.dataType);
        intentone.putExtra("specialId", specialId);
        startActivity(intentone);
    }

    /**
     * The price is parsed as a double, so null or non-numeric text throws here. For example, "0"
     * fetches the content at once. "9.9" with no login opens LoginActivity for request 5000. With
     * a login, a member fetches the content, while a non-member fetches data for category 0, _$1
     * entry 1, and opens OrderActivity for request 6000. The original specialId and work_off are
     * carried through both paths.
     */
    private void isNeedPay(final String specialId, String specialPrice, final String work_off) {
        if (Double.parseDouble(specialPrice) > 0) {
            if (UserInfoUtil.isLogin(App.context)) {//是否登录
                if (UserInfoUtil.isVIP(App.context)) {//是否是会员
                    getServerData(specialId, work_off);
                } else {
                    DataRequest.getServerData(getContext(), UserInfoUtil.getUserId(getContext()), homeBeanData.getData()
                            .getCategoryList().get(0).getSpeciallist().get_$1().get(1).getSpecialId(), new DataRequest.OnSuccessLister() {

                        @Override
                        public void onSuccess(String jsonData) {
                            Intent intent = new Intent(getActivity(), OrderActivity.class);
                            intent.putExtra("data", jsonData);
                            intent.putExtra("specialId", specialId);
                            intent.putExtra("contentType", "1");
                            intent.putExtra("work_off", work_off);
                            startActivityForResult(intent, 6000);
                        }
                    }, new DataRequest.OnErrorLister() {
                        @Override
                        public void onError(String errorMsg) {
                            DebugUtil.show("myTag", "错误数据" + errorMsg);
                            Toast.makeText(App.context, "对不起无法为您提供服务", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            } else {//跳转登录页面
                Intent login_intent = new Intent(getActivity(), LoginActivity.class);
                login_intent.putExtra("specialId", specialId);
                login_intent.putExtra("work_off", work_off);
                startActivityForResult(login_intent, 5000);
            }
            // This log runs for every paid click, after whichever branch was taken.
            DebugUtil.show("myTag", "我获取到了用户信息"+UserInfoUtil.isLogin(App.context));
        } else {
            getServerData(specialId, work_off);
        }
    }
    /**
     * Assumes initLayout and initDatas have both run, because main_lay11, unbinder and
     * mSubscription are used without null checks.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        main_lay11.getViewTreeObserver().removeOnGlobalFocusChangeListener(mGlobalFocusListener);
        unbinder.unbind();
        if(!mSubscription.isUnsubscribed()){
            mSubscription.unsubscribe();
        }
    }

    /**
     * Returns true only for DPAD_UP while owner_video_one, owner_video_two or owner_carouselone is
     * focused. Those three tiles sit at top margin myabletop. The key is read from event, not from
     * keyCode. The non-short-circuit | evaluates all three isFocused calls, and binds tighter than
     * &&.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP &&
                owner_video_one.isFocused() | owner_video_two.isFocused() | owner_carouselone.isFocused();
    }

    /**
     * Assigned in initLayout and given its adapter in setViewPagerView. It is made unfocusable so
     * focus stays on the tiles.
     */
    ViewPager owner_lunbo_vp;

    /**
     * When a small carousel tile gains focus, the pager turns to that tile's page (0 to 3). The
     * tile's _$1 description is shown, or the text view is hidden when the description is empty.
     * Losing focus changes nothing.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (homeBeanData == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.owner_carouselone:
                if (hasFocus) {
                    owner_lunbo_vp.setCurrentItem(0);
                    if (!TextUtils.isEmpty(homeBeanData.getData().getCategoryList().get(2).getSpeciallist().get_$1().get(0).getSpecialbewrite())) {
                        mOwnerLunboTv.setVisibility(View.VISIBLE);
                        mOwnerLunboTv.setText(homeBeanData.getData().getCategoryList().get(2).getSpeciallist().get_$1().get(0).getSpecialbewrite());
                    } else {
                        mOwnerLunboTv.setVisibility(View.GONE);
                    }
                }
                break;
            case R.id.owner_carouseltwo:
                if (hasFocus) {
                    owner_lunbo_vp.setCurrentItem(1);
                    if (!TextUtils.isEmpty(homeBeanData.getData().getCategoryList().get(2).getSpeciallist().get_$1().get(1).getSpecialbewrite())) {
                        mOwnerLunboTv.setVisibility(View.VISIBLE);
                        mOwnerLunboTv.setText(homeBeanData.getData().getCategoryList().get(2).getSpeciallist().get_$1().get(1).getSpecialbewrite());
                    } else {
                        mOwnerLunboTv.setVisibility(View.GONE);
                    }
                }
                break;
            case R.id.owner_carouselthree:
                if (hasFocus) {
                    owner_lunbo_vp.setCurrentItem(2);
                    if (!TextUtils.isEmpty(homeBeanData.getData().getCategoryList().get(2).getSpeciallist().get_$1().get(2).getSpecialbewrite())) {
                        mOwnerLunboTv.setVisibility(View.VISIBLE);
                        mOwnerLunboTv.setText(homeBeanData.getData().getCategoryList().get(2).getSpeciallist().get_$1().get(2).getSpecialbewrite());
                    } else {
                        mOwnerLunboTv.setVisibility(View.GONE);
                    }
                }
                break;
            case R.id.owner_carouselfour:
                if (hasFocus) {
                    owner_lunbo_vp.setCurrentItem(3);
                    if (!TextUtils.isEmpty(homeBeanData.getData().getCategoryList().get(2).getSpeciallist().get_$1().get(3).getSpecialbewrite())) {
                        mOwnerLunboTv.setVisibility(View.VISIBLE);
                        mOwnerLunboTv.setText(homeBeanData.getData().getCategoryList().get(2).getSpeciallist().get_$1().get(3).getSpecialbewrite());
                    } else {
                        mOwnerLunboTv.setVisibility(View.GONE);
                    }

                }
                break;
            default:
                break;
        }
    }

    /**
     * Flags 1 to 4 focus owner_carouselone, owner_botton_one, owner_video_two or
     * owner_botton_four. Any other value does nothing.
     */
    public void comFromRequestFocus(int flag) {
        if (flag == 1) {
            owner_carouselone.requestFocus();
        } else if (flag == 2) {
            owner_botton_one.requestFocus();
        } else if (flag == 3) {
            owner_video_two.requestFocus();
        } else if (flag == 4) {
            owner_botton_four.requestFocus();
        }
    }
    /**
     * Always builds four pages, so both arrays need at least four elements. Each page is sized
     * like owner_carousel and shows its badge according to arr1[i]. Only the pager children
     * present right after setAdapter are made unfocusable.
     */
    private void setViewPagerView(String[] arr, String[] arr1) {
        List<View> views = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            View view = View.inflate(getContext(), R.layout.pager_item_view, null);
            ImageView ivview = (ImageView) view.findViewById(R.id.pager_iv);
            ImageView home_vip = (ImageView) view.findViewById(R.id.home_vip);
            setVipShow(home_vip, arr1[i]);
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            layoutParams.height = (int) (getDimenPX(R.dimen.sm_300) + getDimenPX(R.dimen.sm_3));
            layoutParams.width = (int) (getDimenPX(R.dimen.sm_500) + getDimenPX(R.dimen.sm_15));
            view.setLayoutParams(layoutParams);
            Picasso.with(getActivity()).load(arr[i]).into(ivview);

            views.add(view);
        }
        mproduct = new ProductViewPager(views);
        owner_lunbo_vp.setAdapter(mproduct);
        owner_lunbo_vp.setOnFocusChangeListener(null);
        owner_lunbo_vp.setFocusable(false);
        int childCount = owner_lunbo_vp.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = owner_lunbo_vp.getChildAt(i);
            view.setFocusable(false);
        }
    }
    /**
     * When login returns (request and result both 5000), a non-member goes to OrderActivity for
     * request 6000, and a member fetches the content. Unlike the order intent built in isNeedPay,
     * this one carries no contentType extra. A result code of 6000 from any request fetches the
     * content. Request 7000 only shows a message. The first two branches read data without a null
     * check.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 5000 && resultCode == 5000) {
            final String specialId = data.getStringExtra("specialId");
            final String work_off = data.getStringExtra("work_off");
            if (!UserInfoUtil.isVIP(getContext())) {
                DataRequest.getServerData(getContext(), UserInfoUtil.getUserId(getContext()), homeBeanData.getData()
                        .getCategoryList().get(0).getSpeciallist().get_$1().get(1).getSpecialId(), new DataRequest.OnSuccessLister() {

                    @Override
                    public void onSuccess(String jsonData) {
                        Intent intent = new Intent(getActivity(), OrderActivity.class);
                        intent.putExtra("data", jsonData);
                        intent.putExtra("specialId", specialId);
                        intent.putExtra("work_off", work_off);
                        startActivityForResult(intent, 6000);
                    }
                }, new DataRequest.OnErrorLister() {
                    @Override
                    public void onError(String errorMsg) {
                        DebugUtil.show("myTag", "错误数据" + errorMsg);
                        Toast.makeText(App.context, "对不起无法为您提供服务", Toast.LENGTH_SHORT).show();
                    }
                });
            } else {
                getServerData(specialId, work_off);
            }


        } else if (resultCode == 6000) {
            String specialId = data.getStringExtra("specialId");
            String work_off = data.getStringExtra("work_off");
            DebugUtil.show("HomeFragment", "HomeFragment我获取到的id" + specialId);
            getServerData(specialId, work_off);
        } else if (requestCode == 7000) {
            Toast.makeText(getContext(), "对不起无法为您提供服务", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Starts page tracking under TAG; onPause ends it under the same name so the two calls pair
     * up.
     */
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(TAG);
    }

    /**
     * Ends the page tracking that onResume started, using the same TAG.
     */
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
    }
}
