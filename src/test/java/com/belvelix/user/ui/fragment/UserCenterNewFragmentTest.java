/*
 * Tests of my account and the older account page. Each test writes a logged-in uid 10001 into
 * "user_info", shows a fragment by its route and waits for the server data to fill it. A
 * _WatchHistoryPlay subscription on RxBus records what row clicks post. They check the user
 * header, the VIP, collection and watch rows, the exchange card's route, logging out and in again,
 * and that the older page and its activity show the same account. tearDown disposes the
 * subscription and resets the router.
 */
package com.belvelix.user.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.belvelix.base.contract._WatchHistoryPlay;
import com.belvelix.base.router.RouterActivityPath;
import com.belvelix.base.router.RouterFragmentPath;
import com.belvelix.host.AppHost;
import com.belvelix.user.R;
import com.belvelix.user.UserHost;
import com.belvelix.user.ui.activity.UserCenterActivity;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import io.reactivex.disposables.CompositeDisposable;
import me.goldze.mvvmhabit.bus.RxBus;
import me.goldze.mvvmhabit.utils.SPUtils;
import stubserver.ReplacementServer;

/** My account (the home's "my" pane), and the older account page with its activity. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
public class UserCenterNewFragmentTest {
  private final CompositeDisposable subscriptions = new CompositeDisposable();
  /**
   * Play events in the order they were posted; indexes follow the click order in each test.
   */
  private final List<_WatchHistoryPlay> plays = new ArrayList<>();
  private ReplacementServer server;

  @Before
  public void setUp() throws Exception {
    server = AppHost.start();
    // Subscribed in setUp so clicks made during a test are all captured.
    subscriptions.add(RxBus.getDefault().toObservable(_WatchHistoryPlay.class).subscribe(plays::add));
  }

  @After
  public void tearDown() {
    subscriptions.clear();
    AppHost.resetRouter();
  }

  private static String text(View root, int id) {
    return ((TextView) root.findViewById(id)).getText().toString();
  }

  @Test
  public void myAccountShowsTheUserAndTheRowsPlaysFromThemAndLogsOut() throws Exception {
    UserHost.logIn("10001");
    Fragment fragment = UserHost.show(RouterFragmentPath.User.PAGER_USER_CENTER_NEW);
    assertTrue(fragment instanceof UserCenterNewFragment);
    View root = fragment.requireView();
    RecyclerView vip = root.findViewById(R.id.hz_grid_view_vip);
    RecyclerView collection = root.findViewById(R.id.hz_grid_view_collection);
    RecyclerView watch = root.findViewById(R.id.hz_grid_view_watch_history);
    // The channel (DANGBEI) has four plans; the user has one collected and one watched video.
    assertTrue(AppHost.waitFor(() -> "豆豆妈".equals(text(root, R.id.tv_user_name))
        && vip.getAdapter().getItemCount() == 6 && collection.getAdapter().getItemCount() == 1
        && watch.getAdapter().getItemCount() == 1 && watch.getChildCount() == 1, 8000));

    assertEquals("您已是尊贵的VIP会员", text(root, R.id.tv_vip_tishi));
    assertEquals("2030-12-31 23:59:59", text(root, R.id.tv_vip_time));
    assertEquals("退出登录", text(root, R.id.loginout));
    // The two local cards, then the channel's plans.
    assertEquals("免费领会员", text(vip.getChildAt(0), R.id.tv_vip_price));
    assertEquals("兑换码通道", text(vip.getChildAt(1), R.id.tv_vip_price));
    assertEquals("30天", text(vip.getChildAt(2), R.id.tv_vip_time));
    assertEquals(View.GONE, root.findViewById(R.id.ln_collection_empty).getVisibility());
    assertEquals(View.GONE, root.findViewById(R.id.ln_watch_empty).getVisibility());

    // The watch row is clicked first, then the collection, so plays[0] is video 2001 and plays[1]
    // is 2003.
    watch.getChildAt(0).performClick();
    collection.getChildAt(0).performClick();
    assertEquals(2, plays.size());
    assertEquals("2001", plays.get(0).getVideoId());
    assertEquals("2003", plays.get(1).getVideoId());
    assertTrue(plays.get(0).getPlayUrl().startsWith("http://"));
    // The exchange card opens the exchange-code screen by its route.
    vip.getChildAt(1).performClick();
    // The start is read from Robolectric's queue of started activities before followNext creates
    // it; the class is compared by its name.
    assertTrue(AppHost.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication())
        .peekNextStartedActivity() != null, 5000));
    assertEquals("com.belvelix.payui.ui.activity.ExchangeVIPActivity",
        AppHost.followNext().getClass().getName());

    // Logging out takes effect at once: the preference and both texts change with no wait.
    root.findViewById(R.id.loginout).performClick();
    assertFalse(SPUtils.getInstance("user_info").getBoolean("USER_IS_LOGON"));
    assertEquals("您还没有登录", text(root, R.id.tv_user_name));
    assertEquals("用户登录", text(root, R.id.loginout));
  }

  @Test
  public void loggingOutAndInAgainOnMyAccountShowsTheRowsOnce() throws Exception {
    UserHost.logIn("10001");
    View root = UserHost.show(RouterFragmentPath.User.PAGER_USER_CENTER_NEW).requireView();
    RecyclerView vip = root.findViewById(R.id.hz_grid_view_vip);
    RecyclerView collection = root.findViewById(R.id.hz_grid_view_collection);
    RecyclerView watch = root.findViewById(R.id.hz_grid_view_watch_history);
    BooleanSupplier once = () -> vip.getAdapter().getItemCount() == 6
        && collection.getAdapter().getItemCount() == 1 && watch.getAdapter().getItemCount() == 1;
    assertTrue(AppHost.waitFor(once, 8000));

    // Log out, then log in again from the same button: the login screen, its QR code scanned.
    root.findViewById(R.id.loginout).performClick();
    root.findViewById(R.id.loginout).performClick();
    Activity login = AppHost.followNext();
    String qr = "www.petapi.example /api/requestQRCode";
    // The QR request's body carries the id that the stub's scan endpoint needs to complete the
    // login.
    assertTrue(AppHost.waitFor(() -> server.lastBody(qr) != null, 5000));
    String id = JsonParser.parseString(server.lastBody(qr)).getAsJsonObject().get("id").getAsString();
    // Scanning as uid 10001 logs the same user in, so the account reloads with the same data.
    try (InputStream in = new URL("http://www.petapi.example/stub/scan?id=" + id + "&uid=10001")
        .openStream()) {
      in.readAllBytes();
    }
    assertTrue(AppHost.waitFor(() -> login.isFinishing()
        && "豆豆妈".equals(text(root, R.id.tv_user_name)), 8000));
    // The reloaded rows replace the old ones.
    AppHost.waitFor(() -> !once.getAsBoolean(), 3000);
    assertEquals(6, vip.getAdapter().getItemCount());
    assertEquals(1, collection.getAdapter().getItemCount());
    assertEquals(1, watch.getAdapter().getItemCount());
  }

  @Test
  public void theAccountPageAndItsActivityShowTheSameAccount() throws Exception {
    UserHost.logIn("10001");
    Fragment fragment = UserHost.show(RouterFragmentPath.User.PAGER_USER_CENTER);
    assertTrue(fragment instanceof UserCenterFragment);
    ARouter.getInstance().build(RouterActivityPath.User.PAGER_USER_CENTER).navigation();
    Activity activity = AppHost.followNext();
    assertTrue(activity instanceof UserCenterActivity);

    // The same checks run on the fragment's view and the activity's decor view, waiting on each
    // because each loads on its own.
    for (View root : new View[] {fragment.requireView(), activity.getWindow().getDecorView()}) {
      assertTrue(AppHost.waitFor(() -> "豆豆妈".equals(text(root, R.id.tv_user_name)), 8000));
      assertEquals("2030-12-31 23:59:59", text(root, R.id.tv_user_vip_time));
      assertEquals("续费会员", text(root, R.id.tv_open_vip));
      assertEquals("豆豆", text(root, R.id.tv_pet_name));
      assertEquals(View.GONE, root.findViewById(R.id.tv_wx_login).getVisibility());
    }
  }
}
