// Stand-in: Hisense game/pay SDK callback (login, pay, sign-on).
package com.zalmevik.hitvgame.sdk.callback;

import android.os.Bundle;

public interface GameCallBack {
  void onSuccess(Bundle result);

  void onFailure(String message, int code);
}
