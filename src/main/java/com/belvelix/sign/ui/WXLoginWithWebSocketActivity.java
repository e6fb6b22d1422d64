/*
 * Sign-in screen that waits for a pushed signal instead of polling on a timer. initData binds to
 * and starts JWebSocketClientService and registers a receiver for the service's callback action.
 * Each broadcast triggers loginAuth with the current session id. The QR image and user-info
 * handling match the polling screen, except that no countdown runs. onDestroy stops the service,
 * unbinds and unregisters the receiver.
 */
package com.belvelix.sign.ui;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;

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
import com.belvelix.sign.service.JWebSocketClientService;
import com.belvelix.sign.websocket.JWebSocketClient;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;

import me.goldze.mvvmhabit.bus.RxBus;
import me.goldze.mvvmhabit.http.BaseResponse;
import me.goldze.mvvmhabit.utils.SPUtils;

@Route(path = RouterActivityPath.Sign.PAGER_LOGIN_NEW)
public class WXLoginWithWebSocketActivity extends BaseAutoSizeActivity<ActivityLoginWithwxBindingImpl, LoginViewModel> {

    private String TAG = WXLoginWithWebSocketActivity.class.getSimpleName();

    /**
     * These three are set only in onServiceConnected and stay null until that asynchronous
     * callback runs.
     */
    private JWebSocketClientService jWebSClientService;
    private JWebSocketClient client;
    private JWebSocketClientService.JWebSocketClientBinder binder;
    private MessageReceiver messageReceiver;

    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            Log.e(TAG, "服务与活动成功绑定");
            // Casts on the assumption that the service returns its own binder type.
            binder = (JWebSocketClientService.JWebSocketClientBinder) iBinder;
            jWebSClientService = binder.getService();
            // Keeps the client reference that the service holds at connect time.
            client = jWebSClientService.client;
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            // Only logs; the fields keep their last values.
            Log.e(TAG, "服务与活动成功断开");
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
    public void initData() {
        super.initData();
        // Binding and starting together keep the service alive until it is both unbound and
        // stopped.
        bindService();
        startJWebSClientService();
        doRegisterReceiver();
    }

    private void bindService() {//通过bind的方式和service连接 服务绑定
        Intent bindIntent = new Intent(this, JWebSocketClientService.class);
        // BIND_AUTO_CREATE creates the service if it is not already running.
        super.bindService(bindIntent, serviceConnection, BIND_AUTO_CREATE);
    }

    private void unbindService() {//解除绑定
        if (serviceConnection == null) {
            return;
        }
        super.unbindService(serviceConnection);
    }

    private void startJWebSClientService() {
        Intent intent = new Intent(this, JWebSocketClientService.class);
        startService(intent);
    }

    private void stopJWebSClientService() {
        Intent intent = new Intent(this, JWebSocketClientService.class);
        stopService(intent);
    }

    //动态注册broadcast广播
    private void doRegisterReceiver() {
        messageReceiver = new MessageReceiver();
        // Only broadcasts with this exact action reach the receiver.
        IntentFilter filter = new IntentFilter("com.belvelix.sign.servicecallback.content");
        registerReceiver(messageReceiver, filter);
    }

    private void doUnRegisterReceiver() {
        // Null when initData never ran, so there is nothing to unregister.
        if (messageReceiver == null) {
            return;
        }
        unregisterReceiver(messageReceiver);
    }

    @Override
    public void initViewObservable() {
        //请求二维码
        viewModel.qrLiveData.observe(this, new Observer<BaseResponse<QrBean>>() {
            @Override
            public void onChanged(@Nullable BaseResponse<QrBean> responseBean) {
                // No countdown starts here, so the code's expiry is not tracked on this screen.
                if (responseBean == null || !responseBean.isOk() || responseBean.getResult() == null || responseBean.getResult().getUrl() == null) {
                    ToastUtils.showShort("请求失败");
                } else {
                    //加载二维码图片
                    Picasso.with(WXLoginWithWebSocketActivity.this)
                            .load(responseBean.getResult().getUrl())
                            .into(binding.qrCodeIv);
                }
            }
        });

        //登录验证-请求uid
        viewModel.userInfoLiveData.observe(this, new Observer<BaseResponse<UserInfoBean>>() {
            @Override
            public void onChanged(@Nullable BaseResponse<UserInfoBean> responseBean) {
                // Responses that are null or not ok are ignored, and the next broadcast tries
                // again.
                if (responseBean == null || !responseBean.isOk()) {
                } else {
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
                        RxBus.getDefault().post(state);
                        finish();
                    }
                }
            }
        });
    }

    private class MessageReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // The message extra is read but discarded, so any broadcast with the action triggers a
            // check.
            intent.getStringExtra("message");
            // Uses the same session id that the QR code was requested with.
            viewModel.loginAuth(viewModel.systemIdField.get());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // All three steps are needed: stopping alone does not end a bound service, and skipping
        // the unregister would leave the receiver registered past destruction.
        stopJWebSClientService();
        unbindService();
        doUnRegisterReceiver();
    }
}
