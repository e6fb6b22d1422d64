// Stand-in: Hisense account service's customer details.
package com.zalmevik.hitv.hicloud.bean.account;

public class CustomerInfo {
  private final String mobilePhone;
  private final boolean mobileVerified;

  public CustomerInfo(String mobilePhone, boolean mobileVerified) {
    this.mobilePhone = mobilePhone;
    this.mobileVerified = mobileVerified;
  }

  public String getMobilePhone() {
    return mobilePhone;
  }

  public boolean isMobileVerified() {
    return mobileVerified;
  }
}
