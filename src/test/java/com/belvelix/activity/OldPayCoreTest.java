/*
 * Calls PayCore.pay from a bare ContentEmtyActivity and records each outcome of the shared
 * PayCallBack as a string, so a test can compare the whole sequence of outcomes. On PAY_DANGBEI
 * the call goes through PayActivity, which opens the cashier and finishes once it receives the
 * cashier's result. The PAY_XIAOMI test expects an error at once.
 */
package com.belvelix.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.view.KeyEvent;

import com.belvelix.host.AppHost;
import com.dangbei.dangbeipaysdknew.DangBeiPayActivity;
import com.torrinex.paymodel.PayCallBack;
import com.torrinex.paymodel.PayChannel;
import com.torrinex.paymodel.activity.PayActivity;
import com.torrinex.paymodel.core.PayCore;
import com.torrinex.paymodel.core.PayOrderInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** B11: the older unified pay API, DangBei through its forwarding screen, Xiaomi's service. */
@RunWith(RobolectricTestRunner.class)
public class OldPayCoreTest {
  private Application app;
  /**
   * JUnit builds a new test instance for each test, so the list starts empty every time. Successes
   * are recorded as "paid" plus the order number, and errors as "error" plus the code.
   */
  private final List<String> results = new ArrayList<>();
  private final PayCallBack callBack = new PayCallBack() {
    @Override
    public void onPaySuccess(PayOrderInfo info) {
      results.add("paid " + info.getOrderNo());
    }

    @Override
    public void onPayError(int code, String message) {
      results.add("error " + code);
    }
  };

  @Before
  public void setUp() throws Exception {
    AppHost.start();
    app = RuntimeEnvironment.getApplication();
  }

  @After
  public void tearDown() {
    DangBeiPayActivity.answerPaidForTest(false);
    AppHost.resetRouter();
  }

  private void payOnDangBei() throws Exception {
    Activity caller = Robolectric.buildActivity(ContentEmtyActivity.class).setup().get();
    new PayCore().pay(caller, PayChannel.PAY_DANGBEI, "2", "DB1", "月卡会员", "25.00", "30天", "", callBack);
    Activity forward = AppHost.followNext();
    assertTrue(forward instanceof PayActivity);
    // The second started activity is the cashier, which receives the channel name in Pchannel.
    Activity cashier = AppHost.followNext();
    assertEquals("DB_znds_pay", cashier.getIntent().getStringExtra("Pchannel"));
    cashier.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    cashier.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    // The cashier's result is handed to the forwarding screen by hand, which then must be
    // finishing.
    shadowOf(forward).receiveResult(cashier.getIntent(), shadowOf(cashier).getResultCode(),
        shadowOf(cashier).getResultIntent());
    assertTrue(forward.isFinishing());
  }

  @Test
  public void dangBeiReportsPaidOnlyWhenItsCashierSaysSo() throws Exception {
    payOnDangBei();
    DangBeiPayActivity.answerPaidForTest(true);
    payOnDangBei();
    // The unpaid first round yields error 5001 and the paid second round yields success for order
    // DB1, in that order.
    assertEquals(List.of("error 5001", "paid DB1"), results);
  }

  @Test
  public void aTvWithoutTheMiPayServiceCannotPay() throws Exception {
    Activity caller = Robolectric.buildActivity(ContentEmtyActivity.class).setup().get();
    new PayCore().pay(caller, PayChannel.PAY_XIAOMI, "2", "MI1", "月卡会员", "25.00", "30天", "", callBack);
    // This is checked right after pay returns, with no wait, so error 1001 must be reported
    // synchronously.
    assertEquals(List.of("error 1001"), results);
  }
}
