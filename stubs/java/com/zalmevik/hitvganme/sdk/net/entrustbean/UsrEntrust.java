// Stand-in: Hisense pay server's auto-renew contract of a user (status 3: signed).
package com.zalmevik.hitvganme.sdk.net.entrustbean;

public class UsrEntrust {
  private final int status;
  private final String outParentTradeNo;
  private final String productNo;

  public UsrEntrust(int status, String outParentTradeNo, String productNo) {
    this.status = status;
    this.outParentTradeNo = outParentTradeNo;
    this.productNo = productNo;
  }

  public int getStatus() {
    return status;
  }

  public String getOutParentTradeNo() {
    return outParentTradeNo;
  }

  @Override
  public String toString() {
    return "UsrEntrust{status=" + status + ", outParentTradeNo='" + outParentTradeNo
        + "', productNo='" + productNo + "'}";
  }
}
