/*
 * Implements the module-init hooks for this module; onInitAhead and onInitLow each only log a
 * message at error level and return false.
 */
package com.belvelix.payui;

import android.app.Application;

import com.belvelix.base.base.IModuleInit;

import me.goldze.mvvmhabit.utils.KLog;

public class PayUiModuleInit implements IModuleInit {

    @Override
    public boolean onInitAhead(Application application) {
        KLog.e("支付UI模块初始化 -- " + "onInitAhead");
        return false;
    }

    @Override
    public boolean onInitLow(Application application) {
        KLog.e("支付UI模块初始化 -- " + "onInitLow");
        return false;
    }
}
