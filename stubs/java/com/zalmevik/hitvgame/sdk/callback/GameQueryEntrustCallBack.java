// Stand-in: Hisense game/pay SDK entrust (auto-renew contract) query callback.
package com.zalmevik.hitvgame.sdk.callback;

import com.zalmevik.hitvganme.sdk.net.entrustbean.EntrustResponse;

public interface GameQueryEntrustCallBack {
  void onSuccess(EntrustResponse response);

  void onFailure(String message);
}
