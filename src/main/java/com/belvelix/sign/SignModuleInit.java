/*
 * Both init hooks, early and late, only write an error-level log line naming the stage and return
 * false.
 */
package com.belvelix.sign;

import android.app.Application;

import com.belvelix.base.base.IModuleInit;

import me.goldze.mvvmhabit.utils.KLog;

public class SignModuleInit implements IModuleInit {
    @Override
    public boolean onInitAhead(Application application) {
        KLog.e("登录模块初始化 -- onInitAhead");
        return false;
    }

    @Override
    public boolean onInitLow(Application application) {
        KLog.e("登录模块初始化 -- onInitLow");
        return false;
    }
}
