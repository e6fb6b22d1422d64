/*
 * Drives the full-screen player through its play modes, each chosen by the intent's "type" extra:
 * single video (5), server-fed series (4), full-screen list (9), random order (11) and sequential
 * list (12). Each test builds the activity with an intent, ends videos by firing the VideoView
 * shadow's completion listener, and reads the path the player was given next. Pausing sends a
 * watch record to the replacement server, whose recorded requests and last bodies the tests read
 * back. The server is reset in setUp and the login and router are cleared in tearDown, so no test
 * depends on another's state.
 */
package com.belvelix.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.KeyEvent;

import com.belvelix.R;
import com.belvelix.base.App;
import com.belvelix.bean.VideoBean;
import com.belvelix.host.AppHost;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowVideoView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import stubserver.ReplacementServer;

/** The old full-screen player: its play modes and the position it uploads and returns. */
@RunWith(RobolectricTestRunner.class)
public class VideoActivityTest {
  /**
   * Base URL of every video path in the server's data; path checks compare against it plus a file
   * name.
   */
  private static final String V = "http://video.petapp.example/";
  private ReplacementServer server;

  /**
   * AppHost.start resets the shared server to its initial data, so the watch history and requests
   * of an earlier test are gone.
   */
  @Before
  public void setUp() throws Exception {
    server = AppHost.start();
  }

  @After
  public void tearDown() {
    // Runs after every test, so the login that one test sets does not reach the next.
    OldApi.login(null, false);
    AppHost.resetRouter();
  }

  /**
   * Sets the component before building, so any intent from a test opens VideoActivity; setup()
   * runs create, start and resume, and returns the controller that tests later pause and resume.
   */
  private ActivityController<VideoActivity> play(Intent intent) {
    intent.setClass(RuntimeEnvironment.getApplication(), VideoActivity.class);
    return Robolectric.buildActivity(VideoActivity.class, intent).setup();
  }

  /**
   * The VideoView's shadow records the path it was given and holds the listeners the activity set,
   * so the test can read which video plays and act as the media player.
   */
  private static ShadowVideoView player(VideoActivity activity) {
    return Shadow.extract(activity.findViewById(R.id.videoview));
  }

  /** The player reaches the end of the video it plays. */
  private static String complete(VideoActivity activity) {
    // Calls the activity's completion listener directly with no MediaPlayer, standing in for the
    // video's end; the path read afterwards is whatever the activity chose next, so callers expect
    // the next video here.
    player(activity).getOnCompletionListener().onCompletion(null);
    return player(activity).getVideoPath();
  }

  /**
   * Matches recorded requests by prefix in the server's "host path" form; callers take a count
   * before an action and wait for it to grow, so requests from earlier in the test do not matter.
   */
  private int count(String request) {
    return (int) server.requests().stream().filter(r -> r.startsWith(request)).count();
  }

  @Test
  public void singleVideoUploadsThePositionOnPauseAndReturnsIt() throws Exception {
    // Logs in user 10001 so the upload carries that user and the server files the record under its
    // id in watchHistory.
    OldApi.login("10001", true);
    ActivityController<VideoActivity> controller = play(new Intent().putExtra("type", "5")
        .putExtra("VIDEO_URL", V + "dog01.mp4").putExtra("VIDEO_ID", "2003").putExtra("specialId", "1505"));
    VideoActivity activity = controller.get();
    assertEquals(V + "dog01.mp4", player(activity).getVideoPath());

    ((android.widget.VideoView) activity.findViewById(R.id.videoview)).seekTo(4000);
    int before = count("www.petapi.example /api/contents/receiveWatch");
    // Pausing both sets the result (code 8000 with the position) and starts the watch upload,
    // which arrives later on another thread.
    controller.pause();
    ShadowActivity shadow = Shadow.extract(activity);
    assertEquals(8000, shadow.getResultCode());
    assertEquals(4000, shadow.getResultIntent().getIntExtra("intPositionWhenPause", -1));
    // The upload is sent off the main thread; waitFor runs the main looper while polling, up to 5
    // s, until a new receiveWatch request appears.
    assertTrue(AppHost.waitFor(() -> count("www.petapi.example /api/contents/receiveWatch") > before, 5000));
    JsonObject upload = JsonParser.parseString(server.lastBody("www.petapi.example /api/contents/receiveWatch"))
        .getAsJsonObject().getAsJsonObject("data");
    // The position travels as the string "4000", not as a number.
    assertEquals("4000", upload.get("playOften").getAsString());
    assertTrue(AppHost.waitFor(() -> {
      // The server thread writes this data, so reading it under the same lock avoids seeing a
      // half-written history; index 0 holds the newest record.
      synchronized (server.data()) {
        JsonArray records = server.data().getAsJsonObject("watchHistory").getAsJsonArray("10001");
        JsonObject newest = records.get(0).getAsJsonObject();
        return "2003".equals(newest.get("id").getAsString()) && newest.has("playOften")
            && "4000".equals(newest.get("playOften").getAsString());
      }
    }, 5000));

    // Back on the player, BACK finishes it with 9000 and where it stopped.
    controller.resume();
    // BACK after resuming must give result 9000 and still the 4000 ms kept from the pause.
    activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    assertTrue(activity.isFinishing());
    assertEquals(9000, shadow.getResultCode());
    assertEquals(4000, shadow.getResultIntent().getIntExtra("intPositionWhenPause", -1));
  }

