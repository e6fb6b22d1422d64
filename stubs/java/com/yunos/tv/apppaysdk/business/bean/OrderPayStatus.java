// Stand-in: Yunos/Ali TV pay SDK's order states.
package com.yunos.tv.apppaysdk.business.bean;

public enum OrderPayStatus {
  CREATED(0), WAITING_FOR_PAY(1), PAID(2), PAY_FAILED(3), CLOSED(4), REFUNDING(5), REFUNDED(6),
  PAY_TIME_OUT(7), PAY_CANCEL(8), UNKNOWN(-1);

  public final int orderStatus;

  OrderPayStatus(int orderStatus) {
    this.orderStatus = orderStatus;
  }
}
