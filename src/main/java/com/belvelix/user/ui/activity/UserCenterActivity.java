/*
 * Hosts the user-center layout as an ARouter-routed activity. Each dispatched key event is logged,
 * and a back key-down finishes the activity before the event is still passed on to the default
 * handling.
 */
package com.belvelix.user.ui.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.belvelix.base.base.BaseAutoSizeActivity;
import com.belvelix.base.router.RouterActivityPath;
import com.belvelix.user.R;
import com.belvelix.user.databinding.ActivityUserCenterBindingImpl;

import me.goldze.mvvmhabit.base.BaseViewModel;

/**
 * 个人中心
 */
@Route(path = RouterActivityPath.User.PAGER_USER_CENTER)
public class UserCenterActivity extends BaseAutoSizeActivity<ActivityUserCenterBindingImpl, BaseViewModel> {
    private static final String TAG = "UserCenterActivity";
    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_user_center;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        Log.d(TAG, "dispatchKeyEvent: " + event.toString());
        int keyCode = event.getKeyCode();
        // Testing ACTION_DOWN makes finish run once per back press rather than again on the
        // matching key-up.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            finish();
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public int initVariableId() {
        return 0;
    }
}
