package com.belvelix.payui.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import androidx.leanback.widget.HorizontalGridView;

import com.belvelix.base.contract._VIP;
import com.belvelix.base.router.RouterActivityPath;
import com.belvelix.host.AppHost;
import com.belvelix.pay.PayHost;
import com.belvelix.payui.R;
import com.dangbei.dangbeipaysdknew.DangBeiPayActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.CompositeDisposable;
import me.goldze.mvvmhabit.bus.RxBus;
import me.goldze.mvvmhabit.utils.SPUtils;

/** A10: buy VIP from the plans page through the DangBei cashier. */
@RunWith(RobolectricTestRunner.class)
public class VipListActivityTest {
  private final CompositeDisposable subscriptions = new CompositeDisposable();
  private final List<Object> events = new ArrayList<>();

  @Before
  public void setUp() throws Exception {
    AppHost.start();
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
    grid.findViewHolderForAdapterPosition(1).itemView.performClick();

    Activity payment = PayHost.follow();
    Activity cashier = PayHost.followForResult(payment);
    Intent order = cashier.getIntent();
    assertEquals("萌宠TV月卡会员", order.getStringExtra("Pname"));
    assertEquals("25.0", order.getStringExtra("Pprice"));
    assertEquals("DB_znds_pay", order.getStringExtra("Pchannel"));
    assertEquals("0", order.getStringExtra("isContract"));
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
}
