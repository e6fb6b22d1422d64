package com.belvelix.base;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Process;

import com.alibaba.android.arouter.launcher.ARouter;
import com.belvelix.ad.sdk.TV_AD;
import com.belvelix.ad.util.AppUtils;
import com.belvelix.base.base.IModuleInit;
import com.belvelix.main.MainModuleInit;
import com.belvelix.main.ui.activity.CustomErrorActivity;
import com.belvelix.payui.PayUiModuleInit;
import com.belvelix.sign.SignModuleInit;
import com.belvelix.third.ThirdModuleInit;
import com.belvelix.user.UserModuleInit;
import com.danikula.videocache.HttpProxyCacheServer;
import com.google.gson.Gson;
import com.zalmevik.hitvgame.sdk.HiTVGameSDK;
import com.zalmevik.hitvgame.sdk.global.Global;
import com.squareup.leakcanary.RefWatcher;

import java.util.HashMap;
import java.util.Map;

/**
 * The application: initializes ARouter and runs every module's start-up hooks. It also keeps the
 * app context, a shared Gson and a small in-memory store the screens hand data through.
 */
public class App extends Application {
  public static Context context;
  public static Gson mGson = new Gson();
  /** The video-cache proxy the older players take their video addresses from. */
  public static HttpProxyCacheServer proxy;
  private static final Map<String, Object> datas = new HashMap<>();
  private static final IModuleInit[] MODULES = {
      new MainModuleInit(), new UserModuleInit(), new SignModuleInit(), new PayUiModuleInit(),
      new ThirdModuleInit()
  };

  @Override public void onCreate() {
    super.onCreate();
    context = this;
    // An uncaught crash opens the crash page (restart / exit) in a new task; the broken process ends.
    Thread.setDefaultUncaughtExceptionHandler((thread, e) -> {
      e.printStackTrace();
      startActivity(new Intent(this, CustomErrorActivity.class)
          .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
      Process.killProcess(Process.myPid());
    });
    proxy = new HttpProxyCacheServer(this);
    for (IModuleInit module : MODULES) {
      module.onInitAhead(this);
    }
    ARouter.init(this);
    HiTVGameSDK.getInstance().init(this, Global.sdkAppKey, Global.sdkAppSecret);
    TV_AD.getInstance().init(Build.BRAND, Build.MODEL, AppUtils.getMac(this));
    for (IModuleInit module : MODULES) {
      module.onInitLow(this);
    }
  }

  /** The leak watcher the older screens report to; no heap analysis runs on a TV. */
  public static RefWatcher getRefWatcher() {
    return RefWatcher.DISABLED;
  }

  public static void putDatas(String key, Object value) {
    datas.put(key, value);
  }

  /** The value stored under key; with remove true it is taken out of the store. */
  public static Object getDatas(String key, boolean remove) {
    return remove ? datas.remove(key) : datas.get(key);
  }
}
