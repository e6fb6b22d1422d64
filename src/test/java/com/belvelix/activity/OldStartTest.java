/*
 * Follows the older start sequence. SplashActivity asks the server for the start advert and saves
 * the start picture under files/photograph, with its name in the "mydata" preferences. It then
 * starts SplashAdActivity, which goes on to Main2Activity. The second test finishes the splash at
 * once and expects nothing to be started.
 */
package com.belvelix.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.belvelix.host.AppHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import stubserver.ReplacementServer;

/** B1: the older start, splash (3-s ring, the server's start picture), splash ad, old home. */
@RunWith(RobolectricTestRunner.class)
public class OldStartTest {
  private ReplacementServer server;

  @Before
  public void setUp() throws Exception {
    server = AppHost.start();
  }

  @After
  public void tearDown() {
    AppHost.resetRouter();
  }

  @Test
  public void theSplashGoesThroughTheSplashAdToTheOldHome() throws Exception {
    // The shared server keeps earlier tests' requests, so this count is the baseline for the new
    // startAdvert request.
    int asked = OldHost.count(server, "www.petapp.example /api/advert/startAdvert");
    Robolectric.buildActivity(SplashActivity.class).setup();
    assertTrue(AppHost.waitFor(() -> OldHost.count(server, "www.petapp.example /api/advert/startAdvert") > asked, 5000));
    // The server's start picture is saved, and its name kept, for the next start.
    Context app = RuntimeEnvironment.getApplication();
    SharedPreferences saved = app.getSharedPreferences("mydata", Context.MODE_PRIVATE);
    // start.png is both the default and the value the test waits to see replaced, so a changed
    // value means the server's picture name was saved.
    assertTrue(AppHost.waitFor(() -> !saved.getString("startpng", "start.png").equals("start.png"), 5000));
    assertTrue(new File(app.getFilesDir(), "photograph/" + saved.getString("startpng", "")).length() > 0);
    Activity ad = OldHost.waitForNext(8000);
    assertTrue(ad instanceof SplashAdActivity);
    // The DangBei ad stand-in has no ad: the home comes next.
    Activity home = OldHost.waitForNext(5000);
    assertTrue(home instanceof Main2Activity);
  }

  @Test
  public void backingOutOfTheSplashStartsNothingAfterIt() throws Exception {
    Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
    splash.finish();
    // waitFor must report false here: no activity may be started within 4000 ms of the early
    // finish.
    assertFalse(AppHost.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null, 4000));
  }
}
