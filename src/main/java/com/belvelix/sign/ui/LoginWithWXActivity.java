/*
 * Sign-in screen that shows a QR code and polls the server until the scan is confirmed or the code
 * expires. When qrLiveData delivers a usable URL, Picasso loads the image and a runnable starts
 * running every 2 seconds. Each run calls loginAuth with the current session id, and once the
 * 60-second budget is spent it shows an expiry message and the refresh button. A successful
 * user-info result stops polling, saves the profile to the "user_info" preferences, reports the
 * sign-in, posts a _Login event on RxBus and closes the screen.
 */
package com.belvelix.sign.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ToastUtils;
import com.belvelix.base.base.BaseAutoSizeActivity;
import com.belvelix.base.contract._Login;
import com.belvelix.base.network.entity.QrBean;
import com.belvelix.base.network.entity.UserInfoBean;
import com.belvelix.base.router.RouterActivityPath;
import com.belvelix.sign.R;
import com.belvelix.sign.databinding.ActivityLoginWithwxBindingImpl;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;

import me.goldze.mvvmhabit.bus.RxBus;
import me.goldze.mvvmhabit.http.BaseResponse;
import me.goldze.mvvmhabit.utils.SPUtils;

@Route(path = RouterActivityPath.Sign.PAGER_LOGIN)
public class LoginWithWXActivity extends BaseAutoSizeActivity<ActivityLoginWithwxBindingImpl, LoginViewModel> {

    private String TAG = LoginWithWXActivity.class.getSimpleName();

    /**
     * Lifetime of a QR code in milliseconds. It is counted down in 2000 ms steps, so it reaches 0
     * after exactly 30 runs.
     */
    private static final int DEFAULT_TIME = 60000;

    /**
     * handleMessage only calls super; the handler is used just to post and remove the polling
     * runnable.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    /**
     * Milliseconds left for the current code. It is reset to DEFAULT_TIME when the code expires.
     */
    private int startTime = DEFAULT_TIME;

    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Subtracts before the test. Run k leaves 60000 − 2000·k, so runs 1 to 29 poll, and
            // run 30, about 60 s after the first post, hits 0 and stops.
            startTime = startTime - 2000;
            // The equality test needs DEFAULT_TIME to be a multiple of 2000, or the count would
            // step past zero.
            if (startTime == 0){ //1分钟 过期
                binding.loginTv2.setText("二维码已经过期请刷新后操作");
                binding.loginRepeat.setVisibility(View.VISIBLE);
                // Removes any queued copy; not reposting is what actually ends the loop.
                mHandler.removeCallbacks(this);
                // Reset so the next code gets a full minute once polling restarts.
                startTime = DEFAULT_TIME;
            }else {
                //自动请求登录验证
                viewModel.loginAuth(viewModel.systemIdField.get());
                //2秒后再次执行
                mHandler.postDelayed( this, 2000 );
            }
        }
    };

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_login_withwx;
    }

    @Override
    public int initVariableId() {
        return com.belvelix.sign.BR._all;
    }

    @Override
    public void initViewObservable() {

        //二维码刷新
        binding.loginRepeat.setOnClickListener(view -> {
            // Restores the prompt and hides the button before asking for a new code. Polling
            // restarts only when that new code's response arrives.
            binding.loginTv2.setText("微信扫描二维码登录");
            binding.loginRepeat.setVisibility(View.INVISIBLE);
            viewModel.requestQrCode();
        });

        //请求二维码
        viewModel.qrLiveData.observe(this, new Observer<BaseResponse<QrBean>>() {
            @Override
            public void onChanged(@Nullable BaseResponse<QrBean> responseBean) {
                // If any part is missing, only a toast appears and no polling starts.
                if (responseBean == null || !responseBean.isOk() || responseBean.getResult() == null || responseBean.getResult().getUrl() == null) {
                    ToastUtils.showShort("请求失败");
                } else {

                    Log.d(TAG, "initViewObservable: 获取成功 二维码地址："+ responseBean.getResult().getUrl());
                    //加载二维码图片
                    Picasso.with(LoginWithWXActivity.this)
                            .load(responseBean.getResult().getUrl())
                            .into(binding.qrCodeIv);
                    //启动二维码倒计时（1分钟），1分钟后自动关闭
                    mHandler.postDelayed(runnable, 2000);
                }
            }
        });

        //登录验证-请求uid
        viewModel.userInfoLiveData.observe(this, new Observer<BaseResponse<UserInfoBean>>() {
            @Override
            public void onChanged(@Nullable BaseResponse<UserInfoBean> responseBean) {
                // Responses that are null or not ok are ignored, so polling continues until
                // expiry.
                if (responseBean == null || !responseBean.isOk()) {
                } else {
                    if (mHandler != null) {
                        // Stops polling before the profile is saved, so no further loginAuth calls
                        // run.
                        mHandler.removeCallbacks(runnable);
                    }

                    // With a null result polling has already stopped, but nothing is saved and the
                    // screen stays open.
                    if (responseBean.getResult() != null) {
                        UserInfoBean infoBean = responseBean.getResult();
                        String UID = infoBean.getUid();
                        String NICK_NAME = infoBean.getNickname();

                        String PIC = infoBean.getPic();
                        String VIP_TIME = infoBean.getVip_time();
                        SPUtils userInfo = SPUtils.getInstance("user_info");
                        userInfo.put("USER_IS_LOGON", true);
                        userInfo.put("USER_UID", UID);
                        userInfo.put("USER_NICK_NAME", NICK_NAME);
                        userInfo.put("USER_PIC", PIC);
                        userInfo.put("USER_VIP_TIME", VIP_TIME);
                        ToastUtils.showShort("登录成功");

                        MobclickAgent.onProfileSignIn("WX_CODE", UID);
                        //不传递数据 直接发一个有消息状态的信息
                        _Login state = new _Login();
                        // The event carries no data; receiving it is itself the signal that
                        // sign-in happened.
                        RxBus.getDefault().post(state);
                        finish();
                    }
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mHandler == null) {
            return;
        }
        // Drops the pending runnable so it cannot touch the binding or view model after
        // destruction.
        mHandler.removeCallbacks(runnable);
    }
}
