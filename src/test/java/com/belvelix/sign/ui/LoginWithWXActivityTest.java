/*
 * Drives both QR login screens against the stub server. open navigates by route and waits for a
 * new QR code request. scan reads the code id from that request's body and calls the stub's scan
 * endpoint as a phone would. assertLoggedIn checks the stored user and a single _Login event.
 * setUp subscribes to login and logout events alike, so any logout during a test breaks the
 * one-event check. The two screens differ in how the scan reaches them: by polling the login
 * endpoint, or by a message on the bound websocket service.
 */
package com.belvelix.sign.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.belvelix.base.contract._Login;
import com.belvelix.base.contract._LoginOut;
import com.belvelix.base.router.RouterActivityPath;
import com.belvelix.host.AppHost;
import com.belvelix.sign.R;
import com.belvelix.sign.service.JWebSocketClientService;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.CompositeDisposable;
import me.goldze.mvvmhabit.bus.RxBus;
import me.goldze.mvvmhabit.utils.SPUtils;
import stubserver.ReplacementServer;

/** Log in with the WeChat QR code: the polling screen and the websocket one. */
@RunWith(RobolectricTestRunner.class)
public class LoginWithWXActivityTest {
  /**
   * Entries in the stub's request log are matched by this host-then-path prefix.
   */
  private static final String QR = "www.petapi.example /api/requestQRCode";
  private ReplacementServer server;
  private Application app;
  private final CompositeDisposable subscriptions = new CompositeDisposable();
  private final List<Object> events = new ArrayList<>();

  @Before
  public void setUp() throws Exception {
    server = AppHost.start();
    app = RuntimeEnvironment.getApplication();
    subscriptions.add(RxBus.getDefault().toObservable(_Login.class).subscribe(events::add));
    subscriptions.add(RxBus.getDefault().toObservable(_LoginOut.class).subscribe(events::add));
  }

  @After
  public void tearDown() {
    subscriptions.clear();
    AppHost.resetRouter();
  }

  private Activity open(String path) throws Exception {
    // Counting before navigating means only a code request made by the new screen can satisfy the
    // wait.
    int before = count(QR);
    ARouter.getInstance().build(path).navigation();
    assertTrue(AppHost.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null, 5000));
    Activity activity = AppHost.followNext();
    assertTrue(AppHost.waitFor(() -> count(QR) > before, 5000));
    return activity;
  }

  private int count(String request) {
    return (int) server.requests().stream().filter(r -> r.startsWith(request)).count();
  }

  /** The phone's part: the user scans the code shown on the screen. */
  private void scan(String uid) throws Exception {
    // The id comes from the last code request's body and must be 32 digits. Passing it with the
    // uid to the stub's scan endpoint stands in for the phone.
    String id = JsonParser.parseString(server.lastBody(QR)).getAsJsonObject().get("id").getAsString();
    assertTrue(id, id.matches("\\d{32}"));
    try (InputStream in = new URL("http://www.petapi.example/stub/scan?id=" + id + "&uid=" + uid)
        .openStream()) {
      in.readAllBytes();
    }
  }

  private void assertLoggedIn(Activity activity) throws Exception {
    assertTrue(AppHost.waitFor(activity::isFinishing, 8000));
    SPUtils userInfo = SPUtils.getInstance("user_info");
    assertTrue(userInfo.getBoolean("USER_IS_LOGON"));
    assertEquals("10001", userInfo.getString("USER_UID"));
    // Only the date, the first ten characters of the stored VIP time, is compared.
    assertEquals("2030-12-31", userInfo.getString("USER_VIP_TIME").substring(0, 10));
    assertEquals("", SPUtils.getInstance().getString("USER_UID"));
    assertEquals(1, events.size());
    assertTrue(events.get(0) instanceof _Login);
  }

  @Test
  public void scanningTheCodeLogsTheUserIn() throws Exception {
    Activity activity = open(RouterActivityPath.Sign.PAGER_LOGIN);
    // Polls answered "waiting" leave the screen as it is.
    assertTrue(AppHost.waitFor(() -> count("www.petapi.example /api/login") >= 2, 8000));
    assertFalse(activity.isFinishing());
    assertFalse(SPUtils.getInstance("user_info").getBoolean("USER_IS_LOGON"));

    scan("10001");
    assertLoggedIn(activity);
  }

  @Test
  public void anUnscannedCodeExpiresAfterAMinuteAndRefreshes() throws Exception {
    Activity activity = open(RouterActivityPath.Sign.PAGER_LOGIN);
    TextView hint = activity.findViewById(R.id.login_tv2);
    View repeat = activity.findViewById(R.id.login_repeat);
    // Advances the main looper two seconds per step for up to 30 steps, one minute of looper time.
    // A short real sleep lets background work post back, and the loop stops as soon as the refresh
    // button shows.
    for (int i = 0; i < 30 && repeat.getVisibility() != View.VISIBLE; i++) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
      Thread.sleep(30);
    }
    assertEquals(View.VISIBLE, repeat.getVisibility());
    assertEquals("二维码已经过期请刷新后操作", hint.getText().toString());

    int codes = count(QR);
    repeat.performClick();
    // The click hides the refresh button at once, and a new code request must follow.
    assertEquals(View.INVISIBLE, repeat.getVisibility());
    assertTrue(AppHost.waitFor(() -> count(QR) > codes, 5000));
    assertFalse(activity.isFinishing());
  }

  @Test
  public void theWebsocketMessageOfTheScanLogsTheUserIn() throws Exception {
    Activity activity = open(RouterActivityPath.Sign.PAGER_LOGIN_NEW);
    // The host started the declared service that the screen binds.
    JWebSocketClientService service = AppHost.service(JWebSocketClientService.class);
    assertTrue(AppHost.waitFor(() -> service.client.isOpen(), 5000));
    // The screen has bound exactly one service connection.
    assertEquals(1, shadowOf(app).getBoundServiceConnections().size());
    scan("10001");
    assertLoggedIn(activity);
  }
}
