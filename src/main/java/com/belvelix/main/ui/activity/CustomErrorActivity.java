/*
 * Binds the error layout and wires two buttons. Restart starts MainActivity and exit only closes;
 * both finish this activity.
 */
package com.belvelix.main.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import com.belvelix.base.base.BaseAutoSizeActivity;
import com.belvelix.main.R;
import com.belvelix.main.databinding.ActivityErrorBindingImpl;

import me.goldze.mvvmhabit.base.BaseViewModel;

/**
 * 异常捕获后显示的页面，可重启应用或退出
 */
public class CustomErrorActivity extends BaseAutoSizeActivity<ActivityErrorBindingImpl, BaseViewModel> {
    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_error;
    }

    @Override
    public int initVariableId() {
        return 0;
    }

    @Override
    public void initData() {
        super.initData();
        // Restart takes focus first, so a confirm key pressed before any navigation triggers it.
        binding.restart.requestFocus();
        binding.restart.setOnClickListener(view -> {

            //重启应用到MainActivity
            Intent intent = new Intent(CustomErrorActivity.this, MainActivity.class);
            startActivity(intent);
            // Finishing after starting MainActivity takes the error screen off the back stack.
            finish();
        });
        binding.exit.setOnClickListener(view -> finish());
    }
}
