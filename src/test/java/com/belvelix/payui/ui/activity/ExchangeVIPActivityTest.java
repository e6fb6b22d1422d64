/*
 * Tests exchange-code redemption on the screen opened by its router path. setUp logs user 10003 in
 * locally and seeds the stub server with one 30-day code. The test types into the input, submits
 * with the Done action and waits for the toast that ends each attempt. A code works once, and a
 * used or unknown code leaves vip_time as it was.
 */
package com.belvelix.payui.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.belvelix.base.router.RouterActivityPath;
import com.belvelix.host.AppHost;
import com.belvelix.pay.PayHost;
import com.belvelix.payui.R;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.ReplacementServer;

/** A11: redeem a VIP exchange code. */
@RunWith(RobolectricTestRunner.class)
public class ExchangeVIPActivityTest {
  private static final String CODE = "PAYCODE30X";
  private ReplacementServer server;

  @Before
  public void setUp() throws Exception {
    server = AppHost.start();
    PayHost.logIn("10003");
    synchronized (server.data()) {
      JsonObject code = new JsonObject();
      code.addProperty("code", CODE);
      code.addProperty("days", 30);
      code.addProperty("usedBy", "");
      server.data().getAsJsonArray("exchangeCodes").add(code);
    }
  }

  @After
  public void tearDown() {
    AppHost.resetRouter();
  }

  /** Types the characters one by one, as the remote's keyboard does. */
  private static void type(EditText input, String text) {
    input.setText("");
    for (char c : text.toCharArray()) {
      input.append(String.valueOf(c));
    }
  }

  private void redeem(EditText input, String code, String answer) throws Exception {
    type(input, code);
    input.onEditorAction(EditorInfo.IME_ACTION_DONE);
    // The latest toast is passed as the failure message, so a wrong answer appears in the report.
    assertTrue(PayHost.lastToast(), AppHost.waitFor(() -> answer.equals(PayHost.lastToast()), 5000));
  }

  @Test
  public void aCodeExtendsVipOnceAndAWrongOneIsRefused() throws Exception {
    Activity activity = PayHost.open(RouterActivityPath.PayUI.PAGER_PAY_EXCHANGE_VIP);
    EditText input = activity.findViewById(R.id.input_tv);
    // Typing puts a dash after the third and the seventh character.
    type(input, "PAYCODE");
    assertEquals("PAY-COD-E", input.getText().toString());

    redeem(input, CODE, "兑换成功");
    String vipTime = PayHost.user(server, "10003").get("vip_time").getAsString();
    // The redemption must move the server's vip_time past 2020-06-30 12:00:00, compared as text.
    assertTrue(vipTime, vipTime.compareTo("2020-06-30 12:00:00") > 0);

    redeem(input, CODE, "兑换失败：兑换码已使用");
    redeem(input, "NOSUCHCODE", "兑换失败：兑换码无效");
    // Both refused attempts leave vip_time exactly as the first redemption set it.
    assertEquals(vipTime, PayHost.user(server, "10003").get("vip_time").getAsString());
  }
}
