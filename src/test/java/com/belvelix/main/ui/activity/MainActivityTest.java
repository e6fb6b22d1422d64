/*
 * Tests the home activity against the stub server that AppHost.start returns. A test may store a
 * logged-in user. It then opens the home through its ARouter route, follows the queued start into
 * a live MainActivity, and waits for the server's seven tabs and first categories. Two clocks are
 * kept apart. Rx computation timers run on the TestScheduler field and move only when
 * advanceTimeBy is called. The home's menu and VIP timers follow the main looper, which idle and
 * waitFor move. Results are read from views, from SPUtils stores cleared before each test, and
 * from the server's request log.
 */
package com.belvelix.main.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.Utils;
import com.belvelix.host.AppHost;
import com.belvelix.main.R;
import com.belvelix.main.ui.media.VideoExoPlayerFragment;
import com.belvelix.payui.ui.fragment.OrderRecordFragment;
import com.belvelix.payui.ui.fragment.VipListFragment;
import com.belvelix.sign.ui.LoginWithWXActivity;
import com.belvelix.user.ui.fragment.WatchHisotryFragment;
import com.belvelix.widgets.HorizontalExpandLayout;
import com.belvelix.widgets.verticaltablayout.VerticalTabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
import me.goldze.mvvmhabit.utils.SPUtils;
import stubserver.ReplacementServer;

/** The home: tab menu, categories, statistics, VIP gate and collecting, run from its route. */
// The pay pane (the user pane) runs last: it leaves state behind that later homes in the JVM see.
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
public class MainActivityTest {
  /**
   * The server logs each request as host, a space, then path, so uploads are counted by this
   * prefix.
   */
  private static final String STATISTICS = "www.petapi.example /api/uploadStatisticsData";
  private ReplacementServer server;
  private Application app;
  private MainActivity activity;
  private VerticalTabLayout tabs;
  private HorizontalExpandLayout menu;
  /**
   * From setUp on, Rx computation timers fire only when a test calls advanceTimeBy on this clock,
   * as in the one-minute login check.
   */
  private final TestScheduler clock = new TestScheduler();

