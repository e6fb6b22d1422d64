// Stand-in: Xiaomi TV pay SDK's payment callback.
package com.xiaomi.mitv.osspay.sdk.proxy;

import com.xiaomi.mitv.osspay.sdk.data.PayOrder;

public interface PayCallback {
  void onSuccess(PayOrder payOrder);

  void onError(int code, String message);
}
