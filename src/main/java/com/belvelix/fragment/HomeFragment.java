/*
 * Builds a home screen of D-pad-focusable tiles, fills it from a HomeBean received through RxBus,
 * and routes clicks to content, login or order screens depending on price, login and VIP state.
 * initLayout(LayoutInflater…) inflates the layout, binds views and places the eleven fixed tiles
 * in pixels taken from dimension resources. onViewCreated then installs the moving focus border
 * and subscribes for data. Each accepted HomeBean is kept in the static homeBeanData, which the
 * click and focus handlers read later, and its get_$5 group becomes extra tiles laid out in two
 * rows. Paid items pass through login (request 5000) and ordering (request 6000), and
 * onActivityResult resumes the flow when those screens return.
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
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.BindView;
import butterknife.Unbinder;

import com.belvelix.R;
import com.belvelix.activity.ContentEmtyActivity;
import com.belvelix.activity.LoginActivity;
import com.belvelix.activity.OrderActivity;
import com.belvelix.adapter.HomeViewAdapter;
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
import java.util.concurrent.atomic.AtomicInteger;

import rx.Subscription;
import rx.functions.Action1;

/**
 * Implements both listeners itself: onClick serves the eleven fixed tiles by view id, and
 * onFocusChange serves the four small carousel tiles.
 */
public class HomeFragment extends MetroFragment implements View.OnClickListener, View.OnFocusChangeListener {
    private Unbinder unbinder;
    private static final String TAG = HomeFragment.class.getSimpleName();

    private MainLayout main_lay11;
    private ReflectItemView home_pet_recond;
    private ReflectItemView home_pet_vip;
    private ReflectItemView home_pet_orderrecond;
    private ReflectItemView home_pet_one;
    private ReflectItemView home_helf_one;
    private ReflectItemView home_helf_two;
    private ReflectItemView home_carousel;
    private ReflectItemView home_carouselone;
    private ReflectItemView home_carouseltwo;
    private ReflectItemView home_carouselthree;
    private ReflectItemView home_carouselfour;
    private ReflectItemView home_button_one;
    private ReflectItemView home_button_two;
    private ImageView home_pet_one_vip, home_button_one_vip, home_button_two_vip;

    @BindView(R.id.home_lunbo_vp)
    ViewPager mhome_lunbo_vp;

    OpenEffectBridge mOpenEffectBridge;
    private ViewTreeObserver.OnGlobalFocusChangeListener mGlobalFocusListener;
    MainUpView mainUpView1;
    /**
     * Last view reported as newly focused. The global focus listener passes it to
     * mainUpView1.setFocusView as the previous focus and then replaces it.
     */
    View mOldFocus;
    /**
     * Top and left offsets in pixels, from sm_30 and sm_28, shared by every tile placement.
     * initLayout must set them before getAllViewPersion or addHalfView reads them, since both
     * start at 0.
     */
    private float myabletop = 0;
    private float myableleft = 0;
    ProductViewPager mproduct;

    /**
     * Counter for the ids of dynamically added tiles; it is shared by all instances and advanced
     * atomically by generateViewId.
     */
    private static final AtomicInteger sNextGeneratedId = new AtomicInteger(1);

    /**
     * Last HomeBean with code 0 and a non-empty category list. Because it is static it outlives
     * this fragment's views, and the click, focus and payment paths read it directly. It must be
     * set before any fixed tile is clicked or a carousel tile gains focus.
     */
    private static HomeBean homeBeanData = null;

    /**
     * The eleven fixed tiles, in the order initLayout adds them; testFocus scans this list.
     */
    private List<ReflectItemView> itemLists = new ArrayList<ReflectItemView>();
    /**
     * Fixed tiles for which onKeyDown answers DPAD_UP with 1: home_pet_one, home_pet_recond and
     * home_carouselone.
     */
    private List<ReflectItemView> upModleList = new ArrayList<ReflectItemView>();
    /**
     * Dynamic tiles in position order, so index parity gives the row: even indices are top-row
     * tiles (type 0) and odd indices are bottom-row tiles (type 1).
     */
    private List<ReflectItemView> liftList = new ArrayList<ReflectItemView>();
    /**
     * Generated ids of the dynamic tiles, index-aligned with liftList. addHalfView uses its size
     * to skip positions it has already added and its entries to link focus-up.
     */
    private List<Integer> intlist = new ArrayList<Integer>();

    private HomeViewAdapter mHomeViewAdapter;

    @BindView(R.id.home_watch_history_iv)
    ImageView mHomeWatchHistoryIv;
    @BindView(R.id.home_kt_vip_iv)
    ImageView mHomeKtVipIv;
    @BindView(R.id.home_dg_history_iv)
    ImageView mHomeDgHistoryIv;
    @BindView(R.id.home_paibo_iv)
    ImageView mHomePaiboIv;
    @BindView(R.id.home_paibo_name_tv)
    TextView mHomePaiboNameTv;
    @BindView(R.id.home_paibo_dec_tv)
    TextView mHomePaiboDecTv;
    @BindView(R.id.home_lunbo_large_tv)
    TextView mHomeLunboLargeTv;
    @BindView(R.id.home_lunbo_small_iv1)
    ImageView mHomeLunboSmallIv1;
    @BindView(R.id.home_lunbo_small_iv2)
    ImageView mHomeLunboSmallIv2;
    @BindView(R.id.home_lunbo_small_iv3)
    ImageView mHomeLunboSmallIv3;
    @BindView(R.id.home_lunbo_small_iv4)
    ImageView mHomeLunboSmallIv4;
    @BindView(R.id.home_remen_iv1)
    ImageView mHomeRemenIv1;
    @BindView(R.id.home_remen_tv1)
    TextView mHomeRemenTv1;
    @BindView(R.id.home_remen_iv2)
    ImageView mHomeRemenIv2;
    @BindView(R.id.home_remen_tv2)
    TextView mHomeRemenTv2;
    /**
     * Set in initDatas and ended in onDestroyView and onDestroy.
     */
    private Subscription mSubscription;


