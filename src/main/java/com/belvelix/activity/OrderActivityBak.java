/*
 * Shows a VIP purchase screen for one special and starts payment from it. onCreate binds the
 * views, then requestNetWork posts the user id and specialId. A successful reply with a content
 * list reaches setupUI, which turns up to five MorphingButtons into price buttons and turns the
 * next slot into a redeem-code button. Price buttons widen and add a description on focus.
 * Clicking one starts an asynchronous payment whose outcome comes back through bcCallback into
 * onPayResult. That method shows a toast and, on success, returns result code 6000 and finishes.
 * The agreement button opens XieYiActivity.
 */
package com.belvelix.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belvelix.pay.BCPay;
import com.belvelix.pay.async.BCCallback;
import com.belvelix.pay.async.BCResult;
import com.belvelix.pay.entity.BCPayResult;
import com.belvelix.pay.entity.BCReqParams;

import com.bumptech.glide.Glide;
import com.belvelix.R;
import com.belvelix.account.AccountHelper;
import com.belvelix.bean.BaseResponse;
import com.belvelix.bean.VipBean;
import com.belvelix.payui.ui.activity.XieYiActivity;
import com.belvelix.user.utils.BillUtils;
import com.belvelix.utils.JSONParams;
import com.belvelix.utils.MiStatUtils;
import com.belvelix.utils.MyOkHttpUtils;
import com.belvelix.utils.Utils;
import com.belvelix.view.MorphingButton;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class OrderActivityBak extends BaseActivity {
    private String TAG = OrderActivityBak.class.getSimpleName();
    /**
     * contentType and specialId are both handed to BillUtils.getBillPayParams on a price click,
     * and specialId is also sent in the content request.
     */
    private String contentType = "3";
    private String specialId = "174";
    private String work_off = "";

    /**
     * ButterKnife fills this list in the order of the ids, so index 0 is order_price_one; setupUI
     * relies on that order for slot numbers.
     */
    @BindViews({
            R.id.order_price_one,
            R.id.order_price_two,
            R.id.order_price_three,
            R.id.order_price_four,
            R.id.order_price_five,
    })
    List<MorphingButton> morphingButtons;

    @BindView(R.id.act_order_xy_tev)
    Button mActOrderXyTev;

    @BindView(R.id.iv_bg)
    ImageView mIvBg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order);
        ButterKnife.bind(this);
        requestNetWork();
    }

    /**
     * Posts a JSON body with userId and specialId and hands the parsed BaseResponse<VipBean> to
     * the callback; nothing on screen changes until the reply passes the checks below.
     */
    private void requestNetWork() {
        MyOkHttpUtils.postString("http://www.vendor.example/api/contents/getContent",
                JSONParams.newParams()
                        .putString("userId", AccountHelper.getUserId(this))
                        .putString("specialId", specialId)
                        .toJSONString(),
                new MyOkHttpUtils.ResultCallback<BaseResponse<VipBean>>() {
                    // A failed request is ignored, so the buttons keep whatever state the layout
                    // gave them.
                    @Override
                    public void onFailure(Exception e) {

                    }

                    @Override
                    public void onSuccess(BaseResponse<VipBean> response, int id) {
                        if (!response.isSuccess()) {
                            return;
                        }
                        // Both the data object and its content list must be present; an empty but
                        // non-null list still reaches setupUI.
                        if (response.getData() == null
                                || response.getData().getContentList() == null) {
                            return;
                        }
                        setupUI(response.getData().getContentList(), response.getData().getVipBackground(), response.getData().getVipCard());
                    }
                });
    }

    /**
     * Loads the background with Glide, then wires price buttons for the first entries of dataList.
     * After that it wires the redeem-code button, decides from the channel whether to show it, and
     * schedules the initial focus.
     */
    private void setupUI(List<VipBean.ContentListBean> dataList, String vipBackground, VipBean.VipCardBean vipCard) {
        Glide.with(this).load(vipBackground).into(mIvBg);
        // count is min(5, dataList.size()); with 3 entries, buttons 0 to 2 show prices and button
        // 3 becomes the redeem-code button.
        int count = 5;
        if (dataList.size() <= count) {
            count = dataList.size();
        }
        for (int i = 0; i < count; i++) {
            final VipBean.ContentListBean vipContentBean = dataList.get(i);
            morphingButtons.get(i).setVisibility(View.VISIBLE);
            // Unfocused label is price and unit, e.g. a vipMoney of 30 with unit "month" gives
            // "￥30/month".
            setNormalButton(morphingButtons.get(i),
                    "￥" + vipContentBean.getVipMoney() + "/" + vipContentBean.getVipUnit());
            // The loop index is copied into a final local so the anonymous listeners can capture
            // it.
            final int finalI = i;
            morphingButtons.get(finalI).setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        setSelectedButton(morphingButtons.get(finalI), "￥" + vipContentBean.getVipMoney() + "/" + vipContentBean.getVipUnit() + " " + vipContentBean.getVipDescribe());
                    } else {
                        setNormalButton(morphingButtons.get(finalI), "￥" + vipContentBean.getVipMoney() + "/" + vipContentBean.getVipUnit());
                    }
                }
            });
            morphingButtons.get(finalI).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (!TextUtils.isEmpty("ALOTT")) {
                        // Builds the payment request for this entry using the ALPAY channel type
                        // and the current user id.
                        BCPay.PayParams payParams = BillUtils.getBillPayParams(specialId, contentType, AccountHelper.getUserId(OrderActivityBak.this), BCReqParams.BCChannelTypes.ALPAY, vipContentBean);
                        // The request runs asynchronously; its result is delivered to bcCallback,
                        // not returned here.
                        BCPay.getInstance(OrderActivityBak.this).reqPaymentAsync(payParams, bcCallback);
                    }
                }
            });
        }

        //使用兑换码
        setNormalButton(morphingButtons.get(count), "使用兑换码");
        // The redeem-code button uses the slot right after the last price button, index count.
        final int finalCount = count;
        morphingButtons.get(count).setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    setSelectedButton(morphingButtons.get(finalCount), "使用兑换码");
                } else {
                    setNormalButton(morphingButtons.get(finalCount), "使用兑换码");
                }
            }
        });
        morphingButtons.get(count).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(OrderActivityBak.this, ExchangeVIPActivity.class);
                // Opens ExchangeVIPActivity with request code 1900.
                startActivityForResult(intent, 1900);
            }
        });

        // 兑换码开关
        String channel = Utils.getMetaValue(this, "UMENG_CHANNEL");
        // With a channel value, the redeem button is made visible either unconditionally or only
        // when the matching vipCard flag is true. With no channel value, its visibility is left
        // untouched.
        if (!TextUtils.isEmpty(channel)) {
            if ("XIAOMI".equals(channel)) {
                if (vipCard.isXiaomi()) {
                    morphingButtons.get(count).setVisibility(View.VISIBLE);
                }
            } else if (channel.startsWith("DANGBEI")) {
                if (vipCard.isDangBeiTV_store()) {
                    morphingButtons.get(count).setVisibility(View.VISIBLE);
                }
            } else if ("SHAFA".equals(channel)) {
                if (vipCard.isShafaTV_store()) {
                    morphingButtons.get(count).setVisibility(View.VISIBLE);
                }
            } else if ("ALI".equals(channel)) {
                if (vipCard.isAliTV_store()) {
                    morphingButtons.get(count).setVisibility(View.VISIBLE);
                }
            } else {
                // Any channel not matched above always shows the redeem button.
                morphingButtons.get(count).setVisibility(View.VISIBLE);
            }
        }

        //获取焦点
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // After a 400 ms delay the first price button takes focus, which also morphs it
                // into its selected style through its focus listener.
                morphingButtons.get(0).requestFocus();
            }
        }, 400);

        // The agreement button grows from the sm_10 to the sm_12 text size while focused; sizes
        // are passed in pixels because getDimen already converts the resource.
        mActOrderXyTev.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    mActOrderXyTev.setTextSize(TypedValue.COMPLEX_UNIT_PX, getDimen(R.dimen.sm_12));
                } else {
                    mActOrderXyTev.setTextSize(TypedValue.COMPLEX_UNIT_PX, getDimen(R.dimen.sm_10));
                }
            }
        });
    }

    //设置按键非选中状态
    private void setNormalButton(final MorphingButton btnMorph, String content) {
        // Normal style: sm_300 wide, sm_60 high, fully rounded by the sm_60 corner radius,
        // holo_two_light for both normal and pressed, morphing over 50 ms.
        MorphingButton.Params square = MorphingButton.Params.create()
                .duration(50)
                .cornerRadius(dimen(R.dimen.sm_60))
                .width(dimen(R.dimen.sm_300))
                .height(dimen(R.dimen.sm_60))
                .color(color(R.color.holo_two_light))
                .colorPressed(color(R.color.holo_two_light))
                .text(content);
        btnMorph.morph(square);
    }

    //获取焦点时设置按键选中状态
    private void setSelectedButton(final MorphingButton btnMorph, String content) {
        // Selected style differs from the normal one only in the wider sm_400 width and the
        // holo_one_light color, which leaves room for the description appended to the label.
        MorphingButton.Params square = MorphingButton.Params.create()
                .duration(50)
                .cornerRadius(dimen(R.dimen.sm_60))
                .width(dimen(R.dimen.sm_400))
                .height(dimen(R.dimen.sm_60))
                .color(color(R.color.holo_one_light))
                .colorPressed(color(R.color.holo_one_light))
                .text(content);
        btnMorph.morph(square);
    }

    //获取尺寸
    private int dimen(@DimenRes int resId) {
        // getDimension returns pixels as a float and the cast truncates, e.g. 60.75 becomes 60.
        int dimen = (int) getResources().getDimension(resId);
        return dimen;
    }

    private float getDimen(@DimenRes int resId) {
        float dimen = getResources().getDimension(resId);
        return dimen;
    }

    //获取颜色
    private int color(@ColorRes int resId) {
        return getResources().getColor(resId);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each analytics onResume here is matched by an onPause below, with TAG as the page name
        // for MiStatUtils.
        MobclickAgent.onResume(this);
        MiStatUtils.onResume(this, TAG);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        MiStatUtils.onPause(this, TAG);
    }

    /**
     * Receives the payment outcome and casts it to BCPayResult before passing it on.
     */
    private BCCallback bcCallback = new BCCallback() {
        public void done(BCResult bcResult) {
            Log.d(TAG, "done: " + bcResult.toString());
            BCPayResult bcPayResult = (BCPayResult) bcResult;
            onPayResult(bcPayResult);//支付完成后，返回值在这个函数中处理
        }
    };

    /**
     * Maps the result string SUCCESS, CANCEL, FAIL or UNKNOWN to a toast message; any other value
     * gets "invalid return".
     */
    private void onPayResult(final BCPayResult bcPayResult) {
        String result = bcPayResult.getResult();

        String toastMsg;
        if (result.equals("SUCCESS")) {
            toastMsg = "用户支付成功";
            // Hands the launching intent back with code 6000 so the caller can detect a completed
            // purchase; the toast below still shows after finish().
            setResult(6000, getIntent());
            finish();
        } else if (result.equals("CANCEL")) {
            toastMsg = "用户取消支付";
        } else if (result.equals("FAIL")) {
            toastMsg = "支付失败, 原因: " + bcPayResult.getErrCode() +
                    " # " + bcPayResult.getErrMsg() +
                    " # " + bcPayResult.getDetailInfo();
            // One specific FAIL case, errMsg PAY_FACTOR_NOT_SET with detail info starting with the
            // given prefix, replaces the generic message built from code, message and detail.
            if (bcPayResult.getErrMsg().equals("PAY_FACTOR_NOT_SET")
                    && bcPayResult.getDetailInfo().startsWith("支付宝参数")) {
                toastMsg = "支付失败：由于支付宝政策原因，故不再提供支付宝支付的测试功能，给您带来的不便，敬请谅解";
            }
            Log.e(TAG, toastMsg);
        } else if (result.equals("UNKNOWN")) {
            toastMsg = "订单状态未知";

        } else {
            toastMsg = "invalid return";
        }

        final String finalToastMsg = toastMsg;
        // runOnUiThread keeps the Toast on the UI thread whichever thread delivered the payment
        // result.
        OrderActivityBak.this.runOnUiThread(new Runnable() {
            public void run() {
                Toast.makeText(OrderActivityBak.this,
                        finalToastMsg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Bound by the generated binding through a debouncing listener, so repeated rapid clicks open
     * the agreement screen once.
     */
    @OnClick(R.id.act_order_xy_tev)
    public void onClick() {
        Intent intent = new Intent(this, XieYiActivity.class);
        startActivity(intent);
    }
}
