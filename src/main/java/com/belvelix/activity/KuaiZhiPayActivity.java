/*
 * Runs a QR-code payment for one product. Extras from the launching intent describe the order, and
 * createOrder asks the server for it. A positive order id triggers reqQrCode, and the returned
 * image URL is shown and starts a status poll every two seconds. Each poll reply goes through
 * pareJson, and an order status of "2" leads to paySuccess, which stops the poll, returns result
 * code 1005 with the launching intent and finishes. The handler carries the QR and status results
 * to the UI, while the fields url and notify share state between those steps and onResume.
 */
package com.belvelix.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belvelix.R;
import com.belvelix.account.AccountHelper;
import com.belvelix.base.App;
import com.belvelix.bean.CreateOrderBean;
import com.belvelix.bean.OrderStatusBean;
import com.belvelix.bean.PayBean;
import com.belvelix.http.DataRequest;
import com.belvelix.utils.DebugUtil;
import com.belvelix.utils.MiStatUtils;
import com.squareup.picasso.Picasso;

public class KuaiZhiPayActivity extends Activity {
    @BindView(R.id.act_pay_code_iv)
    ImageView mActPayCodeIv;
    @BindView(R.id.act_pay_order_price)
    TextView mActPayOrderPrice;
    private String productId;
    private String productName;
    private String productPrice;
    private String productDesc;
    private String work_off;
    private String specialId;
    private String contentType;
    private ProgressDialog loadingDialog;

    private String vipDate;
    private String productChannel;
    private String order_number;
    /**
     * Request and result codes; of these only RES_PAY_SUCCESS (1005) is passed to setResult in
     * this class.
     */
    private int REQ_PAYCODE = 1001;
    private int RES_PAY_SUCCESS = 1005;
    private int RES_PAY_FAIL = 1006;

    /**
     * 二维码已获取
     */
    private static final int REQ_QRCODE_CODE = 0x001;
    private static final int NOTIFY_RESULT = 0x00a;
    private static final int ERR_CODE = 0x0063;
    private String productExtra;


    private static final int QUERY_ORDER = 0x0064;
    private int orderId;
    String url = "";
    String notify;
    String errMsg;
    /**
     * Created while the activity is constructed, so it runs on the main looper; the callback
     * returns true for every message, including codes with no case.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message message) {
            switch (message.what) {
                case NOTIFY_RESULT: {
                    paySuccess();
                }
                break;
                case REQ_QRCODE_CODE:
                    Picasso.with(KuaiZhiPayActivity.this).load(url).fit().into(mActPayCodeIv);
                    // Polling starts two seconds after the image load is requested unless a
                    // success has been recorded, in which case any pending poll is cancelled.
                    if (TextUtils.isEmpty(notify) || !"支付成功".equals(notify)) {
                        mHandler.postDelayed(runnable, 2 * 1000);
                    } else {
                        mHandler.removeCallbacks(runnable);
                    }
                    break;
                case ERR_CODE:
                    break;
                case QUERY_ORDER:
                    break;

            }
            return true;
        }
    });

    /**
     * Each run sends one status query and schedules itself again two seconds later without waiting
     * for the reply, so queries keep going until removeCallbacks runs in paySuccess or onPause.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            queryOrderFromServer();
            mHandler.postDelayed(this, 2 * 1000);

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kz_pay);
        // Views must be bound before initData, which writes the price text.
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        Intent intent = this.getIntent();
        productId = intent.getStringExtra("PID");
        productName = intent.getStringExtra("Pname");
        productPrice = intent.getStringExtra("Pprice");
        productDesc = intent.getStringExtra("Pdesc");
        work_off = intent.getStringExtra("work_off");
        specialId = intent.getStringExtra("specialId");
        contentType = intent.getStringExtra("contentType");
        vipDate = intent.getStringExtra("vipDate");
        productChannel = intent.getStringExtra("Pchannel");
        order_number = intent.getStringExtra("order");
        productExtra = intent.getStringExtra("extra");
        // A missing price extra shows as "null元", since string concatenation renders a null
        // reference as text.
        mActPayOrderPrice.setText(productPrice+"元");
        // Starts the order flow; every later step is driven by server replies.
        createOrder();
    }


    // 创建订单
    private void createOrder() {
        DataRequest.createPayOrder(order_number, AccountHelper.getUserId(App.context), specialId, productId, productName, productPrice, contentType, vipDate, new DataRequest.OnSuccessLister() {
            @Override
            public void onSuccess(String json) {
                pareJson(2, json);
            }
        }, new DataRequest.OnErrorLister() {
            @Override
            public void onError(String json) {
                DebugUtil.show("pay", "获取订单失败" + json);
                Toast.makeText(KuaiZhiPayActivity.this, "获取订单信息失败" + json, Toast.LENGTH_SHORT).show();
            }
        });
    }

    // 查询订单状态
    private void queryOrderFromServer() {
        DataRequest.queryOfflineBillStatusAsync(order_number, specialId, productId, AccountHelper.getUserId(App.context), new DataRequest.OnSuccessLister() {
            @Override
            public void onSuccess(String json) {
                DebugUtil.show("pay", "我在查询订单状态" + json);
                pareJson(1, json);
            }
        }, new DataRequest.OnErrorLister() {
            @Override
            public void onError(String json) {
                Toast.makeText(KuaiZhiPayActivity.this, "查询订单失败" + json, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Type 1 parses an order-status reply and type 2 a create-order reply; any other type does
     * nothing.
     */
    private void pareJson(int type, String json) {
        Gson gson = new Gson();
        switch (type) {
            case 1:  // 订单状态查询返回
                OrderStatusBean statusBean = gson.fromJson(json, new TypeToken<OrderStatusBean>() {
                }.getType());
                // obtainMessage leaves what at 0, which no case handles, so a good reply whose
                // status is neither "1" nor "2" is sent but has no effect.
                Message message = mHandler.obtainMessage();
                // Code "0" with data means the query itself worked. Status "1" records a not-paid
                // text, status "2" marks success, and any other code stores the server message in
                // errMsg.
                if ("0".equals(statusBean.getCode()) && statusBean.getData() != null) {
                    if ("1".equals(statusBean.getData().getOrderStatus())) {
                        message.what = ERR_CODE;
                        errMsg = "未支付：";
                    } else if ("2".equals(statusBean.getData().getOrderStatus())) {
                        message.what = NOTIFY_RESULT;
                        notify = "支付成功";
                    }
                } else {
                    message.what = ERR_CODE;
                    errMsg = statusBean.getMessage();
                }
                mHandler.sendMessage(message);
                break;
            case 2:  // 创建订单返回
                CreateOrderBean createOrderBean = gson.fromJson(json, new TypeToken<CreateOrderBean>() {
                }.getType());
                if ("0".equals(createOrderBean.getCode()) && createOrderBean.getData() != null) {
                    // Only a positive order id goes on to the QR request; zero or below just logs.
                    if (createOrderBean.getData().getOrderId() > 0) {
                        orderId = createOrderBean.getData().getOrderId();
                        reqQrCode();
                    } else {
                        DebugUtil.show("mygg","创建失败");
                    }
                }
                break;
        }
    }

