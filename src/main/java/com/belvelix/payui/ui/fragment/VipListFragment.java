/*
 * Lists VIP plans and starts a payment for the plan the user picks. initData builds the grid and
 * its click handling, then requests the plan list with a numeric channel code. The list observer
 * puts a synthetic exchange-code item first. Clicking that item opens the exchange screen. Plans
 * with vipType 1 first go through viewModel.requestCanBuy, whose answer arrives on
 * contentListBeanMutableLiveData and then reaches gotoPay; other plans go to gotoPay directly.
 * gotoPay turns PAY_CHANNEL into a BCChannelTypes value and calls BCPay asynchronously, and
 * bcCallback hands the outcome to onPayResult for a toast and the VIP flag.
 */
package com.belvelix.payui.ui.fragment;

import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.ViewCompat;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.FocusHighlight;
import androidx.leanback.widget.FocusHighlightHelper;
import androidx.leanback.widget.ItemBridgeAdapter;
import androidx.leanback.widget.Presenter;
import androidx.lifecycle.Observer;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.belvelix.base.router.RouterFragmentPath;
import com.belvelix.base.contract._VIP;
import com.belvelix.base.network.entity.VipBean;
import com.belvelix.pay.BCPay;
import com.belvelix.pay.BCPay.PayParams;
import com.belvelix.pay.async.BCCallback;
import com.belvelix.pay.entity.BCPayResult;
import com.belvelix.pay.entity.BCReqParams.BCChannelTypes;
import com.belvelix.payui.R;
import com.belvelix.payui.databinding.FragmentVipListBinding;
import com.belvelix.payui.ui.presenter.VipItemPresenter;
import com.belvelix.payui.ui.viewmodel.OrderViewModel;
import com.belvelix.payui.utils.BillUtils;
import com.belvelix.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import me.goldze.mvvmhabit.base.BaseFragment;
import me.goldze.mvvmhabit.bus.RxBus;
import me.goldze.mvvmhabit.http.BaseResponse;
import me.goldze.mvvmhabit.utils.SPUtils;
import me.goldze.mvvmhabit.utils.ToastUtils;

@Route(path = RouterFragmentPath.PayUI.PAGER_PAY_UI)
public class VipListFragment extends BaseFragment<FragmentVipListBinding, OrderViewModel> {

    private String TAG = VipListFragment.class.getSimpleName();

    /**
     * Set to "3" by the constructor and passed as the content type when the bill parameters are
     * built.
     */
    private String contentType;

    public VipListFragment() {
        contentType = "3";
        fromHome = false;
    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_vip_list;
    }

    @Override
    public int initVariableId() {
        return 0;
    }

    private ArrayObjectAdapter mArrayObjectAdapter;
    /**
     * Only ever assigned false in this class, so a successful payment here always posts the _VIP
     * event.
     */
    private boolean fromHome;

    @Override
    public void initData() {
        super.initData();
        initView();
        String PAY_CHANNEL = Utils.getMetaValue(getContext(), "PAY_CHANNEL");
        // Same three-way mapping as the order screen, used only for the list request; gotoPay maps
        // PAY_CHANNEL separately to a wider set of payment channel types.
        int channel = PAY_CHANNEL.equals("ALOTT") ? 1
                : PAY_CHANNEL.equals("DANGBEI") ? 2
                : PAY_CHANNEL.equals("HISENSE") ? 3 : 0;
        String UID = SPUtils.getInstance("user_info").getString("USER_UID");
        viewModel.getVipList(channel, UID);
    }

