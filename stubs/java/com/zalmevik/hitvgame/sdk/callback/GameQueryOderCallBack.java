// Stand-in: Hisense game/pay SDK order query callback.
package com.zalmevik.hitvgame.sdk.callback;

public interface GameQueryOderCallBack {
  void onSuccess(String message, String tradeNum);

  void onFailure(String message, String tradeNum);

  void onPayWait(String message, String tradeNum);

  void onQRScan(String message, String tradeNum);

  void tooFrequently(String message, String tradeNum);
}
