// Stand-in: Yunos/Ali TV pay SDK's auto-renew cancel request.
package com.yunos.tv.apppaysdk.business.parameters;

public class CancelMonthlyOrderParams {
  public String buyer;
  public String orderNo;
  public String productId;
  public String productName;
  public String callbackUrl;
  public String originalOrderNo;

  public CancelMonthlyOrderParams setBuyer(String buyer) {
    this.buyer = buyer;
    return this;
  }

  public CancelMonthlyOrderParams setOrderNo(String orderNo) {
    this.orderNo = orderNo;
    return this;
  }

  public CancelMonthlyOrderParams setProductId(String productId) {
    this.productId = productId;
    return this;
  }

  public CancelMonthlyOrderParams setProductName(String productName) {
    this.productName = productName;
    return this;
  }

  public CancelMonthlyOrderParams setCallbackUrl(String callbackUrl) {
    this.callbackUrl = callbackUrl;
    return this;
  }

  public CancelMonthlyOrderParams setOriginalOrderNo(String originalOrderNo) {
    this.originalOrderNo = originalOrderNo;
    return this;
  }
}
