/*
 * Runs BCPay.reqPaymentAsync over each store channel, the test-mode mock screen, the monthly
 * cancel call and subscriptions, against the ReplacementServer stub that AppHost.start returns.
 * Store SDKs answer unpaid unless a test turns on their answerPaidForTest switch. tearDown turns
 * the three switches and test mode back off, so each test starts from unpaid. Callbacks land in
 * the thread-safe results list; result() and waitResult() poll it for up to eight seconds and take
 * the oldest entry, so results are read in request order.
 */
package com.belvelix.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.view.KeyEvent;

import com.belvelix.base.network.entity.VipBean;
import com.belvelix.host.AppHost;
import com.belvelix.pay.async.BCResult;
import com.belvelix.pay.entity.BCObjectIdResult;
import com.belvelix.pay.entity.BCPayResult;
import com.belvelix.pay.entity.BCReqParams.BCChannelTypes;
import com.belvelix.pay.entity.BCSubscription;
import com.belvelix.pay.entity.BCSubscriptionResult;
import com.belvelix.payui.utils.BillUtils;
import com.coocaa.ccapi.CcApi;
import com.google.gson.JsonObject;
import com.xiaomi.mitv.osspay.sdk.proxy.ThirdPayProxy;
import com.yunos.tv.apppaysdk.business.AppPaySDK;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import stubserver.ReplacementServer;

/** BCPay through each channel (A10), the test-mode screen, and the auto-renew and subscription calls (A14). */
@RunWith(RobolectricTestRunner.class)
public class BCPayTest {
  private static final String UID = "10002";
  private ReplacementServer server;
  private Activity caller;
  private final List<BCResult> results = new CopyOnWriteArrayList<>();

  @Before
  public void setUp() throws Exception {
    server = AppHost.start();
    caller = Robolectric.buildActivity(Activity.class).setup().get();
  }

  @After
  public void tearDown() {
    ThirdPayProxy.answerPaidForTest(false);
    CcApi.answerPaidForTest(false);
    AppPaySDK.answerPaidForTest(false);
    BCCache.getInstance().isTestMode = false;
    AppHost.resetRouter();
  }

  /**
   * vipType 1 marks a monthly plan and 0 a one-time one. With firstStatus 0 a monthly plan is
   * charged firstMoney; with firstStatus 2 it is charged the full price, as the fee test shows.
   */
  private static VipBean.ContentListBean plan(int vipType, int firstStatus) {
    VipBean.ContentListBean plan = new VipBean.ContentListBean();
    plan.setVipId("2");
    plan.setVipName("月卡会员");
    plan.setVipMoney("25.00");
    plan.setFirstMoney("9.90");
    plan.setVipDay("30");
    plan.setVipType(vipType);
    plan.setFirstStatus(firstStatus);
    return plan;
  }

  private BCPay.PayParams pay(BCChannelTypes channel) {
    BCPay.PayParams params = BillUtils.getBillPayParams("174", "3", UID, channel, plan(0, 0));
    BCPay.getInstance(caller).reqPaymentAsync(params, results::add);
    return params;
  }

  /**
   * Fails the test if no callback arrives within eight seconds, then casts to BCPayResult, so it
   * fits payment calls only; waitResult returns the plain BCResult for cancel and subscription
   * calls.
   */
  private BCPayResult result() throws Exception {
    assertTrue(AppHost.waitFor(() -> !results.isEmpty(), 8000));
    return (BCPayResult) results.remove(0);
  }

  @Test
  public void theTotalIsTheFirstMonthPriceOnlyForANewMonthlyPlan() {
    BCPay.PayParams monthly = BillUtils.getBillPayParams("174", "3", UID, BCChannelTypes.DANGBEI, plan(1, 0));
    // Fees are in cents: the first price 9.90 becomes a total of 990 for a new monthly plan, while
    // the real fee stays the plan price 25.00, or 2500.
    assertEquals(990, (int) monthly.billTotalFee);
    assertEquals(2500, (int) monthly.billRealFee);
    assertEquals(BCPay.PayParams.OrderType.MONTH_ORDER, monthly.order_type);
    // With firstStatus 2 the first price no longer applies, and the total goes back to 2500.
    BCPay.PayParams renewed = BillUtils.getBillPayParams("174", "3", UID, BCChannelTypes.DANGBEI, plan(1, 2));
    assertEquals(2500, (int) renewed.billTotalFee);
    // A one-time plan ignores firstMoney even with firstStatus 0, and it is a normal order.
    BCPay.PayParams once = BillUtils.getBillPayParams("174", "3", UID, BCChannelTypes.DANGBEI, plan(0, 0));
    assertEquals(2500, (int) once.billTotalFee);
    assertEquals(BCPay.PayParams.OrderType.NORMAL_ORDER, once.order_type);
  }

