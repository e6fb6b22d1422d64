/*
 * A screen opened through the router path RouterActivityPath.Other.PAGER_XIEYI that only shows the
 * activity_xieyi layout; it keeps no state and reads nothing from its intent.
 */
package com.belvelix.payui.ui.activity;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.belvelix.base.router.RouterActivityPath;
import com.belvelix.payui.R;

/**
 * @description ：会员服务协议 (the VIP pages' agreement link)
 */
@Route(path = RouterActivityPath.Other.PAGER_XIEYI)
public class XieYiActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xieyi);
    }
}