  @Before
  public void setUp() throws Exception {
    server = AppHost.start();
    app = RuntimeEnvironment.getApplication();
    // The device's media player: every video plays for ten minutes.
    ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600000, 0));
    // Rx timers run on a clock the test moves; stored settings start empty (SPUtils keeps the
    // first Application of the JVM).
    RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
    // commit, not apply, so the clearing is written before the home reads these stores.
    for (String name : new String[] {"user_info", "spUtils"}) {
      Utils.getApp().getSharedPreferences(name, Context.MODE_PRIVATE).edit().clear().commit();
    }
  }

  @After
  public void tearDown() {
    // Removes the handler so this test's clock does not outlive it in the JVM.
    RxJavaPlugins.setComputationSchedulerHandler(null);
    AppHost.resetRouter();
  }

  /**
   * Without this the home runs as logged out, which is what
   * loggedOutUserIsAskedToLogInAfterOneMinute relies on.
   */
  private void logIn(String uid) {
    SPUtils.getInstance("user_info").put("USER_IS_LOGON", true);
    SPUtils.getInstance("user_info").put("USER_UID", uid);
  }

  /** Opens the home by its route, as the launcher does, and waits for the server's menu. */
  private void open() throws Exception {
    ARouter.getInstance().build("/main/Main").navigation();
    // peek, not get, leaves the start queued for AppHost.followNext, which hands back the running
    // activity.
    assertTrue(waitFor(() -> shadowOf(app).peekNextStartedActivity() != null, 5000));
    activity = (MainActivity) AppHost.followNext();
    tabs = activity.findViewById(R.id.tablayout);
    menu = activity.findViewById(R.id.hz_expand_layout);
    // Seven tabs and a non-empty category list mean both the menu and the first tab's categories
    // have arrived.
    assertTrue(waitFor(() -> tabs.getTabCount() == 7 && items(R.id.category_recycler_view) > 0, 8000));
  }

  private int items(int list) {
    RecyclerView.Adapter<?> adapter = ((RecyclerView) activity.findViewById(list)).getAdapter();
    // Zero while the list has no adapter yet, so it can be polled before the server answers.
    return adapter == null ? 0 : adapter.getItemCount();
  }

  private View item(int list, int position) throws Exception {
    RecyclerView view = activity.findViewById(list);
    // A holder exists only once the list has laid out that position, so it is awaited; the same
    // lookup then returns it.
    assertTrue(waitFor(() -> view.findViewHolderForAdapterPosition(position) != null, 10000));
    return view.findViewHolderForAdapterPosition(position).itemView;
  }

  private String itemText(int list, int position) throws Exception {
    return ((TextView) item(list, position).findViewById(R.id.tv_item)).getText().toString();
  }

  private void selectTab(int position, String firstCategory) throws Exception {
    // Focus alone switches the tab. The wait ends when the first category's title equals
    // firstCategory, which tells the new tab's list from the previous one.
    tabs.getTabAt(position).requestFocus();
    assertTrue(waitFor(() -> {
      RecyclerView.ViewHolder first = ((RecyclerView) activity.findViewById(R.id.category_recycler_view))
          .findViewHolderForAdapterPosition(0);
      return first != null && firstCategory.equals(((TextView) first.itemView.findViewById(R.id.tv_item)).getText().toString());
    }, 10000));
  }

  /** Focuses a category (its children fill the child list), then clicks one of its children. */
  private void playChild(int category, int child) throws Exception {
    item(R.id.category_recycler_view, category).requestFocus();
    // A condition that is never true turns waitFor into a 300 ms pause with the looper running, so
    // the focused category's children can fill the child list.
    waitFor(() -> false, 300);
    item(R.id.category_child_recycler_view, child).performClick();
  }

  /**
   * Waits in real time for the server's answers, moving the main looper's clock only by a frame a
   * step, so the home's own timers (menu, VIP) keep their time.
   */
  private static boolean waitFor(BooleanSupplier condition, long millis) throws InterruptedException {
    // Each step moves the looper 16 ms and sleeps 10 ms of real time, so a step takes at least 10
    // ms. A 5000 ms wait therefore runs at most 500 steps and moves the looper at most 8 s. It
    // returns false on timeout.
    long end = System.currentTimeMillis() + millis;
    while (System.currentTimeMillis() < end) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
      if (condition.getAsBoolean()) {
        return true;
      }
      Thread.sleep(10);
    }
    return false;
  }

  private void openCategory(int position) throws Exception {
    // Focus first, so the click acts on the focused category, as OK on the remote would.
    item(R.id.category_recycler_view, position).requestFocus();
    item(R.id.category_recycler_view, position).performClick();
  }

  /** The pane beside the menu. */
  private Fragment pane() {
    // Null while frame_container holds no fragment, so instanceof checks fail until a pane is in.
    return activity.getSupportFragmentManager().findFragmentById(R.id.frame_container);
  }

  private void press(int keyCode) {
    // A full press: a handler acting on either the down or the up action sees it.
    activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
    activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
  }

  private void idle(Duration duration) {
    // Moves only the main looper; the Rx clock stays where it is.
    shadowOf(Looper.getMainLooper()).idleFor(duration);
  }

  @Test
  public void homeShowsTheServersTabsCategoriesAndNotice() throws Exception {
    logIn("10001");
    open();
    // The server's tab titles, in order.
    String[] titles = {"宠物TV", "医疗", "养宠课程", "我的", "直播", "活动资讯", "用户中心"};
    for (int i = 0; i < titles.length; i++) {
      assertEquals(titles[i], tabs.getTabAt(i).getTitleView().getText().toString());
    }
    assertEquals("狗狗频道", itemText(R.id.category_recycler_view, 0));
    assertEquals("猫咪频道", itemText(R.id.category_recycler_view, 1));
    // The first category's number of children, shown as text.
    assertEquals("2", ((TextView) activity.findViewById(R.id.category_child_tv_count)).getText().toString());
    assertEquals("柯基的一天", itemText(R.id.category_child_recycler_view, 0));
    assertTrue(((TextView) activity.findViewById(R.id.tv_notice)).getText().toString().startsWith("萌宠TV新版上线"));
    // The exit dialog's image URL from the server is kept in the default SPUtils store.
    assertEquals("http://www.petapi.example/media/exit.png", SPUtils.getInstance().getString("MAIN_EXIT_BG"));

    selectTab(2, "养宠百科");
    // On the third tab: three categories, with the title row shown.
    assertEquals(3, items(R.id.category_recycler_view));
    assertEquals(View.VISIBLE, activity.findViewById(R.id.category_ln_title).getVisibility());
  }

  @Test
  public void menuCollapsesAfterTwoIdleMinutesAndMenuOrBackToggleIt() throws Exception {
    open();
    assertTrue(menu.isExpand());
    idle(Duration.ofSeconds(100));
    tabs.getTabAt(0).requestFocus();
    press(KeyEvent.KEYCODE_DPAD_RIGHT);
    idle(Duration.ofSeconds(100));
    assertTrue("a key press restarts the two minutes", menu.isExpand());
    // Worked: a key at 100 s, then 100 s more, and the menu is still open. 25 s after that makes
    // 125 s since the key, past two minutes, and the menu folds.
    idle(Duration.ofSeconds(25));
    assertFalse(menu.isExpand());

    // MENU toggles the menu both ways; BACK on a folded menu opens it.
    press(KeyEvent.KEYCODE_MENU);
    assertTrue(menu.isExpand());
    press(KeyEvent.KEYCODE_MENU);
    assertFalse(menu.isExpand());
    press(KeyEvent.KEYCODE_BACK);
    assertTrue(menu.isExpand());

    // BACK on the open menu asks whether to exit, with the server's ad image.
    press(KeyEvent.KEYCODE_BACK);
    Dialog dialog = ShadowDialog.getLatestDialog();
    assertTrue(dialog.isShowing());
    assertNotNull(dialog.findViewById(R.id.exit_ad));
    // Cancel closes the dialog and leaves the menu open.
    dialog.findViewById(R.id.dialog_btn_cancel).performClick();
    assertFalse(dialog.isShowing());
    assertTrue(menu.isExpand());
  }

  @Test
  public void loggedOutUserIsAskedToLogInAfterOneMinute() throws Exception {
    // A home closed within the minute asks nothing.
    ARouter.getInstance().build("/main/Main").navigation();
    assertTrue(waitFor(() -> shadowOf(app).peekNextStartedActivity() != null, 5000));
    AppHost.startNext().pause().stop().destroy();
    // The first home was destroyed before the Rx clock moved. A full minute later nothing has
    // started, so closing the home drops its timer.
    clock.advanceTimeBy(60, TimeUnit.SECONDS);
    // idle runs whatever the timer posted to the main thread.
    idle(Duration.ofMillis(100));
    assertEquals(null, shadowOf(app).peekNextStartedActivity());

    open();
    // In the second home, 59 s starts nothing; the sixtieth second starts LoginWithWXActivity.
    clock.advanceTimeBy(59, TimeUnit.SECONDS);
    idle(Duration.ofMillis(100));
    assertEquals(null, shadowOf(app).peekNextStartedActivity());
    clock.advanceTimeBy(1, TimeUnit.SECONDS);
    assertTrue(waitFor(() -> shadowOf(app).peekNextStartedActivity() != null, 5000));
    Intent next = shadowOf(app).getNextStartedActivity();
    assertEquals(LoginWithWXActivity.class.getName(), next.getComponent().getClassName());
  }

  @Test
  public void tabTimesAreStoredAndUploadedOnExit() throws Exception {
    logIn("10001");
    open();
    selectTab(2, "养宠百科");
    // Each reselect of the current tab stores one row of its time.
    tabs.getTabAt(2).performClick();
    tabs.getTabAt(2).performClick();
    // Uploads already sent are counted, so the wait below looks only for a new one.
    int before = (int) server.requests().stream().filter(r -> r.startsWith(STATISTICS)).count();
    press(KeyEvent.KEYCODE_BACK);
    Dialog dialog = ShadowDialog.getLatestDialog();
    // trapExit returns the SecurityManager it replaced; the exit then shows up as a
    // SecurityException, and finally puts the old manager back.
    SecurityManager previous = AppHost.trapExit();
    try {
      dialog.findViewById(R.id.dialog_btn_exit).performClick();
      fail("exit leaves the app");
    } catch (SecurityException expected) {
      // AppUtils.exitApp() ends the process after the upload has been sent.
    } finally {
      System.setSecurityManager(previous);
    }
    // The upload can reach the server after the click has thrown, so it is awaited.
    assertTrue(waitFor(() -> server.requests().stream().filter(r -> r.startsWith(STATISTICS)).count() > before, 5000));
    JsonObject upload = JsonParser.parseString(server.lastBody(STATISTICS)).getAsJsonObject();
    assertEquals("10001", upload.get("uid").getAsString());
    JsonArray clicks = upload.getAsJsonArray("user_click");
    // Two reselects of the current tab give exactly two user_click rows.
    assertEquals(2, clicks.size());
    assertEquals("102", clicks.get(0).getAsJsonObject().get("tid").getAsString());
    assertTrue(upload.getAsJsonObject("user_time").has("star_time"));
  }

  @Test
  public void vipCountdownOpensThePayPaneForANonVip() throws Exception {
    logIn("10002");
    open();
    selectTab(2, "养宠百科");
    playChild(0, 0);
    assertFalse(menu.isExpand());
    // Worked: playing folds the menu. At 300 s it is still folded; at 361 s it is open on tab 3,
    // the pay pane.
    idle(Duration.ofMinutes(5));
    assertFalse(menu.isExpand());
    idle(Duration.ofSeconds(61));
    assertTrue(menu.isExpand());
    assertEquals(3, tabs.getSelectedTabPosition());
  }

  @Test
  public void paidVideoPlaysOnForAVip() throws Exception {
    logIn("10001");
    open();
    assertTrue(SPUtils.getInstance("user_info").getBoolean("USER_IS_VIP"));
    selectTab(2, "养宠百科");
    playChild(0, 0);
    // A VIP is still playing at 370 s, past the 361 s that opens the pay pane for a non-VIP: the
    // menu stays folded and tab 2 stays selected.
    idle(Duration.ofSeconds(370));
    assertFalse(menu.isExpand());
    assertEquals(2, tabs.getSelectedTabPosition());
  }

  @Test
  public void vipOpenButtonOpensThePayPane() throws Exception {
    logIn("10002");
    open();
    View openVip = activity.findViewById(R.id.tv_open_vip);
    // The tip with its open button is awaited before the click.
    assertTrue(waitFor(() -> activity.findViewById(R.id.fl_vip_tip).getVisibility() == View.VISIBLE, 3000));
    openVip.performClick();
    assertTrue(menu.isExpand());
    assertEquals(3, tabs.getSelectedTabPosition());
  }

  @Test
  public void thePlayingFreeVideoIsCollectedAndUncollected() throws Exception {
    logIn("10001");
    open();
    // With no selectTab, the first tab's first child plays; its id, 2001, is what the collect
    // bodies must carry.
    playChild(0, 0);
    TextView collect = activity.findViewById(R.id.main_tv_collection);
    assertEquals(View.VISIBLE, collect.getVisibility());
    assertEquals("收藏节目", collect.getText().toString());
    collect.performClick();
    assertTrue(waitFor(() -> "取消收藏".equals(collect.getText().toString()), 5000));
    // lastBody is the latest body sent to that path; the quoted id must be in it.
    assertTrue(server.lastBody("www.petapi.example /api/gotoCollect").contains("\"2001\""));
    collect.performClick();
    assertTrue(waitFor(() -> "收藏节目".equals(collect.getText().toString()), 5000));
    assertTrue(server.lastBody("www.petapi.example /api/cancelCollect").contains("\"2001\""));
  }

  @Test
  public void focusingAChildRemembersItsCategory() throws Exception {
    logIn("10001");
    open();
    item(R.id.category_recycler_view, 1).requestFocus();
    // Focusing category 1 stores its position under the _save key at once, and shows its one
    // child.
    assertEquals(1, SPUtils.getInstance().getInt("category_select_position_save", -1));
    assertEquals("1", ((TextView) activity.findViewById(R.id.category_child_tv_count)).getText().toString());
    // After 300 ms the child list has filled; focusing a child then stores the category under the
    // other key.
    idle(Duration.ofMillis(300));
    item(R.id.category_child_recycler_view, 0).requestFocus();
    assertEquals(1, SPUtils.getInstance().getInt("category_select_position", -1));
  }

  @Test
  public void theUserTabOpensThePlansTheOrdersAndTheHistory() throws Exception {
    logIn("10001");
    open();
    // The user centre is tab 6, whose first category is 购买课程.
    selectTab(6, "购买课程");
    // OK on each category in turn, the focus back on it (the panes take the focus when loaded).
    openCategory(0);
    assertTrue(waitFor(() -> pane() instanceof VipListFragment, 3000));
    openCategory(1);
    assertTrue(waitFor(() -> pane() instanceof OrderRecordFragment, 3000));
    openCategory(2);
    assertTrue(waitFor(() -> pane() instanceof WatchHisotryFragment, 3000));
    // The history grid belongs to the user module, hence its R class.
    ViewGroup history = pane().requireView().findViewById(com.belvelix.user.R.id.my_recond_gv);
    // The server's record, and the home's first video once its player has reported it.
    assertTrue(waitFor(() -> history.getChildCount() > 0, 8000));
    // The first record opens the video pane.
    history.getChildAt(0).performClick();
    assertTrue(waitFor(() -> pane() instanceof VideoExoPlayerFragment, 3000));

    // Away from the user centre, the menu folds after two idle minutes again.
    selectTab(0, "狗狗频道");
    // One key press restarts the two-minute timer, so 125 s later the menu has folded.
    press(KeyEvent.KEYCODE_DPAD_RIGHT);
    idle(Duration.ofSeconds(125));
    assertFalse(menu.isExpand());
  }

  @Test
  public void aCategoryWithNoVideosOrAMenuWithNoTitlesStillOpens() throws Exception {
    logIn("10001");
    // The server changes its data under this lock, so the test's edit takes it too.
    synchronized (server.data()) {
      server.data().getAsJsonObject("contents").getAsJsonArray("105").get(0).getAsJsonObject()
          .add("contentChildList", new JsonArray());
    }
    open();
    selectTab(5, "活动精选");
    // A category whose child list is empty shows a count of 0.
    assertEquals("0", ((TextView) activity.findViewById(R.id.category_child_tv_count)).getText().toString());

    synchronized (server.data()) {
      // With an empty title list, a second home still opens, with the single tab 医疗.
      server.data().add("titles", new JsonArray());
    }
    ARouter.getInstance().build("/main/Main").navigation();
    assertTrue(waitFor(() -> shadowOf(app).peekNextStartedActivity() != null, 5000));
    VerticalTabLayout only = AppHost.followNext().findViewById(R.id.tablayout);
    assertTrue(waitFor(() -> only.getTabCount() == 1, 8000));
    assertEquals("医疗", only.getTabAt(0).getTitleView().getText().toString());
  }
}
