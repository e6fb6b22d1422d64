/*
 * Opens OrderCopyActivity in a landscape television configuration and checks that the server's
 * plans appear in a RecyclerView and that clicking one starts nothing.
 */
package com.belvelix.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvelix.R;
import com.belvelix.host.AppHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The older VIP plans screen: the server's plans in a row, listed twice less the last. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
public class OrderCopyActivityTest {

  @Before
  public void setUp() throws Exception {
    AppHost.start();
  }

  @After
  public void tearDown() {
    AppHost.resetRouter();
  }

  @Test
  public void theServersPlansAreListedAndAPlanClickStartsNothing() throws Exception {
    Activity screen = Robolectric.buildActivity(OrderCopyActivity.class).setup().get();
    RecyclerView list = screen.findViewById(R.id.recyclerView);
    // Rows exist only after the server's plans are bound, so any child means the list is filled.
    assertTrue(AppHost.waitFor(() -> list.getChildCount() > 0, 5000));
    // Four plans, listed twice less the last, give 4 + 3 = 7 items; only the first four rows'
    // names are checked.
    assertEquals(7, list.getAdapter().getItemCount());
    String[] names = {"连续包月", "月卡会员", "季卡会员", "年卡会员"};
    for (int i = 0; i < names.length; i++) {
      assertEquals(names[i], ((TextView) list.getChildAt(i).findViewById(R.id.tv_vip_desc)).getText().toString());
    }

    // Its plan click does nothing yet: no cashier, the screen stays.
    list.getChildAt(1).performClick();
    // getNextStartedActivity returns null when the click started no activity.
    assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    assertFalse(screen.isFinishing());
  }
}
