// Stub: plain stand-in for the Huan distribution ad SDK (tv.huan.adsdk), the members its views call.
package tv.huan.adsdk.inf;

import tv.huan.adsdk.entity.AdError;
import tv.huan.adsdk.entity.DistributionResponse;

/** The answer to an ad request: a response, or null and the error. */
public interface DistributionLoadBack {
  void onResult(AdError error, DistributionResponse response);
}
