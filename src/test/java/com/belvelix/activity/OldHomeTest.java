/*
 * Drives the older home screen, Main2Activity, under Robolectric against the replacement server
 * returned by AppHost.start, and calls AppHost.resetRouter after each test. Each test builds the
 * home and waits for the server's menu to produce five tabs. It then exercises one area: the
 * back-key exit dialog, the VIP expiry for a logged-in user, the fourth tab's channels and player,
 * a find tile, or the two history tiles. Activities the home starts are followed through
 * OldHost.waitForNext.
 */
package com.belvelix.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TabWidget;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.belvelix.R;
import com.belvelix.account.AccountHelper;
import com.belvelix.host.AppHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.ReplacementServer;

/** B2: the older home shell with its five tabs from the server's menu. */
@RunWith(RobolectricTestRunner.class)
public class OldHomeTest {
  private ReplacementServer server;
  private Application app;

  @Before
  public void setUp() throws Exception {
    server = AppHost.start();
    app = RuntimeEnvironment.getApplication();
  }

  @After
  public void tearDown() {
    AppHost.resetRouter();
  }

  /** The old home with its five tabs from the server's menu. */
  private static Activity open() throws Exception {
    // Waiting for five tabs means the menu response has been applied before a test touches any
    // view that depends on the tabs.
    Activity home = Robolectric.buildActivity(Main2Activity.class).setup().get();
    TabWidget tabs = home.findViewById(android.R.id.tabs);
    assertTrue(AppHost.waitFor(() -> tabs.getTabCount() == 5, 8000));
    return home;
  }

  @Test
  public void theMenuGivesFiveTabs() throws Exception {
    Activity home = Robolectric.buildActivity(Main2Activity.class).setup().get();
    TabWidget tabs = home.findViewById(android.R.id.tabs);
    assertTrue(AppHost.waitFor(() -> tabs.getTabCount() == 5, 8000));
    assertEquals("首页", ((TextView) tabs.getChildTabViewAt(0).findViewById(R.id.tv_tab_indicator)).getText().toString());
    // The pager holds one page per tab, so its count must match the five tabs.
    assertEquals(5, ((ViewPager) home.findViewById(R.id.pager)).getAdapter().getCount());

    // BACK asks first, with the exit ad the server named.
    home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    Dialog exit = ShadowDialog.getLatestDialog();
    assertTrue(exit.isShowing());
    // The server's exit picture address is kept under exit_url in the "exit" preferences; the
    // empty default would fail this comparison.
    assertEquals("http://www.petapi.example/media/exit.png",
        app.getSharedPreferences("exit", Context.MODE_PRIVATE).getString("exit_url", ""));
    exit.findViewById(R.id.dialog_btn_exit).performClick();
    assertTrue(home.isFinishing());
  }

  @Test
  public void aLoggedInUsersVipIsCheckedOnEveryResume() throws Exception {
    OldHost.addUser(server, "20005", "2031-01-01 00:00:00");
    AccountHelper.login(app, "20005", "用户20005", "http://www.petapi.example/media/avatar1.png", "", 1);
    Activity home = Robolectric.buildActivity(Main2Activity.class).setup().get();
    // The login above stores an empty VIP time, so VIP status and the expiry checked below can
    // only come from the record added to the server for 20005.
    assertTrue(AppHost.waitFor(() -> AccountHelper.isVIP(app), 8000));
    assertEquals("2031-01-01 00:00:00", AccountHelper.getUserVipTime(app));
    assertEquals("VIP到期时间：2031-01-01 00:00:00", ((TextView) home.findViewById(R.id.vip_time)).getText().toString());
  }

  @Test
  public void theFunTabShowsItsChannelsAndPlaysAVideo() throws Exception {
    Activity home = open();
    ((TabWidget) home.findViewById(android.R.id.tabs)).getChildTabViewAt(3).performClick();
    ListView channels = home.findViewById(R.id.fun_channel);
    // The channel list is filled after the tab switch and its adapter is null until then, hence
    // the null check before the count of 2.
    assertTrue(AppHost.waitFor(() -> channels.getAdapter() != null && channels.getAdapter().getCount() == 2, 8000));
    GridView videos = home.findViewById(R.id.fragment_fun_gv);
    assertEquals(4, videos.getAdapter().getCount());
    // OK on the first video (the D-pad's selection, then the click).
    videos.setSelection(0);
    // A GridView creates no cells until it is laid out, so it gets a 1200 by 600 box and the main
    // looper is drained before getChildAt(0) can return the first cell.
    videos.layout(0, 0, 1200, 600);
    shadowOf(Looper.getMainLooper()).idle();
    videos.performItemClick(videos.getChildAt(0), 0, 0);
    assertEquals("http://video.petapp.example/dog01.mp4",
        shadowOf((VideoView) home.findViewById(R.id.pet_funp_vv)).getVideoPath());
  }

  @Test
  public void aFindTileOpensTheFunChannel() throws Exception {
    AccountHelper.login(app, "10001", "豆豆妈", "http://www.petapi.example/media/avatar1.png", "2030-12-31 23:59:59", 0);
    Activity home = open();
    RecyclerView tiles = home.findViewById(R.id.find_recycler_view);
    // A view holder for position 5, the sixth tile, exists only once the recycler has bound and
    // laid it out.
    assertTrue(AppHost.waitFor(() -> tiles.findViewHolderForAdapterPosition(5) != null, 8000));
    tiles.findViewHolderForAdapterPosition(5).itemView.performClick();
    // The tile first starts HandleActivity, and the activity started after that one must be the
    // fun channel screen.
    assertTrue(OldHost.waitForNext(5000) instanceof HandleActivity);
    assertEquals(FunChannelActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
  }

  @Test
  public void theHomesHistoryTilesOpenTheWatchAndOrderRecords() throws Exception {
    AccountHelper.login(app, "10001", "豆豆妈", "http://www.petapi.example/media/avatar1.png", "2030-12-31 23:59:59", 0);
    Activity home = open();
    // Each start is awaited before the next click, so the two activities are checked in order.
    home.findViewById(R.id.home_pet_recond).performClick();
    assertTrue(OldHost.waitForNext(5000) instanceof MyRecondActivity);
    home.findViewById(R.id.home_pet_orderrecond).performClick();
    assertTrue(OldHost.waitForNext(5000) instanceof OrderRecondActivity);
  }
}
