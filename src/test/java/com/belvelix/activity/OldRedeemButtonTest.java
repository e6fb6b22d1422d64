package com.belvelix.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.Button;

import com.belvelix.R;
import com.belvelix.host.AppHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** OrderActivityBak shows its redeem button on the manifest's UMENG_CHANNEL; it opens ExchangeVIPActivity. */
@RunWith(RobolectricTestRunner.class)
public class OldRedeemButtonTest {

  @Before
  public void setUp() throws Exception {
    AppHost.start();
  }

  @After
  public void tearDown() {
    AppHost.resetRouter();
  }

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
