/*
 * Checks the watch-history and order-record screens against the replacement server, giving each
 * screen the getContent answer a home tile would pass. content and menu call DataRequest
 * asynchronously and block on an AtomicReference until an answer or an error arrives, then return
 * whichever string came back. Each test seeds server.data() under its lock with a user and
 * records, logs that user in through AccountHelper and opens the screen with open. It then follows
 * the intents the screen starts through the application's shadow.
 */
package com.belvelix.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import com.belvelix.R;
import com.belvelix.account.AccountHelper;
import com.belvelix.base.App;
import com.belvelix.bean.HomeBean;
import com.belvelix.host.AppHost;
import com.belvelix.http.DataRequest;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

import stubserver.ReplacementServer;

/** B10: the watch history (play at the saved place, MENU deletes) and the order records. */
@RunWith(RobolectricTestRunner.class)
public class OldHistoryTest {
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

  /** What a tile of the given special hands its screen: the getContent answer. */
  private String content(String uid, String specialId) throws Exception {
    // Success and error both set the reference, so the wait ends either way and a failed request
    // returns its error text to the screen.
    AtomicReference<String> answer = new AtomicReference<>();
    DataRequest.getServerData(app, uid, specialId, answer::set, answer::set);
    assertTrue(AppHost.waitFor(() -> answer.get() != null, 5000));
    return answer.get();
  }

  private String menu() throws Exception {
    AtomicReference<String> answer = new AtomicReference<>();
    DataRequest.getServerData(app, answer::set, answer::set);
    assertTrue(AppHost.waitFor(() -> answer.get() != null, 5000));
    return answer.get();
  }

  /**
   * Every screen here gets specialId 1305, whichever special its data came from.
   */
  private Activity open(Class<? extends Activity> screen, String data) {
    Intent intent = new Intent(app, screen).putExtra("data", data).putExtra("specialId", "1305");
    return Robolectric.buildActivity(screen, intent).setup().get();
  }

  @Test
  public void aRecordPlaysAtItsPlaceAndMenuDeletesIt() throws Exception {
    OldHost.addUser(server, "20002", "2030-12-31 23:59:59");
    synchronized (server.data()) {
      // One record for video 2001 whose playOften is 120; the player later reports 120 as its
      // position.
      JsonObject record = JsonParser.parseString(
          "{\"watchhistoryId\":\"90\",\"id\":\"2001\",\"create_time\":\"2024-05-01 20:00:00\",\"playOften\":\"120\"}")
          .getAsJsonObject();
      JsonArray records = new JsonArray();
      records.add(record);
      server.data().getAsJsonObject("watchHistory").add("20002", records);
    }
    AccountHelper.login(app, "20002", "用户20002", "http://www.petapi.example/media/avatar1.png", "2030-12-31 23:59:59", 0);
    // The history arrives in the getContent answer for user 20002, fetched before the screen
    // opens.
    Activity history = open(MyRecondActivity.class, content("20002", "1305"));
    GridView grid = history.findViewById(R.id.my_recond_gv);
    assertEquals(1, grid.getAdapter().getCount());

    grid.performItemClick(null, 0, 0);
    Intent play = shadowOf(app).getNextStartedActivity();
    assertEquals(VideoActivity.class.getName(), play.getComponent().getClassName());
    assertEquals("http://video.petapp.example/dog01.mp4", play.getStringExtra("VIDEO_URL"));
    // The player starts at the saved place once its video is ready.
    VideoView video = Robolectric.buildActivity(VideoActivity.class, play).setup().get().findViewById(R.id.videoview);
    // Prepared with a null player; the view's position becomes 120, the record's playOften.
    shadowOf(video).getOnPreparedListener().onPrepared(null);
    assertEquals(120, video.getCurrentPosition());

    // Waits up to a second for the grid to take focus before MENU; the result is not checked.
    AppHost.waitFor(grid::hasFocus, 1000);
    history.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
    // The grid hides only after the server answers, and the empty layout shows in its place.
    assertTrue(AppHost.waitFor(() -> grid.getVisibility() == View.GONE, 5000));
    assertEquals(View.VISIBLE, history.findViewById(R.id.myorder_item_empty_layout).getVisibility());

    // The server now has no history for the user: the next visit shows the empty page, MENU is harmless.
    Activity empty = open(MyRecondActivity.class, content("20002", "1305"));
    assertEquals(View.VISIBLE, empty.findViewById(R.id.myorder_item_empty_layout).getVisibility());
    empty.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
    // MENU with no records must not close the screen.
    assertFalse(empty.isFinishing());
  }

  @Test
  public void theLatestOrderIsListedAndReOrders() throws Exception {
    OldHost.addUser(server, "20004", "2020-06-30 12:00:00");
    synchronized (server.data()) {
      // Appends one order for user 20004 to the server's orders array for the list to show.
      server.data().getAsJsonArray("orders").add(JsonParser.parseString("{\"id\":\"9004\",\"typeId\":\"3\","
          + "\"userId\":\"20004\",\"type\":\"1\",\"vip_name\":\"季卡会员\",\"buy_type\":\"4\",\"vip_id\":\"3\","
          + "\"buy_order\":\"DB9004\",\"recordTime\":\"2024-01-01 至 2024-04-01\",\"price\":\"68.00\","
          + "\"creatTime\":\"2024-01-01 10:00:00\",\"channel\":\"dangbei\"}"));
    }
    AccountHelper.login(app, "20004", "用户20004", "http://www.petapi.example/media/avatar1.png", "2020-06-30 12:00:00", 1);
    // The home keeps its menu for the screens it opens (the re-order button's special comes from it).
    App.putDatas("data", new Gson().fromJson(menu(), HomeBean.class));
    Activity orders = open(OrderRecondActivity.class, content("20004", "1405"));
    ListView list = orders.findViewById(R.id.order_recond_list);
    // Builds row 0 straight from the adapter instead of laying out the list.
    View row = list.getAdapter().getView(0, null, list);
    assertEquals("季卡会员", ((TextView) row.findViewById(R.id.order_use_name)).getText().toString());

    // Clicking the row re-orders, and OrderActivity starts only after a request completes, hence
    // the poll.
    list.performItemClick(row, 0, 0);
    assertTrue(AppHost.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null, 5000));
    Intent reorder = shadowOf(app).getNextStartedActivity();
    assertEquals(OrderActivity.class.getName(), reorder.getComponent().getClassName());
  }
}
