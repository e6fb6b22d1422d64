package com.belvelix;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewRootImpl;
import android.widget.TextView;

import com.belvelix.host.AppHost;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.time.Duration;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * The start: launches the manifest's launcher (or -Dactivity=CLASS) under Robolectric with the
 * replacement server, brings up each screen the app goes on to, presses the remote's keys given
 * as -Dkeys=DPAD_DOWN,DPAD_CENTER,..., does a phone's request -Dphone=URL (the QR login's
 * http://www.petapi.example/stub/scan?uid=10001), then prints the screen's view tree and writes it as a PNG
 * (-Dpng, default target/screen.png); -Dlog=true prints the app's log. Run: mvn -q test -Dtest=RunApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
public class RunApp {
  private static final long SETTLE_MILLIS = 4000;
  private final List<Activity> screens = new ArrayList<>();

  @Test
  public void run() throws Exception {
    if (Boolean.getBoolean("log")) {
      ShadowLog.stream = System.out;
    }
    AppHost.start();
    // A TV has no touch mode: the focus shows from the start.
    InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
    // The device's decoder: every video the app opens is a 3-s clip, as the server's are.
    ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
    Application app = RuntimeEnvironment.getApplication();
    PackageManager pm = app.getPackageManager();
    // The user allows the permissions the app asks for.
    PackageInfo info = pm.getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS);
    shadowOf(app).grantPermissions(info.requestedPermissions);

    Intent intent;
    String name = System.getProperty("activity");
    if (name == null || name.isEmpty()) {
      intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LEANBACK_LAUNCHER)
          .setPackage(app.getPackageName());
      List<ResolveInfo> found = pm.queryIntentActivities(intent, 0);
      name = found.get(0).activityInfo.name;
    }
    intent = new Intent().setClassName(app, name);
    System.out.println("start: " + name);
    Activity front = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent)
        .setup().windowFocusChanged(true).get();
    front = follow(front);
    String keys = System.getProperty("keys", "");
    for (String key : keys.isEmpty() ? new String[0] : keys.split(",")) {
      int code = KeyEvent.keyCodeFromString("KEYCODE_" + key.trim());
      System.out.println("key: " + key.trim());
      // As the remote's key reaches the window: through its view root (focus moves there).
      ViewRootImpl root = front.getWindow().getDecorView().getViewRootImpl();
      root.dispatchInputEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
      root.dispatchInputEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
      front = follow(front);
    }
    String phone = System.getProperty("phone", "");
    if (!phone.isEmpty()) {
      System.out.println("phone: " + phone);
      try (InputStream in = new URL(phone).openStream()) {
        System.out.println(new String(in.readAllBytes(), StandardCharsets.UTF_8));
      }
      front = follow(front);
    }

    View root = front.getWindow().getDecorView();
    System.out.println("screen: " + front.getClass().getName()
        + (front.isFinishing() ? " (finished)" : ""));
    print(root, "");
    Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
    root.draw(new Canvas(bitmap));
    String png = System.getProperty("png", "target/screen.png");
    try (FileOutputStream out = new FileOutputStream(png)) {
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    System.out.println("png: " + png);
  }

  /**
   * Lets the app run until it starts no new screen for a while; returns the screen in front: the
   * newest one started that has not finished.
   */
  private Activity follow(Activity front) throws Exception {
    if (!screens.contains(front)) {
      screens.add(front);
    }
    while (settle()) {
      Activity next = AppHost.followNext();
      System.out.println("screen started: " + next.getClass().getName());
      screens.add(next);
    }
    for (int i = screens.size() - 1; i > 0; i--) {
      if (!screens.get(i).isFinishing()) {
        return screens.get(i);
      }
      System.out.println("screen finished: " + screens.get(i).getClass().getName());
      screens.remove(i);
    }
    return screens.get(0);
  }

  /** Runs the app at the pace of its clock until it starts a screen or SETTLE_MILLIS pass. */
  private static boolean settle() throws InterruptedException {
    for (long waited = 0; waited < SETTLE_MILLIS; waited += 20) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
      if (shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null) {
        return true;
      }
      Thread.sleep(20);
    }
    return false;
  }

  private static void print(View view, String indent) {
    if (view.getVisibility() != View.VISIBLE) {
      return;
    }
    String id = view.getId() > 0 && view.getResources() != null ? idName(view) : "";
    String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
    System.out.println(indent + view.getClass().getSimpleName() + id + text
        + (view.isFocused() ? " [focused]" : ""));
    if (view instanceof ViewGroup) {
      ViewGroup group = (ViewGroup) view;
      for (int i = 0; i < group.getChildCount(); i++) {
        print(group.getChildAt(i), indent + "  ");
      }
    }
  }

  private static String idName(View view) {
    try {
      return " #" + view.getResources().getResourceEntryName(view.getId());
    } catch (RuntimeException e) {
      return "";
    }
  }
}
