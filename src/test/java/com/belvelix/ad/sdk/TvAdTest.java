/*
 * Exercises the ad SDK through its TV_AD entry point against the replacement ad server: the corner
 * ad's display, click and timeout; the boot ad's media download, storage and reporting; offline
 * report queuing; and the general ad material request with its rate limit. setUp clears the static
 * singletons of TVAdsManager and AdDBManagerImpl so each test's new Application is used, and notes
 * how many requests the shared server already holds. count() then looks only at this test's
 * requests and matches each exactly against the ad host plus a path, so the tests can assert exact
 * report counts.
 */
package com.belvelix.ad.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvelix.ad.bean.AdBootInfo;
import com.belvelix.ad.bean.Constants;
import com.belvelix.ad.db.manager.AdDBManagerImpl;
import com.belvelix.ad.net.IAdMaterialCallback;
import com.belvelix.ad.net.TVAdsManager;
import com.belvelix.ad.util.FileUtils;
import com.belvelix.ad.view.AdCornerView;
import com.belvelix.ad.view.CornerADListener;
import com.belvelix.host.AppHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import stubserver.ReplacementServer;

/** The ad SDK's jobs through TV_AD: corner ad, boot ad media, reporting, general ad material. */
@RunWith(RobolectricTestRunner.class)
public class TvAdTest {
  /**
   * The trailing space is part of the server's "host path" request form, so AD plus a path equals
   * a recorded request.
   */
  private static final String AD = "www.adserver.example ";
  private ReplacementServer server;
  private Application app;
  /** The server's requests before this test; count() looks only at the later ones. */
  private int earlier;

  @Before
  public void setUp() throws Exception {
    server = AppHost.start();
    // Taken before the test runs anything; count() skips these, because the server keeps requests
    // across tests in the same JVM.
    earlier = server.requests().size();
    app = RuntimeEnvironment.getApplication();
    // The SDK's manager and database keep the first Application they saw; each test has a new one.
    for (Class<?> type : new Class<?>[] {TVAdsManager.class, AdDBManagerImpl.class}) {
      // The two classes name their singleton field differently.
      Field instance = type.getDeclaredField(type == TVAdsManager.class ? "instance" : "mInstance");
      instance.setAccessible(true);
      instance.set(null, null);
    }
  }

  @After
  public void tearDown() {
    AppHost.resetRouter();
  }

  private long count(String request) {
    List<String> requests = server.requests();
    // Exact equality, not a prefix: "pid=x&n=1" and "pid=x&n=2" count separately.
    return requests.subList(earlier, requests.size()).stream()
        .filter(r -> r.equals(AD + request)).count();
  }

  @Test
  public void cornerAdIsShownReportedAndClosedWhenItsTimeIsUp() throws Exception {
    // Each listener callback adds its name, so the test can wait for a given event and check the
    // click's arguments.
    List<String> events = new ArrayList<>();
    AdCornerView corner = TV_AD.getInstance().getCornerView(app, "gougoutv-jb",
        app.getPackageName(), new CornerADListener() {
          @Override public void onClick(String url, String params) {
            events.add("click " + url + " " + params);
          }

          @Override public void onLoadSuccess() {
            events.add("success");
          }

          @Override public void onLoadFailure() {
            events.add("failure");
          }

          @Override public void onTimeFinish() {
            events.add("finish");
          }

          @Override public void onLoadStart() {
            events.add("start");
          }
        }, true);
    // The cover image is downloaded before success is reported, so up to 8 s are allowed.
    assertTrue(AppHost.waitFor(() -> events.contains("success"), 8000));

    // The corner view holds the image as its first child and the countdown text as its second.
    ImageView image = (ImageView) corner.getChildAt(0);
    assertTrue(image.getDrawable() instanceof BitmapDrawable);
    assertEquals("http://www.adserver.example/media/cover_dog.png", corner.getTag());
    assertTrue(((TextView) corner.getChildAt(1)).getText().toString().startsWith("剩余"));
    // The showing is reported to both the pvm and pvtpm paths, each exactly once.
    assertTrue(AppHost.waitFor(() -> count("/api/advert/pvm?pid=gougoutv-jb&n=1") == 1
        && count("/api/advert/pvtpm?pid=gougoutv-jb&n=1") == 1, 4000));

    image.performClick();
    // The listener receives "B" and the background image URL as the click's url and params.
    assertTrue(events.contains("click B http://www.adserver.example/media/bg.png"));
    assertTrue(AppHost.waitFor(() -> count("/api/advert/clickm?pid=gougoutv-jb&n=1") == 1
        && count("/api/advert/clicktpm?pid=gougoutv-jb&n=1") == 1, 4000));

    // The countdown must run out by itself within 8 s; the text then shows the closing state.
    assertTrue(AppHost.waitFor(() -> events.contains("finish"), 8000));
    assertEquals("关闭中...", ((TextView) corner.getChildAt(1)).getText().toString());
  }

  /** Refreshes the boot ad and waits until its media are in place and its rows in ad_boot. */
  private List<AdBootInfo> refreshBootAd() throws Exception {
    TV_AD.getInstance().refreshBootAd(app, "boot-gougoutv");
    assertTrue(AppHost.waitFor(() -> {
      List<AdBootInfo> rows = AdDBManagerImpl.getInstance(app).getListBootAdInfo();
      return rows != null && rows.size() == 2;
    }, 8000));
    return AdDBManagerImpl.getInstance(app).getListBootAdInfo();
  }

