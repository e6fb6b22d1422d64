// Stand-in: Hisense game/pay SDK's pay-state poll (Global's delay, interval and max times).
package com.zalmevik.hitvgame.sdk.service;

import android.os.Handler;
import android.os.Looper;

import com.zalmevik.hitvgame.sdk.callback.GamePayCallBack;
import com.zalmevik.hitvgame.sdk.global.Global;
import com.zalmevik.hitvganme.sdk.net.PaymentDao;

import java.util.HashMap;

/**
 * Asks the pay server for the trade's state after Global.mSDelay seconds and then every
 * Global.mSInterval seconds, Global.mSMaxTimes times at most. Paid → onSuccess; closed or an
 * error → onFailure; QR scanned → onQRScan; still waiting at the end → onNoResulte. Callbacks come
 * on the main thread; stopPoll ends it without one.
 */
public class CheckPollResultExecutor extends Thread {
  private final int flowType;
  private final String tradeNum;
  private final String subTradeNo;
  private final GamePayCallBack callBack;
  private final Handler main = new Handler(Looper.getMainLooper());
  private volatile boolean stopped;

  public CheckPollResultExecutor(int flowType, String tradeNum, String subTradeNo,
      GamePayCallBack callBack) {
    super("HiTVGameSDK-poll");
    this.flowType = flowType;
    this.tradeNum = tradeNum;
    this.subTradeNo = subTradeNo;
    this.callBack = callBack;
  }

  public void stopPoll() {
    stopped = true;
    interrupt();
  }

  @Override
  public void run() {
    if (!pause(Global.mSDelay)) {
      return;
    }
    boolean scanned = false;
    for (int i = 0; i < Global.mSMaxTimes && !stopped; i++) {
      HashMap<String, String> query = new HashMap<>();
      query.put("outTradeNo", tradeNum);
      PayStatusBean bean;
      if (flowType == 3) {
        query.put("subTradeNo", subTradeNo);
        bean = PaymentDao.getInstance().autoTradeStatusQuery(query);
      } else {
        bean = PaymentDao.getInstance().tradeStatusQuery(query);
      }
      if (bean != null && bean.errordesc != null) {
        deliver(() -> callBack.onFailure(bean.errordesc, 10005));
        return;
      }
      if (bean != null && bean.isSuccess()) {
        if (bean.isPaySuccess()) {
          deliver(() -> callBack.onSuccess("pay success", 10000));
          return;
        }
        if (bean.isQrScan() && !scanned) {
          scanned = true;
          deliver(() -> callBack.onQRScan("qr scan", 10003));
        } else if (!bean.isWait() && !bean.isQrScan()) {
          deliver(() -> callBack.onFailure("pay fail", 10005));
          return;
        }
      }
      if (!pause(Global.mSInterval)) {
        return;
      }
    }
    deliver(() -> callBack.onNoResulte("no result", 10006));
  }

  private boolean pause(int seconds) {
    try {
      Thread.sleep(seconds * 1000L);
      return !stopped;
    } catch (InterruptedException e) {
      return false;
    }
  }

  private void deliver(Runnable answer) {
    if (!stopped) {
      main.post(answer);
    }
  }
}
