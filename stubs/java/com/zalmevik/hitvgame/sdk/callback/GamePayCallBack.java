// Stand-in: Hisense game/pay SDK pay-state callback.
package com.zalmevik.hitvgame.sdk.callback;

public interface GamePayCallBack {
  void onSuccess(String message, int code);

  void onFailure(String message, int code);

  void onNoResulte(String message, int code);

  void onQRScan(String message, int code);
}
