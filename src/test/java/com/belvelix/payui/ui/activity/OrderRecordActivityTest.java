/*
 * Opens the order records screen for user 10001 and checks that the one order the stub server
 * holds for that user shows as the only row, with its name, renew label and order time. The grid
 * fills asynchronously, so the test waits for an adapter with exactly one item and a laid-out
 * first row before reading the text views.
 */
package com.belvelix.payui.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.leanback.widget.VerticalGridView;

import com.belvelix.base.router.RouterActivityPath;
import com.belvelix.host.AppHost;
import com.belvelix.pay.PayHost;
import com.belvelix.payui.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A13: the order records page shows the user's latest order on the channel. */
@RunWith(RobolectricTestRunner.class)
public class OrderRecordActivityTest {

  @Before
  public void setUp() throws Exception {
    AppHost.start();
    PayHost.logIn("10001");
  }

  @After
  public void tearDown() {
    AppHost.resetRouter();
  }

  @Test
  public void theServersOrderIsListed() throws Exception {
    Activity activity = PayHost.open(RouterActivityPath.PayUI.PAGER_PAY_ORDER);
    VerticalGridView grid = activity.findViewById(R.id.my_recond_gv);
    // findViewHolderForAdapterPosition stays null until the row is laid out, so the wait covers
    // that as well as the item count.
    assertTrue(AppHost.waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 1
        && grid.findViewHolderForAdapterPosition(0) != null, 8000));
    View row = grid.findViewHolderForAdapterPosition(0).itemView;
    assertEquals("连续包月", ((TextView) row.findViewById(R.id.order_use_name)).getText().toString());
    assertEquals("续订", ((TextView) row.findViewById(R.id.order_xuding_tv)).getText().toString());
    assertEquals("订购时间:2024-01-01 10:00:00",
        ((TextView) row.findViewById(R.id.order_time)).getText().toString());
  }
}
