// Stub: plain stand-in for the Huan distribution ad SDK (tv.huan.adsdk); its service has no ad.
package tv.huan.adsdk.net;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import tv.huan.adsdk.entity.AdError;
import tv.huan.adsdk.entity.DistributionAppEntity;
import tv.huan.adsdk.entity.DistributionResponse;
import tv.huan.adsdk.inf.DistributionLoadBack;

/**
 * The Huan distribution service is not rebuilt: every ad request (by slot type) is answered on the
 * main thread with no response and an error, so an ad view tells its listener onNoAD and the screen
 * moves on. Reports and jumps have nothing to act on.
 */
public class Distribution {
  public static final int NO_AD = 204;
  private static Distribution instance;
  private final Handler handler = new Handler(Looper.getMainLooper());

  public static synchronized Distribution getInstance(Context context) {
    if (instance == null) {
      instance = new Distribution();
    }
    return instance;
  }

  public void requestDistributionDisttype2(DistributionLoadBack callback) {
    request(2, callback);
  }

  public void requestDistributionDisttype4(DistributionLoadBack callback) {
    request(4, callback);
  }

  public void requestDistributionDisttype5(DistributionLoadBack callback) {
    request(5, callback);
  }

  public void requestDistributionDisttype6(DistributionLoadBack callback) {
    request(6, callback);
  }

  public void requestDistributionDisttype7(DistributionLoadBack callback) {
    request(7, callback);
  }

  public void requestDistributionDisttype8(DistributionLoadBack callback) {
    request(8, callback);
  }

  private void request(int disttype, DistributionLoadBack callback) {
    handler.post(() -> callback.onResult(new AdError(NO_AD, "no ad for disttype " + disttype), null));
  }

  public void reportShowData(DistributionResponse response) {
  }

  public void reportClickData(DistributionResponse response) {
  }

  public void jumpAd(DistributionAppEntity entity, Bundle extras) {
  }
}
