/*
 * Lists VIP plans in a horizontal leanback grid and starts payment for the chosen one. initData
 * builds the grid, then requests the plans for the channel read from PAY_CHANNEL metadata; the
 * vipListLiveData observer fills the grid and appends an exchange-code entry. A click routes to
 * the exchange page, asks the view model to check a vipType 1 plan, or calls gotoPay. gotoPay
 * sends BCPay an async request whose result reaches onPayResult through bcCallback; on success the
 * VIP flag is stored and, unless fromHome is true, a _VIP event is posted and the page closes.
 */
package com.belvelix.payui.ui.activity;

import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.view.ViewCompat;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.FocusHighlightHelper;
import androidx.leanback.widget.ItemBridgeAdapter;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.belvelix.base.router.RouterActivityPath;
import com.belvelix.base.contract._VIP;
import com.belvelix.base.network.entity.VipBean;
import com.belvelix.pay.BCPay;
import com.belvelix.pay.async.BCCallback;
import com.belvelix.pay.async.BCResult;
import com.belvelix.pay.entity.BCPayResult;
import com.belvelix.pay.entity.BCReqParams;
import com.belvelix.payui.BR;
import com.belvelix.payui.R;
import com.belvelix.payui.databinding.ActivityVipListBindingImpl;
import com.belvelix.payui.ui.presenter.VipItemPresenter;
import com.belvelix.payui.ui.viewmodel.OrderViewModel;
import com.belvelix.payui.utils.BillUtils;
import com.belvelix.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import me.goldze.mvvmhabit.base.BaseActivity;
import me.goldze.mvvmhabit.bus.RxBus;
import me.goldze.mvvmhabit.utils.SPUtils;
import me.goldze.mvvmhabit.utils.ToastUtils;

/**
 * @description ：会员页面
 */
