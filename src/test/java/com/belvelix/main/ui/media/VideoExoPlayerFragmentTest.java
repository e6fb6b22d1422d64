package com.belvelix.main.ui.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.belvelix.base.contract._FragmentKeyEvent;
import com.belvelix.base.contract._VideoFragmentKeyEvent;
import com.belvelix.host.AppHost;
import com.belvelix.main.R;
import com.belvelix.main.ui.fragment.ImageContentFragment;
import com.belvelix.main.ui.fragment.ImageVideoFragment;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.util.DataSource;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;
import me.goldze.mvvmhabit.bus.RxBus;
import me.goldze.mvvmhabit.utils.SPUtils;
import stubserver.ReplacementServer;

/** Job A3: a video plays in the pane and takes the remote's keys; picture and picture-with-video. */
@RunWith(RobolectricTestRunner.class)
public class VideoExoPlayerFragmentTest {
  private static final String RECORD = "www.petapi.example /api/uploadVideoRecord";
  private ReplacementServer server;
  private final List<ShadowMediaPlayer> players = new ArrayList<>();
  private final List<_VideoFragmentKeyEvent> upKeys = new ArrayList<>();
  private final List<ActivityController<?>> activities = new ArrayList<>();
  private Disposable upKeySubscription;

  @Before
  public void setUp() throws Exception {
    server = AppHost.start();
    SPUtils.getInstance("user_info").put("USER_UID", "10001");
    ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
    upKeySubscription = RxBus.getDefault().toObservable(_VideoFragmentKeyEvent.class)
        .subscribe(upKeys::add);
  }

  @After
  public void tearDown() {
    upKeySubscription.dispose();
    // Stopped players let go of their MediaPlayer (and of the keys on the bus).
    for (ActivityController<?> activity : activities) {
      activity.pause().stop().destroy();
    }
    AppHost.resetRouter();
  }

  /**
   * The host's part for MediaPlayer, which Robolectric does not decode: the media host serves the
   * file (a 3-s MP4), and the shadow is told its length.
   */
  private void serveMedia(String url) throws Exception {
    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
    assertEquals(200, connection.getResponseCode());
    assertEquals("video/mp4", connection.getContentType());
    try (InputStream in = connection.getInputStream()) {
      assertTrue(in.readAllBytes().length > 0);
    }
    ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(3000, 0));
  }

  /** Shows the fragment in an AppCompat activity's content pane, as the home's frame_container does. */
  private FragmentActivity host(Fragment fragment) {
    ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
    // The home's theme (leanback's playback rows need its attributes).
    controller.get().setTheme(R.style.MainActivityTheme);
    FragmentActivity activity = controller.setup().get();
    activities.add(controller);
    activity.getSupportFragmentManager().beginTransaction()
        .replace(android.R.id.content, fragment).commitNow();
    shadowOf(Looper.getMainLooper()).idle();
    return activity;
  }

  private ShadowMediaPlayer playing(String url) throws InterruptedException {
    assertTrue(AppHost.waitFor(() -> !players.isEmpty()
        && players.get(players.size() - 1).getState() == State.STARTED, 3000));
    ShadowMediaPlayer player = players.get(players.size() - 1);
    assertEquals(Uri.parse(url), player.getSourceUri());
    return player;
  }

  private static void press(int keyCode) {
    _FragmentKeyEvent event = new _FragmentKeyEvent();
    event.setEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
    event.setKeyCode(keyCode);
    RxBus.getDefault().post(event);
    shadowOf(Looper.getMainLooper()).idle();
  }

  private int records() {
    return (int) server.requests().stream().filter(r -> r.startsWith(RECORD)).count();
  }

  @Test
  public void aVideoPlaysTakesTheKeysAndIsRecorded() throws Exception {
    String url = "http://video.petapp.example/dog01.mp4";
    serveMedia(url);
    int before = records();
    // As the home plays a chosen video: its id and the URL on the video host.
    host(VideoExoPlayerFragment.newInstance("2001", url));
    ShadowMediaPlayer player = playing(url);

    JsonObject data = server.data();
    JsonObject history = data.getAsJsonObject("watchHistory");
    assertTrue(AppHost.waitFor(() -> {
      // The server adds a record under this lock: read it whole.
      synchronized (data) {
        return records() > before && "2001".equals(
            history.getAsJsonArray("10001").get(0).getAsJsonObject().get("id").getAsString());
      }
    }, 5000));

    // OK pauses and plays again; LEFT goes back, not before the start; UP goes to the home.
    press(KeyEvent.KEYCODE_DPAD_CENTER);
    assertEquals(State.PAUSED, player.getState());
    press(KeyEvent.KEYCODE_DPAD_CENTER);
    assertEquals(State.STARTED, player.getState());
    player.setCurrentPosition(1500);
    press(KeyEvent.KEYCODE_DPAD_LEFT);
    assertEquals(0, player.getCurrentPositionRaw());
    press(KeyEvent.KEYCODE_DPAD_UP);
    assertFalse(upKeys.isEmpty());

    // RIGHT goes forward, to the end at most: the same video then starts again and is recorded
    // again.
    int recorded = records();
    press(KeyEvent.KEYCODE_DPAD_RIGHT);
    assertTrue(AppHost.waitFor(() -> records() > recorded, 5000));
    assertEquals(State.STARTED, player.getState());
    assertEquals(Uri.parse(url), player.getSourceUri());
  }

  @Test
  public void thePictureIsShown() throws Exception {
    FragmentActivity activity =
        host(ImageContentFragment.newInstance("http://pic.petapp.example/course_pic01.png"));
    ImageView picture = activity.findViewById(R.id.iv_bg);
    assertTrue(AppHost.waitFor(() -> picture.getDrawable() != null, 5000));
    assertTrue(server.requests().contains("pic.petapp.example /course_pic01.png"));
  }

  @Test
  public void thePictureWithVideoPlaysInItsWindow() throws Exception {
    String url = "http://video.petapp.example/course01.mp4";
    serveMedia(url);
    FragmentActivity activity =
        host(ImageVideoFragment.newInstance("http://pic.petapp.example/course_pic01.png", url, 4));
    ImageView picture = activity.findViewById(R.id.iv_bg);
    assertTrue(AppHost.waitFor(() -> picture.getDrawable() != null, 5000));
    playing(url);
    FrameLayout window = activity.findViewById(R.id.container);
    assertEquals(Gravity.CENTER, ((FrameLayout.LayoutParams) window.getLayoutParams()).gravity);
    assertNotNull(activity.getSupportFragmentManager().getFragments().get(0)
        .getChildFragmentManager().findFragmentById(R.id.container));
  }
}
