/*
 * Tests of the watch history. setUp starts the server, subscribes to _WatchHistoryPlay on RxBus
 * and logs in uid 10001, so both tests load that user's single record. The pane test shows the
 * fragment by its route, waits for one row, clicks it and checks the posted video id and play URL.
 * The activity test navigates to the activity route, takes the started activity from
 * AppHost.followNext and waits for the same one-row grid. tearDown disposes the subscription and
 * resets the router.
 */
package com.belvelix.user.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.belvelix.base.contract._WatchHistoryPlay;
import com.belvelix.base.router.RouterActivityPath;
import com.belvelix.base.router.RouterFragmentPath;
import com.belvelix.host.AppHost;
import com.belvelix.user.R;
import com.belvelix.user.UserHost;
import com.belvelix.user.ui.activity.WatchHistoryActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.CompositeDisposable;
import me.goldze.mvvmhabit.bus.RxBus;

/** The watch history: the home's pane and its activity list the server's records; a click plays. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
public class WatchHisotryFragmentTest {
  private final CompositeDisposable subscriptions = new CompositeDisposable();
  private final List<_WatchHistoryPlay> plays = new ArrayList<>();

  @Before
  public void setUp() throws Exception {
    AppHost.start();
    subscriptions.add(RxBus.getDefault().toObservable(_WatchHistoryPlay.class).subscribe(plays::add));
    // Logged in after subscribing and before any screen opens, so the first load already uses uid
    // 10001.
    UserHost.logIn("10001");
  }

  @After
  public void tearDown() {
    subscriptions.clear();
    AppHost.resetRouter();
  }

  @Test
  public void thePaneListsTheHistoryAndAClickPlaysThatVideo() throws Exception {
    Fragment fragment = UserHost.show(RouterFragmentPath.User.PAGER_WATCH_HISTORY);
    assertTrue(fragment instanceof WatchHisotryFragment);
    ViewGroup grid = fragment.requireView().findViewById(R.id.my_recond_gv);
    // Waits for the one record, which also means the empty view should be gone.
    assertTrue(AppHost.waitFor(() -> grid.getChildCount() == 1, 8000));
    assertEquals(View.GONE, fragment.requireView().findViewById(R.id.ln_empty).getVisibility());
    TextView title = grid.getChildAt(0).findViewById(R.id.recond_title);
    // Only checks that the title is not empty, not its exact text.
    assertFalse(title.getText().toString().isEmpty());

    grid.getChildAt(0).performClick();
    assertEquals(1, plays.size());
    assertEquals("2001", plays.get(0).getVideoId());
    assertTrue(plays.get(0).getPlayUrl().startsWith("http://"));
  }

  @Test
  public void theActivityHostsTheSameList() throws Exception {
    // Navigated without a context; followNext then creates the activity that was started.
    ARouter.getInstance().build(RouterActivityPath.User.PAGER_WATCH_HISTORY).navigation();
    Activity activity = AppHost.followNext();
    assertTrue(activity instanceof WatchHistoryActivity);
    ViewGroup grid = activity.findViewById(R.id.my_recond_gv);
    // The activity's grid loads the same one record as the pane.
    assertTrue(AppHost.waitFor(() -> grid.getChildCount() == 1, 8000));
  }
}
