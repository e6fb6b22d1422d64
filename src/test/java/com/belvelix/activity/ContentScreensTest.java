/*
 * Drives the event, article, goods and product-video screens under Robolectric, each started by
 * open with an intent carrying the getContent answer for a special id as "data" and that id as
 * "specialId". AppHost.start in setUp supplies the replacement server whose recorded requests
 * count reads, and tearDown resets the router between tests. Paging is checked through each
 * ViewPager's adapter count, current item and counter text, driven by setCurrentItem or by key
 * pairs from press. The video tests call the ShadowVideoView's completion and prepared listeners
 * directly, then poll with AppHost.waitFor for the overlay's requests and its hotspot view.
 */
package com.belvelix.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.media.MediaPlayer;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.viewpager.widget.ViewPager;

import com.belvelix.R;
import com.belvelix.host.AppHost;
import com.obretro.video.library.model.template.SeckbarMessageView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowVideoView;

import android.app.Activity;

import stubserver.ReplacementServer;

/** Events, articles, goods and the product video, each opened with its special's content. */
@RunWith(RobolectricTestRunner.class)
public class ContentScreensTest {
  /**
   * Server from AppHost.start; count filters the request strings it records.
   */
  private ReplacementServer server;

  @Before
  public void setUp() throws Exception {
    server = AppHost.start();
  }

  @After
  public void tearDown() {
    AppHost.resetRouter();
  }

