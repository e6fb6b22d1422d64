/*
 * Hosts the watch-history layout as an ARouter-routed activity. It logs every dispatched key event
 * and finishes on a back key-down, then still hands the event to the default handling.
 */
package com.belvelix.user.ui.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.belvelix.base.base.BaseAutoSizeActivity;
import com.belvelix.base.router.RouterActivityPath;
import com.belvelix.user.R;
import com.belvelix.user.databinding.ActivityWatchHistoryBindingImpl;

import me.goldze.mvvmhabit.base.BaseViewModel;

/**
 * 观看历史
 */
@Route(path = RouterActivityPath.User.PAGER_WATCH_HISTORY)
public class WatchHistoryActivity extends BaseAutoSizeActivity<ActivityWatchHistoryBindingImpl, BaseViewModel> {
    private static final String TAG = "WatchHistoryActivity";

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_watch_history;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        Log.d(TAG, "dispatchKeyEvent: " + event.toString());
        int keyCode = event.getKeyCode();
        // Checking ACTION_DOWN makes finish run once per back press, not a second time on the
        // key-up that follows.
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
