/*
 * Shows VIP price options in a horizontal TV RecyclerView fed by VipItemViewAdapter. onCreate
 * binds views, styles the agreement text, sets up the list, then requests content for specialId. A
 * successful reply loads the background and gives the adapter the content list twice over minus
 * its last entry. The BCCallback and onPayResult pair turns a payment outcome into a toast and, on
 * success, returns result code 6000 and finishes.
 */
package com.belvelix.activity;

import android.graphics.Paint;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.view.ViewCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belvelix.pay.async.BCCallback;
import com.belvelix.pay.async.BCResult;
import com.belvelix.pay.entity.BCPayResult;

import com.bumptech.glide.Glide;
import com.belvelix.R;
import com.belvelix.account.AccountHelper;
import com.belvelix.adapter.VipItemViewAdapter;
import com.belvelix.bean.BaseResponse;
import com.belvelix.bean.VipBean;
import com.belvelix.utils.JSONParams;
import com.belvelix.utils.MiStatUtils;
import com.belvelix.utils.MyOkHttpUtils;
import com.belvelix.utils.SizeUtils;
import com.belvelix.widgets.SpacesItemDecoration;
import com.open.androidtvwidget.recycle.LinearLayoutManagerTV;
import com.open.androidtvwidget.recycle.RecyclermViewTV;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class OrderCopyActivity extends BaseActivity {
    private String TAG = OrderCopyActivity.class.getSimpleName();
    private String contentType = "3";
    private String specialId = "174";
    private String work_off = "";

    @BindView(R.id.iv_bg)
    ImageView ivbg;

    @BindView(R.id.tv_xieyi)
    TextView tvXieYi;

    @BindView(R.id.recyclerView)
    RecyclermViewTV recyclerView;

    /**
     * Created in initRecyclerView before the request starts, so setupUI can always hand it data.
     */
    private VipItemViewAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_copy);
        ButterKnife.bind(this);
        // initRecyclerView must run before requestNetWork, because the reply path calls
        // mAdapter.setNewDatas.
        initView();
        initRecyclerView();
        requestNetWork();
    }

    private void initView() {
        // setFlags replaces every paint flag with the underline flag alone, so anti-aliasing has
        // to be re-enabled after it.
        tvXieYi.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvXieYi.getPaint().setAntiAlias(true);
        tvXieYi.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // Focus scales the agreement text to 117 % and losing focus returns it to 100
                    // %; translationZ is 1.0 in both states.
                    ViewCompat.animate(v).scaleX(1.17f).scaleY(1.17f).translationZ(1.0f).start();
                } else {
                    ViewCompat.animate(v).scaleX(1.00f).scaleY(1.00f).translationZ(1.0f).start();
                }
            }
        });
    }

    private void initRecyclerView() {
        LinearLayoutManagerTV layoutManager = new LinearLayoutManagerTV(this);
        layoutManager.setOrientation(LinearLayoutManagerTV.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        mAdapter = new VipItemViewAdapter(this);
        // One SizeUtils.dip2px(this, 20) result serves left and right and another serves top and
        // bottom, so all four item spaces come from the same 20 input.
        int padding_left = SizeUtils.dip2px(this, 20);
        int padding_top = SizeUtils.dip2px(this, 20);
        HashMap<String, Integer> spaces = new HashMap<>();
        spaces.put("left_space", padding_left);
        spaces.put("right_space", padding_left);
        spaces.put("top_space", padding_top);
        spaces.put("bottom_space", padding_top);
        recyclerView.addItemDecoration(new SpacesItemDecoration(spaces));
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new VipItemViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
            }
        });
    }

    /**
     * Same content request as the order screen: userId and specialId as JSON, with failures and
     * unsuccessful or empty replies ignored.
     */
    private void requestNetWork() {
        MyOkHttpUtils.postString("http://www.vendor.example/api/contents/getContent",
                JSONParams.newParams()
                        .putString("userId", AccountHelper.getUserId(this))
                        .putString("specialId", specialId)
                        .toJSONString(),
                new MyOkHttpUtils.ResultCallback<BaseResponse<VipBean>>() {
                    @Override
                    public void onFailure(Exception e) {

                    }

                    @Override
                    public void onSuccess(BaseResponse<VipBean> response, int id) {
                        if (!response.isSuccess()) {
                            return;
                        }
                        if (response.getData() == null
                                || response.getData().getContentList() == null) {
                            return;
                        }
                        setupUI(response.getData().getContentList(),
                                response.getData().getVipBackground(),
                                response.getData().getVipCard());
                    }
                });
    }

    private void setupUI(List<VipBean.ContentListBean> contentList, String vipBackground, VipBean.VipCardBean vipCard) {
        Glide.with(this).load(vipBackground).into(ivbg);

        // The list is the content twice with the final item dropped, so [a, b, c] becomes [a, b,
        // c, a, b]; an empty list skips the removal and stays empty.
        List<VipBean.ContentListBean> list = new ArrayList<>();
        list.addAll(contentList);
        list.addAll(contentList);
        if (!list.isEmpty()) {
            list.remove(list.size() - 1);
        }
        mAdapter.setNewDatas(list);
    }

    /**
     * Casts the payment result to BCPayResult and passes it to onPayResult.
     */
    private BCCallback bcCallback = new BCCallback() {
        public void done(BCResult bcResult) {
            Log.d(TAG, "done: " + bcResult.toString());
            BCPayResult bcPayResult = (BCPayResult) bcResult;
            onPayResult(bcPayResult);//支付完成后，返回值在这个函数中处理
        }
    };

    /**
     * SUCCESS, CANCEL, FAIL and UNKNOWN each get their own message, and any other result string
     * gets "invalid return".
     */
    private void onPayResult(final BCPayResult bcPayResult) {
        String result = bcPayResult.getResult();

        String toastMsg;
        if (result.equals("SUCCESS")) {
            toastMsg = "用户支付成功";
            // Result code 6000 carries the launching intent back to the caller before the screen
            // closes.
            setResult(6000, getIntent());
            finish();
        } else if (result.equals("CANCEL")) {
            toastMsg = "用户取消支付";
        } else if (result.equals("FAIL")) {
            toastMsg = "支付失败, 原因: " + bcPayResult.getErrCode() +
                    " # " + bcPayResult.getErrMsg() +
                    " # " + bcPayResult.getDetailInfo();
            // This errMsg and detail-prefix combination replaces the generic failure text with a
            // fixed notice.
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
        // The toast is posted through runOnUiThread so it appears on the UI thread whatever thread
        // ran the callback.
        OrderCopyActivity.this.runOnUiThread(new Runnable() {
            public void run() {
                Toast.makeText(OrderCopyActivity.this,
                        finalToastMsg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Analytics sessions are opened here and closed in onPause, with TAG as the MiStatUtils
        // page name.
        MobclickAgent.onResume(this);
        MiStatUtils.onResume(this, TAG);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        MiStatUtils.onPause(this, TAG);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
