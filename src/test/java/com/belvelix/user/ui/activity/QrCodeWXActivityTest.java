/*
 * Tests of the free-VIP QR screen. A logged-in user's account fragment is shown, and its first VIP
 * card is clicked to reach QrCodeWXActivity through AppHost.followNext. The screen is then closed
 * with done or BACK, and the tests check that each close posts one _GetVipFinish on RxBus and that
 * getUserInfo is requested again. The second test calls the stub server's free-VIP endpoint before
 * done, then expects the account to show an expiry 7 days from today. tearDown clears the bus
 * subscription so events cannot reach a later test's list.
 */
package com.belvelix.user.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvelix.base.contract._GetVipFinish;
import com.belvelix.base.router.RouterFragmentPath;
import com.belvelix.host.AppHost;
import com.belvelix.user.R;
import com.belvelix.user.UserHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.InputStream;
import java.net.URL;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.CompositeDisposable;
import me.goldze.mvvmhabit.bus.RxBus;
import stubserver.ReplacementServer;

/** Free VIP by QR: opened from my account's first card; done or BACK reloads the account. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
public class QrCodeWXActivityTest {
  /**
   * Matched by UserHost.count with startsWith, so requests with a query after the path still
   * count.
   */
  private static final String USER_INFO = "www.petapi.example /api/getUserInfo";
  private ReplacementServer server;
  private final CompositeDisposable subscriptions = new CompositeDisposable();
  /**
   * Each _GetVipFinish posted since setUp, in order; the size is the number of closes seen.
   */
  private final List<_GetVipFinish> finishes = new ArrayList<>();

  @Before
  public void setUp() throws Exception {
    server = AppHost.start();
    // Subscribed before any screen opens, so no finish event is missed.
    subscriptions.add(RxBus.getDefault().toObservable(_GetVipFinish.class).subscribe(finishes::add));
  }

  @After
  public void tearDown() {
    subscriptions.clear();
    AppHost.resetRouter();
  }

  /**
   * Asserts the QR image already has a drawable, so the activity returned has drawn its code.
   */
  private Activity openFromTheFirstCard(ViewGroup vip) throws Exception {
    vip.getChildAt(0).performClick();
    Activity qr = AppHost.followNext();
    assertTrue(qr instanceof QrCodeWXActivity);
    assertNotNull(((ImageView) qr.findViewById(R.id.qr_code_iv)).getDrawable());
    return qr;
  }

  @Test
  public void repeatAndBackPostTheFinishAndTheAccountReloads() throws Exception {
    UserHost.logIn("10001");
    ViewGroup vip = UserHost.show(RouterFragmentPath.User.PAGER_USER_CENTER_NEW).requireView()
        .findViewById(R.id.hz_grid_view_vip);
    assertTrue(AppHost.waitFor(() -> vip.getChildCount() >= 2, 8000));

    Activity qr = openFromTheFirstCard(vip);
    // Baseline taken after opening, so only reloads caused by the close are counted.
    int loads = UserHost.count(server, USER_INFO);
    qr.findViewById(R.id.login_repeat).performClick();
    assertTrue(qr.isFinishing());
    assertEquals(1, finishes.size());
    // The reload is asynchronous, so the test waits up to 5 s for one more getUserInfo request.
    assertTrue(AppHost.waitFor(() -> UserHost.count(server, USER_INFO) > loads, 5000));

    qr = openFromTheFirstCard(vip);
    int reloads = UserHost.count(server, USER_INFO);
    // A down and then an up event, as a real key press sends.
    qr.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    qr.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    assertTrue(qr.isFinishing());
    // The subscription lasts across both closes, so the count reaches 2.
    assertEquals(2, finishes.size());
    assertTrue(AppHost.waitFor(() -> UserHost.count(server, USER_INFO) > reloads, 5000));
  }

  @Test
  public void aClaimOnThePhoneShowsTheNewVipOnTheAccountAfterDone() throws Exception {
    UserHost.logIn("10003");
    View root = UserHost.show(RouterFragmentPath.User.PAGER_USER_CENTER_NEW).requireView();
    ViewGroup vip = root.findViewById(R.id.hz_grid_view_vip);
    assertTrue(AppHost.waitFor(() -> vip.getChildCount() >= 2, 8000));
    Activity qr = openFromTheFirstCard(vip);

    // The phone claims the 7 days (the user's VIP had run out), then the user presses done.
    try (InputStream in = new URL("http://www.petapi.example/stub/freevip?uid=10003").openStream()) {
      in.readAllBytes();
    }
    qr.findViewById(R.id.login_repeat).performClick();
    TextView time = root.findViewById(R.id.tv_vip_time);
    // Compared by prefix because the shown text may go on past the date; LocalDate.now() uses the
    // default time zone, so it is today plus 7 days.
    String expiry = LocalDate.now().plusDays(7).toString();
    assertTrue(AppHost.waitFor(() -> time.getText().toString().startsWith(expiry), 8000));
    assertEquals("您已是尊贵的VIP会员", ((TextView) root.findViewById(R.id.tv_vip_tishi)).getText().toString());
  }
}
