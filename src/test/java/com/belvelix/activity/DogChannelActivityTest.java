/*
 * Opens the dog channel for special 1505 and checks its video list, carousel and the click paths
 * that lead to playback, login or ordering. setUp makes the second video paid by rewriting
 * videoPrice in the server's shared JSON under its lock, keeping the old value for tearDown to put
 * back. It also stores the menu answer as the App data "data", because the channel reads the
 * open-VIP special from it. tearDown logs out through OldApi and resets the router. The paid-video
 * test changes the login between clicks on the same tile, so each click sees the preferences
 * written just before it.
 */
package com.belvelix.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.belvelix.R;
import com.belvelix.base.App;
import com.belvelix.bean.HomeBean;
import com.belvelix.host.AppHost;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import stubserver.ReplacementServer;

/** The dog channel: its videos from the server, and a click through the VIP gate to playback. */
@RunWith(RobolectricTestRunner.class)
public class DogChannelActivityTest {
  private static final String CHANNEL = "1505";
  private ReplacementServer server;
  /**
   * Previous videoPrice of video 1, restored in tearDown; if the field was absent this is null,
   * and Gson's add then stores a JSON null.
   */
  private JsonElement oldPrice;

  @Before
  public void setUp() throws Exception {
    server = AppHost.start();
    // The second video of the channel costs money.
    synchronized (server.data()) {
      JsonObject video = video(1);
      oldPrice = video.get("videoPrice");
      video.addProperty("videoPrice", "9.9");
    }
    // What the old home keeps after its menu request (the "open VIP" special is read from it).
    HttpURLConnection c = (HttpURLConnection) new URL("http://www.petapi.example/api/menu/getMenu").openConnection();
    c.setRequestMethod("POST");
    c.setDoOutput(true);
    c.getOutputStream().write("{\"clientKey\":\"love_pet\"}".getBytes(StandardCharsets.UTF_8));
    // Reads the whole answer and parses it as a HomeBean; try-with-resources closes the stream.
    try (InputStream in = c.getInputStream()) {
      App.putDatas("data", App.mGson.fromJson(new String(in.readAllBytes(), StandardCharsets.UTF_8), HomeBean.class));
    }
  }

  @After
  public void tearDown() {
    synchronized (server.data()) {
      video(1).add("videoPrice", oldPrice);
    }
    // Logging out clears the myPref login so the next test does not inherit it.
    OldApi.login(null, false);
    AppHost.resetRouter();
  }

  /**
   * Path into the server's data: the channel special's first content entry and its video at index
   * i; a missing level throws.
   */
  private JsonObject video(int i) {
    return server.data().getAsJsonObject("oldSpecials").getAsJsonObject(CHANNEL).getAsJsonArray("contentList")
        .get(0).getAsJsonObject().getAsJsonArray("videoList").get(i).getAsJsonObject();
  }

  private DogChannelActivity open() throws Exception {
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), DogChannelActivity.class)
        .putExtra("data", OldApi.getContent(CHANNEL)).putExtra("specialId", CHANNEL);
    // visible() attaches the window, so the RecyclerView can lay out and clicks reach its tiles.
    return Robolectric.buildActivity(DogChannelActivity.class, intent).setup().visible().get();
  }

  /**
   * Forces a measure and a 1920x300 layout so the holder at position i is bound; without it
   * findViewHolderForAdapterPosition returns null and itemView throws.
   */
  private static View tile(DogChannelActivity activity, int i) {
    RecyclerView videos = activity.findViewById(R.id.act_dog_channel_recycleview);
    videos.measure(0, 0);
    videos.layout(0, 0, 1920, 300);
    return videos.findViewHolderForAdapterPosition(i).itemView;
  }

  @Test
  public void theChannelShowsItsVideosAndAFreeOnePlays() throws Exception {
    DogChannelActivity activity = open();
    RecyclerView videos = activity.findViewById(R.id.act_dog_channel_recycleview);
    // Four videos in the list and four carousel pages in the server's data.
    assertEquals(4, videos.getAdapter().getItemCount());
    assertEquals(4, ((ViewPager) activity.findViewById(R.id.dogchannel_lunbo_vp)).getAdapter().getCount());
    // The VIP badge shows on the paid tile 1 only; the free tile 0 keeps it INVISIBLE, which still
    // takes its space.
    assertEquals(View.VISIBLE, tile(activity, 1).findViewById(R.id.find_item_ad_vip).getVisibility());
    assertEquals(View.INVISIBLE, tile(activity, 0).findViewById(R.id.find_item_ad_vip).getVisibility());

    // A free video starts VideoActivity directly, not for a result, passing its URL and id.
    tile(activity, 0).performClick();
    Intent play = shadowOf(activity).getNextStartedActivity();
    assertEquals(VideoActivity.class.getName(), play.getComponent().getClassName());
    assertEquals("http://video.petapp.example/dog01.mp4", play.getStringExtra("VIDEO_URL"));
    assertEquals("2001", play.getStringExtra("VIDEO_ID"));
  }

  @Test
  public void aPaidVideoAsksALogInThenVipThenPlays() throws Exception {
    // Logged out, the paid tile asks for login with request code 5000.
    OldApi.login(null, false);
    DogChannelActivity activity = open();
    ShadowActivity shadow = shadowOf(activity);
    tile(activity, 1).performClick();
    ShadowActivity.IntentForResult login = shadow.getNextStartedActivityForResult();
    assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
    assertEquals(5000, login.requestCode);

    // Logged in without VIP: the plans of the "open VIP" special, then the order screen.
    OldApi.login("10002", false);
    tile(activity, 1).performClick();
    // The VIP plans are fetched before OrderActivity starts, so the test polls for the started
    // intent.
    assertTrue(AppHost.waitFor(() -> shadow.peekNextStartedActivityForResult() != null, 5000));
    ShadowActivity.IntentForResult order = shadow.getNextStartedActivityForResult();
    assertEquals(OrderActivity.class.getName(), order.intent.getComponent().getClassName());
    assertEquals(6000, order.requestCode);
    // The order's "data" extra is JSON whose data.contentType is "7".
    assertEquals("7", JsonParser.parseString(order.intent.getStringExtra("data")).getAsJsonObject()
        .getAsJsonObject("data").get("contentType").getAsString());

    // A VIP plays it.
    OldApi.login("10001", true);
    // With vip true, OldApi.login stores user_pay 0, and the paid tile then plays video 2002.
    tile(activity, 1).performClick();
    Intent play = shadow.getNextStartedActivity();
    assertEquals(VideoActivity.class.getName(), play.getComponent().getClassName());
    assertEquals("2002", play.getStringExtra("VIDEO_ID"));
  }
}
