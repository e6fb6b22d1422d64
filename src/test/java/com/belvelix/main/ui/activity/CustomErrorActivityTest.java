/*
 * Tests the app's crash handling. Each test calls the installed default uncaught-exception
 * handler, then checks two things: that the handler queued the crash page and that it killed the
 * process. It then follows that start into a live activity and clicks one of the page's two
 * buttons. setUp starts the app host and keeps the Application whose queue of started activities
 * the checks read.
 */
package com.belvelix.main.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Process;

import com.belvelix.host.AppHost;
import com.belvelix.main.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowProcess;

/** The crash page: an uncaught crash opens it; restart opens the home, exit leaves. */
@RunWith(RobolectricTestRunner.class)
public class CustomErrorActivityTest {
  private Application app;

  @Before
  public void setUp() throws Exception {
    AppHost.start();
    app = RuntimeEnvironment.getApplication();
  }

  @After
  public void tearDown() {
    AppHost.resetRouter();
  }

  /**
   * The handler is called directly rather than letting an exception escape, so the test thread
   * goes on. peek, not get, leaves the intent queued for AppHost.followNext.
   */
  private Activity crash() throws Exception {
    Thread.getDefaultUncaughtExceptionHandler()
        .uncaughtException(Thread.currentThread(), new IllegalStateException("crash"));
    Intent next = shadowOf(app).peekNextStartedActivity();
    assertEquals(CustomErrorActivity.class.getName(), next.getComponent().getClassName());
    assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    return AppHost.followNext();
  }

  @Test
  public void restartOpensTheHome() throws Exception {
    Activity page = crash();
    // The restart button holds the focus when the page opens, so OK on the remote lands on it.
    assertTrue(page.findViewById(R.id.restart).isFocused());
    page.findViewById(R.id.restart).performClick();
    assertTrue(page.isFinishing());
    Intent next = shadowOf(app).getNextStartedActivity();
    assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
  }

  @Test
  public void exitLeavesWithoutRestarting() throws Exception {
    Activity page = crash();
    assertFalse(page.isFinishing());
    page.findViewById(R.id.exit).performClick();
    assertTrue(page.isFinishing());
    // Exit finishes the page and starts nothing, not even the home.
    assertNull(shadowOf(app).getNextStartedActivity());
  }
}