    @Override
    public void onCreate(Bundle savedInstState) {
        super.onCreate(savedInstState);

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Both calls rely on fields set by initLayout(View). initMLayout uses mainUpView1,
        // mOpenEffectBridge and main_lay11, and initDatas writes into the bound views and adds
        // tiles to main_lay11.
        initMLayout();//初始化光效
        initDatas();

    }

    @Override
    public View initLayout(LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
        Log.d(TAG, "onCreateView =" + this);
        final View v = inflater.inflate(R.layout.fragment_pet_home, container, false);
        // Binding must come before initLayout(v), because getAllViewPersion sizes the bound
        // mhome_lunbo_vp. The returned Unbinder is released in onDestroyView.
        unbinder = ButterKnife.bind(this, v);

        initLayout(v);//初始化控件
        initVipLayout(v);

        return v;
    }

    /**
     * Finds the three VIP badge images on fixed tiles; initDatas later shows or hides them by
     * price through setVipShow.
     */
    private void initVipLayout(View view) {
        home_pet_one_vip = (ImageView) view.findViewById(R.id.home_pet_one_vip);
        home_button_one_vip = (ImageView) view.findViewById(R.id.home_button_one_vip);
        home_button_two_vip = (ImageView) view.findViewById(R.id.home_button_two_vip);
    }

    //初始化布局
    private void initLayout(View view) {
        // The effect bridge is read from mainUpView1 here, before initMLayout runs. On API 17 and
        // lower initMLayout installs a different bridge, so this reference is configured only on
        // newer versions.
        mainUpView1 = ((MainUpView) view.findViewById(R.id.mainUpView1));
        mOpenEffectBridge = (OpenEffectBridge) mainUpView1.getEffectBridge();
        main_lay11 = ((MainLayout) view.findViewById(R.id.main_lay));
        home_pet_recond = ((ReflectItemView) view.findViewById(R.id.home_pet_recond));
        home_pet_vip = ((ReflectItemView) view.findViewById(R.id.home_pet_vip));
        home_pet_orderrecond = ((ReflectItemView) view.findViewById(R.id.home_pet_orderrecond));
        home_pet_one = ((ReflectItemView) view.findViewById(R.id.home_pet_one));
        home_carousel = ((ReflectItemView) view.findViewById(R.id.home_carousel));
        home_carouselone = ((ReflectItemView) view.findViewById(R.id.home_carouselone));
        home_carouseltwo = ((ReflectItemView) view.findViewById(R.id.home_carouseltwo));
        home_carouselthree = ((ReflectItemView) view.findViewById(R.id.home_carouselthree));
        home_carouselfour = ((ReflectItemView) view.findViewById(R.id.home_carouselfour));
        home_button_one = ((ReflectItemView) view.findViewById(R.id.home_button_one));
        home_button_two = ((ReflectItemView) view.findViewById(R.id.home_button_two));

        // Only the four small carousel tiles use this fragment as focus listener; focusing one
        // switches the pager page and its caption in onFocusChange.
        home_carouselone.setOnFocusChangeListener(this);
        home_carouseltwo.setOnFocusChangeListener(this);
        home_carouselthree.setOnFocusChangeListener(this);
        home_carouselfour.setOnFocusChangeListener(this);

        // Cleared first, so a recreated view does not keep the previous view's tiles.
        itemLists.clear();
        upModleList.clear();
        liftList.clear();
        intlist.clear();
        // Always true after the clears above, so the lists are rebuilt from the current view's
        // tiles on each call.
        if (itemLists.size() == 0) {
            itemLists.add(home_pet_recond);
            itemLists.add(home_pet_vip);
            itemLists.add(home_pet_orderrecond);
            itemLists.add(home_pet_one);
            itemLists.add(home_carousel);
            itemLists.add(home_carouselone);
            itemLists.add(home_carouseltwo);
            itemLists.add(home_carouselthree);
            itemLists.add(home_carouselfour);
            itemLists.add(home_button_one);
            itemLists.add(home_button_two);

            upModleList.add(home_pet_one);
            upModleList.add(home_pet_recond);
            upModleList.add(home_carouselone);
        }

        // These offsets are set before getAllViewPersion below, which reads both of them for every
        // fixed tile.
        myabletop = getDimenPX(R.dimen.sm_30);
        myableleft = getDimenPX(R.dimen.sm_28);

        getAllViewPersion();
        setOnclick(home_pet_recond);
        setOnclick(home_pet_vip);
        setOnclick(home_pet_orderrecond);
        setOnclick(home_pet_one);
        setOnclick(home_carousel);
        setOnclick(home_carouselone);
        setOnclick(home_carouseltwo);
        setOnclick(home_carouselthree);
        setOnclick(home_carouselfour);
        setOnclick(home_button_one);
        setOnclick(home_button_two);
    }

