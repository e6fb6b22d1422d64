/*
 * Checks the channel splash screens that follow the main splash: the TCL one shows the stored
 * start-up ad for its time and then finishes, while the Dangbei one finishes once its ad service
 * is done. The TCL test first starts with nothing stored, which fetches and saves the ad, then
 * starts again to see it shown. setUp clears TVAdsManager's singleton so the new Application is
 * used.
 */
package com.belvelix.ad.ui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belvelix.ad.net.TVAdsManager;
import com.belvelix.ad.util.StorageUtils;
import com.belvelix.ad.view.AdWelcomeView;
import com.belvelix.host.AppHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;

import stubserver.ReplacementServer;

/** The channels' second splash screens: each shows its ad (or none) and moves on to the home. */
@RunWith(RobolectricTestRunner.class)
public class SplashChannelAdTest {
  private ReplacementServer server;
  private Application app;

  @Before
  public void setUp() throws Exception {
    server = AppHost.start();
    app = RuntimeEnvironment.getApplication();
    Field instance = TVAdsManager.class.getDeclaredField("instance");
    instance.setAccessible(true);
    instance.set(null, null);
  }

  @After
  public void tearDown() {
    AppHost.resetRouter();
  }

  @Test
  public void tclSplashShowsTheStartUpAdUntilItsTimeIsUpThenMovesOn() throws Exception {
    // Nothing cached yet: the splash moves on at once and fetches the ad for the next start.
    Activity first = Robolectric.buildActivity(SplashTCLAdActivity.class).setup().get();
    // With no stored picture the splash finishes during setup.
    assertTrue(first.isFinishing());
    assertTrue(AppHost.waitFor(() -> server.requests().stream()
        .anyMatch(r -> r.contains("/api/advert/startAdvert?ao=1^l=gougoutv-kp^")), 4000));
    assertTrue(AppHost.waitFor(() -> {
      String[] files = StorageUtils.getAdFiles(app, "I");
      return files != null && files.length > 0 && !files[0].endsWith(".download");
    }, 8000));

    Activity next = Robolectric.buildActivity(SplashTCLAdActivity.class).setup().get();
    ViewGroup content = next.findViewById(android.R.id.content);
    // The ad view is added as the first child of the window's content.
    AdWelcomeView ad = (AdWelcomeView) content.getChildAt(0);
    // A second on the main looper's clock lets the countdown text show; the activity must still be
    // running.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    assertTrue(((TextView) ad.getChildAt(1)).getText().toString().startsWith("广告"));
    assertFalse(next.isFinishing());
    // The ad's 3 s and the countdown's extra second.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    assertTrue(next.isFinishing());
  }

  @Test
  public void dangbeiSplashMovesOnWhenItsAdServiceIsDone() throws Exception {
    Activity splash = Robolectric.buildActivity(SplashDBAdActivity.class).setup().get();
    // Finishing comes from the ad service's callback, so the test waits up to 2 s.
    assertTrue(AppHost.waitFor(splash::isFinishing, 2000));
  }
}
