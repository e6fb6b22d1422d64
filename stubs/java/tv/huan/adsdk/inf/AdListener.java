// Stub: plain stand-in for the Huan distribution ad SDK (tv.huan.adsdk), the members its views call.
package tv.huan.adsdk.inf;

import tv.huan.adsdk.entity.AdError;

/** What an ad view tells its host. */
public interface AdListener {
  void onADReceive();

  void onNoAD(AdError error);

  void onADError();

  void onCountDownComplete();
}
