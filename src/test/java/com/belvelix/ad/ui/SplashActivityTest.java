/*
 * Runs the app's start: SplashActivity, the start-up ad it fetches from the ad server, and the
 * privacy page that must be accepted before the home. launchSplash builds the splash and brings up
 * whatever activity it started, so tests step through the app as a user would. setUp grants
 * storage and location permissions and clears TVAdsManager's singleton for the new Application.
 * Because the server lives for the whole JVM, tearDown turns its start ad back on.
 */
package com.belvelix.ad.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.belvelix.ad.R;
import com.belvelix.ad.net.TVAdsManager;
import com.belvelix.ad.util.StorageUtils;
import com.belvelix.ad.view.AdWelcomeView;
import com.belvelix.host.AppHost;
import com.belvelix.main.ui.activity.MainActivity;
import com.blankj.utilcode.util.SPUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import stubserver.ReplacementServer;

/** The start: splash, the start-up ad from the ad server, the privacy consent. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
  private ReplacementServer server;
  private Application app;

  @Before
  public void setUp() throws Exception {
    server = AppHost.start();
    app = RuntimeEnvironment.getApplication();
    // Granting these permissions up front lets the start go on without a permission prompt.
    shadowOf(app).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE,
        android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
        android.Manifest.permission.ACCESS_FINE_LOCATION);
    // The ad SDK's manager keeps the first Application it saw; each test has a new one.
    Field instance = TVAdsManager.class.getDeclaredField("instance");
    instance.setAccessible(true);
    instance.set(null, null);
  }

  @After
  public void tearDown() {
    // The server is shared across tests, so the start ad that one test disables must be turned
    // back on.
    server.setStartAdEnabled(true);
    AppHost.resetRouter();
  }

  /**
   * Waits up to 8 s for the splash to start something, then creates that activity and returns it,
   * or null if nothing was started.
   */
  private Activity launchSplash() throws Exception {
    Robolectric.buildActivity(SplashActivity.class).setup();
    AppHost.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null, 8000);
    return AppHost.followNext();
  }

  @Test
  public void consentIsStoredAndTheSplashThenMovesOn() throws Exception {
    // Without stored consent the first start leads to the privacy page.
    Activity privacy = launchSplash();
    assertTrue(privacy instanceof PrivacyStatementActivity);

    // Agreeing without ticking the box shows a toast and stores nothing.
    privacy.findViewById(R.id.agree_and_go).performClick();
    AppHost.waitFor(() -> ShadowToast.getLatestToast() != null, 1000);
    // The toast's text is read from its view's standard message TextView.
    TextView toast = ShadowToast.getLatestToast().getView().findViewById(android.R.id.message);
    assertEquals("请您先勾选同意协议按钮", toast.getText().toString());
    assertFalse(SPUtils.getInstance().getBoolean("IS_CONFIRMPRIVACY", false));

    privacy.findViewById(R.id.checkbox).performClick();
    // Ticking the box and agreeing again stores IS_CONFIRMPRIVACY and finishes the page.
    privacy.findViewById(R.id.agree_and_go).performClick();
    assertTrue(SPUtils.getInstance().getBoolean("IS_CONFIRMPRIVACY", false));
    assertTrue(privacy.isFinishing());
    // Consent leads to the home's route.
    assertTrue(AppHost.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null, 5000));
    assertEquals(MainActivity.class.getName(),
        shadowOf(app).getNextStartedActivity().getComponent().getClassName());

    // Confirmed: the TCL channel's splash goes on to its second splash, not to the consent page.
    shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
        .applicationInfo.metaData.putString("PAY_CHANNEL", "TCL");
    // With consent now stored, this splash skips the privacy page.
    Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
    AppHost.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null, 8000);
    Intent next = shadowOf(app).getNextStartedActivity();
    assertEquals(SplashTCLAdActivity.class.getName(), next.getComponent().getClassName());
    assertTrue(splash.isFinishing());
  }

  @Test
  public void startUpAdFromTheServerIsShownOnTheNextStart() throws Exception {
    launchSplash();
    // The first start already asks the ad server for a start-up ad.
    assertTrue(server.requests().stream().anyMatch(r -> r.contains("/api/advert/startAdvert")));
    // The answer's picture is downloaded for the next start.
    assertTrue(AppHost.waitFor(() -> {
      String[] files = StorageUtils.getAdFiles(app, "I");
      // A name ending in ".download" means the file is still being written; only a finished file
      // counts.
      return files != null && files.length > 0 && !files[0].endsWith(".download");
    }, 8000));

    // The second start finds the stored picture, shows it as the splash's first child and starts
    // nothing while it plays.
    Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
    FrameLayout frame = splash.findViewById(R.id.rl_splash);
    assertTrue(frame.getChildAt(0) instanceof AdWelcomeView);
    assertNull(shadowOf(app).peekNextStartedActivity());
    // When the ad's time is up the splash moves on.
    assertTrue(AppHost.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null, 8000));
    // This test never gave consent, so after the ad the start still leads to the privacy page.
    assertTrue(AppHost.followNext() instanceof PrivacyStatementActivity);
  }

  @Test
  public void noAdFromTheServerLetsTheSplashMoveOnAtOnce() throws Exception {
    server.setStartAdEnabled(false);
    launchSplash();
    // Runs the looper for a second so any request from the first start is done before the second
    // start.
    AppHost.waitFor(() -> false, 1000);

    Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
    FrameLayout frame = splash.findViewById(R.id.rl_splash);
    assertFalse(frame.getChildAt(0) instanceof AdWelcomeView);
    // Read without waiting: with no ad the splash moves on during setup, and launchSplash already
    // used up the first start's intent.
    Intent next = shadowOf(app).getNextStartedActivity();
    assertNotNull(next);
    assertEquals(PrivacyStatementActivity.class.getName(), next.getComponent().getClassName());
  }
}