    //动态添加两行排列的专题控件，type 决定上下行
    private void addHalfView(final int type, int position, String pic_url, String url_name, final String id, final String price, final String work_off, int size) {
        // Adds a dynamic tile for position only when that position has not been added yet, because
        // intlist grows by one per added tile. Example: after four tiles intlist.size() is 4, so a
        // new event with six items skips positions 0 to 3 and adds 4 and 5. Positions must arrive
        // in order from 0 so that intlist and liftList indices equal positions.
        if (intlist.size() <= position) {

            // The view is inflated with a null parent, so it has no layout params until
            // main_lay11.addView gives it defaults. setReflectPersion below depends on that order.
            final View view = View.inflate(getContext(), R.layout.home_item_one, null);
            float temp_width = 0.0f;
            float temp_left = 0.0f;
            float temp_top = 0.0f;
            float temp_height = 0.0f;
            // Column pitch: one tile width (sm_300) plus an sm_25 gap.
            float temp_with = getDimenPX(R.dimen.sm_300) + getDimenPX(R.dimen.sm_25);

            ImageView iv = (ImageView) view.findViewById(R.id.find_item_ad_iv);
            TextView tv = (TextView) view.findViewById(R.id.find_item_ad_tv);
            ImageView home_helf_one_vip = (ImageView) view.findViewById(R.id.home_helf_one_vip);
            // Badge visibility follows this item's price; an empty price leaves the badge as it
            // was inflated.
            setVipShow(home_helf_one_vip, price);
            Picasso.with(getContext()).load(pic_url).into(iv);
            tv.setText("" + url_name);
            // Tags only the last two tiles, or the single tile. The top tile of the last column
            // gets "0" and the bottom tile beside it gets "1"; all other tiles keep no tag.
            // Example with size 4: position 3 is the bottom of column 1 and gets "1", and position
            // 2 gets "0". With size 5, position 4 sits alone on top of column 2 and gets "0", and
            // position 3 gets "1".
            if (size >= 2) {
                if (position == size - 1) {
                    if (size % 2 == 0) {
                        view.setTag("1");
                    } else {
                        view.setTag("0");
                    }
                } else if (position == size - 2) {
                    if (size % 2 == 0) {
                        view.setTag("0");
                    } else {
                        view.setTag("1");
                    }
                }
            } else if (size == 1) {
                view.setTag("0");
            }

            // Column index: positions 0 and 1 share column 0, positions 2 and 3 share column 1,
            // and so on.
            int conut = position / 2;
            // A fresh id lets setNextFocusUpId refer to this tile. It is stored in intlist at
            // index position.
            int conuts = generateViewId();

            view.setId(conuts);
            intlist.add(conuts);

            // A bottom-row tile points focus-up at the top tile of its column, whose id sits at
            // intlist index position - 1.
            if (position % 2 == 1) {
                view.setNextFocusUpId(intlist.get(position - 1));
            }
            // The root of home_item_one must be a ReflectItemView, or this cast throws
            // ClassCastException.
            liftList.add(((ReflectItemView) view));
            main_lay11.addView(view);

            // Each tile captures its own id, price and work_off, so its click does not read
            // homeBeanData.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    isNeedPay(id, price, work_off);
                }
            });


            // Both rows share width and height; only top differs. Left is column * pitch +
            // myableleft + sm_1000 + sm_260, plus sm_7. For example, position 3 (type 1, column 1)
            // sits one pitch right of position 0 and sm_240 + sm_8 lower. A type other than 0 or 1
            // leaves the tile at its default layout.
            switch (type) {
                case 0:
                    temp_width = getDimenPX(R.dimen.sm_300) + getDimenPX(R.dimen.sm_8);
                    temp_height = getDimenPX(R.dimen.sm_230) + getDimenPX(R.dimen.sm_1);
                    temp_top = myabletop;
                    temp_left = conut * temp_with + myableleft + getDimenPX(R.dimen.sm_1000) + getDimenPX(R.dimen.sm_260);
                    setReflectPersion(view, temp_width, temp_height, temp_top, temp_left + getDimenPX(R.dimen.sm_7));
                    break;
                case 1:
                    temp_width = getDimenPX(R.dimen.sm_300) + getDimenPX(R.dimen.sm_8);
                    temp_height = getDimenPX(R.dimen.sm_230) + getDimenPX(R.dimen.sm_1);
                    temp_top = myabletop + getDimenPX(R.dimen.sm_240) + getDimenPX(R.dimen.sm_8);
                    temp_left = conut * temp_with + myableleft + getDimenPX(R.dimen.sm_1000) + getDimenPX(R.dimen.sm_260);
                    setReflectPersion(view, temp_width, temp_height, temp_top, temp_left + getDimenPX(R.dimen.sm_7));
                    break;
            }

        }
    }

    private void initDatas() {
        // Each emitted HomeBean refreshes images and texts and may add tiles; an event that fails
        // the check below changes nothing. Errors go to an empty handler, so a failed stream
        // leaves the screen as it was.
        mSubscription = RxBus.getDefault().toObservable(HomeBean.class).subscribe(new Action1<HomeBean>() {
            @Override
            public void call(HomeBean homeBean) {
                DebugUtil.show(TAG, homeBean.getMessage());
                // Requires code 0 and at least one category, and only the first category is used.
                // Its groups must hold at least three entries in get_$1, one in get_$2, four in
                // get_$3 and two in get_$4, or the get calls below throw
                // IndexOutOfBoundsException.
                if (homeBean.getCode() == 0 && homeBean.getData().getCategoryList().size() > 0) {
                    // The event is stored before the views are filled, so click handlers see the
                    // same data the screen shows.
                    HomeFragment.homeBeanData = homeBean;
                    HomeBean.DataBean.CategoryListBean.SpeciallistBean homeSpecialListBean = homeBean.getData().getCategoryList().get(0).getSpeciallist();

                    String _1_url_0 = homeSpecialListBean.get_$1().get(0).getSpecialPic();
                    String _1_url_1 = homeSpecialListBean.get_$1().get(1).getSpecialPic();
                    String _1_url_2 = homeSpecialListBean.get_$1().get(2).getSpecialPic();
                    String _2_url_0 = homeSpecialListBean.get_$2().get(0).getSpecialPic();
                    List<HomeBean.DataBean.CategoryListBean.SpeciallistBean._$5Bean> homeSpecialListBean_$5 = homeSpecialListBean.get_$5();

                    String viewpager_one = homeSpecialListBean.get_$3().get(0).getSpecialPic();
                    String viewpager_two = homeSpecialListBean.get_$3().get(1).getSpecialPic();
                    String viewpager_three = homeSpecialListBean.get_$3().get(2).getSpecialPic();

                    String viewpager_four = homeSpecialListBean.get_$3().get(3).getSpecialPic();

                    String _3_url_0 = homeSpecialListBean.get_$4().get(0).getSpecialPic();
                    String _3_url_1 = homeSpecialListBean.get_$4().get(1).getSpecialPic();

                    // Builds the four carousel pages from the pictures and prices in get_$3. The
                    // same four pictures also fill the small carousel thumbnails below.
                    setViewPagerView(new String[]{viewpager_one, viewpager_two, viewpager_three, viewpager_four},
                            new String[]{homeSpecialListBean.get_$3().get(0).getSpecialPrice(), homeSpecialListBean.get_$3().get(1).getSpecialPrice(),
                                    homeSpecialListBean.get_$3().get(2).getSpecialPrice(), homeSpecialListBean.get_$3().get(3).getSpecialPrice()
                            });


                    // strs and imgs are parallel arrays: the URL at index i loads into the image
                    // at index i, so both must keep the same length and order.
                    final String[] strs = {_1_url_0, _1_url_1, _1_url_2, _2_url_0, viewpager_one, viewpager_two, viewpager_three, viewpager_four, _3_url_0, _3_url_1};
                    final ImageView[] imgs = {mHomeWatchHistoryIv, mHomeKtVipIv, mHomeDgHistoryIv, mHomePaiboIv, mHomeLunboSmallIv1,
                            mHomeLunboSmallIv2, mHomeLunboSmallIv3, mHomeLunboSmallIv4, mHomeRemenIv1, mHomeRemenIv2};
                    final TextView[] tvs = {mHomePaiboNameTv, mHomePaiboDecTv, mHomeRemenTv1, mHomeRemenTv2};

                    setVipShow(home_pet_one_vip, homeSpecialListBean.get_$2().get(0).getSpecialPrice());
                    setVipShow(home_button_one_vip, homeSpecialListBean.get_$4().get(0).getSpecialPrice());
                    setVipShow(home_button_two_vip, homeSpecialListBean.get_$4().get(1).getSpecialPrice());

                    for (int i = 0; i < strs.length; i++) {
                        Picasso.with(getContext()).load(strs[i]).into(imgs[i]);
                    }

                    mHomePaiboNameTv.setText("" + homeSpecialListBean.get_$2().get(0).getSpecialName());
                    mHomePaiboDecTv.setText("" + homeSpecialListBean.get_$2().get(0).getSpecialbewrite());
                    mHomeLunboLargeTv.setText("" + homeSpecialListBean.get_$3().get(0).getSpecialbewrite());
                    mHomeRemenTv1.setText(homeSpecialListBean.get_$4().get(0).getSpecialbewrite());
                    mHomeRemenTv2.setText(homeSpecialListBean.get_$4().get(1).getSpecialbewrite());


                    // Each get_$5 item becomes one dynamic tile. i % 2 puts even items in the top
                    // row and odd items in the bottom row, and passing the full size lets
                    // addHalfView tag the last two tiles.
                    for (int i = 0; i < homeSpecialListBean_$5.size(); i++) {
                        addHalfView(i % 2, i, homeSpecialListBean_$5.get(i).getSpecialPic(), homeSpecialListBean_$5.get(i).getSpecialName(), homeSpecialListBean_$5.get(i).getSpecialId(),
                                homeSpecialListBean_$5.get(i).getSpecialPrice(), homeSpecialListBean_$5.get(i).getWork_conf(), homeSpecialListBean_$5.size());
                    }

                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {

            }
        });
    }

    /**
     * Sets a badge's visibility from a price string: 0 or less hides it, and a positive price
     * shows it. A null or empty price returns without touching the view, and text that
     * Float.parseFloat cannot read throws NumberFormatException.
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
     * Reports whether any of the eleven fixed tiles in itemLists has focus; dynamic tiles in
     * liftList do not count.
     */
    public boolean testFocus() {
        boolean tag = false;
        for (int i = 0; i < itemLists.size(); i++) {
            if (itemLists.get(i).isFocused()) {
                tag = true;
                break;
            }
        }

        return tag;
    }

    //设置点击事件
    private void setOnclick(View view) {
        view.setOnClickListener(this);
    }


    //设置所有控件的尺寸和位置
    private void getAllViewPersion() {

        // temp_one (sm_600 minus sm_15) is the left offset, from myableleft, of the carousel block
        // and the two buttons below it.
        float bodyleft = getDimenPX(R.dimen.sm_600);


        float temp_one = 0.0f;
        temp_one = bodyleft - getDimenPX(R.dimen.sm_15);
        // Left column: three tiles of the same size, stacked at myabletop, myabletop + sm_164 and
        // myabletop + sm_320 + sm_8. home_pet_one stands beside them and spans their full height.
        setReflectPersion(home_pet_recond, getDimenPX(R.dimen.sm_240) + getDimenPX(R.dimen.sm_1), getDimenPX(R.dimen.sm_150), myabletop, myableleft);
        setReflectPersion(home_pet_vip, getDimenPX(R.dimen.sm_240) + getDimenPX(R.dimen.sm_1), getDimenPX(R.dimen.sm_150), myabletop + getDimenPX(R.dimen.sm_164), myableleft);
        setReflectPersion(home_pet_orderrecond, getDimenPX(R.dimen.sm_240) + getDimenPX(R.dimen.sm_1), getDimenPX(R.dimen.sm_150), myabletop + getDimenPX(R.dimen.sm_320) + getDimenPX(R.dimen.sm_8), myableleft);
        setReflectPersion(home_pet_one, getDimenPX(R.dimen.sm_300) + getDimenPX(R.dimen.sm_9), getDimenPX(R.dimen.sm_480) - getDimenPX(R.dimen.sm_1), myabletop, myableleft + getDimenPX(R.dimen.sm_250) + getDimenPX(R.dimen.sm_9));


        // The pager gets the same size as home_carousel and zero margins.
        setReflectPersion(mhome_lunbo_vp, getDimenPX(R.dimen.sm_500) + getDimenPX(R.dimen.sm_15), getDimenPX(R.dimen.sm_300) + getDimenPX(R.dimen.sm_3), 0.0f, 0.0f);
        setReflectPersion(home_carousel, getDimenPX(R.dimen.sm_500) + getDimenPX(R.dimen.sm_15), getDimenPX(R.dimen.sm_300) + getDimenPX(R.dimen.sm_3), myabletop, myableleft + temp_one);
        // The four small carousel tiles form a column to the right of the large one. Each is sm_76
        // tall and stacked in sm_76 steps, so their tops are myabletop plus 0, 1, 2 and 3 steps.
        setReflectPersion(home_carouselone, getDimenPX(R.dimen.sm_140) - getDimenPX(R.dimen.sm_1), getDimenPX(R.dimen.sm_76), myabletop, myableleft + getDimenPX(R.dimen.sm_520) + getDimenPX(R.dimen.sm_4) + temp_one);
        setReflectPersion(home_carouseltwo, getDimenPX(R.dimen.sm_140) - getDimenPX(R.dimen.sm_1), getDimenPX(R.dimen.sm_76), myabletop + getDimenPX(R.dimen.sm_76), myableleft + getDimenPX(R.dimen.sm_520) + getDimenPX(R.dimen.sm_4) + temp_one);
        setReflectPersion(home_carouselthree, getDimenPX(R.dimen.sm_140) - getDimenPX(R.dimen.sm_1), getDimenPX(R.dimen.sm_76), myabletop + getDimenPX(R.dimen.sm_76) + getDimenPX(R.dimen.sm_76), myableleft + getDimenPX(R.dimen.sm_520) + getDimenPX(R.dimen.sm_4) + temp_one);
        setReflectPersion(home_carouselfour, getDimenPX(R.dimen.sm_140) - getDimenPX(R.dimen.sm_1), getDimenPX(R.dimen.sm_76), myabletop + getDimenPX(R.dimen.sm_76) + getDimenPX(R.dimen.sm_76) + getDimenPX(R.dimen.sm_76), myableleft + getDimenPX(R.dimen.sm_520) + getDimenPX(R.dimen.sm_4) + temp_one);


        // Both buttons sit sm_320 below myabletop. The second is shifted right by sm_320 + sm_20.
        setReflectPersion(home_button_one, getDimenPX(R.dimen.sm_320) + getDimenPX(R.dimen.sm_1), getDimenPX(R.dimen.sm_160), myabletop + getDimenPX(R.dimen.sm_320), myableleft + temp_one);
        setReflectPersion(home_button_two, getDimenPX(R.dimen.sm_320) + getDimenPX(R.dimen.sm_1), getDimenPX(R.dimen.sm_160), myabletop + getDimenPX(R.dimen.sm_320), myableleft + getDimenPX(R.dimen.sm_320) + getDimenPX(R.dimen.sm_20) + temp_one);
    }

    /**
     * Returns a dimension resource in pixels as a float. It needs the fragment attached, since
     * getActivity() returns null otherwise.
     */
    private float getDimenPX(int data_dimen) {
        float value = getActivity().getResources().getDimension(data_dimen);
        return value;
    }

    /**
     * 设置控件宽高和外边距
     */
    private void setReflectPersion(View view, float width, float height, float top, float left) {

        // The view must already carry MarginLayoutParams from its parent, or the cast below
        // throws. Width and height are truncated to int. The margins are written into the same
        // params object after setLayoutParams has requested a layout, so they apply on that pass.
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = (int) width;
        layoutParams.height = (int) height;
        view.setLayoutParams(layoutParams);
        ((ViewGroup.MarginLayoutParams) layoutParams).setMargins((int) left, (int) top, 0, 0);
    }

    //初始化焦点框效果
    private void initMLayout() {

        // Chooses the border-drawing bridge by API level. API 17 gets EffectNoDrawBridge and lower
        // levels get EffectNoDrawOneBridge, each with a 200 ms move time. Newer versions keep the
        // bridge read in initLayout, set to the same 200 ms and given the shadow resource.
        if (Utils.getSDKVersion() == 17) {
            switchNoDrawBridgeVersion();
        } else if (Utils.getSDKVersion() < 17) {
            switchNoOneDrawBridgeVersion();
        } else {
            mainUpView1.setUpRectResource(R.drawable.test_rectangle);
            mainUpView1.setShadowResource(R.drawable.item_shadow);
            mOpenEffectBridge.setTranDurAnimTime(200);
        }

        // Follows focus across main_lay11's view tree. A ReflectItemView gets the visible border
        // scaled by 1.04; any other view hides the border and switches it to the
        // test_rectangle_one resources.
        mGlobalFocusListener = new ViewTreeObserver.OnGlobalFocusChangeListener() {
            @Override
            public void onGlobalFocusChanged(View oldFocus, View newFocus) {

                if (newFocus instanceof ReflectItemView) {
                    mainUpView1.setFocusView(newFocus, mOldFocus, 1.04f);
                    mainUpView1.setVisibility(View.VISIBLE);
                    mainUpView1.setUpRectResource(R.drawable.test_rectangle); // 设置移动边框的图片.
                    mainUpView1.setShadowResource(R.drawable.item_shadow);
                } else {
                    mainUpView1.setFocusView(newFocus, mOldFocus, 1.0f);
                    mainUpView1.setVisibility(View.INVISIBLE);
                    mainUpView1.setUpRectResource(R.drawable.test_rectangle_one);
                    mainUpView1.setShadowResource(R.drawable.test_rectangle_one);
                }
                mOldFocus = newFocus; //变换之前，保存旧值.
            }
        };
        // onDestroyView removes the listener using this same object, so mGlobalFocusListener must
        // not be replaced in between.
        main_lay11.getViewTreeObserver().addOnGlobalFocusChangeListener(mGlobalFocusListener);
    }

    //设置轮播数据
    private void setViewPagerView(String[] datas, String[] prices) {
        // Always builds exactly four pages, so datas and prices each need at least four entries.
        // Each page is sized like home_carousel and gets its own VIP badge by price.
        List<View> views = new ArrayList<>();

        for (int i = 0; i < 4; i++) {
            View view = View.inflate(getContext(), R.layout.pager_item_view, null);
            ImageView ivview = (ImageView) view.findViewById(R.id.pager_iv);
            ImageView home_vip = (ImageView) view.findViewById(R.id.home_vip);
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            layoutParams.height = (int) (getDimenPX(R.dimen.sm_300) + getDimenPX(R.dimen.sm_3));
            layoutParams.width = (int) (getDimenPX(R.dimen.sm_500) + getDimenPX(R.dimen.sm_15));
            view.setLayoutParams(layoutParams);
            setVipShow(home_vip, prices[i]);
            Picasso.with(getActivity()).load(datas[i]).into(ivview);
            views.add(view);
        }

        // Every accepted HomeBean event installs a new adapter, replacing the earlier one.
        mproduct = new ProductViewPager(views);
        mhome_lunbo_vp.setAdapter(mproduct);
        // The pager and the children it holds at this moment are made unfocusable, so the pager
        // itself does not take focus. Pages change only through setCurrentItem in onFocusChange.
        mhome_lunbo_vp.setOnFocusChangeListener(null);
        mhome_lunbo_vp.setFocusable(false);
        for (int i = 0; i < mhome_lunbo_vp.getChildCount(); i++) {
            mhome_lunbo_vp.getChildAt(i).setFocusable(false);
        }
    }

    /**
     * Used for API 17: installs a new EffectNoDrawBridge on mainUpView1 with a 200 ms move time
     * and the border drawable.
     */
    private void switchNoDrawBridgeVersion() {
        EffectNoDrawBridge effectNoDrawBridge = new EffectNoDrawBridge();
        effectNoDrawBridge.setTranDurAnimTime(200);
        mainUpView1.setEffectBridge(effectNoDrawBridge);
        mainUpView1.setUpRectResource(R.drawable.test_rectangle);
    }


    /**
     * Used below API 17: installs an EffectNoDrawOneBridge with the same move time and border
     * drawable.
     */
    private void switchNoOneDrawBridgeVersion() {
        EffectNoDrawOneBridge effectNoDrawBridge = new EffectNoDrawOneBridge();
        effectNoDrawBridge.setTranDurAnimTime(200);
        mainUpView1.setEffectBridge(effectNoDrawBridge);
        mainUpView1.setUpRectResource(R.drawable.test_rectangle);
    }

    @Override
    public void onClick(View v) {
        // Each fixed tile maps to one entry of homeBeanData's first category. home_pet_recond
        // calls getServerData with no price check, while the others go through isNeedPay.
        // home_carousel and home_carouselone both open get_$3 entry 0. homeBeanData must be set
        // before any click, or these chains throw NullPointerException.
        switch (v.getId()) {

            case R.id.home_pet_recond:
                getServerData(homeBeanData.getData().getCategoryList().get(0).getSpeciallist().get_$1().get(0).getSpecialId(), homeBeanData.getData().getCategoryList().get(0).getSpeciallist().get_$1().get(0).getWork_conf());
                break;
            case R.id.home_pet_vip:
                isNeedPay(homeBeanData.getData().getCategoryList().get(0).getSpeciallist().get_$1().get(1).getSpecialId(),
                        homeBeanData.getData().getCategoryList().get(0).getSpeciallist().get_$1().get(1).getSpecialPrice(),
                        homeBeanData.getData().getCategoryList().get(0).getSpeciallist().get_$1().get(1).getWork_conf());
                break;
            case R.id.home_pet_orderrecond:
                isNeedPay(homeBeanData.getData().getCategoryList().get(0).getSpeciallist().get_$1().get(2).getSpecialId(),
                        homeBeanData.getData().getCategoryList().get(0).getSpeciallist().get_$1().get(2).getSpecialPrice(),
                        homeBeanData.getData().getCategoryList().get(0).getSpeciallist().get_$1().get(2).getWork_conf());
                break;
            case R.id.home_pet_one:
                isNeedPay(homeBeanData.getData().getCategoryList().get(0).getSpeciallist().get_$2().get(0).getSpecialId(),
                        homeBeanData.getData().getCategoryList().get(0).getSpeciallist().get_$2().get(0).getSpecialPrice(),
                        homeBeanData.getData().getCategoryList().get(0).getSpeciallist().get_$2().get(0).getWork_conf());
                break;
            case R.id.home_carouselone:
                isNeedPay(homeBeanData.getData().getCategoryList().get(0).getSpeciallist().get_$3().get(0).getSpecialId(),
                        homeBeanData.getData().getCategoryList().get(0).getSpeciallist().get_$3().get(0).getSpecialPrice(),
                        homeBeanData.getData().getCategoryList().get(0).getSpeciallist().get_$3().get(0).getWork_conf());
                break;
            case R.id.home_carousel:
                isNeedPay(homeBeanData.getData().getCategoryList().get(0).getSpeciallist().get_$3().get(0).getSpecialId(),
                        homeBeanData.getData().getCategoryList().get(0).getSpeciallist().get_$3().get(0).getSpecialPrice(),
                        homeBeanData.getData().getCategoryList().get(0).getSpeciallist().get_$3().get(0).getWork_conf());
                break;
            case R.id.home_carouseltwo:
                isNeedPay(homeBeanData.getData().getCategoryList().get(0).getSpeciallist().get_$3().get(1).getSpecialId(),
                        homeBeanData.getData().getCategoryList().get(0).getSpeciallist().get_$3().get(1).getSpecialPrice(),
                        homeBeanData.getData().getCategoryList().get(0).getSpeciallist().get_$3().get(1).getWork_conf());
                break;
            case R.id.home_carouselthree:
                isNeedPay(homeBeanData.getData().getCategoryList().get(0).getSpeciallist().get_$3().get(2).getSpecialId(),
                        homeBeanData.getData().getCategoryList().get(0).getSpeciallist().get_$3().get(2).getSpecialPrice(),
                        homeBeanData.getData().getCategoryList().get(0).getSpeciallist().get_$3().get(2).getWork_conf());
                break;
            case R.id.home_carouselfour:
                isNeedPay(homeBeanData.getData().getCategoryList().get(0).getSpeciallist().get_$3().get(3).getSpecialId(),
                        homeBeanData.getData().getCategoryList().get(0).getSpeciallist().get_$3().get(3).getSpecialPrice(),
                        homeBeanData.getData().getCategoryList().get(0).getSpeciallist().get_$3().get(3).getWork_conf());
                break;
            case R.id.home_button_one:
                isNeedPay(homeBeanData.getData().getCategoryList().get(0).getSpeciallist().get_$4().get(0).getSpecialId(),
                        homeBeanData.getData().getCategoryList().get(0).getSpeciallist().get_$4().get(0).getSpecialPrice(),
                        homeBeanData.getData().getCategoryList().get(0).getSpeciallist().get_$4().get(0).getWork_conf());
                break;
            case R.id.home_button_two:
                isNeedPay(homeBeanData.getData().getCategoryList().get(0).getSpeciallist().get_$4().get(1).getSpecialId(),
                        homeBeanData.getData().getCategoryList().get(0).getSpeciallist().get_$4().get(1).getSpecialPrice(),
                        homeBeanData.getData().getCategoryList().get(0).getSpeciallist().get_$4().get(1).getWork_conf());
                break;

        }

    }

    /**
     * Routes a selection by price. A price above 0 is paid and goes through the login and VIP
     * checks; any other value is fetched directly. specialPrice must parse as a double, and null
     * or non-numeric text throws.
     */
    private void isNeedPay(final String specialId, String specialPrice, final String work_off) {
        if (Double.parseDouble(specialPrice) > 0) {
            //付费内容：未登录先登录，非 vip 先下单
            if (UserInfoUtil.isLogin(App.context)) {
                // Logged-in VIP users get the content at once. Logged-in users without VIP are
                // sent to OrderActivity with the fetched JSON, and its result (request 6000)
                // continues in onActivityResult.
                if (UserInfoUtil.isVIP(App.context)) {
                    getServerData(specialId, work_off);
                } else {
                    DataRequest.getServerData(getContext(), UserInfoUtil.getUserId(getContext()), homeBeanData.getData().getCategoryList().get(0).getSpeciallist().get_$1().get(1).getSpecialId(), new DataRequest.OnSuccessLister() {
                        @Override
                        public void onSuccess(String jsonData) {
                            // specialId and work_off travel as extras, and onActivityResult reads
                            // the same keys from the result intent.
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
                            Toast.makeText(App.context, "对不起无法为您提供服务", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            } else {
                // Users who are not logged in go to LoginActivity with request 5000.
                // onActivityResult then takes specialId and work_off from the returned intent to
                // continue.
                Intent login_intent = new Intent(getActivity(), LoginActivity.class);
                login_intent.putExtra("specialId", specialId);
                login_intent.putExtra("work_off", work_off);
                startActivityForResult(login_intent, 5000);
            }
            DebugUtil.show("myTag", "我获取到了用户信息" + UserInfoUtil.isLogin(App.context));
        } else {
            // A price of 0 or less, such as "0", fetches the content without any login check.
            getServerData(specialId, work_off);
        }
    }


    /**
     * Starts cls with a bundle whose "id" is "1"; no content data is passed.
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
     * Fetches the special for the current user. Success hands the JSON to parseResponse; failure
     * opens ContentEmtyActivity with empty data and the same specialId.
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
     * The target screen depends only on work_off, resolved through ContentTypeUtil.getContentType.
     */
    private void parseResponse(String jsonData, String specialId, String work_off) {
        DebugUtil.show(TAG, "我解析出来的数据" + jsonData);
        Class intentClass = ContentTypeUtil.getContentType(work_off);
        jumpActivity(intentClass, jsonData, specialId);
    }




    /**
     * Starts cls with the fetched JSON, the specialId and ContentTypeUtil.dataType, a static value
     * read at the moment of the call.
     */
    private void jumpActivity(Class<?> cls, String data, String specialId) {
        Intent intentone = new Intent();
        intentone.setClass(getActivity(), cls);
        intentone.putExtra("data", data);
        intentone.putExtra("type", ContentTypeUtil.dataType);
        intentone.putExtra("specialId", specialId);
        startActivity(intentone);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The subscription is ended in both onDestroy and onDestroyView, since a fragment's view
        // can be destroyed while the fragment lives on. The isUnsubscribed check skips one already
        // ended.
        if (!mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
    }


    @Override
    protected void lazyLoad() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (!mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
        // The focus listener is removed before unbinding. After unbind the @BindView fields are
        // released, so handlers that touch them must not run afterwards.
        main_lay11.getViewTreeObserver().removeOnGlobalFocusChangeListener(mGlobalFocusListener);
        unbinder.unbind();
    }

    /**
     * Returns a code for DPAD_UP and 0 for every other key. It returns 1 when focus is on a tile
     * in upModleList or on a top-row dynamic tile, and 2 after moving focus from a bottom-row
     * dynamic tile to the tile above it. Only the key code is read, so the event's action does not
     * matter.
     */
    public int onKeyDown(int keyCode, KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {
            for (int i = 0; i < upModleList.size(); i++) {
                if (upModleList.get(i).isFocused()) {
                    return 1;
                }
            }
            for (int i = 0; i < liftList.size(); i++) {
                if (liftList.get(i).isFocused() && i % 2 == 0) {
                    return 1;
                }
            }

            // Moving up applies only with an even, non-zero tile count. With an odd count, such as
            // 3 tiles with focus on index 1, the method falls through and returns 0.
            if (liftList.size() % 2 == 0 && liftList.size() >= 2) {
                for (int i = 0; i < liftList.size(); i++) {
                    if (liftList.get(i).isFocused() && i % 2 == 1) {
                        // i is odd here, so i - 1 is at least 0 and is the top tile of the same
                        // column.
                        liftList.get(i - 1).requestFocus();
                        return 2;
                    }
                }
            }
        }


        return 0;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        DebugUtil.show("myTag", "返回值" + requestCode + " dsd" + resultCode);
        // Login has returned (request and result both 5000), and the returned intent must carry
        // specialId and work_off. A user who is now VIP gets the content at once. Otherwise the
        // flow continues to OrderActivity with request 6000, as in isNeedPay.
        if ((requestCode == 5000) && (resultCode == 5000)) {
            final String specialId = data.getStringExtra("specialId");
            final String work_off = data.getStringExtra("work_off");
            if (!UserInfoUtil.isVIP(getContext())) {
                DataRequest.getServerData(getContext(), UserInfoUtil.getUserId(getContext()),
                        homeBeanData.getData().getCategoryList().get(0).getSpeciallist().get_$1().get(1).getSpecialId(),
                        new DataRequest.OnSuccessLister() {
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
                                Toast.makeText(App.context, "对不起无法为您提供服务", Toast.LENGTH_SHORT).show();
                            }
                        });
            } else {
                getServerData(specialId, work_off);
            }
        } else if (resultCode == 6000) {
            final String specialId = data.getStringExtra("specialId");
            final String work_off = data.getStringExtra("work_off");
            DebugUtil.show("HomeFragment", "HomeFragment我获取到的id" + specialId);
            getServerData(specialId, work_off);

        } else if (requestCode == 7000) {
            Toast.makeText(getContext(), "对不起无法为您提供服务", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // When one of the four small carousel tiles gains focus, the pager turns to that tile's
        // page (0 to 3). The matching get_$3 description is shown in mHomeLunboLargeTv, and the
        // caption is hidden when that description is null or empty. Losing focus changes nothing,
        // so the last page and caption stay.
        switch (v.getId()) {
            case R.id.home_carouselone:
                if (hasFocus) {
                    mhome_lunbo_vp.setCurrentItem(0);
                    if (!TextUtils.isEmpty(homeBeanData.getData().getCategoryList().get(0).getSpeciallist().get_$3().get(0).getSpecialbewrite())) {
                        mHomeLunboLargeTv.setVisibility(View.VISIBLE);
                        mHomeLunboLargeTv.setText(homeBeanData.getData().getCategoryList().get(0).getSpeciallist().get_$3().get(0).getSpecialbewrite());
                    } else {
                        mHomeLunboLargeTv.setVisibility(View.GONE);
                    }

                }
                break;
            case R.id.home_carouseltwo:
                if (hasFocus) {
                    mhome_lunbo_vp.setCurrentItem(1);
                    if (!TextUtils.isEmpty(homeBeanData.getData().getCategoryList().get(0).getSpeciallist().get_$3().get(1).getSpecialbewrite())) {
                        mHomeLunboLargeTv.setVisibility(View.VISIBLE);
                        mHomeLunboLargeTv.setText(homeBeanData.getData().getCategoryList().get(0).getSpeciallist().get_$3().get(1).getSpecialbewrite());
                    } else {
                        mHomeLunboLargeTv.setVisibility(View.GONE);
                    }

                }
                break;
            case R.id.home_carouselthree:
                if (hasFocus) {
                    mhome_lunbo_vp.setCurrentItem(2);
                    if (!TextUtils.isEmpty(homeBeanData.getData().getCategoryList().get(0).getSpeciallist().get_$3().get(2).getSpecialbewrite())) {
                        mHomeLunboLargeTv.setVisibility(View.VISIBLE);
                        mHomeLunboLargeTv.setText(homeBeanData.getData().getCategoryList().get(0).getSpeciallist().get_$3().get(2).getSpecialbewrite());
                    } else {
                        mHomeLunboLargeTv.setVisibility(View.GONE);
                    }

                }
                break;
            case R.id.home_carouselfour:
                if (hasFocus) {
                    mhome_lunbo_vp.setCurrentItem(3);
                    if (!TextUtils.isEmpty(homeBeanData.getData().getCategoryList().get(0).getSpeciallist().get_$3().get(3).getSpecialbewrite())) {
                        mHomeLunboLargeTv.setVisibility(View.VISIBLE);
                        mHomeLunboLargeTv.setText(homeBeanData.getData().getCategoryList().get(0).getSpeciallist().get_$3().get(3).getSpecialbewrite());
                    } else {
                        mHomeLunboLargeTv.setVisibility(View.GONE);
                    }

                }
                break;
            default:
                break;
        }
    }

    /**
     * 根据 flag 把焦点移到对应的控件上
     *
     * @param flag
     */
    public void comFromRequestFocus(int flag) {

        // Flag 1 focuses home_pet_recond, 2 focuses home_pet_one, 3 focuses the top tile of the
        // last dynamic column and 4 focuses the last dynamic tile; any other flag does nothing.
        // For flag 3, an even count like 4 focuses index 2, and an odd count like 5 focuses index
        // 4, itself a top-row tile. With a single tile, flag 3 does nothing while flag 4 focuses
        // it.
        if (flag == 3) {
            if (liftList.size() >= 2) {
                if (liftList.size() % 2 == 0) {
                    liftList.get(liftList.size() - 2).requestFocus();
                } else {
                    liftList.get(liftList.size() - 1).requestFocus();
                }
            }
        } else if (flag == 4) {
            if (liftList.size() >= 1) {
                liftList.get(liftList.size() - 1).requestFocus();
            }
        } else if (flag == 1) {
            home_pet_recond.requestFocus();
        } else if (flag == 2) {
            home_pet_one.requestFocus();
        }

    }

    /**
     * Returns the current counter value and advances it with compareAndSet, retrying if another
     * thread changed it first, so no two callers get the same value before wraparound. Results
     * stay in 1 to 0x00ffffff, below app resource ids, whose top byte is nonzero. When the counter
     * holds 0x00ffffff, that value is returned and the next call gets 1.
     */
    public static int generateViewId() {

        for (; ; ) {
            final int result = sNextGeneratedId.get();
            int newValue = result + 1;
            if (newValue > 0x00ffffff) newValue = 1;
            if (sNextGeneratedId.compareAndSet(result, newValue)) {
                return result;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page timing starts here and ends in onPause with the same TAG, so MobclickAgent receives
        // matched start and end calls.
        MobclickAgent.onPageStart(TAG); //统计页面
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
    }
}