  @Test
  public void theStoresAnswerUnpaid() throws Exception {
    pay(BCChannelTypes.XIAOMI);
    // With no XIAOMI pay package installed, that channel fails at once with its unsupported-system
    // message; a later test installs the package and gets a plain FAIL instead.
    assertEquals("您的系统不支持小米支付", result().getErrMsg());

    String kukaiBill = pay(BCChannelTypes.KUKAI).billNum;
    BCPayResult kukai = result();
    assertEquals("FAIL", kukai.getResult());
    // The stub's data is shared with its request handlers, so every read locks on it. The KUKAI
    // bill must be stored under its bill number even though the payment failed.
    synchronized (server.data()) {
      assertNotNull(server.data().getAsJsonObject("payBills").get(kukaiBill));
    }

    pay(BCChannelTypes.ALPAY);
    assertEquals("FAIL", result().getResult());

    // TCL: the Huan cashier inside its own screen; the user backs out of it.
    pay(BCChannelTypes.TCL);
    Activity main = PayHost.follow();
    // The main payment activity starts the cashier for a result. The back key makes the cashier
    // finish, and returnTo hands that result to the main activity, which reports FAIL.
    Activity cashier = PayHost.followForResult(main);
    cashier.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    PayHost.returnTo(main, cashier);
    assertEquals("FAIL", result().getResult());
  }

  @Test
  public void theStoresAnswerPaidOnlyWhenTheTestSaysSo() throws Exception {
    PackageInfo miPay = new PackageInfo();
    miPay.packageName = "com.xiaomi.mitv.payment";
    // Installing the pay package takes XIAOMI past the unsupported check to the SDK, which still
    // answers FAIL until its switch is on.
    shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(miPay);
    pay(BCChannelTypes.XIAOMI);
    assertEquals("FAIL", result().getResult());
    ThirdPayProxy.answerPaidForTest(true);
    pay(BCChannelTypes.XIAOMI);
    assertEquals("SUCCESS", result().getResult());

    CcApi.answerPaidForTest(true);
    pay(BCChannelTypes.KUKAI);
    assertEquals("SUCCESS", result().getResult());

    AppPaySDK.answerPaidForTest(true);
    pay(BCChannelTypes.ALPAY);
    assertEquals("SUCCESS", result().getResult());
  }

  @Test
  public void aKuaiZhiBillIsPaidByThePhone() throws Exception {
    // vip_time is compared as text, which orders times correctly when both values share one fixed
    // date-time format such as 2020-06-30 12:00:00.
    String before = PayHost.user(server, UID).get("vip_time").getAsString();
    pay(BCChannelTypes.KUAIZHI);
    PayHost.follow();
    // The screen polls billQuery while it waits for payment. Waiting for that request means the
    // bill is already stored on the server before the test looks for it.
    assertTrue(AppHost.waitFor(() -> server.requests().stream()
        .anyMatch(r -> r.startsWith("pay.example /api/kuaizhi/billQuery")), 8000));
    String bill;
    synchronized (server.data()) {
      // The bill id is found by its KUAIZI prefix instead of being taken from pay. orderStatus 1
      // is the state the stub holds before the phone pays.
      bill = server.data().getAsJsonObject("payBills").keySet().stream()
          .filter(k -> k.startsWith("KUAIZI")).findFirst().get();
      assertEquals(1, server.data().getAsJsonObject("payBills").getAsJsonObject(bill)
          .get("orderStatus").getAsInt());
    }
    assertTrue(results.isEmpty());

    // The stub pay endpoint settles the bill. The polling screen then reports SUCCESS, and the
    // server moves the user's vip_time later.
    PayHost.phonePays(bill);
    assertEquals("SUCCESS", result().getResult());
    String after = PayHost.user(server, UID).get("vip_time").getAsString();
    assertTrue(after, after.compareTo(before) > 0);
  }

