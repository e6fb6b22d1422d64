/*
 * Covers the two fun channel screens, the special subject screen and the NewsProduct2 and
 * NewsProduct3 video screens. Most are started through start with the getContent answer and
 * special id, while the product screens get only specialId and work_off. setUp gives every shadow
 * media source a 3000 ms duration, makes video 1 of special 2405 paid, and loads the menu through
 * DataRequest so the App data "data" holds the HomeBean the VIP gates read. The gating tests
 * switch OldApi.login between clicks to walk through login (5000), order (6000) and playback.
 * tearDown restores the price, logs out and resets the router, and grid clicks go through click,
 * which lays the grid out and idles the main looper first.
 */
package com.belvelix.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.belvelix.R;
import com.belvelix.base.App;
import com.belvelix.bean.HomeBean;
import com.belvelix.fragment.FunContentFragment;
import com.belvelix.host.AppHost;
import com.belvelix.http.DataRequest;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pili.pldroid.player.widget.PLAVideoTextureView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.Arrays;

import stubserver.ReplacementServer;

/** The fun channels, the special subject screen and the product-video screens, opened as their callers open them. */
@RunWith(RobolectricTestRunner.class)
public class FunChannelsTest {
  private static final String FUN = "2405";
  private static final String V = "http://video.petapp.example/";
  private ReplacementServer server;
  private JsonElement oldPrice;

  @Before
  public void setUp() throws Exception {
    server = AppHost.start();
    // Every data source reports a 3000 ms duration and no preparation delay, so players prepare at
    // once and can seek anywhere within 3000 ms.
    ShadowMediaPlayer.setMediaInfoProvider((DataSource source) -> new ShadowMediaPlayer.MediaInfo(3000, 0));
    // The second video of the fun channel costs money.
    synchronized (server.data()) {
      oldPrice = video(1).get("videoPrice");
      video(1).addProperty("videoPrice", "9.9");
    }
    // What the old home keeps after its menu request (the "open VIP" special is read from it).
    App.putDatas("data", null);
    // The error callback does nothing, so a failed request only shows as the five-second wait
    // failing.
    DataRequest.getServerData(App.context, json -> App.putDatas("data", App.mGson.fromJson(json, HomeBean.class)), e -> { });
    assertTrue(AppHost.waitFor(() -> App.getDatas("data", false) != null, 5000));
  }

  @After
  public void tearDown() {
    synchronized (server.data()) {
      video(1).add("videoPrice", oldPrice);
    }
    OldApi.login(null, false);
    AppHost.resetRouter();
  }

  private JsonObject video(int i) {
    return server.data().getAsJsonObject("oldSpecials").getAsJsonObject(FUN).getAsJsonArray("contentList")
        .get(0).getAsJsonObject().getAsJsonArray("videoList").get(i).getAsJsonObject();
  }

  /** As HandleActivity (and the home's tiles) start a channel: the special's getContent answer and its id. */
  private <T extends Activity> T open(Class<T> type, String specialId) throws Exception {
    return start(type, specialId).get();
  }

