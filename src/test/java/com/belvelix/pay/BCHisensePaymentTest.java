/*
 * Drives the HISENSE payment channel end to end under Robolectric. Each test asks BCPay for a
 * payment, follows the activities it starts, and plays the host apps' answers by hand through
 * hostAnswers. setUp installs the account and pay packages the SDK looks for. tearDown signs the
 * account service out and broadcasts the logout action, so one test's sign-on does not carry into
 * the next. Results arrive in the shared results list, and tests drain it with remove(0) in the
 * order the payments were made.
 */
package com.belvelix.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.widget.ImageView;

import com.belvelix.host.AppHost;
import com.belvelix.pay.async.BCResult;
import com.belvelix.pay.entity.BCPayResult;
import com.belvelix.pay.entity.BCReqParams.BCChannelTypes;
import com.belvelix.base.network.entity.VipBean;
import com.belvelix.payui.utils.BillUtils;
import com.zalmevik.hitv.hicloud.bean.account.CustomerInfo;
import com.zalmevik.hitv.hicloud.bean.account.SignonReplyInfo;
import com.zalmevik.hitv.hicloud.service.HiCloudAccountService;
import com.zalmevik.hitvgame.sdk.activity.SDKActivity;
import com.zalmevik.hitvgame.sdk.global.Global;
import com.zalmevik.hitvganme.sdk.net.PaymentDao;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** A17: the Hisense channel through BCHisensePaymentActivity and the HiTVGameSDK (sign-on, pay, QR pay state, entrust). */
@RunWith(RobolectricTestRunner.class)
public class BCHisensePaymentTest {
  private Activity caller;
  /**
   * A thread-safe list, so AppHost.waitFor can poll it while BCPay's callbacks add entries. Any
   * flow that must not report anything is checked by finding it still empty.
   */
  private final List<BCResult> results = new CopyOnWriteArrayList<>();

  @Before
  public void setUp() throws Exception {
    AppHost.start();
    caller = Robolectric.buildActivity(Activity.class).setup().get();
    // Both host packages must appear in the shadow package manager before a payment starts; the
    // version codes given here are what the SDK reads back for them.
    install(Global.accPkgNm, 1);
    install(Global.payPkgNm, 600);
  }

