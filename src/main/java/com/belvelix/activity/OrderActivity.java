/*
 * Shows up to five VIP purchase plans as morphing buttons and hands the chosen plan to
 * DangBeiPayActivity. The plan JSON comes from the intent's "data" extra, or from a server request
 * when that extra is absent. parseResponse decodes it into vipBeanData, and initLayout then wires
 * each button's focus and click handling. Focus switches a button between a narrow price label and
 * a wide label that adds the description. onActivityResult reads the payment outcome, writes
 * user_pay = 0 to shared preferences on success, and finishes with result 6000, or 7000 otherwise.
 */
package com.belvelix.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;
import androidx.annotation.Nullable;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.BindView;
import butterknife.OnClick;

import com.dangbei.dangbeipaysdknew.DangBeiPayActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belvelix.R;
import com.belvelix.payui.ui.activity.XieYiActivity;
import com.belvelix.base.App;
import com.belvelix.bean.VipBean;
import com.belvelix.http.DataRequest;
import com.belvelix.utils.DebugUtil;
import com.belvelix.utils.MiPayUtil;
import com.belvelix.utils.UserInfoUtil;
import com.belvelix.view.MorphingButton;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Type;

/**
 * 订购页面
 */
public class OrderActivity extends BaseActivity {
    /**
     * Passed to Pay on every plan click; while true, Pay launches the external pay activity.
     */
    private static boolean isPay = true;
    @BindView(R.id.order_price_one)
    protected MorphingButton order_price_one;

    @BindView(R.id.order_price_two)
    protected MorphingButton order_price_two;

    @BindView(R.id.order_price_three)
    MorphingButton order_price_three;

    @BindView(R.id.order_price_four)
    MorphingButton order_price_four;

    @BindView(R.id.order_price_five)
    MorphingButton order_price_five;

    @BindView(R.id.act_order_xy_tev)
    Button mActOrderXyTev;

    /**
     * Goes into the custom order id; defaults to "3" and is replaced only when the intent carries
     * a non-null contentType extra.
     */
    private String contentType = "3";
    /**
     * Also part of the custom order id; read from the intent, then forced to "174" when no plan
     * JSON is supplied.
     */
    private String specialId = "";

