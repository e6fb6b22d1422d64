/*
 * A TV user-centre screen shows login state, VIP status, VIP purchase options, favourites and
 * watch history, and starts payments. initData builds three horizontal lists and then either
 * requests user info, VIP plans, history and favourites from the view model or clears the UI and
 * opens the login route. LiveData observers in initViewObservable fill the lists and header when
 * results arrive. RxBus events re-trigger loading after login or a VIP grant, forward D-pad keys
 * for focus moves, and announce playback or purchase. The shared "user_info" preferences hold
 * login flag, uid and VIP flag across all these paths.
 */
package com.belvelix.user.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.FocusHighlight;
import androidx.leanback.widget.FocusHighlightHelper;
import androidx.leanback.widget.ItemBridgeAdapter;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.belvelix.base.contract._FragmentKeyEvent;
import com.belvelix.base.contract._GetVipFinish;
import com.belvelix.base.contract._Login;
import com.belvelix.base.contract._VIP;
import com.belvelix.base.contract._WatchHistoryPlay;
import com.belvelix.base.network.entity.UserInfoNewBean;
import com.belvelix.base.network.entity.VipBean;
import com.belvelix.base.router.RouterFragmentPath;
import com.belvelix.pay.BCPay;
import com.belvelix.pay.async.BCCallback;
import com.belvelix.pay.entity.BCPayResult;
import com.belvelix.pay.entity.BCReqParams;
import com.belvelix.user.R;
import com.belvelix.user.databinding.FragmentUserCenterNewBindingImpl;
import com.belvelix.user.ui.activity.QrCodeWXActivity;
import com.belvelix.user.ui.presenter.CollectContentNewPresenter;
import com.belvelix.user.ui.presenter.VipItemPresenter;
import com.belvelix.user.ui.presenter.WatchContentNewPresenter;
import com.belvelix.user.ui.viewmodel.UserViewModel;
import com.belvelix.user.utils.BillUtils;
import com.belvelix.utils.Utils;

import io.reactivex.disposables.Disposable;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import me.goldze.mvvmhabit.base.BaseFragment;
import me.goldze.mvvmhabit.bus.RxBus;
import me.goldze.mvvmhabit.bus.RxSubscriptions;
import me.goldze.mvvmhabit.utils.SPUtils;
import me.goldze.mvvmhabit.utils.ToastUtils;

@Route(path = RouterFragmentPath.User.PAGER_USER_CENTER_NEW)
public class UserCenterNewFragment extends BaseFragment<FragmentUserCenterNewBindingImpl, UserViewModel> {

