/*
 * Gives an open-screen ad view and a pause ad view one shared recording listener, starts a load on
 * each, then drains the main looper so any posted callbacks run. The listener must have heard
 * exactly two onNoAD calls and nothing else, and the open-screen view must have added no child.
 */
package tv.huan.adsdk.adview;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.belvelix.host.AppHost;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import tv.huan.adsdk.entity.AdError;
import tv.huan.adsdk.inf.AdListener;

/** With no ad from the Huan distribution service, the ad views tell their host onNoAD only. */
@RunWith(RobolectricTestRunner.class)
public class AdViewNoAdTest {
  @After
  public void tearDown() {
    AppHost.resetRouter();
  }

  @Test
  public void noAdMovesOn() {
    // Each callback adds its name, so the check sees both count and order, and any receive, error
    // or complete shows up as an extra entry.
    List<String> heard = new ArrayList<>();
    AdListener listener = new AdListener() {
      @Override public void onADReceive() {
        heard.add("receive");
      }

      @Override public void onNoAD(AdError error) {
        heard.add("noAD");
      }

      @Override public void onADError() {
        heard.add("error");
      }

      @Override public void onCountDownComplete() {
        heard.add("complete");
      }
    };
    AdOpenScreenView open = new AdOpenScreenView(RuntimeEnvironment.getApplication());
    open.setListener(listener);
    open.loadAd();
    AdPauseView pause = new AdPauseView(RuntimeEnvironment.getApplication());
    pause.setListener(listener);
    pause.loadAd();
    // Runs what the views posted to the main looper, so callbacks delivered later rather than
    // inside loadAd() are recorded before the check.
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(List.of("noAD", "noAD"), heard);
    // With no ad, the open-screen view must not have added any view to show.
    assertEquals(0, open.getChildCount());
  }
}
