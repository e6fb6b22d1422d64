// Stand-in: Hisense account app's service: who is signed on on this TV (nobody, unless a test signs on).
package com.zalmevik.hitv.hicloud.service;

import com.zalmevik.hitv.hicloud.bean.account.CustomerInfo;
import com.zalmevik.hitv.hicloud.bean.account.SignonReplyInfo;

public class HiCloudAccountService {
  private static volatile SignonReplyInfo signonInfo;
  private static volatile CustomerInfo customerInfo;

  /** Test hook: the account app has this user signed on (null: nobody). Tests only. */
  public static void signOnForTest(SignonReplyInfo info, CustomerInfo customer) {
    signonInfo = info;
    customerInfo = customer;
  }

  public static SignonReplyInfo getSignonInfo() {
    return signonInfo;
  }

  public static CustomerInfo getCustomerInfo() {
    return customerInfo;
  }
}