    private static final String TAG = "UserCenterNewFragment";
    //是否从首页跳转到此
    private boolean fromHome = false;
    /**
     * Holds the two synthetic card entries followed by the server's VIP plans, refilled on each
     * vipListLiveData result.
     */
    private ArrayObjectAdapter mArrayObjectVipListAdapter;
    private ArrayObjectAdapter mArrayObjectCollectionListAdapter;
    private ArrayObjectAdapter mArrayObjectWatchHistoryListAdapter;
    /**
     * Passed unchanged as the content type of every bill built in gotoPay.
     */
    private String contentType = "3";
    /**
     * True after setLoginData and false after clearLoginData; decides whether a right key press
     * focuses the VIP grid or the login/logout button.
     */
    private boolean isBottomShow;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.e(TAG + " pos:", "onCreate: ");
    }

    /**
     * Called from onKeySubscribe for every _FragmentKeyEvent; the null binding check covers events
     * that arrive before the view is bound or after it is gone.
     */
    private void onKeyDown(int keyCode, KeyEvent event) {
        if (binding == null) {
            return;
        }

        // Only key-down events move focus, so a single press is not handled twice.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            // 22 is KeyEvent.KEYCODE_DPAD_RIGHT; when logged in focus goes to the VIP grid,
            // otherwise to the only useful target, the login button.
            if (keyCode == 22) {
                Log.d(TAG, "onKeyDown: Fragment 中的右键");
                if (isBottomShow) {
                    binding.hzGridViewVip.requestFocus();
                } else {
                    binding.loginout.requestFocus();
                }

            }
            // 19 is KeyEvent.KEYCODE_DPAD_UP, which always returns focus to the login/logout
            // button.
            if (keyCode == 19) {
                Log.d(TAG, "onKeyDown: Fragment 中上键");
                binding.loginout.requestFocus();
            }

        }
    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_user_center_new;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // onKeySubscribe is already subscribed when the field is initialised; adding it here lets
        // RxSubscriptions track it until onDestroy removes it.
        RxSubscriptions.add(onKeySubscribe);
    }

    @Override
    public int initVariableId() {
        return 0;
    }

    @Override
    public void initData() {
        super.initData();
        //初始化VIP和视频列表
        initVipListView();
        // The adapters created here must exist before any observer in initViewObservable calls
        // clear or addAll on them.
        initCollectionListView();
        initWatchhistoryListView();

        //获取服务器数据
        getServerData();
        initListener();
    }

    /**
     * Reloads everything for the stored uid, or resets the UI and opens login; it also runs again
     * on every _Login event.
     */
    private void getServerData() {
        SPUtils spUtils = SPUtils.getInstance("user_info");
        boolean isLogOn = spUtils.getBoolean("USER_IS_LOGON");
        //支付渠道
        int PayChannel = 0;
        String channel = Utils.getMetaValue(getContext(), "PAY_CHANNEL");
        if (channel.equals("ALOTT")) {
            PayChannel = 1;
        } else if (channel.equals("DANGBEI")) {
            PayChannel = 2;//2、档贝
        } else if (channel.equals("HISENSE")) {
            PayChannel = 3;//3、海信
        }
        //是否已经登录
        if (isLogOn) {
            String uid = spUtils.getString("USER_UID");

            // The four requests are sent together and each answer lands in its own LiveData
            // observer, so they may complete in any order.
            getUserInfo();
            viewModel.getVipList(PayChannel, uid);
            viewModel.getWatchHistory(uid);
            viewModel.getCollectionList(uid);


        } else {
            // Resets local state and the header before navigating, so the screen shows the
            // logged-out look behind the login page.
            clearLoginData();
            ARouter.getInstance()
                    .build("/sign/Login")
                    .navigation();

        }
    }

    private void getUserInfo() {
        // Reads the uid fresh from preferences each time, so a login that wrote a new uid is
        // picked up.
        String uid = SPUtils.getInstance("user_info").getString("USER_UID");
        viewModel.getUserInfo(uid);
    }


    /**
     * 初始化VIP列表
     */
    private void initVipListView() {
        // Spacing is converted from dp so the gap between cards is the same on screens of any
        // density.
        binding.hzGridViewVip.setHorizontalSpacing(SizeUtils.dp2px(15));

        VipItemPresenter vipItemPresenter = new VipItemPresenter();
        mArrayObjectVipListAdapter = new ArrayObjectAdapter(vipItemPresenter);
        ItemBridgeAdapter itemBridgeAdapter = new ItemBridgeAdapter(mArrayObjectVipListAdapter);
        // Focused cards zoom by the small factor; the false argument turns off dimming of the
        // other cards.
        FocusHighlightHelper.setupBrowseItemFocusHighlight(itemBridgeAdapter, FocusHighlight.ZOOM_FACTOR_SMALL, false);
        binding.hzGridViewVip.setAdapter(itemBridgeAdapter);

        //设置点击事件
        VipItemPresenter.setItemClickListener((holder, itemData) -> {
            // showStatus 0 marks a server plan, 1 the discount card and 2 the exchange card, the
            // two cards the vipListLiveData observer prepends.
            int showStatus = itemData.getShowStatus();
            if (showStatus == 0) {//vip

                // Plans with vipType 1 first go through viewModel.requestCanBuy; the
                // contentListBeanMutableLiveData observer then calls gotoPay with the bean it
                // receives. Other plans go to payment straight away.
                if (itemData.getVipType() == 1) {//vip
                    viewModel.requestCanBuy(1, itemData);
                } else {
                    gotoPay(itemData);
                }

            } else if (showStatus == 1) {
                //VIP折扣卡
                startActivity(QrCodeWXActivity.class);
            } else if (showStatus == 2) {
                //VIP兑换卡
                ARouter.getInstance()
                        .build("/pay_ui/ExchangeVIP")
                        .navigation();
            }
        });


    }

    /**
     * 初始化收藏列表
     */
    private void initCollectionListView() {
        binding.hzGridViewCollection.setHorizontalSpacing(SizeUtils.dp2px(15));

        // The collection grid uses WatchContentNewPresenter, whose click handler is set in
        // initListener.
        WatchContentNewPresenter watchContentNewPresenter = new WatchContentNewPresenter();
        mArrayObjectCollectionListAdapter = new ArrayObjectAdapter(watchContentNewPresenter);
        ItemBridgeAdapter itemBridgeAdapter = new ItemBridgeAdapter(mArrayObjectCollectionListAdapter);
        FocusHighlightHelper.setupBrowseItemFocusHighlight(itemBridgeAdapter, FocusHighlight.ZOOM_FACTOR_SMALL, false);
        binding.hzGridViewCollection.setAdapter(itemBridgeAdapter);


    }

    /**
     * 初始化观看记录列表
     */
    private void initWatchhistoryListView() {
        binding.hzGridViewWatchHistory.setHorizontalSpacing(SizeUtils.dp2px(15));

        // The watch-history grid uses CollectContentNewPresenter, whose click handler is also set
        // in initListener.
        CollectContentNewPresenter collectContentNewPresenter = new CollectContentNewPresenter();
        mArrayObjectWatchHistoryListAdapter = new ArrayObjectAdapter(collectContentNewPresenter);
        ItemBridgeAdapter itemBridgeAdapter = new ItemBridgeAdapter(mArrayObjectWatchHistoryListAdapter);
        FocusHighlightHelper.setupBrowseItemFocusHighlight(itemBridgeAdapter, FocusHighlight.ZOOM_FACTOR_SMALL, false);
        binding.hzGridViewWatchHistory.setAdapter(itemBridgeAdapter);


    }

    /**
     * 支付
     */
    private void gotoPay(VipBean.ContentListBean vipTypeData) {

        // With no PAY_CHANNEL meta value the method does nothing: no request is sent and no
        // message is shown.
        String channel = Utils.getMetaValue(getContext(), "PAY_CHANNEL");
        if (!TextUtils.isEmpty(channel)) {
            // Each known channel string maps to one BCChannelTypes value, for example "DANGBEI_AL"
            // to YUNOS, and any unlisted string falls back to OTHER.
            BCReqParams.BCChannelTypes BCChannelTypes;
            if ("XIAOMI".equals(channel)) {
                BCChannelTypes = BCReqParams.BCChannelTypes.XIAOMI;
            } else if ("DANGBEI".equals(channel)) {
                BCChannelTypes = BCReqParams.BCChannelTypes.DANGBEI;
            } else if ("DANGBEI_SONY".equals(channel)) {
                BCChannelTypes = BCReqParams.BCChannelTypes.SONY;
            } else if ("DANGBEI_PHILIPS".equals(channel)) {
                BCChannelTypes = BCReqParams.BCChannelTypes.PHILIPS;
            } else if ("DANGBEI_AL".equals(channel)) {
                BCChannelTypes = BCReqParams.BCChannelTypes.YUNOS;
            } else if ("KZ".equals(channel)) {
                BCChannelTypes = BCReqParams.BCChannelTypes.KUAIZHI;
            } else if ("ALOTT".equals(channel)) {
                BCChannelTypes = BCReqParams.BCChannelTypes.ALPAY;
            } else if ("KUKAI".equals(channel)) {
                BCChannelTypes = BCReqParams.BCChannelTypes.KUKAI;
            } else if ("HISENSE".equals(channel)) {//海信
                BCChannelTypes = BCReqParams.BCChannelTypes.HISENSE;
            } else if ("TCL".equals(channel)) {
                BCChannelTypes = BCReqParams.BCChannelTypes.TCL;
            } else if ("SKYWORTH".equals(channel)) {
                BCChannelTypes = BCReqParams.BCChannelTypes.SKYWORTH;
            } else {
                BCChannelTypes = BCReqParams.BCChannelTypes.OTHER;
            }

            String appCode = "174";
            String uid = SPUtils.getInstance("user_info").getString("USER_UID");
            // The bill combines the fixed app code, contentType, the stored uid, the mapped
            // channel and the chosen plan; the result is reported asynchronously to bcCallback.
            BCPay.PayParams payParams = BillUtils.getBillPayParams(appCode, contentType, uid, BCChannelTypes, vipTypeData);
            BCPay.getInstance(getContext()).reqPaymentAsync(payParams, bcCallback);
        }

    }


    /**
     * Kept in a final field so the same callback instance serves every payment request; it casts
     * the generic result to BCPayResult before handing it on.
     */
    private final BCCallback bcCallback = bcResult -> {
        Log.d(TAG, "done: " + bcResult.toString());
        onPayResult((BCPayResult) bcResult);
    };


    /**
     * 支付结果回调
     */
    private void onPayResult(BCPayResult bcPayResult) {
        String resultInfo;
        String result = bcPayResult.getResult();
        Log.d(TAG, "onPayResult: " + result);
        if (result.equals("SUCCESS")) {
            //SP保存VIP状态
            SPUtils spUtils = SPUtils.getInstance("user_info");
            // The VIP flag is written before the header is refreshed, so the preference is set
            // even if the fragment is detached when the result arrives.
            spUtils.put("USER_IS_VIP", true);
            if (!fromHome) {
                //刷新用户信息
                getUserInfo();
                //告诉影片显示页购买完成
                _VIP _VIP = new _VIP();
                RxBus.getDefault().post(_VIP);
            } else {
                getUserInfo();
            }
            resultInfo = "用户支付成功";
        } else if (result.equals("CANCEL")) {
            resultInfo = "用户取消支付";
        } else if (result.equals("FAIL")) {
            // Only a FAIL whose error is PAY_FACTOR_NOT_SET and whose detail starts with the
            // Alipay parameter text gets the longer explanation; every other FAIL shows the plain
            // failure text.
            if (bcPayResult.getErrMsg().equals("PAY_FACTOR_NOT_SET")
                    && bcPayResult.getDetailInfo().startsWith("支付宝参数")) {
                resultInfo = "支付失败：由于支付宝政策原因，故不再提供支付宝支付的测试功能，给您带来的不便，敬请谅解";
            } else {
                resultInfo = "支付失败";
            }
            Log.e(TAG, resultInfo);
        } else if (result.equals("UNKNOWN")) {
            resultInfo = "订单状态未知";
        } else {
            // Any result other than the four known strings still ends in a toast.
            resultInfo = "invalid return";
        }
        String finalResultInfo = resultInfo;
        android.app.Activity activity = getActivity();
        // Without an attached activity the toast is skipped, but any preference write and refresh
        // above have already happened.
        if (activity == null) {
            return;
        }
        // The toast is posted to the UI thread because the callback thread is not fixed by this
        // code.
        activity.runOnUiThread(() -> {
            ToastUtils.showShort(finalResultInfo);

        });
    }

    private void initListener() {
        //视频列表点击事件
        WatchContentNewPresenter.setItemClickListener((view, itemData) -> {

            //告诉影片显示页在线播放影片
            _WatchHistoryPlay _WatchHistoryPlay = new _WatchHistoryPlay();
            //设置播放地址
            _WatchHistoryPlay.setPlayUrl(itemData.getVideoVideoUrl());
            // Both lists send the same event: item URL plus item id, for the playback screen that
            // listens for _WatchHistoryPlay.
            _WatchHistoryPlay.setVideoId(itemData.getWatchhistoryId());
            RxBus.getDefault().post(_WatchHistoryPlay);

        });
        CollectContentNewPresenter.setItemClickListener((view, itemData) -> {

            //告诉影片显示页在线播放影片
            _WatchHistoryPlay _WatchHistoryPlay = new _WatchHistoryPlay();
            //设置播放地址
            _WatchHistoryPlay.setPlayUrl(itemData.getVideoVideoUrl());
            _WatchHistoryPlay.setVideoId(itemData.getWatchhistoryId());
            RxBus.getDefault().post(_WatchHistoryPlay);

        });
        //用户登录监听
        RxSubscriptions.add(loginSubscribe = RxBus.getDefault()
                .toObservable(_Login.class)
                .subscribe(_Login -> {
                    // A successful login elsewhere reruns the full load, which also refills the
                    // header through setLoginData.
                    getServerData();
                }, throwable -> {
                }));
        //登录/注销按钮
        binding.loginout.setOnClickListener(view -> {
            SPUtils spUtils = SPUtils.getInstance("user_info");
            boolean isLogOn = spUtils.getBoolean("USER_IS_LOGON");
            // When logged in, the button only resets local preferences and the UI; no server call
            // is made here.
            if (isLogOn) {
                clearLoginData();
            } else {
                ARouter.getInstance()
                        .build("/sign/Login")
                        .navigation();
            }


        });

        //获取VIP完成后刷新用户信息
        RxSubscriptions.add(getVipFinishSubscribe = RxBus.getDefault()
                .toObservable(_GetVipFinish.class)
                .subscribe(_GetVipFinish -> {
                    Log.d(TAG, "initListener: getVipFinishSubscribe");
                    // A VIP grant reported on the bus only refreshes user info, which updates the
                    // expiry shown in the header.
                    getUserInfo();
                }, throwable -> {
                }));
    }

    Disposable loginSubscribe;
    Disposable getVipFinishSubscribe;

    /**
     * Created as a field, so key events are received from fragment construction on; onKeyDown
     * skips events while binding is null.
     */
    Disposable onKeySubscribe = RxBus.getDefault()
            .toObservable(_FragmentKeyEvent.class)
            .subscribe(_FragmentKeyEvent -> {
                Log.d(TAG, "onKeySubscribe: subscribe ");
                onKeyDown(_FragmentKeyEvent.getKeyCode(), _FragmentKeyEvent.getEvent());
            }, throwable -> {
                Log.d(TAG, "onKeySubscribe: error " + throwable.getLocalizedMessage());
                throwable.printStackTrace();
            });

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // A null response or null result leaves the header as it is; otherwise the background and
        // user details are shown.
        viewModel.userInfoLiveData.observe(this, observable -> {
            if (observable != null) {
                if (observable.getResult() != null) {
                    UserInfoNewBean data = observable.getResult();
                    UserInfoNewBean.UrlInfoBean urlInfo = data.getUrl_info();
                    Glide.with(this).load(data.getUrl_backgroud()).into(binding.ivBg);
                    setLoginData(urlInfo);
                }
            }
        });
        viewModel.myRecondInfoLiveData.observe(this, observable -> {
            Log.d(TAG, "initViewObservable: 观看记录000");
            // Results are applied only when the response is OK and non-null; the list is cleared
            // before adding, so repeated loads replace rather than append.
            if (observable != null && observable.isOk()) {
                if (observable.getResult() != null) {
                    Log.d(TAG, "initViewObservable: 观看记录111");
                    // The empty-state view is hidden whenever a non-null result arrives, even if
                    // that list has no entries.
                    binding.lnWatchEmpty.setVisibility(View.GONE);
                    mArrayObjectWatchHistoryListAdapter.clear();
                    mArrayObjectWatchHistoryListAdapter.addAll(0, observable.getResult());
                }
            }
        });

        viewModel.myCollectInfoLiveData.observe(this, observable -> {
            Log.d(TAG, "initViewObservable: 收藏记录0000");
            if (observable != null && observable.isOk()) {
                if (observable.getResult() != null) {
                    Log.d(TAG, "initViewObservable: 收藏记录");
                    binding.lnCollectionEmpty.setVisibility(View.GONE);
                    mArrayObjectCollectionListAdapter.clear();
                    mArrayObjectCollectionListAdapter.addAll(0, observable.getResult());
                }
            }
        });
        viewModel.vipListLiveData.observe(this, vipBeanBaseResponse -> {
            if (vipBeanBaseResponse != null && vipBeanBaseResponse.isOk()) {
                if (vipBeanBaseResponse.getResult() != null) {
                    // Shares ivBg with the user-info observer, so whichever of the two arrives
                    // last sets the background.
                    Glide.with(this).load(vipBeanBaseResponse.getResult().getVipBackground()).into(binding.ivBg);

                    // A copy is taken so that inserting the two cards does not change the server's
                    // list. If the server sends 3 plans, the adapter holds 5 items: discount,
                    // exchange, then the 3 plans.
                    List<VipBean.ContentListBean> data = new ArrayList<>(vipBeanBaseResponse.getResult().getContentList());
                    VipBean.ContentListBean discountBean = new VipBean.ContentListBean();
                    discountBean.setShowStatus(1);
                    VipBean.ContentListBean exchangeBean = new VipBean.ContentListBean();
                    exchangeBean.setShowStatus(2);
                    data.add(0, discountBean);
                    data.add(1, exchangeBean);
                    //显示列表VIP类型
                    mArrayObjectVipListAdapter.clear();
                    mArrayObjectVipListAdapter.addAll(0, data);
                }
            }
        });
        //包月支付
        viewModel.contentListBeanMutableLiveData.observe(this, contentListBean -> {
            //继续支付
            gotoPay(contentListBean);
        });
    }

    /**
     * 显示已登录的用户信息
     */
    private void setLoginData(UserInfoNewBean.UrlInfoBean urlInfo) {
        SPUtils spUtils = SPUtils.getInstance("user_info");
        spUtils.put("USER_IS_LOGON", true);
        // The all-zero expiry string skips the VIP block, so the VIP labels keep whatever they
        // showed before.
        if (!urlInfo.getVip_time().equals("0000-00-00 00:00:00")) {
            //查询VIP显示
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

            Date date = new Date(System.currentTimeMillis());//获取当前系统时间
            try {
                int isVip = 2;
                // VIP is active only if the parsed expiry in milliseconds is later than the
                // current time; an expiry equal to now counts as expired, and an unparsable string
                // leaves the VIP views unchanged.
                long time = sdf.parse(urlInfo.getVip_time()).getTime();
                long time2 = date.getTime();
                if (time > time2) {
                    isVip = 0;
                }
                if (isVip == 0) {
                    binding.tvVipTime.setText(urlInfo.getVip_time());
                    binding.tvVipTime.setVisibility(View.VISIBLE);
                    binding.tvVipTishi.setText("您已是尊贵的VIP会员");
                    binding.flVipBz.setVisibility(View.VISIBLE);
                } else {
                    //过期
                    binding.tvVipTime.setText("");
                    binding.tvVipTime.setVisibility(View.GONE);
                    binding.tvVipTishi.setText("您还不是会员");
                    binding.flVipBz.setVisibility(View.INVISIBLE);

                }
            } catch (ParseException e) {
                e.printStackTrace();
            }

        }
        binding.loginout.setText("退出登录");
        Glide.with(getContext()).load(urlInfo.getPic()).into(binding.ivAvatar);

        binding.tvUserName.setText(urlInfo.getNickname());
        binding.tvOpenVip.setVisibility(View.VISIBLE);
        binding.tvWatch.setVisibility(View.VISIBLE);
        // Set last, after the lists and labels beside them are made visible, so a right key press
        // focuses the VIP grid.
        isBottomShow = true;

    }

    /**
     * 未登录
     */
    private void clearLoginData() {
        SPUtils spUtils = SPUtils.getInstance("user_info");
        spUtils.put("USER_IS_LOGON", false);
        binding.loginout.setText("用户登录");
        binding.ivAvatar.setImageResource(R.drawable.default_bg);
        binding.tvUserName.setText("您还没有登录");
        binding.tvVipTishi.setText("点击右侧登录");
        binding.tvVipTime.setVisibility(View.GONE);
        binding.flVipBz.setVisibility(View.INVISIBLE);

        binding.tvOpenVip.setVisibility(View.INVISIBLE);
        binding.tvWatch.setVisibility(View.INVISIBLE);

        binding.lnWatchEmpty.setVisibility(View.INVISIBLE);
        // With this false, a right key press goes to the login button.
        isBottomShow = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Each subscription is removed from RxSubscriptions here, including onKeySubscribe, so bus
        // events no longer reach this fragment.
        if (loginSubscribe != null) {
            RxSubscriptions.remove(loginSubscribe);

        }
        if (getVipFinishSubscribe != null) {
            RxSubscriptions.remove(getVipFinishSubscribe);
        }
        if (onKeySubscribe != null) {
            RxSubscriptions.remove(onKeySubscribe);
        }
    }
}