  /**
   * Returns the controller so a test can drive later lifecycle steps such as pause; visible()
   * attaches the window.
   */
  private <T extends Activity> ActivityController<T> start(Class<T> type, String specialId) throws Exception {
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), type)
        .putExtra("data", OldApi.getContent(specialId)).putExtra("specialId", specialId);
    return Robolectric.buildActivity(type, intent).setup().visible();
  }

  /** Moves the grid's selection to i (as the D-pad does) and presses OK on it. */
  private static void click(GridView grid, int i) {
    // setSelection alone does not create the tile views; the measure and the 1200x600 layout
    // create them, and idling the main looper runs posted work before the click.
    grid.setSelection(i);
    grid.measure(0, 0);
    grid.layout(0, 0, 1200, 600);
    shadowOf(Looper.getMainLooper()).idle();
    // performItemClick calls the grid's item click listener with the child view as the clicked
    // tile.
    grid.performItemClick(grid.getChildAt(i), i, i);
  }

  @Test
  public void funChannelPlaysFreeVideosAndGatesPaidOnes() throws Exception {
    FunChannelActivity activity = open(FunChannelActivity.class, FUN);
    ShadowActivity shadow = shadowOf(activity);
    GridView videos = activity.findViewById(R.id.fragment_fun_gv);
    VideoView player = activity.findViewById(R.id.pet_funp_vv);
    // Two channels in the side list and four videos in the grid for special 2405.
    assertEquals(2, ((ListView) activity.findViewById(R.id.fun_channel)).getAdapter().getCount());
    assertEquals(4, videos.getAdapter().getCount());
    OldApi.login(null, false);
    // Tile 1 is the paid video; logged out, it starts LoginActivity for request 5000.
    click(videos, 1);
    ShadowActivity.IntentForResult login = shadow.getNextStartedActivityForResult();
    assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
    assertEquals(5000, login.requestCode);
    OldApi.login("10002", false);
    click(videos, 1);
    // The order screen starts only after the VIP plans are fetched, hence the poll.
    assertTrue(AppHost.waitFor(() -> shadow.peekNextStartedActivityForResult() != null, 5000));
    ShadowActivity.IntentForResult order = shadow.getNextStartedActivityForResult();
    assertEquals(OrderActivity.class.getName(), order.intent.getComponent().getClassName());
    assertEquals(6000, order.requestCode);
    OldApi.login("10001", true);
    click(videos, 1);
    // As VIP, the paid tile plays in the embedded player instead of leaving the screen.
    assertEquals(V + "dog02.mp4", shadowOf(player).getVideoPath());
    click(videos, 0);
    assertEquals(V + "dog01.mp4", shadowOf(player).getVideoPath());

    // Full screen, and back at the place the player returns (request 9000).
    activity.findViewById(R.id.fun_play_ib).performClick();
    ShadowActivity.IntentForResult full = shadow.getNextStartedActivityForResult();
    assertEquals(VideoActivity.class.getName(), full.intent.getComponent().getClassName());
    assertEquals(9000, full.requestCode);
    assertEquals(V + "dog01.mp4", full.intent.getStringExtra("VIDEO_URL"));
    // receiveResult delivers the player's return to onActivityResult; 1234 ms lies inside the 3000
    // ms duration set in setUp.
    shadow.receiveResult(full.intent, 9000, new Intent().putExtra("intPositionWhenPause", 1234));
    assertEquals(1234, player.getCurrentPosition());
  }

  @Test
  public void funChannelGoesOnToTheNextVideoAndRecordsIt() throws Exception {
    // Logged in as VIP before the screen opens, so no gate stops any tile.
    OldApi.login("10001", true);
    ActivityController<FunChannelActivity> controller = start(FunChannelActivity.class, FUN);
    VideoView player = controller.get().findViewById(R.id.pet_funp_vv);
    click(controller.get().findViewById(R.id.fragment_fun_gv), 0);
    // Ending tile 0's clip moves on to the next video in the list, dog02.
    shadowOf(player).getOnCompletionListener().onCompletion(null);
    assertEquals(V + "dog02.mp4", shadowOf(player).getVideoPath());

    // Counts receiveWatch uploads through OldHost before pausing, so the wait only passes on an
    // upload caused by the pause.
    int uploads = OldHost.count(server, "www.petapi.example /api/contents/receiveWatch");
    controller.pause();
    assertTrue(AppHost.waitFor(() -> OldHost.count(server, "www.petapi.example /api/contents/receiveWatch") > uploads, 5000));
    // lastBody gives the latest body sent to that path; its data.videoId must be 2002, the video
    // playing when the screen paused.
    assertEquals("2002", JsonParser.parseString(server.lastBody("www.petapi.example /api/contents/receiveWatch"))
        .getAsJsonObject().getAsJsonObject("data").get("videoId").getAsString());
  }

  @Test
  public void funChannelStartsAnotherVideoFromItsBeginningAfterOneWasPaused() throws Exception {
    FunChannelActivity activity = open(FunChannelActivity.class, FUN);
    GridView videos = activity.findViewById(R.id.fragment_fun_gv);
    VideoView player = activity.findViewById(R.id.pet_funp_vv);
    click(videos, 0);
    player.seekTo(1500); // it has played a second and a half
    // OK on the playing tile pauses it where it is.
    click(videos, 0);
    // Paused, the player keeps its position of 1500 instead of resetting.
    assertFalse(player.isPlaying());
    assertEquals(1500, player.getCurrentPosition());
    // Another tile starts its own video from the beginning.
    click(videos, 3);
    assertEquals(V + "dog02.mp4", shadowOf(player).getVideoPath());
    assertTrue(player.isPlaying());
    // A position of 0 shows the paused place was not carried over to the new video.
    assertEquals(0, player.getCurrentPosition());
  }

  @Test
  public void funChannel2PlaysInItsFragmentAndFullScreenUntilBack() throws Exception {
    FunChannel2Activity activity = open(FunChannel2Activity.class, FUN);
    // The fragment sits in android.R.id.content; its videoDisplayModel reads 1 for full screen and
    // 0 for the small frame, as the asserts below show.
    FunContentFragment fragment = (FunContentFragment) activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
    GridView videos = activity.findViewById(R.id.fragment_fun_gv);
    // This screen uses a different VideoView class, whose getVideoInfo holds the URI.
    tcking.github.com.giraffeplayer2.VideoView player = activity.findViewById(R.id.video_view);
    assertEquals(2, ((ListView) activity.findViewById(R.id.fun_channel)).getAdapter().getCount());
    assertEquals(4, videos.getAdapter().getCount());
    click(videos, 3);
    assertEquals(V + "dog02.mp4", player.getVideoInfo().getUri().toString());
    OldApi.login(null, false);
    // Logged out, the paid tile opens LoginWithWxActivity on this screen rather than
    // LoginActivity.
    click(videos, 1);
    assertEquals(LoginWithWxActivity.class.getName(),
        shadowOf(activity).getNextStartedActivityForResult().intent.getComponent().getClassName());

    // OK on the video frame makes it full screen; Back brings the small frame back.
    activity.findViewById(R.id.video_fl).performClick();
    assertEquals(1, fragment.videoDisplayModel());
    // A BACK down event alone is enough to leave full screen; no up event is sent.
    activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    assertEquals(0, fragment.videoDisplayModel());
  }

  @Test
  public void specialSubjectPlaysItsVideosAndGoesOnByWorkOff() throws Exception {
    // Special 1505 has the same four videos as the dog channel.
    SpecialSubjectActivity activity = open(SpecialSubjectActivity.class, "1505");
    ShadowActivity shadow = shadowOf(activity);
    RecyclerView row = activity.findViewById(R.id.act_dog_channel_recycleview);
    assertEquals(4, row.getAdapter().getItemCount());
    assertEquals(4, ((ViewPager) activity.findViewById(R.id.dogchannel_lunbo_vp)).getAdapter().getCount());
    // Laying out the row binds the holder at position 0, so it has a view to click.
    row.layout(0, 0, 1920, 300);
    row.findViewHolderForAdapterPosition(0).itemView.performClick();
    Intent play = shadow.getNextStartedActivity();
    // This screen plays through VideoNewActivity rather than VideoActivity.
    assertEquals(VideoNewActivity.class.getName(), play.getComponent().getClassName());
    assertEquals(V + "dog01.mp4", play.getStringExtra("VIDEO_URL"));

    // Back from buying VIP it opens the screen JumpUtils picks for the work_off.
    activity.onActivityResult(6000, 6000, new Intent().putExtra("specialId", "1105").putExtra("work_off", "10"));
    // A 6000/6000 result with work_off "10" leads to NewsProduct2Activity for special 1105, while
    // work_off "5" below leads to VideoNewActivity.
    Intent next = shadow.getNextStartedActivity();
    assertEquals(NewsProduct2Activity.class.getName(), next.getComponent().getClassName());
    assertEquals("1105", next.getStringExtra("specialId"));
    activity.onActivityResult(6000, 6000, new Intent().putExtra("specialId", "1505").putExtra("work_off", "5"));
    assertEquals(VideoNewActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
  }

  @Test
  public void productVideoScreensFetchAndPlayTheirContent() throws Exception {
    // These screens fetch their own content from specialId, so no "data" extra is passed.
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsProduct2Activity.class)
        .putExtra("specialId", "1105").putExtra("work_off", "10");
    NewsProduct2Activity two = Robolectric.buildActivity(NewsProduct2Activity.class, intent).setup().get();
    PLAVideoTextureView qiniu = two.findViewById(R.id.VideoView);
    // Polled because the fetch is asynchronous; the player's metadata "url" is compared with the
    // expected clip.
    assertTrue(AppHost.waitFor(() -> (V + "dog01.mp4").equals(qiniu.getMetadata().get("url")), 5000));
    frameAtTopRight(two);

    // setClass retargets the same intent to NewsProduct3Activity and keeps its extras.
    NewsProduct3Activity three = Robolectric.buildActivity(NewsProduct3Activity.class,
        intent.setClass(RuntimeEnvironment.getApplication(), NewsProduct3Activity.class)).setup().get();
    tcking.github.com.giraffeplayer2.VideoView giraffe = three.findViewById(R.id.video_view);
    assertTrue(AppHost.waitFor(() -> (V + "dog01.mp4").equals(String.valueOf(giraffe.getVideoInfo().getUri())), 5000));
    // This screen's player is set to loop.
    assertTrue(giraffe.getVideoInfo().isLooping());
    frameAtTopRight(three);
  }

  /** A special with no content leaves the screen as it is; one whose content has no clip places its frame. */
  @Test
  public void productVideoScreensOpenWithNoContentOrNoClip() throws Exception {
    synchronized (server.data()) {
      // Adds special 1190, a copy of 1105 with an empty contentList, and 1191, whose first content
      // entry has an empty videoUrl array; deepCopy leaves 1105 itself unchanged.
      JsonObject specials = server.data().getAsJsonObject("oldSpecials");
      JsonObject none = specials.getAsJsonObject("1105").deepCopy();
      none.add("contentList", new JsonArray());
      specials.add("1190", none);
      JsonObject noClip = specials.getAsJsonObject("1105").deepCopy();
      noClip.getAsJsonArray("contentList").get(0).getAsJsonObject().add("videoUrl", new JsonArray());
      specials.add("1191", noClip);
    }
    for (Class<? extends Activity> type : Arrays.asList(NewsProduct2Activity.class, NewsProduct3Activity.class)) {
      // Counts getContent requests before each screen opens, so the wait only matches that
      // screen's own request.
      int asked = (int) server.requests().stream().filter(r -> r.contains("/api/contents/getContent")).count();
      Intent intent = new Intent(RuntimeEnvironment.getApplication(), type).putExtra("specialId", "1190");
      Activity none = Robolectric.buildActivity(type, intent).setup().get();
      assertTrue(AppHost.waitFor(() -> server.requests().stream().filter(r -> r.contains("/api/contents/getContent")).count() > asked, 5000));
      // Waits half a second on a condition that never holds, giving any late reaction to the empty
      // answer time to run before isFinishing is checked.
      AppHost.waitFor(() -> false, 500);
      assertFalse(none.isFinishing());
      // putExtra overwrites specialId on the same intent, so this screen opens 1191.
      Activity noClip = Robolectric.buildActivity(type, intent.putExtra("specialId", "1191")).setup().get();
      // The screen's class name is the failure message, showing which of the two screens failed.
      assertTrue(type.getSimpleName(), AppHost.waitFor(() -> ((FrameLayout.LayoutParams)
          noClip.findViewById(R.id.fl_video).getLayoutParams()).gravity == (Gravity.RIGHT | Gravity.TOP), 5000));
    }
  }

  /** Location "2" of the special puts the video frame at the top right. */
  private static void frameAtTopRight(Activity activity) {
    View frame = activity.findViewById(R.id.fl_video);
    assertEquals(View.VISIBLE, frame.getVisibility());
    // Gravity must equal both flags together; RIGHT alone or TOP alone fails.
    assertEquals(Gravity.RIGHT | Gravity.TOP, ((FrameLayout.LayoutParams) frame.getLayoutParams()).gravity);
  }
}
