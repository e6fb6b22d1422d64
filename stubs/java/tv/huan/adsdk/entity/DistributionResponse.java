// Stub: plain stand-in for the Huan distribution ad SDK (tv.huan.adsdk), the members its views call.
package tv.huan.adsdk.entity;

/** The answer to an ad request: the ad to open. */
public class DistributionResponse {
  private DistributionAppEntity appOpen;

  public DistributionAppEntity getAppOpen() {
    return appOpen;
  }
}
