/*
 * Buys a VIP plan from the plans screen by following the payment activity and the DANGBEI cashier
 * it starts for a result, and checks both the unpaid and the paid outcome. setUp logs user 10002
 * in and subscribes to _VIP events on RxBus. tearDown disposes that subscription and turns the
 * cashier's paid switch back off. A third test checks the price each cashier receives: as decimal
 * text for one and in cents for the other.
 */
package com.belvelix.payui.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.leanback.widget.HorizontalGridView;
import androidx.recyclerview.widget.RecyclerView;

import com.belvelix.base.contract._VIP;
import com.belvelix.base.router.RouterActivityPath;
import com.belvelix.base.router.RouterFragmentPath;
import com.belvelix.host.AppHost;
import com.belvelix.pay.PayHost;
import com.belvelix.payui.R;
import com.belvelix.user.UserHost;
import com.dangbei.dangbeipaysdknew.DangBeiPayActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.CompositeDisposable;
import me.goldze.mvvmhabit.bus.RxBus;
import me.goldze.mvvmhabit.utils.SPUtils;
import stubserver.ReplacementServer;

/** A10: buy VIP from the plans page through the DangBei cashier. */
@RunWith(RobolectricTestRunner.class)
public class VipListActivityTest {
  private final CompositeDisposable subscriptions = new CompositeDisposable();
  /**
   * Every _VIP event posted during a test; the paid flow must post exactly one, the unpaid flow
   * none.
   */
  private final List<Object> events = new ArrayList<>();
  private ReplacementServer server;

  @Before
  public void setUp() throws Exception {
    server = AppHost.start();
    PayHost.logIn("10002");
    subscriptions.add(RxBus.getDefault().toObservable(_VIP.class).subscribe(events::add));
  }

  @After
  public void tearDown() {
    DangBeiPayActivity.answerPaidForTest(false);
    subscriptions.clear();
    AppHost.resetRouter();
  }

  /** Opens the plans, clicks the month card and leaves the DangBei cashier; returns the plans page. */
  private Activity buyMonthCard() throws Exception {
    Activity list = PayHost.open(RouterActivityPath.PayUI.PAGER_PAY_UI);
    HorizontalGridView grid = list.findViewById(R.id.hz_grid_view);
    // The server's four DangBei plans, then the exchange card.
    assertTrue(AppHost.waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 5
        && grid.findViewHolderForAdapterPosition(1) != null, 8000));
    // Position 1 is the month card; the extras checked below belong to it.
    grid.findViewHolderForAdapterPosition(1).itemView.performClick();

    Activity payment = PayHost.follow();
    Activity cashier = PayHost.followForResult(payment);
    Intent order = cashier.getIntent();
    assertEquals("萌宠TV月卡会员", order.getStringExtra("Pname"));
    // The plan's 25.00 reaches the cashier as 25.0, and isContract 0 marks a one-time order.
    assertEquals("25.0", order.getStringExtra("Pprice"));
    assertEquals("DB_znds_pay", order.getStringExtra("Pchannel"));
    assertEquals("0", order.getStringExtra("isContract"));
    // Backing out finishes the cashier. returnTo then hands its result to the payment activity,
    // which must finish as well.
    cashier.onBackPressed();
    PayHost.returnTo(payment, cashier);
    assertTrue(payment.isFinishing());
    return list;
  }

  @Test
  public void anUnpaidPurchaseLeavesVipUnchanged() throws Exception {
    Activity list = buyMonthCard();
    assertTrue(AppHost.waitFor(() -> "支付失败".equals(PayHost.lastToast()), 3000));
    assertFalse(SPUtils.getInstance("user_info").getBoolean("USER_IS_VIP"));
    assertTrue(events.isEmpty());
    // Unpaid: the failure toast shows, local VIP stays false, no event is posted and the plans
    // page stays open; the paid test expects the opposite of each.
    assertFalse(list.isFinishing());
  }

  @Test
  public void aPurchaseTheCashierReportsPaidMakesTheUserVip() throws Exception {
    DangBeiPayActivity.answerPaidForTest(true);
    Activity list = buyMonthCard();
    assertTrue(AppHost.waitFor(() -> "用户支付成功".equals(PayHost.lastToast()), 3000));
    assertTrue(SPUtils.getInstance("user_info").getBoolean("USER_IS_VIP"));
    assertEquals(1, events.size());
    assertTrue(list.isFinishing());
  }

  @Test
  @Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
  public void pricesReachTheCashiersToTheCent() throws Exception {
    // The plans screen's monthly plan of 19.90, at DangBei's cashier.
    HorizontalGridView grid =
        PayHost.open(RouterActivityPath.PayUI.PAGER_PAY_UI).findViewById(R.id.hz_grid_view);
    assertTrue(AppHost.waitFor(() -> grid.findViewHolderForAdapterPosition(0) != null, 8000));
    grid.findViewHolderForAdapterPosition(0).itemView.performClick();
    Activity cashier = PayHost.followForResult(PayHost.follow());
    // The plan's 19.90 reaches the DANGBEI cashier as 19.9.
    assertEquals("19.9", cashier.getIntent().getStringExtra("Pprice"));

    // A TCL build's "my" pane: a first purchase of that plan at 16.90, at the Huan cashier (cents).
    synchronized (server.data()) {
      // Changes the first server plan under the data lock, so the next plan fetch offers a first
      // price of 16.90 with firstStatus 0.
      JsonObject monthly = server.data().getAsJsonArray("vipPlans").get(0).getAsJsonObject();
      monthly.addProperty("firstStatus", 0);
      monthly.addProperty("firstMoney", "16.90");
    }
    Application app = RuntimeEnvironment.getApplication();
    // Setting PAY_CHANNEL to TCL in the app's metadata sends the next purchase through the TCL
    // channel and its cashier.
    shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
        .applicationInfo.metaData.putString("PAY_CHANNEL", "TCL");
    Fragment mine = UserHost.show(RouterFragmentPath.User.PAGER_USER_CENTER_NEW);
    RecyclerView plans = mine.requireView().findViewById(com.belvelix.user.R.id.hz_grid_view_vip);
    assertTrue(AppHost.waitFor(() -> plans.findViewHolderForAdapterPosition(2) != null, 8000));
    plans.findViewHolderForAdapterPosition(2).itemView.performClick();
    Activity huan = PayHost.followForResult(PayHost.follow());
    // 16.90 arrives as productPrice 1690, a whole number of cents.
    assertEquals("1690", huan.getIntent().getStringExtra("productPrice"));
  }
}
