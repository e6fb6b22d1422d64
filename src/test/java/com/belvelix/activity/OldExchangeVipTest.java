/*
 * Types a redeem code on ExchangeVIPctivity's on-screen keyboard with D-pad presses, then checks
 * the VIP expiry it grants and the 1900 result. setUp adds user 20001 to the server and logs that
 * user in through AccountHelper. row and column mirror the keyboard's focused key, and key moves
 * them in step with each press, so they stay correct only while every press on a freshly created
 * screen goes through key. vipTime reads the user's vip_time back from the server's data under its
 * lock.
 */
package com.belvelix.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.view.KeyEvent;
import android.widget.TextView;

import com.belvelix.R;
import com.belvelix.account.AccountHelper;
import com.belvelix.host.AppHost;
import com.google.gson.JsonElement;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.ReplacementServer;

/** B9: a redeem code typed on the on-screen keyboard extends the user's VIP; result 1900. */
@RunWith(RobolectricTestRunner.class)
public class OldExchangeVipTest {
  /** sbd_all_keys_large's rows; the last row goes on with delete, clear, switch and enter. */
  private static final String[] ROWS = {"ABCDEFG", "HIJKLMN", "OPQRSTU", "VWXYZ-", "0123456", "789"};
  /**
   * Row lengths, used to clamp the column on vertical moves; the last row counts 789 plus its four
   * extra keys, which puts enter at column 6.
   */
  private static final int[] ROW_SIZES = {7, 7, 7, 6, 7, 7};
  private ReplacementServer server;
  private Application app;
  /**
   * Focused key as this test tracks it, starting at the top-left key of a new screen; it is never
   * read back from the screen.
   */
  private int row;
  private int column;

  @Before
  public void setUp() throws Exception {
    server = AppHost.start();
    app = RuntimeEnvironment.getApplication();
    OldHost.addUser(server, "20001", "0000-00-00 00:00:00");
    AccountHelper.login(app, "20001", "用户20001", "http://www.petapi.example/media/avatar1.png", "0000-00-00 00:00:00", 1);
  }

  @After
  public void tearDown() {
    AppHost.resetRouter();
  }

  private void press(Activity screen, int keyCode) {
    screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
    screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
  }

  /** The remote moves the selected key to (toRow, toColumn) and presses it. */
  private void key(Activity screen, int toRow, int toColumn) {
    // Rows are walked first, and moving into a shorter row clamps the column to that row's last
    // key; for example, column 6 on row 2 moving down to row 3 (six keys) lands on column 5.
    while (row != toRow) {
      press(screen, row < toRow ? KeyEvent.KEYCODE_DPAD_DOWN : KeyEvent.KEYCODE_DPAD_UP);
      row += row < toRow ? 1 : -1;
      column = Math.min(column, ROW_SIZES[row] - 1);
    }
    // Then moves one key left or right per press until the target column is reached.
    while (column != toColumn) {
      press(screen, column < toColumn ? KeyEvent.KEYCODE_DPAD_RIGHT : KeyEvent.KEYCODE_DPAD_LEFT);
      column += column < toColumn ? 1 : -1;
    }
    press(screen, KeyEvent.KEYCODE_DPAD_CENTER);
  }

  private void type(Activity screen, String text) {
    for (char c : text.toCharArray()) {
      // Each character is looked up in every row; a character found in no row gets no press.
      for (int r = 0; r < ROWS.length; r++) {
        if (ROWS[r].indexOf(c) >= 0) {
          key(screen, r, ROWS[r].indexOf(c));
        }
      }
    }
  }

  /**
   * Returns null when no user has that uid.
   */
  private String vipTime(String uid) {
    synchronized (server.data()) {
      for (JsonElement user : server.data().getAsJsonArray("users")) {
        if (uid.equals(user.getAsJsonObject().get("uid").getAsString())) {
          return user.getAsJsonObject().get("vip_time").getAsString();
        }
      }
    }
    return null;
  }

  @Test
  public void aTypedCodeIsRedeemedAndTheScreenAnswers1900() throws Exception {
    Activity screen = Robolectric.buildActivity(ExchangeVIPctivity.class).setup().get();
    type(screen, "PETVIP30A1");
    assertEquals("PETVIP30A1", ((TextView) screen.findViewById(R.id.input_tv)).getText().toString());
    // The display field groups the typed text as shown, while input_tv keeps it as typed.
    assertEquals("PET VIP 30A 1", ((TextView) screen.findViewById(R.id.act_ex_show_tv)).getText().toString());

    // Enter is row 5, column 6, after 789 and the delete, clear and switch keys.
    key(screen, 5, 6); // enter
    assertTrue(AppHost.waitFor(() -> ShadowDialog.getLatestDialog() != null
        && ShadowDialog.getLatestDialog().isShowing(), 5000));
    Dialog success = ShadowDialog.getLatestDialog();
    String expiry = vipTime("20001");
    // The dialog shows the first 11 characters of the stored vip_time.
    assertEquals(expiry.substring(0, 11), ((TextView) success.findViewById(R.id.dialog_time_tv)).getText().toString());
    // Comparing the strings in lexical order shows the expiry moved past "2025", beyond the value
    // given to the user in setUp.
    assertTrue(expiry.compareTo("2025") > 0);

    // Cancelling the success dialog makes the screen finish with result 1900; it is polled because
    // finishing may come after cancel returns.
    success.cancel();
    assertTrue(AppHost.waitFor(screen::isFinishing, 2000));
    assertEquals(1900, shadowOf(screen).getResultCode());
  }
}
