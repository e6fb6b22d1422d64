// Stand-in: Yunos/Ali TV pay SDK's order request.
package com.yunos.tv.apppaysdk.business.parameters;

public class CreateOrderParams {
  public String buyer;
  public String orderNo;
  public String price;
  public String realPrice;
  public String productId;
  public String productName;
  public OrderTypeEnum orderType;
  public String callbackUrl;

  public CreateOrderParams setBuyer(String buyer) {
    this.buyer = buyer;
    return this;
  }

  public CreateOrderParams setOrderNo(String orderNo) {
    this.orderNo = orderNo;
    return this;
  }

  public CreateOrderParams setPrice(String price) {
    this.price = price;
    return this;
  }

  public CreateOrderParams setRealPrice(String realPrice) {
    this.realPrice = realPrice;
    return this;
  }

  public CreateOrderParams setProductId(String productId) {
    this.productId = productId;
    return this;
  }

  public CreateOrderParams setProductName(String productName) {
    this.productName = productName;
    return this;
  }

  public CreateOrderParams setOrderType(OrderTypeEnum orderType) {
    this.orderType = orderType;
    return this;
  }

  public CreateOrderParams setCallbackUrl(String callbackUrl) {
    this.callbackUrl = callbackUrl;
    return this;
  }
}
