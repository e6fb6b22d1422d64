package com.belvelix.user.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.ImageView;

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

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.CompositeDisposable;
import me.goldze.mvvmhabit.bus.RxBus;
import stubserver.ReplacementServer;

/** Free VIP by QR: opened from my account's first card; done or BACK reloads the account. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
public class QrCodeWXActivityTest {
  private static final String USER_INFO = "www.petapi.example /api/getUserInfo";
  private ReplacementServer server;
  private final CompositeDisposable subscriptions = new CompositeDisposable();
  private final List<_GetVipFinish> finishes = new ArrayList<>();

  @Before
  public void setUp() throws Exception {
    server = AppHost.start();
    subscriptions.add(RxBus.getDefault().toObservable(_GetVipFinish.class).subscribe(finishes::add));
  }

  @After
  public void tearDown() {
    subscriptions.clear();
    AppHost.resetRouter();
  }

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
    int loads = UserHost.count(server, USER_INFO);
    qr.findViewById(R.id.login_repeat).performClick();
    assertTrue(qr.isFinishing());
    assertEquals(1, finishes.size());
    assertTrue(AppHost.waitFor(() -> UserHost.count(server, USER_INFO) > loads, 5000));

    qr = openFromTheFirstCard(vip);
    int reloads = UserHost.count(server, USER_INFO);
    qr.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    qr.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    assertTrue(qr.isFinishing());
    assertEquals(2, finishes.size());
    assertTrue(AppHost.waitFor(() -> UserHost.count(server, USER_INFO) > reloads, 5000));
  }
}
