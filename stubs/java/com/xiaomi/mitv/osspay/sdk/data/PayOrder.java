// Stand-in: Xiaomi TV pay SDK's paid order.
package com.xiaomi.mitv.osspay.sdk.data;

public class PayOrder {
  private final String miOrderId;
  private final String customerOrderId;
  private final long payTime;
  private final long createTime;
  private final long payFee;

  public PayOrder(String miOrderId, String customerOrderId, long payTime, long createTime,
      long payFee) {
    this.miOrderId = miOrderId;
    this.customerOrderId = customerOrderId;
    this.payTime = payTime;
    this.createTime = createTime;
    this.payFee = payFee;
  }

  public String getMiOrderId() {
    return miOrderId;
  }

  public String getCustomerOrderId() {
    return customerOrderId;
  }

  public long getPayFee() {
    return payFee;
  }
}
