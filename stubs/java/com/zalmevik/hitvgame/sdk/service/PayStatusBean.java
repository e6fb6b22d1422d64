// Stand-in: Hisense pay server's trade status answer.
package com.zalmevik.hitvgame.sdk.service;

/** resultCode 0 is an answer; tradeStatus tells paid, waiting or QR scanned. */
public class PayStatusBean {
  public static final String TRADE_SUCCESS = "TRADE_SUCCESS";
  public static final String WAIT_BUYER_PAY = "WAIT_BUYER_PAY";
  public static final String QR_SCANNED = "QR_SCANNED";
  public static final String TRADE_CLOSED = "TRADE_CLOSED";

  public int resultCode;
  public String errordesc;
  public String tradeStatus;

  public PayStatusBean(int resultCode, String tradeStatus) {
    this.resultCode = resultCode;
    this.tradeStatus = tradeStatus;
  }

  public boolean isSuccess() {
    return resultCode == 0;
  }

  public boolean isPaySuccess() {
    return TRADE_SUCCESS.equals(tradeStatus);
  }

  public boolean isWait() {
    return WAIT_BUYER_PAY.equals(tradeStatus);
  }

  public boolean isQrScan() {
    return QR_SCANNED.equals(tradeStatus);
  }
}
