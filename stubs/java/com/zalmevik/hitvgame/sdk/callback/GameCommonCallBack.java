// Stand-in: Hisense game/pay SDK callback (pay URL, reset).
package com.zalmevik.hitvgame.sdk.callback;

public interface GameCommonCallBack {
  void onSuccess(String result, int code);

  void onFailure(String message, int code);
}
