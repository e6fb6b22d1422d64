// Stand-in: Hisense pay server's answer on whether the app may take payments.
package com.zalmevik.hitvganme.sdk.net;

public class PermissionCheckResult {
  private final ErrorInfo errorInfo;

  public PermissionCheckResult(ErrorInfo errorInfo) {
    this.errorInfo = errorInfo;
  }

  /** Null when the app may take payments. */
  public ErrorInfo getErrorInfo() {
    return errorInfo;
  }
}
