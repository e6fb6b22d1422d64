// Stand-in: Xiaomi TV pay SDK's (obfuscated) pay request; the service answers the order unpaid.
package com.xiaomi.mitv.osspay.sdk.b;

import android.os.Bundle;

import com.xiaomi.mitv.osspay.sdk.a.b;
import com.xiaomi.mitv.osspay.sdk.proxy.ThirdPayProxy;

/** One order sent to the Mi pay service; a() waits for its answer. */
public class d {
  /** The service's code for an order the user left without paying. */
  static final int CODE_CANCELLED = -2;
  private final a client;
  private final Bundle params;

  d(a client, Bundle params) {
    this.client = client;
    this.params = params;
  }

  public Object a() throws b {
    if (!client.a()) {
      throw new b(-1, "小米支付服务不可用");
    }
    if (!ThirdPayProxy.isPaidForTest()) {
      return new com.xiaomi.mitv.osspay.sdk.data.a(CODE_CANCELLED, "用户取消支付");
    }
    long now = System.currentTimeMillis();
    Bundle paid = new Bundle();
    paid.putString("mi_orderId", "MI" + now);
    paid.putString("customer_orderId", params.getString("extra_corderId"));
    paid.putLong("paytime", now);
    paid.putLong("createtime", now);
    paid.putLong("payfee", params.getLong("extra_price"));
    return new com.xiaomi.mitv.osspay.sdk.data.a(0, null, paid);
  }
}
