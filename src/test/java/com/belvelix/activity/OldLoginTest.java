/*
 * Checks the older login screen and the user centre's log-out against the replacement server. The
 * login screen posts a QR id of 32 digits and polls until a phone scans it. It then finishes with
 * result 5000 and echoes the caller's specialId. The scan is simulated by OldHost.phone calling
 * the server's stub scan address for uid 10001. Both tests assert that AccountHelper and
 * UserInfoUtil agree, because a login written through one must be visible through the other.
 */
package com.belvelix.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.webkit.WebView;

import com.belvelix.R;
import com.belvelix.account.AccountHelper;
import com.belvelix.host.AppHost;
import com.belvelix.utils.UserInfoUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.ReplacementServer;

/** B7: the older login (QR, poll, one login store, result 5000) and the user centre's log out. */
@RunWith(RobolectricTestRunner.class)
public class OldLoginTest {
  private ReplacementServer server;
  private Application app;

  @Before
  public void setUp() throws Exception {
    server = AppHost.start();
    app = RuntimeEnvironment.getApplication();
  }

  @After
  public void tearDown() {
    AppHost.resetRouter();
  }

  @Test
  public void scanningTheCodeLogsInForEveryOldScreenAndReturns5000() throws Exception {
    // The shared server keeps requests from earlier tests, so the count is taken before the screen
    // starts and later compared with this baseline.
    int codes = OldHost.count(server, "www.petapp.example /api/wxLogin/qrcode");
    Intent start = new Intent(app, LoginActivity.class).putExtra("specialId", "1102").putExtra("work_off", "3");
    Activity login = Robolectric.buildActivity(LoginActivity.class, start).setup().get();
    assertTrue(AppHost.waitFor(() -> OldHost.count(server, "www.petapp.example /api/wxLogin/qrcode") > codes, 5000));
    // The QR request body must be exactly a JSON object whose one id is 32 decimal digits.
    assertTrue(server.lastBody("www.petapp.example /api/wxLogin/qrcode").matches("\\{\"id\":\"\\d{32}\"}"));
    // Polls answered "waiting" keep the screen up.
    assertTrue(AppHost.waitFor(() -> OldHost.count(server, "www.petapp.example /api/wxLogin/login") >= 2, 8000));
    assertFalse(login.isFinishing());
    assertFalse(UserInfoUtil.isLogin(app));

    OldHost.phone("http://www.petapi.example/stub/scan?uid=10001");
    assertTrue(AppHost.waitFor(login::isFinishing, 8000));
    assertEquals(5000, shadowOf(login).getResultCode());
    assertEquals("1102", shadowOf(login).getResultIntent().getStringExtra("specialId"));
    // The login is stored once (AccountHelper's keys) and the old screens' UserInfoUtil sees it.
    assertTrue(AccountHelper.isLogin(app));
    assertTrue(UserInfoUtil.isLogin(app));
    assertEquals("10001", UserInfoUtil.getUserId(app));
    assertTrue(UserInfoUtil.isVIP(app));
  }

  @Test
  public void theUserCentreShowsTheUsersPageAndLogsOutOfBothStores() throws Exception {
    AccountHelper.login(app, "10001", "豆豆妈", "http://www.petapi.example/media/avatar1.png",
        "2030-12-31 23:59:59", 0);
    Activity centre = Robolectric.buildActivity(DogDetailsActivity.class).setup().get();
    WebView page = centre.findViewById(R.id.act_dong_details_webview);
    assertTrue(AppHost.waitFor(() -> shadowOf(page).getLastLoadedUrl() != null, 5000));
    // The user logged in above is 10001, so the loaded page address must carry uid=10001.
    assertEquals("http://www.petapi.example/stub/userPage?uid=10001", shadowOf(page).getLastLoadedUrl());

    centre.findViewById(R.id.act_dog_details_loginout).performClick();
    assertFalse(AccountHelper.isLogin(app));
    assertFalse(UserInfoUtil.isLogin(app));
    // Logging out sends the com.belvelix.login broadcast, and it is the first broadcast recorded
    // in this test.
    assertEquals("com.belvelix.login", shadowOf(app).getBroadcastIntents().get(0).getAction());
    assertTrue(centre.isFinishing());
  }
}