  /** A bill the pay server does not open (its user is unknown) gets no QR code. */
  @Test
  public void aKuaiZhiBillTheServerRefusesShowsNoCode() throws Exception {
    // Baseline counts, so that only requests made after this point are compared.
    long codes = server.requests().stream().filter(r -> r.startsWith("pay.example /api/kuaizhi/billPayQRCode")).count();
    long bills = server.requests().stream().filter(r -> r.equals("pay.example /api/kuaizhi/billPay")).count();
    BCPay.PayParams params = BillUtils.getBillPayParams("174", "3", "99999", BCChannelTypes.KUAIZHI, plan(0, 0));
    BCPay.getInstance(caller).reqPaymentAsync(params, results::add);
    PayHost.follow();
    assertTrue(AppHost.waitFor(() -> server.requests().stream().filter(r -> r.equals("pay.example /api/kuaizhi/billPay")).count() > bills, 8000));
    // billPay must be called, but no QR code request may follow within two seconds, because the
    // server refuses a bill for the unknown user 99999.
    assertFalse(AppHost.waitFor(() -> server.requests().stream().filter(r -> r.startsWith("pay.example /api/kuaizhi/billPayQRCode")).count() > codes, 2000));
  }

  @Test
  public void testModePaysOnTheMockScreen() throws Exception {
    // Test mode is a flag on the BCCache singleton, which is why tearDown clears it. While it is
    // set, the DANGBEI request opens BCMockPayActivity instead of a store cashier.
    BCCache.getInstance().isTestMode = true;
    pay(BCChannelTypes.DANGBEI);
    Activity mock = PayHost.follow();
    assertTrue(mock instanceof BCMockPayActivity);
    mock.findViewById(R.id.mock_pay_confirm).performClick();
    assertEquals("SUCCESS", result().getResult());
  }

  @Test
  public void autoRenewAndSubscriptionsReachTheServer() throws Exception {
    // Seeds an order whose buy_order matches the refund's originalBillNum and whose buy_type is 0.
    // Gson's JsonArray.add keeps this very object, so the assertion after the cancel can read the
    // server's change to buy_type straight from it.
    JsonObject order = new JsonObject();
    order.addProperty("id", "5901");
    order.addProperty("userId", "10003");
    order.addProperty("buy_type", "0");
    order.addProperty("buy_order", "ALIOTT5901");
    order.addProperty("channel", "test");
    synchronized (server.data()) {
      server.data().getAsJsonArray("orders").add(order);
    }
    BCPay.RefundParams refund = new BCPay.RefundParams();
    refund.channelType = BCChannelTypes.ALPAY;
    refund.buyUser = "dogtv_10003";
    refund.refundNum = "CANCEL5901";
    refund.originalBillNum = "ALIOTT5901";
    BCPay.getInstance(caller).reqCancelMonthAsync(refund, results::add);
    assertEquals("SUCCESS", result().getResult());
    synchronized (server.data()) {
      assertEquals("1", order.get("buy_type").getAsString());
    }
    // A second cancel finds no running contract.
    BCPay.getInstance(caller).reqCancelMonthAsync(refund, results::add);
    assertEquals("FAIL", result().getResult());

    BCSubscription subscription = new BCSubscription();
    subscription.buyer_id = "10003";
    subscription.plan_id = "1";
    // The result must carry code 0 and a subscription, whose id drives the two cancel calls that
    // follow.
    BCPay.getInstance(caller).subscribe(subscription, "sms1", "1234", null, results::add);
    BCSubscriptionResult made = (BCSubscriptionResult) waitResult();
    assertEquals(0, (int) made.getResultCode());
    String id = made.getSubscription().id;
    BCPay.getInstance(caller).cancelSubscription(id, results::add);
    assertEquals(0, (int) ((BCObjectIdResult) waitResult()).getResultCode());
    BCPay.getInstance(caller).cancelSubscription(id, results::add);
    // Cancelling an id that is already cancelled gives code 7 instead of 0.
    assertEquals(7, (int) ((BCObjectIdResult) waitResult()).getResultCode());
  }

  private BCResult waitResult() throws Exception {
    assertTrue(AppHost.waitFor(() -> !results.isEmpty(), 8000));
    return results.remove(0);
  }
}