  /**
   * Fetches the special's getContent answer synchronously before building, so the activity already
   * has its data in onCreate; setup() runs create, start and resume.
   */
  private <T extends Activity> T open(Class<T> type, String specialId) throws Exception {
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), type)
        .putExtra("data", OldApi.getContent(specialId)).putExtra("specialId", specialId);
    return Robolectric.buildActivity(type, intent).setup().get();
  }

  /**
   * Sends a down event and then an up event for the same key, so the screen sees one full press.
   */
  private static void press(Activity activity, int key) {
    activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, key));
    activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, key));
  }

  @Test
  public void eventPicturesCountAsTheyPage() throws Exception {
    // Special 1100 holds three pictures in the server's data, as the adapter count shows.
    HuodongActivity activity = open(HuodongActivity.class, "1100");
    ViewPager pager = activity.findViewById(R.id.act_huodong_vp);
    assertEquals(3, pager.getAdapter().getCount());
    // The counter is one-based, so item 0 shows "1", and the sum text carries its own leading " /
    // ".
    assertEquals("1", ((TextView) activity.findViewById(R.id.act_huodong_tv_current)).getText().toString());
    assertEquals(" / 3", ((TextView) activity.findViewById(R.id.act_huodong_tv_sum)).getText().toString());
    // Jumping straight to the last index, 2, must turn the counter to "3", so the counter follows
    // page changes and not only key presses.
    pager.setCurrentItem(2);
    assertEquals("3", ((TextView) activity.findViewById(R.id.act_huodong_tv_current)).getText().toString());
  }

  @Test
  public void oneKeyPressTurnsOnePage() throws Exception {
    NewsActivity news = open(NewsActivity.class, "1200");
    ViewPager articles = news.findViewById(R.id.product_new_show);
    assertEquals(3, articles.getAdapter().getCount());
    press(news, KeyEvent.KEYCODE_DPAD_RIGHT);
    assertEquals(1, articles.getCurrentItem());
    // Two more RIGHT presses from page 1 stop at the last page, 2, instead of wrapping, because
    // the pager has three pages.
    press(news, KeyEvent.KEYCODE_DPAD_RIGHT);
    press(news, KeyEvent.KEYCODE_DPAD_RIGHT);
    assertEquals(2, articles.getCurrentItem());
    press(news, KeyEvent.KEYCODE_DPAD_LEFT);
    assertEquals(1, articles.getCurrentItem());

    // The goods screen for special 1102 pages its pictures the same way.
    ProductDetailActivity goods = open(ProductDetailActivity.class, "1102");
    ViewPager pictures = goods.findViewById(R.id.product_pic_show);
    assertEquals(3, pictures.getAdapter().getCount());
    press(goods, KeyEvent.KEYCODE_DPAD_RIGHT);
    assertEquals(1, pictures.getCurrentItem());
  }

  @Test
  public void productVideoLoopsItsClipsUnderTheShoppingOverlay() throws Exception {
    // Counts the statistics requests before the screen opens, so the later wait only passes on a
    // request made by this screen.
    int stats = count("vcatools.bjvca.com /stats/openVideo");
    NewsProductActivity activity = open(NewsProductActivity.class, "1105");
    // The shadow exposes the path given to the VideoView and the listeners the screen registered
    // on it.
    ShadowVideoView video = Shadow.extract(activity.findViewById(R.id.act_product_vv));
    assertEquals("http://video.petapp.example/dog01.mp4", video.getVideoPath());
    // The overlay reads the video's hotspots and reports the viewing to its statistics.
    assertTrue(AppHost.waitFor(() -> count("vcatools.bjvca.com /stats/openVideo") > stats, 5000));
    // By the time the statistics request is seen, the JSON under publishJSON has been asked for at
    // least once.
    assertTrue(count("vcatools.bjvca.com /publishJSON/YOUR_GK/v1001.json") > 0);
    // Calling the completion listener as the player would at a clip's end switches to the second
    // clip; a second call wraps back to the first, so the two clips loop.
    video.getOnCompletionListener().onCompletion(null);
    assertEquals("http://video.petapp.example/dog02.mp4", video.getVideoPath());
    video.getOnCompletionListener().onCompletion(null);
    assertEquals("http://video.petapp.example/dog01.mp4", video.getVideoPath());
  }

  @Test
  public void theOverlaysHotspotLiesOnThePlayingPicture() throws Exception {
    NewsProductActivity activity = open(NewsProductActivity.class, "1105");
    VideoView view = activity.findViewById(R.id.act_product_vv);
    ShadowVideoView video = Shadow.extract(view);
    // The video is ready, a 1280x720 picture, and plays at 1.5 s (the hotspot's second place).
    video.getOnPreparedListener().onPrepared(new MediaPlayer() {
      @Override
      public int getVideoWidth() {
        return 1280;
      }

      @Override
      public int getVideoHeight() {
        return 720;
      }
    });
    view.seekTo(1500);
    ViewGroup overlay = activity.findViewById(R.id.video_item);
    // The hotspot is added asynchronously, so the test polls up to five seconds for a
    // SeckbarMessageView child.
    assertTrue(AppHost.waitFor(() -> hotspot(overlay) != null, 5000));
    FrameLayout.LayoutParams at = (FrameLayout.LayoutParams) hotspot(overlay).getLayoutParams();
    // The margins must place the hotspot strictly inside the overlay; on failure the message shows
    // the margin and the overlay size.
    assertTrue(at.leftMargin + " in " + overlay.getWidth(), at.leftMargin > 0 && at.leftMargin < overlay.getWidth());
    assertTrue(at.topMargin + " in " + overlay.getHeight(), at.topMargin > 0 && at.topMargin < overlay.getHeight());
  }

  /**
   * Returns the overlay's first direct child that is a SeckbarMessageView, or null while none has
   * been added; nested children are not searched.
   */
  private static View hotspot(ViewGroup overlay) {
    for (int i = 0; i < overlay.getChildCount(); i++) {
      if (overlay.getChildAt(i) instanceof SeckbarMessageView) {
        return overlay.getChildAt(i);
      }
    }
    return null;
  }

  /**
   * Counts recorded requests whose text starts with the given host-and-path prefix, so anything
   * after the path still matches.
   */
  private int count(String request) {
    return (int) server.requests().stream().filter(r -> r.startsWith(request)).count();
  }
}