    private void initView() {
        binding.hzGridView.setHorizontalSpacing(SizeUtils.dp2px(15));
        VipItemPresenter vipItemPresenter = new VipItemPresenter();
        mArrayObjectAdapter = new ArrayObjectAdapter(vipItemPresenter);
        ItemBridgeAdapter bridgeAdapter = new ItemBridgeAdapter(mArrayObjectAdapter);
        // Focused cards zoom by the small factor; the false argument turns off dimming of the
        // unfocused cards.
        FocusHighlightHelper.setupBrowseItemFocusHighlight(bridgeAdapter, FocusHighlight.ZOOM_FACTOR_SMALL, false);
        binding.hzGridView.setAdapter(bridgeAdapter);

        // The listener is stored statically on VipItemPresenter, so it serves every presenter
        // instance and is replaced whenever another listener is set.
        VipItemPresenter.setItemClickListener(new VipItemPresenter.ItemClickListener() {
            @Override
            public void onClick(Presenter.ViewHolder viewHolder, VipBean.ContentListBean itemData) {
                // The exchange-code entry has no price, so it opens the exchange screen instead of
                // paying.
                if (itemData.isExchangeCode()) { // if true, click item jump to exchange UI
                    ARouter.getInstance().build("/pay_ui/ExchangeVIP").navigation();
                } else if (itemData.getVipType() == 1) {
                    // Plans of vipType 1 are first checked by the view model; the observer on
                    // contentListBeanMutableLiveData calls gotoPay with the item that comes back.
                    viewModel.requestCanBuy(1, itemData);
                } else {
                    gotoPay(itemData);
                }
            }
        });

        // setFlags replaces every paint flag with the underline flag, so anti-aliasing has to be
        // turned back on in the next step.
        binding.tvXieyi.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        binding.tvXieyi.getPaint().setAntiAlias(true);
        binding.tvXieyi.setOnClickListener((View.OnClickListener) v -> ARouter.getInstance().build("/xieyi/XieYi").navigation());
        // The agreement link grows to 1.17 times its size while focused and returns to normal size
        // when focus leaves, giving TV users a visible cursor.
        binding.tvXieyi.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                ViewCompat.animate(v).scaleX(1.17f).scaleY(1.17f).translationZ(1).start();
            } else {
                ViewCompat.animate(v).scaleX(1.0f).scaleY(1.0f).translationZ(1).start();
            }
        });
    }

    private void gotoPay(VipBean.ContentListBean itemData) {
        String PAY_CHANNEL = Utils.getMetaValue(getContext(), "PAY_CHANNEL");
        // A null or empty PAY_CHANNEL sends no payment request and shows no message.
        if (!TextUtils.isEmpty(PAY_CHANNEL)) {
            BCChannelTypes type;
            // Each known store name picks its payment channel type, for example DANGBEI_AL gives
            // YUNOS and ALOTT gives ALPAY; any unlisted name falls back to OTHER.
            if ("XIAOMI".equals(PAY_CHANNEL)) {
                type = BCChannelTypes.XIAOMI;
            } else if ("DANGBEI".equals(PAY_CHANNEL)) {
                type = BCChannelTypes.DANGBEI;
            } else if ("DANGBEI_SONY".equals(PAY_CHANNEL)) {
                type = BCChannelTypes.SONY;
            } else if ("DANGBEI_PHILIPS".equals(PAY_CHANNEL)) {
                type = BCChannelTypes.PHILIPS;
            } else if ("DANGBEI_AL".equals(PAY_CHANNEL)) {
                type = BCChannelTypes.YUNOS;
            } else if ("KZ".equals(PAY_CHANNEL)) {
                type = BCChannelTypes.KUAIZHI;
            } else if ("ALOTT".equals(PAY_CHANNEL)) {
                type = BCChannelTypes.ALPAY;
            } else if ("KUKAI".equals(PAY_CHANNEL)) {
                type = BCChannelTypes.KUKAI;
            } else if ("HISENSE".equals(PAY_CHANNEL)) {
                type = BCChannelTypes.HISENSE;
            } else if ("TCL".equals(PAY_CHANNEL)) {
                type = BCChannelTypes.TCL;
            } else if ("SKYWORTH".equals(PAY_CHANNEL)) {
                type = BCChannelTypes.SKYWORTH;
            } else {
                type = BCChannelTypes.OTHER;
            }
            // Bill parameters are built from the fixed "174", contentType, the stored user id, the
            // chosen channel type and the selected plan.
            PayParams payParams = BillUtils.getBillPayParams("174", contentType, SPUtils.getInstance("user_info").getString("USER_UID"), type, itemData);
            BCPay.getInstance(getContext()).reqPaymentAsync(payParams, bcCallback);
        }
    }

    // pay callback
    private BCCallback bcCallback = result -> {
        Log.d(TAG, "done: " + result.toString());
        onPayResult((BCPayResult) result);
    };

    private void onPayResult(BCPayResult bcPayResult) {
        // Status strings are compared one by one; any status not matched keeps the default
        // "invalid return" text.
        String payResultStatus = bcPayResult.getResult();
        String msg = "invalid return";
        Log.d(TAG, "onPayResult: " + payResultStatus);
        if (payResultStatus.equals("SUCCESS")) {
            // On success the VIP flag is saved locally before the toast, so it persists even if
            // the fragment has since been detached.
            SPUtils.getInstance("user_info").put("USER_IS_VIP", true);
            msg = "用户支付成功";
            if (!fromHome) {
                _VIP vip = new _VIP();
                RxBus.getDefault().post(vip);
            }
        } else if (payResultStatus.equals("CANCEL")) {
            msg = "用户取消支付";
        } else if (payResultStatus.equals("FAIL")) {
            String errorMsg = bcPayResult.getErrMsg();
            String detailInfo = bcPayResult.getDetailInfo();
            // Only this pairing of error code and detail prefix gets the long explanatory message;
            // every other FAIL shows the short text.
            if (errorMsg.equals("PAY_FACTOR_NOT_SET") && detailInfo.startsWith("支付宝参数")) {
                msg = "支付失败：由于支付宝政策原因，故不再提供支付宝支付的测试功能，给您带来的不便，敬请谅解";
            } else {
                msg = "支付失败";
            }
            Log.e(TAG, msg);
        } else if (payResultStatus.equals("UNKNOWN")) {
            msg = "订单状态未知";
        }
        String finalMsg = msg;
        android.app.Activity activity = getActivity();
        // When the fragment is no longer attached to an activity, no toast is shown.
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(() -> ToastUtils.showShort(finalMsg));
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.vipListLiveData.observe(this, new Observer<BaseResponse<VipBean>>() {
            @Override
            public void onChanged(BaseResponse<VipBean> vipBeanBaseResponse) {
                // A null response, a failed response or a missing result leaves the grid as it
                // was.
                if (vipBeanBaseResponse == null || !vipBeanBaseResponse.isOk() || vipBeanBaseResponse.getResult() == null)
                    return;
                Glide.with(VipListFragment.this).load(vipBeanBaseResponse.getResult().getVipBackground()).into(binding.ivBg);
                // Copies the server list so that prepending the exchange item does not alter the
                // response object.
                List<VipBean.ContentListBean> contentList = new ArrayList<>(vipBeanBaseResponse.getResult().getContentList());

                // This placeholder has only the exchange flag set. Both the presenter and the
                // click handler branch on that flag; for example, three plans from the server
                // become four cards, with the exchange card first.
                VipBean.ContentListBean exchangeInformation = new VipBean.ContentListBean();
                exchangeInformation.setExchangeCode(true); // exchangeCode view item flag
                contentList.add(0, exchangeInformation);

                // Inserted at index 0 without clearing, so a second response stacks in front of
                // the first.
                mArrayObjectAdapter.addAll(0, contentList);
                binding.hzGridView.requestFocus();
            }
        });
        viewModel.contentListBeanMutableLiveData.observe(this, new Observer<VipBean.ContentListBean>() {
            @Override
            public void onChanged(VipBean.ContentListBean contentListBean) {
                // Delivers the plan approved by requestCanBuy to the normal payment path.
                gotoPay(contentListBean);
            }
        });
    }
}
