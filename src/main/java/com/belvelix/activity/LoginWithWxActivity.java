/*
 * Signs a user in by QR code: a random id is sent to the server, the returned QR image is shown,
 * and the same id is then checked every 2 s until the server returns a user. requestQrCode runs
 * from onCreate and again through qrRunnable when no code comes back. On success it starts
 * runnable, which calls getUserInfo and reposts itself, and sends message 1, which hides the
 * spinner. Both share mHandler and systemId, so a retried QR request replaces the id the poll
 * sends. A successful poll stores the account, returns result 5000 and finishes.
 */
package com.belvelix.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ToastUtils;
import com.belvelix.R;
import com.belvelix.account.AccountHelper;
import com.belvelix.bean.BaseResponse;
import com.belvelix.base.network.entity.QrBean;
import com.belvelix.bean.UserInfoBean;
import com.belvelix.event.UserInfoEvent;
import com.belvelix.utils.JSONParams;
import com.belvelix.utils.MiStatUtils;
import com.belvelix.utils.MyOkHttpUtils;
import com.belvelix.utils.RxBus;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;

import java.security.SecureRandom;

public class LoginWithWxActivity extends BaseActivity {

    @BindView(R.id.act_login_iv)
    ImageView mActLoginIv;
    @BindView(R.id.login_tv1)
    TextView mLoginTv1;
    @BindView(R.id.login_tv2)
    TextView mLoginTv2;
    @BindView(R.id.login_ln)
    LinearLayout mLoginLn;

    private ProgressDialog progressDialog;
    private String TAG = LoginWithWxActivity.class.getSimpleName();
    /**
     * requestQrCode overwrites this before any request is sent, and getUserInfo only runs after
     * that, so the initial value never reaches the server.
     */
    private String systemId = "12345";

    /**
     * Created on the main thread during field setup, so it runs on the main looper and may touch
     * views.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Message 1 arrives 2 s after a QR code is received; it dismisses the spinner and
            // shows the login panel.
            if (msg.what == 1) {
                progressDialog.dismiss();
                mLoginLn.setVisibility(View.VISIBLE);
            }
        }
    };

    // A failed QR request is asked again after 2 s, until the screen finishes.
    Runnable qrRunnable = new Runnable() {
        @Override
        public void run() {
            requestQrCode();
        }
    };

    /**
     * Each run sends one login check and schedules the next 2 s later without waiting for the
     * answer, so checks continue until removeCallbacks in the success branch or in onDestroy.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            getUserInfo();
            mHandler.postDelayed(this, 2000);
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_login_withwx);
        ButterKnife.bind(this);

        progressDialog = new ProgressDialog(this);
        requestQrCode();

    }

    private void requestQrCode() {
        progressDialog.show();


        // 32-digit random id that links the QR code scan to the login poll, too many to guess
        SecureRandom random = new SecureRandom();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 32; i++) {
            // nextInt(10) gives 0 to 9, so each pass adds exactly one character and the id is
            // always 32 characters; a leading 0 is kept because the id is a string.
            int s = random.nextInt(10);
            sb.append(s);
        }

        systemId = sb.toString();

        MyOkHttpUtils.postString("http://www.petapp.example/api/wxLogin/qrcode",
                                 JSONParams.newParams().putString("id", String.valueOf(systemId)).toJSONString(),
                                 new MyOkHttpUtils.ResultCallback<BaseResponse<QrBean>>() {
            @Override
            public void onSuccess(BaseResponse<QrBean> data, int id) {
                // A code that arrives after the screen has finished starts no poll.
                if (data.isSuccess() && data.getData() != null && !isFinishing()) {
                    Picasso.with(LoginWithWxActivity.this)
                            .load(data.getData().getUrl())
                            .into(mActLoginIv);

                    // The first login check runs 2 s after the code arrives; runnable then keeps
                    // itself going.
                    mHandler.postDelayed(runnable, 2000);

                    Message message = Message.obtain();
                    message.what = 1;
                    mHandler.sendMessageDelayed(message, 2000);

                } else if (!isFinishing()) {
                    // A reply without success or data is retried the same way as a network error.
                    mHandler.postDelayed(qrRunnable, 2000);
                }
            }

            @Override
            public void onFailure(Exception e) {
                if (!isFinishing()) {
                    mHandler.postDelayed(qrRunnable, 2000);
                }
            }
        });
    }

    private void getUserInfo() {

        MyOkHttpUtils.postString("http://www.petapp.example/api/wxLogin/login",
                                 JSONParams.newParams().putString("source", String.valueOf(systemId)).toJSONString(),
                                 new MyOkHttpUtils.ResultCallback<BaseResponse<UserInfoBean>>() {
            @Override
            public void onSuccess(BaseResponse<UserInfoBean> data, int id) {
                // Only a reply with success and data counts as a login; anything else is left for
                // the next scheduled check.
                if (data.isSuccess() && data.getData() != null) {
                    ToastUtils.showShort("登录成功");
                    UserInfoBean userInfoBean = data.getData();
                    AccountHelper.login(LoginWithWxActivity.this,
                                        userInfoBean.getUid(),
                                        userInfoBean.getNickname(),
                                        userInfoBean.getPic(),
                                        userInfoBean.getVip_time(),
                                        userInfoBean.getUser_pay());
                    MobclickAgent.onProfileSignIn(userInfoBean.getUid());

                    RxBus.getDefault().post(new UserInfoEvent());
                    // The caller's onActivityResult receives result code 5000 along with this
                    // screen's starting intent.
                    setResult(5000, getIntent());
                    finish();

                    // finish does not cancel posted callbacks, so the poll is removed here;
                    // onDestroy removes it again.
                    mHandler.removeCallbacks(runnable);
                }
            }

            @Override
            public void onFailure(Exception e) {

            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);//友盟应用内统计
        MiStatUtils.onResume(this, TAG);//小米统计
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);//友盟应用内统计
        MiStatUtils.onPause(this, TAG);//小米统计
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Removing both runnables stops a pending check or QR retry after the screen is gone; the
        // isFinishing checks cover replies already in flight.
        mHandler.removeCallbacks(runnable);
        mHandler.removeCallbacks(qrRunnable);
    }

}