  @After
  public void tearDown() {
    // The account app signs the user out and says so.
    HiCloudAccountService.signOnForTest(null, null);
    RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Global.logoutAction));
    // The logout broadcast is only delivered when the main looper runs, so idle() must follow
    // sendBroadcast.
    shadowOf(Looper.getMainLooper()).idle();
    AppHost.resetRouter();
  }

  private static void install(String pkg, int version) {
    PackageInfo info = new PackageInfo();
    info.packageName = pkg;
    info.versionCode = version;
    shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
  }

  /**
   * Requests a HISENSE payment for a fixed plan priced 25.00 with a first price of 9.90. vipType 1
   * gives a monthly plan and 0 a one-time buy. Returns the bill number, which the tests also use
   * as the trade number in status queries and in the stub pay URL.
   */
  private String pay(int vipType) {
    VipBean.ContentListBean plan = new VipBean.ContentListBean();
    plan.setVipId("2");
    plan.setVipName("月卡会员");
    plan.setVipMoney("25.00");
    plan.setFirstMoney("9.90");
    plan.setVipDay("30");
    plan.setVipType(vipType);
    BCPay.PayParams params = BillUtils.getBillPayParams("174", "3", "10002", BCChannelTypes.HISENSE, plan);
    BCPay.getInstance(caller).reqPaymentAsync(params, results::add);
    return params.billNum;
  }

  /** The host app SDKActivity asked (account sign-on or pay app) answers with CODE. */
  private static void hostAnswers(Activity sdk, String action, int code) {
    ShadowActivity.IntentForResult asked = shadowOf(sdk).getNextStartedActivityForResult();
    assertEquals(action, asked.intent.getAction());
    // Each start is recorded on the activity and on the application alike. Draining the
    // application's copy keeps a later PayHost.follow from bringing up this host screen.
    shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    // CODE is delivered with an empty intent, and the looper is idled so the SDK activity reacts
    // before the caller asserts.
    shadowOf(sdk).receiveResult(asked.intent, code, new Intent());
    shadowOf(Looper.getMainLooper()).idle();
  }

  @Test
  public void nobodySignedOnMeansTheLoginAndNoPayment() throws Exception {
    pay(0);
    // The first screen followed is the payment activity, the second the SDK activity it starts;
    // with nobody signed on, the SDK's first request goes to the account package.
    Activity hisense = PayHost.follow();
    Activity sdk = PayHost.follow();
    assertTrue(sdk instanceof SDKActivity);
    assertEquals("com.zalmevik.hitv.hicloud.account", shadowOf(sdk).peekNextStartedActivityForResult().intent.getPackage());
    hostAnswers(sdk, "com.zalmevik.hitv.hicloud.account.SIGNON", Activity.RESULT_CANCELED);
    assertEquals("登陆失败,请重新操作", PayHost.lastToast());
    assertTrue(hisense.isFinishing());
    // A cancelled sign-on shows the failure toast and finishes the payment screen without any
    // callback, so no result is expected.
    assertTrue(results.isEmpty());
  }

  @Test
  public void signedOnTheBuyIsPaidOnlyWhenTheBuyerPays() throws Exception {
    HiCloudAccountService.signOnForTest(new SignonReplyInfo("hitoken", "hiuser", 7001, 7001),
        new CustomerInfo("13800000000", true));
    // One-time buy: the pay app's cashier, left without paying.
    pay(0);
    PayHost.follow();
    Activity sdk = PayHost.follow();
    hostAnswers(sdk, "com.zalmevik.hitv.payment.QC", Activity.RESULT_CANCELED);
    // Leaving the pay app's cashier does call back, with FAIL and the error message payCancel.
    BCPayResult cancelled = (BCPayResult) results.remove(0);
    assertEquals("FAIL", cancelled.getResult());
    assertEquals("payCancel", cancelled.getErrMsg());

    // Monthly plan: no contract yet, so the QR pay URL is shown and the trade's state is polled.
    String trade = pay(1);
    Activity hisense = PayHost.follow();
    HashMap<String, String> query = new HashMap<>();
    query.put("outTradeNo", trade);
    // Polls the stub trade service until it holds the bill number as a waiting trade, which shows
    // the monthly flow opened a trade under that number.
    assertTrue(AppHost.waitFor(() -> PaymentDao.getInstance().tradeStatusQuery(query).isWait(), 8000));
    ImageView qr = hisense.findViewById(R.id.imageView_qc);
    assertTrue(AppHost.waitFor(() -> qr.getDrawable() != null, 8000));
    // A false waitFor here means no result came in during 4.5 seconds of polling while the QR is
    // shown, and the trade is still waiting afterwards.
    assertFalse(AppHost.waitFor(() -> !results.isEmpty(), 4500));
    assertTrue(PaymentDao.getInstance().tradeStatusQuery(query).isWait());

    // The buyer's phone pays the trade the QR names.
    try (InputStream in = new URL("http://webpay.hisense.example/stub/pay?tradeNum=" + trade).openStream()) {
      in.readAllBytes();
    }
    assertTrue(AppHost.waitFor(() -> !results.isEmpty(), 8000));
    assertEquals("SUCCESS", ((BCPayResult) results.remove(0)).getResult());
    assertTrue(hisense.isFinishing());

    // The entrust query now finds the signed contract: no second QR.
    pay(1);
    PayHost.follow();
    assertTrue(AppHost.waitFor(() -> "你已签约".equals(PayHost.lastToast()), 8000));
    assertTrue(results.isEmpty());
  }
}
