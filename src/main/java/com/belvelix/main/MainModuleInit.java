/*
 * Implements both IModuleInit hooks by logging an error-level message through KLog.e and returning
 * false, with no other setup.
 */
package com.belvelix.main;

import android.app.Application;

import com.belvelix.base.base.IModuleInit;

import me.goldze.mvvmhabit.utils.KLog;

public class MainModuleInit implements IModuleInit {
    @Override
    public boolean onInitAhead(Application application) {
        KLog.e("主业务模块初始化 -- onInitAhead");
        return false;
    }

    @Override
    public boolean onInitLow(Application application) {
        KLog.e("主业务模块初始化 -- onInitLow");
        return false;
    }
}
