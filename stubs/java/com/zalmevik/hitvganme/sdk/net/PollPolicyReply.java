// Stand-in: Hisense pay server's pay-state poll policy.
package com.zalmevik.hitvganme.sdk.net;

public class PollPolicyReply {
  private final String resultCode;
  private final int delay;
  private final int interval;
  private final int maxTimes;

  public PollPolicyReply(String resultCode, int delay, int interval, int maxTimes) {
    this.resultCode = resultCode;
    this.delay = delay;
    this.interval = interval;
    this.maxTimes = maxTimes;
  }

  public ErrorInfo getErrorInfo() {
    return null;
  }

  public String getResultCode() {
    return resultCode;
  }

  public int getDelay() {
    return delay;
  }

  public int getInterval() {
    return interval;
  }

  public int getMaxTimes() {
    return maxTimes;
  }
}