@Route(path = RouterActivityPath.PayUI.PAGER_PAY_UI)
public class VipListActivity extends BaseActivity<ActivityVipListBindingImpl, OrderViewModel> {
    private String TAG = VipListActivity.class.getSimpleName();
    /**
     * This and specialId are passed unchanged to BillUtils.getBillPayParams on every payment
     * request in gotoPay.
     */
    private String contentType = "3";
    private String specialId = "174";
    private ArrayObjectAdapter mArrayObjectAdapter;
    /**
     * Read only in onPayResult; while it is false, a successful payment posts _VIP and closes this
     * page.
     */
    private boolean fromHome = false;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_vip_list;
    }

    @Override
    public int initVariableId() {
        return BR._all;
    }

    @Override
    public void initData() {
        super.initData();
        // initView must run before the request below, because it creates mArrayObjectAdapter,
        // which the list observer fills.
        initView();

        /**
         * 渠道号   1:阿里  2：当贝 3:海信
         */
        int channelType = 0;
        // Same mapping as the order page: any name other than the three below leaves channelType
        // at 0.
        String payChannel = Utils.getMetaValue(this, "PAY_CHANNEL");
        if (payChannel.equals("ALOTT")) {
            channelType = 1;
        } else if (payChannel.equals("DANGBEI")) {
            channelType = 2;
        } else if (payChannel.equals("HISENSE")) {
            channelType = 3;
        }
        String uid = SPUtils.getInstance("user_info").getString("USER_UID");
        viewModel.getVipList(channelType,uid);
    }

    private void initView() {
        binding.hzGridView.setHorizontalSpacing(SizeUtils.dp2px(15));

        VipItemPresenter vipItemPresenter = new VipItemPresenter();

        mArrayObjectAdapter = new ArrayObjectAdapter(vipItemPresenter);
        ItemBridgeAdapter itemBridgeAdapter = new ItemBridgeAdapter(mArrayObjectAdapter);
        FocusHighlightHelper.setupBrowseItemFocusHighlight(
                itemBridgeAdapter, 2,
                false);
        binding.hzGridView.setAdapter(itemBridgeAdapter);

        // The listener is set through a static method on VipItemPresenter rather than on the
        // presenter instance created above.
        VipItemPresenter.setItemClickListener((itemViewHolder, item) -> {
            if (item.isExchangeCode()) { //兑换码情况
                //跳转到兑换码兑换页面
                ARouter.getInstance().build("/pay_ui/ExchangeVIP").navigation();
            } else {
                //非兑换码情况 可跳转到支付页面
                if (item.getVipType() == 1) {
                    //先调用canBuy 确认是否可直接下单支付
                    viewModel.requestCanBuy(1, item);
                } else {
                    // Plans with any vipType other than 1 pay at once; a vipType 1 click does not
                    // call gotoPay here and reaches it only through the
                    // contentListBeanMutableLiveData observer.
                    gotoPay(item);
                }
            }

        });

        // setFlags replaces all paint flags with the underline flag, which drops anti-aliasing, so
        // the next line turns it back on.
        binding.tvXieyi.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        binding.tvXieyi.getPaint().setAntiAlias(true);
        binding.tvXieyi.setOnClickListener(view -> {
            ARouter.getInstance().build("/xieyi/XieYi").navigation();
        });
        // Gaining focus scales the link to 1.17 times its size and losing focus returns it to 1;
        // translationZ is 1 in both states.
        binding.tvXieyi.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                ViewCompat.animate(v)
                        .scaleX(1.17f)
                        .scaleY(1.17f)
                        .translationZ(1.0f).start();
            } else {
                ViewCompat.animate(v)
                        .scaleX(1f)
                        .scaleY(1f)
                        .translationZ(1.0f).start();
            }

        });
    }

    private void gotoPay(VipBean.ContentListBean item) {
        // Fixed here rather than read from metadata as in initData, so channelType resolves to
        // BCChannelTypes.DANGBEI.
        String payChannel = "DANGBEI";
        BCReqParams.BCChannelTypes channelType = null;
        if (!TextUtils.isEmpty(payChannel)) {
            if (payChannel.equals("DANGBEI")) {
                channelType = BCReqParams.BCChannelTypes.DANGBEI;
            }
        }
        // 获取支付参数
        BCPay.PayParams payParams = BillUtils.getBillPayParams(specialId, contentType, SPUtils.getInstance("user_info").getString("USER_UID"), channelType, item);
        // The request is asynchronous; the outcome arrives later in bcCallback, not as a return
        // value.
        BCPay.getInstance(this).reqPaymentAsync(payParams, bcCallback);
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.vipListLiveData.observe(this, vipBeanBaseResponse -> {
            if (vipBeanBaseResponse != null && vipBeanBaseResponse.isOk() && vipBeanBaseResponse.getResult() != null) {
                Glide.with(VipListActivity.this).load(vipBeanBaseResponse.getResult().getVipBackground()).into(binding.ivBg);
                // Copied into a new list so that appending the exchange entry leaves the
                // response's own list unchanged.
                List<VipBean.ContentListBean> contentListBeans = new ArrayList<>(vipBeanBaseResponse.getResult().getContentList());
                // A blank bean flagged as an exchange code goes last: three plans give four grid
                // items, with the exchange entry fourth, and clicking it opens the exchange page
                // instead of paying.
                VipBean.ContentListBean exchangeVip = new VipBean.ContentListBean();
                exchangeVip.setExchangeCode(true);
                contentListBeans.add(exchangeVip);
                mArrayObjectAdapter.addAll(0, contentListBeans);
            }

        });
        viewModel.contentListBeanMutableLiveData.observe(this, item -> gotoPay(item));
    }

    /**
     * 支付结果callback
     */
    private BCCallback bcCallback = new BCCallback() {

        @Override
        public void done(BCResult bcResult) {
            Log.d(TAG, "done: " + bcResult.toString());
            // The cast requires every result delivered here to be a BCPayResult.
            onPayResult((BCPayResult) bcResult);

        }
    };

    private void onPayResult(BCPayResult bcPayResult) {
        // Kept when the result matches none of the four values checked below.
        String message = "invalid return";
        String result = bcPayResult.getResult();
        if (result.equals("SUCCESS")) {
            message = "用户支付成功";
            // The VIP flag is stored before the fromHome check, so it is saved whether or not the
            // page closes.
            SPUtils.getInstance("user_info").put("USER_IS_VIP", true);
            if (!fromHome) {
                _VIP vip = new _VIP();
                RxBus.getDefault().post(vip);
                finish();
            }
        } else if (result.equals("CANCEL")) {
            message = "用户取消支付";
        } else if (result.equals("FAIL")) {
            message = "支付失败";
            // Only a FAIL whose errMsg is PAY_FACTOR_NOT_SET and whose detail text starts with the
            // fixed prefix gets the longer message; other failures keep the plain one.
            if (bcPayResult.getErrMsg().equals("PAY_FACTOR_NOT_SET")) {
                if (bcPayResult.getDetailInfo().startsWith("支付宝参数")) {
                    message = "支付失败：由于支付宝政策原因，故不再提供支付宝支付的测试功能，给您带来的不便，敬请谅解";
                }
            }
            // Only the FAIL branch logs, and it logs at error level.
            Log.e(TAG, message);
        } else if (result.equals("UNKNOWN")) {
            message = "订单状态未知";
        }
        // The lambda needs an effectively final variable, and message is reassigned above, hence
        // the copy.
        String finalMessage = message;
        // Posted to the UI thread so the toast shows no matter which thread runs the callback.
        runOnUiThread(() -> ToastUtils.showShort(finalMessage));
    }
}