  @Test
  public void paiboAsksTheServerForTheNextVideoWhenOneEnds() throws Exception {
    // Content 1202 is the series data the activity gets as a string; its contentList.rowpaly is
    // the first video played.
    String data = OldApi.getContent("1202");
    VideoActivity activity = play(new Intent().putExtra("type", "4").putExtra("data", data)
        .putExtra("specialId", "1202")).get();
    String first = JsonParser.parseString(data).getAsJsonObject().getAsJsonObject("data")
        .getAsJsonObject("contentList").get("rowpaly").getAsString();
    assertEquals(first, player(activity).getVideoPath());

    complete(activity);
    // The next video comes from a server request, so the path changes only after the answer is
    // handled; the test waits for any path other than the first.
    assertTrue(AppHost.waitFor(() -> !first.equals(player(activity).getVideoPath()), 5000));
    assertTrue(player(activity).getVideoPath().startsWith(V));

    // The full-screen list (9) plays its first video.
    String list = OldApi.getContent("1203");
    // A new activity with type 9 and content 1203; its first video is dog01.mp4.
    VideoActivity full = play(new Intent().putExtra("type", "9").putExtra("data", list)).get();
    assertEquals(V + "dog01.mp4", player(full).getVideoPath());
  }

  @Test
  public void randomOrderPlaysEachDrawnVideoOnceARoundAndRecordsIt() throws Exception {
    ActivityController<VideoActivity> controller = play(new Intent().putExtra("type", "11").putExtra("data", OldApi.getContent("1205")));
    VideoActivity activity = controller.get();
    @SuppressWarnings("unchecked")
    List<Integer> order = new ArrayList<>((List<Integer>) field(activity, "integerList"));
    // Index order must match content 1205's video order: an order of [2, 0, 3, 1] plays cat01,
    // dog01, course01, dog02.
    List<String> urls = Arrays.asList(V + "dog01.mp4", V + "dog02.mp4", V + "cat01.mp4", V + "course01.mp4");
    // Equal sizes of list and set mean no index is drawn twice in a round.
    assertEquals(order.size(), new HashSet<>(order).size());
    List<String> played = new ArrayList<>();
    played.add(player(activity).getVideoPath());
    // The first video is already playing, so n-1 completions give n played paths, one per drawn
    // index.
    for (int i = 1; i < order.size(); i++) {
      played.add(complete(activity));
    }
    for (int i = 0; i < order.size(); i++) {
      assertEquals(urls.get(order.get(i)), played.get(i));
    }
    // After the round a new order is drawn and playback goes on from its first video.
    String next = complete(activity);
    assertTrue(urls.contains(next));
    @SuppressWarnings("unchecked")
    List<Integer> round2 = (List<Integer>) field(activity, "integerList");
    assertEquals(urls.get(round2.get(0)), next);
    // Its watch record names the video that plays.
    assertEquals(Arrays.asList("2001", "2002", "2003", "2004").get(round2.get(0)), recorded(controller));
  }

  @Test
  public void sequentialListGoesOnFromTheChosenVideoWrapsAndRecordsIt() throws Exception {
    // As FunChannelActivity passes a channel's videos: Gson's form of a JSONObject {"urls": list}.
    VideoBean channel = App.mGson.fromJson(OldApi.getContent("1505"), VideoBean.class);
    // Takes the first three videos of the channel's first content list; the test needs at least
    // three so it can start in the middle and wrap.
    List<VideoBean.DataBean.ContentListBean.VideoListBean> videos =
        channel.getData().getContentList().get(0).getVideoList().subList(0, 3);
    String data = App.mGson.toJson(new JSONObject().put("urls", new ArrayList<>(videos)));
    ActivityController<VideoActivity> controller = play(new Intent().putExtra("type", "12").putExtra("data", data)
        .putExtra("upselect", 1).putExtra("VIDEO_ID", videos.get(1).getVideoId()));
    VideoActivity activity = controller.get();
    List<String> urls = new ArrayList<>();
    for (VideoBean.DataBean.ContentListBean.VideoListBean video : videos) {
      urls.add(video.getVideoVideoUrl());
    }
    assertEquals(urls.get(1), player(activity).getVideoPath());
    // From index 1 the player goes to 2, then wraps to 0 after the last of the three.
    assertEquals(urls.get(2), complete(activity));
    assertEquals(urls.get(0), complete(activity));
    assertEquals(videos.get(0).getVideoId(), recorded(controller));
  }

  /** Pauses the player; returns the video id of the watch record it uploads. */
  private String recorded(ActivityController<VideoActivity> controller) throws Exception {
    int before = count("www.petapi.example /api/contents/receiveWatch");
    controller.pause();
    assertTrue(AppHost.waitFor(() -> count("www.petapi.example /api/contents/receiveWatch") > before, 5000));
    return JsonParser.parseString(server.lastBody("www.petapi.example /api/contents/receiveWatch"))
        .getAsJsonObject().getAsJsonObject("data").get("videoId").getAsString();
  }

  /**
   * getDeclaredField looks only at the target's own class, not its superclasses, so the field must
   * be declared on the activity class itself.
   */
  private static Object field(Object target, String name) throws Exception {
    Field f = target.getClass().getDeclaredField(name);
    f.setAccessible(true);
    return f.get(target);
  }
}
