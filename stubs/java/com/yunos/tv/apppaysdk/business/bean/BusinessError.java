// Stand-in: Yunos/Ali TV pay SDK's business error.
package com.yunos.tv.apppaysdk.business.bean;

public class BusinessError {
  public int errorCode;
  public String errorMsg;

  public BusinessError(int errorCode, String errorMsg) {
    this.errorCode = errorCode;
    this.errorMsg = errorMsg;
  }
}