    private String TAG = OrderActivity.class.getSimpleName();
    /**
     * The decoded plan response; set by parseResponse and read again inside the plan click
     * listeners.
     */
    private VipBean vipBeanData;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order);
        ButterKnife.bind(this);
        // Must run after bind, because the layout step it leads to uses the bound buttons.
        initData();
        initPay();
    }

    private void initPay() {
    }

    private void initData() {
        String jsonData = getIntent().getStringExtra("data");
        if (getIntent().getStringExtra("contentType") != null)
            contentType = getIntent().getStringExtra("contentType");
        // Becomes null when the extra is missing; the null-data branch below overwrites it anyway.
        specialId = getIntent().getStringExtra("specialId");
        DebugUtil.show("myTag", "我得" + jsonData);
        if (jsonData == null) {
            // Started without plans (the home's buy-VIP buttons): fetched as OrderActivityBak does
            specialId = "174";
            // The response arrives later through these callbacks; on error the whole screen is
            // replaced by the empty layout.
            DataRequest.getServerData(this, UserInfoUtil.getUserId(App.context), specialId, new DataRequest.OnSuccessLister() {
                @Override
                public void onSuccess(String response) {
                    parseResponse(response);
                }
            }, new DataRequest.OnErrorLister() {
                @Override
                public void onError(String errMsg) {
                    setContentView(R.layout.default_empty_layout);
                }
            });
            return;
        }
        parseResponse(jsonData);
    }

    /**
     * Only a response with code 0 and non-null data builds the plan buttons; any other outcome
     * swaps in the empty layout.
     */
    private void parseResponse(String jsonData) {
        Gson gson = new Gson();
        Type type = new TypeToken<VipBean>() {
        }.getType();
        vipBeanData = gson.fromJson(jsonData, type);
        if (vipBeanData.getCode() == 0) {
            if (vipBeanData.getData() != null) {
                DebugUtil.show("myTag", "我得" + vipBeanData.toString());
                initLayout(vipBeanData);
            } else {
                setContentView(R.layout.default_empty_layout);
            }
        } else {
            setContentView(R.layout.default_empty_layout);
        }
    }

    /**
     * Caps the plan count at the five buttons: with 7 plans size is 5, so plans 5 and 6 are not
     * shown; with 3 plans, buttons 0 to 2 get plans and button 3 is left free.
     */
    private void initLayout(final VipBean data) {
        final MorphingButton[] mOrdersMorphingButtons = {order_price_one, order_price_two, order_price_three, order_price_four, order_price_five};
        int size ;
        if (data.getData().getContentList().size() <= 5) {
            size = data.getData().getContentList().size();
        } else {
            size = 5;
        }
        for (int i = 0; i < size; i++) {
            mOrdersMorphingButtons[i].setVisibility(View.VISIBLE);
            setDefultButton(mOrdersMorphingButtons[i], "￥" + data.getData().getContentList().get(i).getVipMoney() + "/" + data.getData().getContentList().get(i).getVipUnit());
            // Copied into a final local so that each listener keeps its own iteration's index.
            final int finalI = i;
            mOrdersMorphingButtons[i].setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        // A focused button morphs to the wide sm_400 shape and appends the plan
                        // description; losing focus restores the narrow sm_300 price label.
                        setShowButton(mOrdersMorphingButtons[finalI], "￥" + data.getData().getContentList().get(finalI).getVipMoney() + "/" + data.getData().getContentList().get(finalI).getVipUnit() + " " + data.getData().getContentList().get(finalI).getVipDescribe());
                    } else {
                        setDefultButton(mOrdersMorphingButtons[finalI], "￥" + data.getData().getContentList().get(finalI).getVipMoney() + "/" + data.getData().getContentList().get(finalI).getVipUnit());
                    }
                }
            });
            mOrdersMorphingButtons[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Built before the purchase check from the user id, specialId, contentType and
                    // the plan's id, name and day count; Pay sends it as the custom order id.
                    String custOrderId = MiPayUtil.createOhterOrderId(UserInfoUtil.getUserId(App.context), specialId, contentType, data.getData().getContentList().get(finalI).getVipId(), data.getData().getContentList().get(finalI).getVipName(), data.getData().getContentList().get(finalI).getVipDay());

                    // A plan is payable only while its isVipIsBuy flag is true; otherwise a short
                    // toast reports that the purchase limit is exceeded.
                    if (vipBeanData.getData().getContentList().get(finalI).isVipIsBuy()) {
                        Pay(isPay, data.getData().getContentList().get(finalI).getVipId(), custOrderId, data.getData().getContentList().get(finalI).getVipName(), vipBeanData.getData().getContentList().get(finalI).getVipMoney(), data.getData().getContentList().get(finalI).getVipDescribe(), "");
                        DebugUtil.show("mipay", "第三方订单号" + custOrderId);
                    } else {
                        Toast.makeText(OrderActivity.this, "超过购买限制,请选择其他产品", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
        // The exchange-code button only fits when a slot is left in the button array
        if (vipBeanData.getData().getVipCard().isDangBeiTV_store() && size < mOrdersMorphingButtons.length) {
            mOrdersMorphingButtons[size].setVisibility(View.VISIBLE);
            setDefultButton(mOrdersMorphingButtons[size], "使用兑换码");
            final int finalSize = size;
            // Uses the same wide/narrow focus toggle as the plan buttons, with a fixed label.
            mOrdersMorphingButtons[size].setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        setShowButton(mOrdersMorphingButtons[finalSize], "使用兑换码");
                    } else {
                        setDefultButton(mOrdersMorphingButtons[finalSize], "使用兑换码");
                    }
                }
            });
            mOrdersMorphingButtons[size].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setClass(OrderActivity.this, ExchangeVIPctivity.class);
                    // onActivityResult does not match request code 1900, so returning from the
                    // exchange screen finishes this activity with result 7000.
                    OrderActivity.this.startActivityForResult(intent, 1900);
                }
            });
        }
        // Expands the first plan button 400 ms later as if it were focused; skipped when size is
        // 0, because index 0 would have no plan to read.
        if (size > 0) new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                setShowButton(mOrdersMorphingButtons[0], "￥" + data.getData().getContentList().get(0).getVipMoney() + "/" + data.getData().getContentList().get(0).getVipUnit() + " " + data.getData().getContentList().get(0).getVipDescribe());
            }
        }, 400);
        // The agreement button's text grows from sm_10 to sm_12 while focused, with both sizes
        // applied in pixels.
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

    /**
     * 支付调起接口
     */
    private void Pay(boolean isPay, String productId, String custOrderId, String productName, String price, String orderDesc, String extraData) {
        // Builds the pay request on this activity's own intent, so the launch also carries the
        // original extras, and the later setResult calls return this modified intent.
        if (isPay) {
            // Plain string concatenation: millis 5000, product "7" and user "9" give "500079".
            String orderId = System.currentTimeMillis() + productId + UserInfoUtil.getUserId(App.context);
            Intent intent = getIntent();
            intent.setClass(this, DangBeiPayActivity.class);
            intent.putExtra("PID", productId);
            intent.putExtra("Pname", productName);
            intent.putExtra("Pprice", price);
            intent.putExtra("Pdesc", orderDesc);
            intent.putExtra("Pchannel", "DangBei");
            intent.putExtra("order", orderId);
            intent.putExtra("extra", custOrderId);
            DebugUtil.show(TAG, "pid" + productId + ",Pname" + productName + ",Pprice" + price + ",Pdesc" + orderDesc);
            // Request code 0 is the only one that onActivityResult treats as a payment.
            startActivityForResult(intent, 0);
        } else {
            Toast.makeText(this, "测试支付成功订单号" + custOrderId, Toast.LENGTH_SHORT).show();
            SharedPreferences pref = App.context.getSharedPreferences("myPref", MODE_PRIVATE);
            pref.edit().putInt("user_pay", 0).commit();
            setResult(6000, getIntent());
            finish();
            Toast.makeText(this, "支付成功!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Focused look: 50 ms morph, width sm_400, height and corner radius sm_60, with holo_one_light
     * for both normal and pressed color.
     */
    private void setShowButton(MorphingButton view, String text) {
        final MorphingButton.Params circle = MorphingButton.Params.create()
                .duration(50)
                .cornerRadius(dimen(R.dimen.sm_60))
                .width(dimen(R.dimen.sm_400))
                .height(dimen(R.dimen.sm_60))
                .color(color(R.color.holo_one_light))
                .colorPressed(color(R.color.holo_one_light))
                .text(text);
        view.morph(circle);
    }

    /**
     * Unfocused counterpart of setShowButton; it shares the height and corner radius, so only the
     * width (sm_300) and the color (holo_two_light) change.
     */
    private void setDefultButton(MorphingButton view, String text) {
        final MorphingButton.Params circle = MorphingButton.Params.create()
                .duration(50)
                .cornerRadius(dimen(R.dimen.sm_60))
                .width(dimen(R.dimen.sm_300))
                .height(dimen(R.dimen.sm_60))
                .color(color(R.color.holo_two_light))
                .colorPressed(color(R.color.holo_two_light))
                .text(text);
        view.morph(circle);
    }

    /**
     * Truncates the pixel dimension to int for the MorphingButton params, while getDimen keeps the
     * float for setTextSize.
     */
    private int dimen(@DimenRes int resId) {
        return (int) getResources().getDimension(resId);
    }

    private float getDimen(@DimenRes int resId) {
        return getResources().getDimension(resId);
    }

    private int color(@ColorRes int resId) {
        return getResources().getColor(resId);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The analytics session calls are paired with onPause below.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    /**
     * ButterKnife attaches this to the agreement button; it opens XieYiActivity on top without
     * finishing this screen.
     */
    @OnClick(R.id.act_order_xy_tev)
    public void onClick() {
        startActivity(new Intent(this, XieYiActivity.class));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Counts as paid only when a request-0 launch returns RESULT_OK with a "back" extra equal
        // to 1.
        if (requestCode == 0 && resultCode == RESULT_OK && data.getIntExtra("back", 0) == 1) {
            Bundle bundle = data.getExtras();
            int success = bundle.getInt("back");
            String out_trade_no = bundle.getString("Out_trade_no");
            SharedPreferences pref = App.context.getSharedPreferences("myPref", MODE_PRIVATE);
            // commit writes synchronously before the 6000 result is set and the activity finishes.
            pref.edit().putInt("user_pay", 0).commit();
            setResult(6000, getIntent());
            finish();
        } else {
            // Any other result, including a cancelled payment or a return from the exchange
            // screen, finishes with 7000.
            setResult(7000, getIntent());
            finish();
        }
    }
}
