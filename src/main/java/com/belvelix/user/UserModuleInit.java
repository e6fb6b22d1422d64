/*
 * Implements the user module's two initialisation hooks. Each hook only writes a log line at error
 * level and returns false.
 */
package com.belvelix.user;

import android.app.Application;

import com.belvelix.base.base.IModuleInit;

import me.goldze.mvvmhabit.utils.KLog;

public class UserModuleInit implements IModuleInit {
    @Override
    public boolean onInitAhead(Application application) {
        KLog.e("用户模块初始化 -- onInitAhead");
        return false;
    }

    @Override
    public boolean onInitLow(Application application) {
        KLog.e("用户模块初始化 -- onInitLow");
        return false;
    }
}
