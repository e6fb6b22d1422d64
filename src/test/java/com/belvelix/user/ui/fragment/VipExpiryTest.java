/*
 * Tests of how my account shows VIP from the server's vip_time. account() logs a uid in, shows the
 * account fragment and waits for that user's nickname as the sign that the data has loaded. A
 * future expiry must show the badge, the time and the VIP tip. A user with no expiry, an expired
 * user and a date in slash form must show neither badge nor time. The slash-form case edits the
 * shared server data under its lock and restores it in a finally block, because tearDown does not
 * restore users.
 */
package com.belvelix.user.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.belvelix.base.router.RouterFragmentPath;
import com.belvelix.host.AppHost;
import com.belvelix.user.R;
import com.belvelix.user.UserHost;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubserver.ReplacementServer;

/** The VIP state my account shows, from the server's vip_time. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
public class VipExpiryTest {
  private ReplacementServer server;

  @Before
  public void setUp() throws Exception {
    server = AppHost.start();
  }

  @After
  public void tearDown() {
    AppHost.resetRouter();
  }

  private View account(String uid, String nickname) throws Exception {
    UserHost.logIn(uid);
    View root = UserHost.show(RouterFragmentPath.User.PAGER_USER_CENTER_NEW).requireView();
    TextView name = root.findViewById(R.id.tv_user_name);
    // The nickname comes from the same user data that sets the VIP views, so it signals they are
    // filled.
    assertTrue(AppHost.waitFor(() -> nickname.equals(name.getText().toString()), 8000));
    return root;
  }

  private static void assertNotVip(View root) {
    // The badge may be INVISIBLE or GONE, while the time must be GONE.
    assertNotEquals(View.VISIBLE, root.findViewById(R.id.fl_vip_bz).getVisibility());
    assertEquals(View.GONE, root.findViewById(R.id.tv_vip_time).getVisibility());
  }

  private static String tip(View root) {
    return ((TextView) root.findViewById(R.id.tv_vip_tishi)).getText().toString();
  }

  @Test
  public void aFutureExpiryIsVip() throws Exception {
    View root = account("10001", "豆豆妈");
    assertEquals(View.VISIBLE, root.findViewById(R.id.fl_vip_bz).getVisibility());
    assertEquals(View.VISIBLE, root.findViewById(R.id.tv_vip_time).getVisibility());
    assertEquals("您已是尊贵的VIP会员", tip(root));
  }

  @Test
  public void neverOpenedExpiredAndUnparseableAreNotVip() throws Exception {
    assertNotVip(account("10002", "喵小白"));

    View expired = account("10003", "旺财爸");
    assertNotVip(expired);
    assertEquals("您还不是会员", tip(expired));

    // Linear scan for uid 10003; if none exists, user stays null and the get below throws
    // NullPointerException.
    JsonObject user = null;
    for (JsonElement e : server.data().getAsJsonArray("users")) {
      if ("10003".equals(e.getAsJsonObject().get("uid").getAsString())) {
        user = e.getAsJsonObject();
      }
    }
    String old = user.get("vip_time").getAsString();
    synchronized (server.data()) {
      // A future date written with slashes, which the page must still treat as not VIP.
      user.addProperty("vip_time", "2030/12/31");
    }
    try {
      assertNotVip(account("10003", "旺财爸"));
    } finally {
      synchronized (server.data()) {
        user.addProperty("vip_time", old);
      }
    }
  }
}
