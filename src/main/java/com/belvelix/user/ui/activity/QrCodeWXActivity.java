/*
 * Shows a QR-code layout and, when the user taps the retry button or presses back, posts a
 * _GetVipFinish event on the RxBus so listeners elsewhere can react. The tap then finishes the
 * activity itself, while back relies on the default key handling to close it.
 */
package com.belvelix.user.ui.activity;

import android.os.Bundle;
import android.view.KeyEvent;

import com.belvelix.base.base.BaseAutoSizeActivity;
import com.belvelix.base.contract._GetVipFinish;
import com.belvelix.user.BR;
import com.belvelix.user.R;
import com.belvelix.user.databinding.ActivityQrcodeBinding;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.bus.RxBus;

/**
 * 二维码登陆对话框activity
 */

public class QrCodeWXActivity extends BaseAutoSizeActivity<ActivityQrcodeBinding, BaseViewModel> {
    private String TAG = QrCodeWXActivity.class.getSimpleName();

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_qrcode;
    }

    @Override
    public int initVariableId() {
        return BR._all;
    }

    @Override
    public void initViewObservable() {
        binding.loginRepeat.setOnClickListener(view -> {
            RxBus.getDefault().post(new _GetVipFinish());
            finish();
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key posts the event, and the super call still runs for every key, so back
        // keeps its usual closing behaviour.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            RxBus.getDefault().post(new _GetVipFinish());
        }
        return super.onKeyDown(keyCode, event);
    }

}
