// Stand-in: Hisense pay server's error.
package com.zalmevik.hitvganme.sdk.net;

public class ErrorInfo {
  private final String errorCode;
  private final String errorName;

  public ErrorInfo(String errorCode, String errorName) {
    this.errorCode = errorCode;
    this.errorName = errorName;
  }

  public String getErrorCode() {
    return errorCode;
  }

  public String getErrorName() {
    return errorName;
  }
}
