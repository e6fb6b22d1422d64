/*
 * Robolectric tests for the medical tab fragment: open() creates it from its router path, hosts it
 * in a bare FragmentActivity and waits for its first three requests to the stub server. Each test
 * then checks the views it fills: the two counters, the doctor list, the hot-question pager and
 * the QR image. setUp points RxJava's computation scheduler at a TestScheduler, so the auto-scroll
 * timers move only when pass() advances that clock; pass() then drains the main looper. The
 * server's data is shared between tests, so edits to it are made under its lock, and tearDown puts
 * "mzys" back before resetting RxJava and the router.
 */
package com.belvelix.third.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.android.arouter.launcher.ARouter;
import com.belvelix.base.router.RouterFragmentPath;
import com.belvelix.host.AppHost;
import com.belvelix.third.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
import me.goldze.mvvmhabit.utils.SPUtils;
import stubserver.ReplacementServer;

/** The home's medical tab: totals, doctors and hot questions from the doctor API. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
public class MengZhuaHomeFragmentTest {
  /**
   * Prefix for the exact strings checked with contains() on server.requests(); an assertion passes
   * only when a recorded entry equals this prefix plus the path, character for character.
   */
  private static final String API = "www.petapi.example ";
  private ReplacementServer server;
  /** The fragment's auto-scroll timers run on the computation scheduler: the test's clock. */
  private final TestScheduler clock = new TestScheduler();
  /**
   * Snapshot of the "mzys" data taken before each test, so a test that replaces its arrays, as the
   * empty-answer test does, cannot affect later tests.
   */
  private JsonObject savedMzys;

  @Before
  public void setUp() throws Exception {
    server = AppHost.start();
    // Installed before any fragment starts, so every timer built on Schedulers.computation() runs
    // on the test clock and never fires by wall time.
    RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
    synchronized (server.data()) {
      // A deep copy is needed because tests mutate the nested object in place; a plain reference
      // would change along with it.
      savedMzys = server.data().getAsJsonObject("mzys").deepCopy();
    }
  }

  @After
  public void tearDown() {
    synchronized (server.data()) {
      // add() replaces the "mzys" key with the snapshot and discards whatever the test put there.
      server.data().add("mzys", savedMzys);
    }
    // Removes the scheduler handler so later test classes get the real computation scheduler.
    RxJavaPlugins.reset();
    AppHost.resetRouter();
  }

  /** The pane as the home opens it: made by its route, shown in a FragmentActivity for the home. */
  private MengZhuaHomeFragment open() throws Exception {
    // The count is taken first so the wait below counts only this fragment's requests: totals,
    // doctors and hot questions, which are three in all.
    int before = server.requests().size();
    Fragment fragment = (Fragment) ARouter.getInstance()
        .build(RouterFragmentPath.Third.PAGER_MENGZHUAG_DOCTOR).navigation();
    FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    activity.getSupportFragmentManager().beginTransaction()
        .add(android.R.id.content, fragment).commitNow();
    // Fails here, within 15 s, if the fragment never sends its three requests, rather than later
    // in a confusing view check.
    assertTrue(AppHost.waitFor(() -> server.requests().size() >= before + 3, 15000));
    return (MengZhuaHomeFragment) fragment;
  }

  /** Runs the timers for SECONDS, then lets the screen draw what they did. */
  private void pass(long seconds) {
    // Fires every timer tick due in the span, in order; for example, pass(1) followed by pass(2)
    // puts the clock at 3 s.
    clock.advanceTimeBy(seconds, TimeUnit.SECONDS);
    // Runs main-looper work due within 1.5 s, such as a scroll or page change a tick requested,
    // before the test reads the views.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
  }

  /**
   * Joins the children's texts in order, so only the visible text is compared; the number of
   * children is checked separately, because it can differ from the number of characters.
   */
  private static String digits(ViewGroup numbers) {
    StringBuilder text = new StringBuilder();
    for (int i = 0; i < numbers.getChildCount(); i++) {
      text.append(((TextView) numbers.getChildAt(i)).getText());
    }
    return text.toString();
  }

  private static View page(ViewPager2 pager, int position) {
    // A ViewPager2's first child is its internal RecyclerView; a holder exists only for a position
    // that has been bound, hence the assertNotNull naming that position.
    RecyclerView pages = (RecyclerView) pager.getChildAt(0);
    RecyclerView.ViewHolder holder = pages.findViewHolderForAdapterPosition(position);
    assertNotNull("page " + position, holder);
    return holder.itemView;
  }

  private static String text(View view, int id) {
    return ((TextView) view.findViewById(id)).getText().toString();
  }

  /**
   * Counts the five star images that are VISIBLE; INVISIBLE and GONE both count as hidden, so the
   * result is 0 to 5.
   */
  private static int stars(View page) {
    int shown = 0;
    for (int id : new int[] {R.id.iv_xing_1, R.id.iv_xing_2, R.id.iv_xing_3, R.id.iv_xing_4, R.id.iv_xing_5}) {
      shown += page.findViewById(id).getVisibility() == View.VISIBLE ? 1 : 0;
    }
    return shown;
  }

  @Test
  public void showsTotalsDoctorsHotQuestionsAndTheCode() throws Exception {
    String code = "http://www.petapi.example/media/mzys_code.png";
    // Stored before open(), so the value is already in preferences when the fragment starts
    // loading.
    SPUtils.getInstance().put("MZYS_CODE", code);
    MengZhuaHomeFragment fragment = open();
    View root = fragment.getView();
    ViewGroup consultations = root.findViewById(R.id.number_text1);
    ViewGroup doctors = root.findViewById(R.id.number_text2);
    RecyclerView list = root.findViewById(R.id.recyclerview);
    // Waits for both because the counters and the list come from separate requests.
    assertTrue(AppHost.waitFor(() -> consultations.getChildCount() > 0 && list.getChildCount() > 0, 15000));

    // Totals: consultations of all twelve doctors, then their number, digit by digit.
    assertEquals("9599", digits(consultations));
    assertEquals(7, consultations.getChildCount());
    assertEquals("12", digits(doctors));
    assertTrue(server.requests().contains(API + "/api/query/v2/query/totalQuery"));

    // Doctors: page 1 of the profiles, specialities as labels ("其他科" for text with no separator).
    assertTrue(server.requests().contains(API + "/api/vet/getProfile?page=1"));
    assertEquals(10, list.getAdapter().getItemCount());
    View first = list.getChildAt(0);
    assertEquals("王医生", text(first, R.id.tv_user_name));
    assertEquals("主治医师", text(first, R.id.tv_user_zhiye));
    assertEquals("1523次咨询", text(first, R.id.tv_count));
    android.widget.ImageView avatar = first.findViewById(R.id.iv_avatar);
    // The avatar image loads after the row is bound, so the test waits for its drawable.
    assertTrue(AppHost.waitFor(() -> avatar.getDrawable() != null, 15000));
    ViewGroup labels = first.findViewById(R.id.labels);
    assertEquals(2, labels.getChildCount());
    assertEquals("皮肤科", ((TextView) labels.getChildAt(1)).getText().toString());
    ViewGroup third = list.getChildAt(2).findViewById(R.id.labels);
    assertEquals("其他科", ((TextView) third.getChildAt(0)).getText().toString());

    // The first hot question.
    ViewPager2 pager = root.findViewById(R.id.viewpager2);
    assertEquals("狗狗吃完东西就吐怎么办？", text(page(pager, 0), R.id.tv_ask));

    // The list moves on one doctor every 2 s (the first step after 1 s).
    LinearLayoutManager rows = (LinearLayoutManager) list.getLayoutManager();
    // No scroll has happened yet, because the timers run only when the test clock is advanced.
    assertEquals(0, rows.findFirstVisibleItemPosition());
    pass(1);
    pass(2);
    assertEquals(1, rows.findFirstVisibleItemPosition());
    pass(2);
    assertEquals(2, rows.findFirstVisibleItemPosition());

    // The QR code of MZYS_CODE.
    android.widget.ImageView qr = root.findViewById(R.id.iv_code);
    assertTrue(AppHost.waitFor(() -> qr.getDrawable() != null, 15000));
  }

  @Test
  public void theHotQuestionsPageOnEvery5sAndGoRoundAgain() throws Exception {
    MengZhuaHomeFragment fragment = open();
    ViewPager2 pager = fragment.getView().findViewById(R.id.viewpager2);
    // The questions arrive through their own request, so the test waits until the adapter has
    // items.
    assertTrue(AppHost.waitFor(() -> pager.getAdapter().getItemCount() > 0, 15000));
    // Asked with no page: the server's first page (its six questions).
    assertTrue(server.requests().contains(API + "/api/listHotV2"));

    View page = page(pager, 0);
    assertEquals("豆豆", text(page, R.id.tv_pet_name));
    assertEquals("柯基", text(page, R.id.tv_pet_type));
    assertEquals("2岁", text(page, R.id.tv_pet_age));
    assertEquals("王医生", text(page, R.id.tv_doctor_name));
    assertEquals("先禁食6小时，少量多次喂水，再吐请到医院检查。", text(page, R.id.tv_reply));
    assertEquals(5, stars(page));

    // At 1 s the pager turns to page 1. At 5 s it is still there, and at 6 s it shows page 2, so
    // each later step is 5 s apart.
    pass(1);
    assertEquals(1, pager.getCurrentItem());
    assertEquals("猫咪一直抓耳朵是什么原因？", text(page(pager, 1), R.id.tv_ask));
    assertEquals(4, stars(page(pager, 1)));
    pass(4);
    assertEquals(1, pager.getCurrentItem());
    pass(1);
    assertEquals(2, pager.getCurrentItem());

    // After the sixth question the pages go on with the first again.
    pass(20);
    assertEquals(6, pager.getCurrentItem());
    assertEquals("狗狗吃完东西就吐怎么办？", text(page(pager, 6), R.id.tv_ask));
    // Clock at 31 s: position 7 is question 1, since 7 mod 6 = 1.
    pass(5);
    assertEquals(7, pager.getCurrentItem());
    assertEquals("猫咪一直抓耳朵是什么原因？", text(page(pager, 7), R.id.tv_ask));
    assertEquals(4, stars(page(pager, 7)));
  }

  @Test
  public void anEmptyAnswerLeavesTheListAndThePagerEmpty() throws Exception {
    // Edited under the server data's lock; tearDown restores the saved "mzys" afterwards.
    synchronized (server.data()) {
      server.data().getAsJsonObject("mzys").add("doctors", new JsonArray());
      server.data().getAsJsonObject("mzys").add("questions", new JsonArray());
    }
    MengZhuaHomeFragment fragment = open();
    View root = fragment.getView();
    ViewGroup consultations = root.findViewById(R.id.number_text1);
    // The totals request still answers, so the counters show 0 rather than staying empty.
    assertTrue(AppHost.waitFor(() -> consultations.getChildCount() > 0, 15000));
    assertEquals("0", digits(consultations));
    assertEquals("0", digits(root.findViewById(R.id.number_text2)));

    RecyclerView list = root.findViewById(R.id.recyclerview);
    ViewPager2 pager = root.findViewById(R.id.viewpager2);
    // Runs 12 s of timers against empty content; the list and pager must stay at 0 items, and the
    // pager at item 0.
    pass(12);
    assertEquals(0, list.getAdapter().getItemCount());
    assertEquals(0, pager.getAdapter().getItemCount());
    assertEquals(0, pager.getCurrentItem());
  }
}
