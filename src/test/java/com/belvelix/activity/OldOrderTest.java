/*
 * Exercises the older VIP purchase screens against the replacement server. User 20003 is
 * registered there and logged in locally with a VIP time already past, so each test starts from a
 * non-VIP user. buyFirstPlan opens OrderActivity, waits for the fetched plans and clicks plan one.
 * It then leaves the cashier with BACK, hands the cashier's result back to the order screen, and
 * returns the code the order screen finishes with. The QR tests start KuaiZhiPayActivity with a
 * full set of order extras and let OldHost.phone mark the bill paid on the server.
 */
package com.belvelix.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.belvelix.R;
import com.belvelix.account.AccountHelper;
import com.belvelix.host.AppHost;
import com.belvelix.utils.UserInfoUtil;
import com.dangbei.dangbeipaysdknew.DangBeiPayActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.LocalDate;

import stubserver.ReplacementServer;

/**
 * B8: buying VIP on the older order screen (DangBei cashier: 6000 only when it reports paid, 7000
 * otherwise) and the KuaiZhi QR payment (1005 once the phone has paid the bill).
 */
@RunWith(RobolectricTestRunner.class)
public class OldOrderTest {
  private ReplacementServer server;
  private Application app;

  @Before
  public void setUp() throws Exception {
    server = AppHost.start();
    app = RuntimeEnvironment.getApplication();
    OldHost.addUser(server, "20003", "2020-06-30 12:00:00");
    AccountHelper.login(app, "20003", "用户20003", "http://www.petapi.example/media/avatar1.png", "2020-06-30 12:00:00", 1);
  }

  @After
  public void tearDown() {
    // The cashier's paid answer is static state, so it is set back to unpaid after every test to
    // keep one test's setting out of the next.
    DangBeiPayActivity.answerPaidForTest(false);
    AppHost.resetRouter();
  }

  /** The home's buy-VIP button starts the screen without plans: it fetches them, then pays plan one. */
  private int buyFirstPlan() throws Exception {
    Activity order = Robolectric.buildActivity(OrderActivity.class).setup().get();
    View first = order.findViewById(R.id.order_price_one);
    // Plans come from the server after the screen starts, so plan one stays hidden until the
    // response is applied.
    assertTrue(AppHost.waitFor(() -> first.getVisibility() == View.VISIBLE, 5000));
    // Four plans, then the redeem-code button right after them.
    assertEquals(View.VISIBLE, order.findViewById(R.id.order_price_four).getVisibility());
    assertEquals("使用兑换码", ((Button) order.findViewById(R.id.order_price_five)).getText().toString());

    first.performClick();
    Activity cashier = AppHost.followNext();
    assertTrue(cashier instanceof DangBeiPayActivity);
    // Plan one is the 19.90 plan, passed to the cashier as a string extra.
    assertEquals("19.90", cashier.getIntent().getStringExtra("Pprice"));
    // Both the down and the up event are sent, as a real BACK press delivers them; the cashier
    // must be finishing afterwards.
    cashier.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    cashier.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    assertTrue(cashier.isFinishing());
    // The cashier's result code and intent are delivered to the order screen by hand, after which
    // that screen finishes with its own code.
    OldHost.returnResult(cashier, order, cashier.getIntent());
    assertTrue(order.isFinishing());
    return shadowOf(order).getResultCode();
  }

  @Test
  public void leavingTheCashierUnpaidAnswers7000AndGrantsNothing() throws Exception {
    assertEquals(7000, buyFirstPlan());
    assertFalse(UserInfoUtil.isVIP(app));
  }

  @Test
  public void aPaidCashierAnswers6000AndTheUserIsVip() throws Exception {
    DangBeiPayActivity.answerPaidForTest(true);
    assertEquals(6000, buyFirstPlan());
    assertTrue(UserInfoUtil.isVIP(app));
    // DangBei told the server: the home, back in front, shows the plan's 30 days.
    Activity home = Robolectric.buildActivity(Main2Activity.class).setup().get();
    TextView time = home.findViewById(R.id.vip_time);
    // LocalDate prints as year-month-day, so startsWith accepts the date 30 days from today
    // whatever time of day follows it.
    String expiry = "VIP到期时间：" + LocalDate.now().plusDays(30);
    assertTrue(AppHost.waitFor(() -> time.getText().toString().startsWith(expiry), 8000));
  }

  @Test
  public void theKuaiZhiQrIsPaidByThePhone() throws Exception {
    Intent start = new Intent(app, KuaiZhiPayActivity.class).putExtra("PID", "2").putExtra("Pname", "月卡会员")
        .putExtra("Pprice", "25.00").putExtra("order", "KZ9001").putExtra("vipDate", "30")
        .putExtra("specialId", "174").putExtra("contentType", "3");
    Activity pay = Robolectric.buildActivity(KuaiZhiPayActivity.class, start).setup().get();
    // The first billQuery poll shows polling is under way, and the screen must stay open until the
    // phone pays.
    assertTrue(AppHost.waitFor(() -> OldHost.count(server, "pay.example /api/kuaizhi/billQuery") >= 1, 8000));
    assertFalse(pay.isFinishing());

    OldHost.phone("http://pay.example/stub/pay?orderId=KZ9001");
    assertTrue(AppHost.waitFor(pay::isFinishing, 8000));
    // 1005 is the result the QR screen returns once the server reports bill KZ9001 paid.
    assertEquals(1005, shadowOf(pay).getResultCode());
  }

  /** Something covers the QR screen briefly before the phone pays: polling restarts on resume. */
  @Test
  public void theKuaiZhiQrStillSeesThePhonePayAfterAPauseAndResume() throws Exception {
    Intent start = new Intent(app, KuaiZhiPayActivity.class).putExtra("PID", "2").putExtra("Pname", "月卡会员")
        .putExtra("Pprice", "25.00").putExtra("order", "KZ9002").putExtra("vipDate", "30")
        .putExtra("specialId", "174").putExtra("contentType", "3");
    ActivityController<KuaiZhiPayActivity> screen = Robolectric.buildActivity(KuaiZhiPayActivity.class, start).setup();
    Activity pay = screen.get();
    assertTrue(AppHost.waitFor(() -> OldHost.count(server, "pay.example /api/kuaizhi/billQuery") >= 1, 8000));
    // Pausing and resuming after polling has begun checks that the poll survives the screen being
    // covered. A separate order number keeps this bill apart from the previous test's.
    screen.pause().resume();

    OldHost.phone("http://pay.example/stub/pay?orderId=KZ9002");
    assertTrue(AppHost.waitFor(pay::isFinishing, 8000));
    assertEquals(1005, shadowOf(pay).getResultCode());
  }

  /** OrderActivityBak shows its redeem button on the manifest's UMENG_CHANNEL; it opens ExchangeVIPActivity. */
  @Test
  public void theRedeemButtonShowsAndOpensTheExchangeScreen() throws Exception {
    Activity order = Robolectric.buildActivity(OrderActivityBak.class).setup().get();
    // Four plans, then the redeem button right after them.
    View redeem = order.findViewById(R.id.order_price_five);
    assertTrue(AppHost.waitFor(() -> redeem.getVisibility() == View.VISIBLE, 5000));
    assertEquals("使用兑换码", ((Button) redeem).getText().toString());

    redeem.performClick();
    assertTrue(AppHost.followNext() instanceof ExchangeVIPActivity);
  }
}
