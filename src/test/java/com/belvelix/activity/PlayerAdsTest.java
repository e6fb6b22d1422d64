/*
 * Checks the pre-roll ad in three player screens, each read through an accessor that returns the
 * current source address or null. Every player is opened the way a channel starts it, with MAIN as
 * the video. Each test waits for the AD source, then either presses OK as a VIP and as a non-VIP,
 * or lets the ad end, fail or count down. ShadowMediaPlayer gives every source a 3000 ms duration
 * with no preparation delay, so an ad that is not skipped ends after about three seconds.
 */
package com.belvelix.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.belvelix.R;
import com.belvelix.host.AppHost;
import com.belvelix.player.media.IjkVideoView;
import com.pili.pldroid.player.widget.PLAVideoTextureView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Function;

import stubserver.ReplacementServer;
import tcking.github.com.giraffeplayer2.VideoView;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/** The newer players' pre-roll ad: OK skips it for a VIP and sends anyone else to buy VIP. */
@RunWith(RobolectricTestRunner.class)
public class PlayerAdsTest {
  private static final String AD = "http://video.petapp.example/live01.mp4";
  private static final String MAIN = "http://video.petapp.example/dog02.mp4";
  private ReplacementServer server;

  @Before
  public void setUp() throws Exception {
    server = AppHost.start();
    // MediaInfo(3000, 0) is a 3-second clip with no preparation delay, which lets the ad end
    // within the 10-second waits below.
    ShadowMediaPlayer.setMediaInfoProvider((DataSource source) -> new ShadowMediaPlayer.MediaInfo(3000, 0));
  }

  @After
  public void tearDown() {
    OldApi.login(null, false);
    AppHost.resetRouter();
  }

  private static String ijkPath(Activity a) {
    try {
      // The player is read from IjkVideoView's private mediaPlayer field by reflection. A lookup
      // failure becomes an AssertionError, so the test fails instead of reading null.
      Field f = IjkVideoView.class.getDeclaredField("mediaPlayer");
      f.setAccessible(true);
      IjkMediaPlayer player = (IjkMediaPlayer) f.get(a.findViewById(R.id.video_view));
      // Before a player exists the path is null, which the waits treat as nothing playing yet.
      return player == null ? null : player.getDataSource();
    } catch (ReflectiveOperationException e) {
      throw new AssertionError(e);
    }
  }

  private static String giraffePath(Activity a) {
    VideoView view = a.findViewById(R.id.video_view);
    // A null URI, before any source is set, gives null rather than a string.
    return view.getVideoInfo().getUri() == null ? null : view.getVideoInfo().getUri().toString();
  }

  /** As SpecialSubjectActivity starts a player: a channel's video, work_off "5". */
  private static Activity open(Class<? extends Activity> player) {
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), player).putExtra("specialId", "1505")
        .putExtra("work_off", "5").putExtra("VIDEO_ID", "2002").putExtra("VIDEO_URL", MAIN);
    return Robolectric.buildActivity(player, intent).setup().get();
  }

  private void check(Class<? extends Activity> player, Function<Activity, String> playing) throws Exception {
    // The VIP pass runs first, then the non-VIP pass, each on a newly opened screen that is
    // finished at the end of its pass.
    for (boolean vip : new boolean[] {true, false}) {
      OldApi.login("10001", vip);
      // The count is read before opening, so the check below proves exactly one tvadvertising
      // request per opening.
      int ads = (int) server.requests().stream().filter(r -> r.contains("/api/contents/tvadvertising")).count();
      Activity activity = open(player);
      assertTrue(AppHost.waitFor(() -> AD.equals(playing.apply(activity)), 5000));
      assertEquals(ads + 1, server.requests().stream().filter(r -> r.contains("/api/contents/tvadvertising")).count());

      activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER));
      ShadowActivity shadow = shadowOf(activity);
      if (vip) {
        assertEquals(player.getSimpleName(), MAIN, playing.apply(activity));
        assertNull(shadow.peekNextStartedActivity());
      } else {
        // A non-VIP OK starts OrderActivity for result with request code 6000 and leaves the ad
        // playing.
        ShadowActivity.IntentForResult order = shadow.getNextStartedActivityForResult();
        assertEquals(OrderActivity.class.getName(), order.intent.getComponent().getClassName());
        assertEquals(6000, order.requestCode);
        assertEquals(AD, playing.apply(activity));
      }
      activity.finish();
    }
  }

  @Test
  public void ijkPlayer() throws Exception {
    check(VideoNewActivity.class, PlayerAdsTest::ijkPath);
  }

  @Test
  public void qiniuPlayer() throws Exception {
    check(Video2Activity.class, a -> ((PLAVideoTextureView) a.findViewById(R.id.VideoView)).getMetadata().get("url"));
  }

  @Test
  public void giraffePlayer() throws Exception {
    check(Video3Activity.class, PlayerAdsTest::giraffePath);
  }

  /** The ad that is not skipped plays to its end, then the channel's video. */
  @Test
  public void theVideoFollowsTheAdsEnd() throws Exception {
    followsTheAd(VideoNewActivity.class, PlayerAdsTest::ijkPath);
    followsTheAd(Video3Activity.class, PlayerAdsTest::giraffePath);
  }

  /** An ad that fails to play is passed over for the channel's video. */
  @Test
  public void theVideoFollowsAnAdThatFails() throws Exception {
    ShadowMediaPlayer.setMediaInfoProvider((DataSource source) -> {
      // A 60-second duration keeps the ad from ending on its own within the 5-second wait, so
      // reaching MAIN shows the error at 100 ms moved the player on. Only the AD source gets that
      // error.
      ShadowMediaPlayer.MediaInfo info = new ShadowMediaPlayer.MediaInfo(60000, 0);
      if (source.equals(DataSource.toDataSource(AD))) {
        info.scheduleErrorAtOffset(100, MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_IO);
      }
      return info;
    });
    Activity activity = open(VideoNewActivity.class);
    assertTrue(AppHost.waitFor(() -> MAIN.equals(ijkPath(activity)), 5000));
    activity.finish();
  }

  /** The ad's count shows the seconds left of the server's total (3), one less each second, down to 0. */
  @Test
  public void theAdCountGoesDownOneASecond() throws Exception {
    Activity activity = open(VideoNewActivity.class);
    TextView count = activity.findViewById(R.id.tv_count);
    List<String> shown = new ArrayList<>();
    assertTrue(AppHost.waitFor(() -> {
      String text = count.getText().toString();
      // Only changes are recorded, compared with the last recorded text, or with "0" before
      // anything is recorded, so a 0 shown at the start does not count as part of the countdown.
      if (!text.equals(shown.isEmpty() ? "0" : shown.get(shown.size() - 1))) {
        shown.add(text);
      }
      // The wait ends once something has been recorded and the ad frame is gone.
      return !shown.isEmpty() && activity.findViewById(R.id.fl_ad).getVisibility() == View.GONE;
    }, 10000));
    assertEquals(Arrays.asList("3", "2", "1", "0"), shown);
    activity.finish();
  }

  private static void followsTheAd(Class<? extends Activity> player, Function<Activity, String> playing) throws Exception {
    Activity activity = open(player);
    assertTrue(AppHost.waitFor(() -> AD.equals(playing.apply(activity)), 5000));
    // The 10-second wait covers the 3-second ad, and the class name labels which player failed.
    assertTrue(player.getSimpleName(), AppHost.waitFor(() -> MAIN.equals(playing.apply(activity)), 10000));
    activity.finish();
  }
}
