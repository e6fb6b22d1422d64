/*
 * Logging helper whose static block sets the Logger tag once, when the class is first loaded.
 */
package com.belvelix.utils;

import com.orhanobut.logger.Logger;

public class DebugUtil {     // 打印日志的工具类
    static {        // 初始化日志打印，和日志过滤tag
        Logger.init("belvelix");
    }

    public static void show(String TAG, String log, Object... args) {

    }

    public static void err(String TAG, String log, Object... args) {
    }

}
