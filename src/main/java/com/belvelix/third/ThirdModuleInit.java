package com.belvelix.third;

import android.app.Application;

import com.belvelix.base.base.IModuleInit;

import me.goldze.mvvmhabit.utils.KLog;

public class ThirdModuleInit implements IModuleInit {

    @Override
    public boolean onInitAhead(Application application) {
        // Logs only; the return value is false in both phases.
        KLog.i("第三方模块初始化 -- onInitAhead");
        return false;
    }

    @Override
    public boolean onInitLow(Application application) {
        KLog.i("第三方模块初始化 -- onInitLow");
        return false;
    }
}
