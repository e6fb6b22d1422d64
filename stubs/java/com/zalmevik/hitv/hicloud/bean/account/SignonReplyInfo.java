// Stand-in: Hisense account service's signed-on user.
package com.zalmevik.hitv.hicloud.bean.account;

public class SignonReplyInfo {
  private final String token;
  private final String loginName;
  private final long customerId;
  private final long subscriberId;

  public SignonReplyInfo(String token, String loginName, long customerId, long subscriberId) {
    this.token = token;
    this.loginName = loginName;
    this.customerId = customerId;
    this.subscriberId = subscriberId;
  }

  public String getToken() {
    return token;
  }

  public String getLoginName() {
    return loginName;
  }

  public long getCustomerId() {
    return customerId;
  }

  public long getSubscriberId() {
    return subscriberId;
  }
}