  @Test
  public void bootAdRefreshDownloadsItsMediaIntoTheirFoldersOnce() throws Exception {
    List<AdBootInfo> rows = refreshBootAd();

    String root = FileUtils.getDir(app);
    // Media go into a folder per type under the SDK's root dir, named as given here; the lengths
    // match the files the server serves.
    File image = new File(root, "huan_ad/ad_image/2d9167599bd15dc7b3a4b9abf18b64d5.png");
    File video = new File(root, "huan_ad/ad_video/a607cf5cfb598bdbf67a19ca5e2018cf.mp4");
    assertTrue(image.isFile() && image.length() == 11523);
    assertTrue(video.isFile() && video.length() == 25454);
    // The temporary folder is removed once the downloads are moved into place.
    assertFalse(new File(root, "huan_ad_temp").exists());
    assertEquals("I", rows.get(0).getAd_type());
    assertEquals("V", rows.get(1).getAd_type());
    assertEquals("startad.png", rows.get(0).getFile_name());
    assertEquals("boot-gougoutv", rows.get(0).getCookie_key());
    assertEquals("http://www.adserver.example/api/advert/pvm?pid=boot-gougoutv&n=1",
        rows.get(0).getPvm());
    // One download of the image so far; the later refresh must not add a second.
    assertEquals(1, count("/media/startad.png"));

    // The app plays the boot ad from the folder of its type and reports it at once.
    String[] paths = TV_AD.getInstance().getBootAdPath(app, true);
    assertEquals(1, paths.length);
    assertEquals(image.getAbsolutePath(), paths[0]);
    assertTrue(AppHost.waitFor(() -> count("/api/advert/pvm?pid=boot-gougoutv&n=1") == 1
        && count("/api/advert/pvtpm?pid=boot-gougoutv&n=2") == 1, 4000));

    // A later refresh finds the same media in place and leaves them as they are.
    assertTrue(image.setLastModified(1_000_000L));
    // Counts the boot ad's requests that carry l=boot-gougoutv, so the wait below can tell when
    // the refresh's request has reached the server.
    long answers = server.requests().stream().filter(r -> r.contains("l=boot-gougoutv")).count();
    TV_AD.getInstance().refreshBootAd(app, "boot-gougoutv");
    assertTrue(AppHost.waitFor(() -> server.requests().stream()
        .filter(r -> r.contains("l=boot-gougoutv")).count() > answers, 4000));
    // A condition that never holds simply runs the looper for about a second, giving any late
    // download time to happen before the checks.
    AppHost.waitFor(() -> false, 1000);
    assertEquals(1_000_000L, image.lastModified());
    assertEquals(1, count("/media/startad.png"));
    assertEquals(2, AdDBManagerImpl.getInstance(app).getListBootAdInfo().size());
  }

  @Test
  public void reportsMadeOfflineAreKeptInAdUploadAndSentWhenOnline() throws Exception {
    refreshBootAd();
    ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
    NetworkInfo online = cm.getActiveNetworkInfo();
    // No active network makes the SDK treat the device as offline.
    shadowOf(cm).setActiveNetworkInfo(null);
    TV_AD.getInstance().getUploadBootAdInfo(app);
    // Offline, the report is stored as two rows in ad_upload instead of being sent.
    assertEquals(2, AdDBManagerImpl.getInstance(app).getListAdUploadInfo().size());
    assertEquals(0, count("/api/advert/pvm?pid=boot-gougoutv&n=1"));

    // Back online, the next report sends this showing and the stored one, then clears the table.
    shadowOf(cm).setActiveNetworkInfo(online);
    TV_AD.getInstance().getUploadBootAdInfo(app);
    // The table is cleared during the call, before the requests themselves arrive.
    assertEquals(0, AdDBManagerImpl.getInstance(app).getListAdUploadInfo().size());
    // Each path is counted twice: once for the stored report and once for the new one.
    assertTrue(AppHost.waitFor(() -> count("/api/advert/pvm?pid=boot-gougoutv&n=1") == 2
        && count("/api/advert/pvm?pid=boot-gougoutv&n=2") == 2
        && count("/api/advert/pvtpm?pid=boot-gougoutv&n=1") == 2, 8000));
  }

  @Test
  public void generalAdMaterialNeedsTheMacFromTheStartAndComesOncePerMinute() throws Exception {
    // The start hands the SDK the device's MAC; the host's interfaces may have none, so the test
    // gives one as the device would.
    TV_AD.getInstance().init(Build.BRAND, Build.MODEL, "00:11:22:33:44:55");
    assertEquals("00:11:22:33:44:55", Constants.MAC);

    // Slot 0 holds the data of a success and slot 1 the message of a failure; an array lets the
    // anonymous callback write them.
    String[] answer = new String[2];
    IAdMaterialCallback callback = new IAdMaterialCallback() {
      @Override public void requestSuccess(String data) {
        answer[0] = data;
      }

      @Override public void requestFail(Exception e) {
        answer[1] = e.getMessage();
      }
    };
    TV_AD.getInstance().getAdMaterial(app, "gougoutv-ty", callback);
    assertTrue(AppHost.waitFor(() -> answer[0] != null, 8000));
    assertTrue(answer[0].contains("\"pid\":\"gougoutv-ty\""));
    // A successful material request also reports the showing once.
    assertTrue(AppHost.waitFor(() -> count("/api/advert/pvm?pid=gougoutv-ty&n=1") == 1, 4000));

    TV_AD.getInstance().getAdMaterial(app, "gougoutv-ty", callback);
    // A second request within the minute fails at once with this message and no server call; slot
    // 0 still holds the first answer.
    assertEquals("The request interval is less than 1 minute", answer[1]);
    assertNotNull(answer[0]);
  }
}