    // 获取二维码
    private void reqQrCode() {
        DataRequest.getPayCode(order_number, productName, productPrice, productExtra, new DataRequest.OnSuccessLister() {
            @Override
            public void onSuccess(String json) {
                Gson gson = new Gson();
                PayBean payBean = gson.fromJson(json, new TypeToken<PayBean>() {
                }.getType());
                // The URL is stored before the message is sent so both the handler and onResume
                // can see it.
                url = payBean.getUrl2();
                mHandler.sendEmptyMessage(REQ_QRCODE_CODE);
            }
        }, new DataRequest.OnErrorLister() {
            @Override
            public void onError(String json) {
                DebugUtil.show("pay", "获取二维码失败" + json);
                Toast.makeText(KuaiZhiPayActivity.this, "获取二维码失败" + json, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void paySuccess() {

        DebugUtil.show("pay_success", "支付成功!!!!!!!!");
        // Cancelling the poll first stops further queries. Any queued NOTIFY_RESULT copies are
        // also dropped so a duplicate does not run paySuccess again.
        mHandler.removeCallbacks(runnable);
        Toast.makeText(KuaiZhiPayActivity.this, "支付成功", Toast.LENGTH_LONG).show();
        mHandler.removeMessages(NOTIFY_RESULT);
        android.content.Intent intent = getIntent();
        setResult(RES_PAY_SUCCESS, intent);
        finish();
    }


    private String TAG = "PayActivity";

    @Override
    protected void onPause() {
        super.onPause();
        // Polling stops while the activity is not in the foreground; onResume restarts it.
        mHandler.removeCallbacks(runnable);
        MiStatUtils.onPause(this, TAG);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Status polling resumes once the QR code is shown and no success is recorded yet.
        if (!TextUtils.isEmpty(url) && !"支付成功".equals(notify)) {
            // Removing first keeps a single pending runnable even if one was already queued.
            mHandler.removeCallbacks(runnable);
            mHandler.postDelayed(runnable, 2 * 1000);
        }
        MiStatUtils.onResume(this, TAG);
    }
}
