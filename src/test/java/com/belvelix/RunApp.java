package com.belvelix;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewRootImpl;
import android.view.WindowManager;
import android.widget.TextView;

import com.belvelix.host.AppHost;
import com.belvelix.host.RealFocus;
import com.belvelix.host.RealVideoView;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowViewRootImpl;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.time.Duration;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The start: launches the manifest's launcher (or -Dactivity=CLASS) under Robolectric with the
 * replacement server, brings up each screen the app goes on to, takes the steps of -Dkeys in turn
 * (the remote's keys DPAD_DOWN,DPAD_CENTER,..., a phone's request phone:URL such as the QR login's
 * phone:http://www.petapi.example/stub/scan?uid=10001, restart to launch again), does the phone's
 * request -Dphone=URL, then prints the screen's view tree and writes it as a PNG (-Dpng, default
 * target/screen.png); -Dlog=true prints the app's log. Run: mvn -q test -Dtest=RunApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi",
    shadows = {RealFocus.class, RealVideoView.class, RunApp.Decoder.class})
public class RunApp {
  private static final long SETTLE_MILLIS = 5000;
  /** The screens from the bottom up; the one in front is resumed, those under it stopped. */
  private final List<ActivityController<? extends Activity>> screens = new ArrayList<>();
  /** The request code each screen was started with (-1: no result asked). */
  private final Map<Activity, Integer> requestCodes = new HashMap<>();
  private Bitmap picture;
  private int toasts;
  private View focused;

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
    // The display asks for a frame every 16 ms of the clock (not at once, which moves the clock on).
    ShadowChoreographer.setPostFrameCallbackDelay(16);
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
    String steps = System.getProperty("keys", "");
    String phone = System.getProperty("phone", "");
    steps += phone.isEmpty() ? "" : (steps.isEmpty() ? "" : ",") + "phone:" + phone;
    // The app may end its process (System.exit): the run then ends with it.
    AppHost.trapExit();
    try {
      launch(name);
      takeSteps(name, steps);
    } catch (SecurityException e) {
      if (!e.getMessage().startsWith("exit ")) {
        throw e;
      }
      System.out.println("app ended: " + e.getMessage());
    } finally {
      System.setSecurityManager(null);
    }

    Activity front = screens.get(screens.size() - 1).get();
    System.out.println("screen: " + front.getClass().getName()
        + (front.isFinishing() ? " (finished)" : ""));
    for (View window : windows()) {
      print(window, "");
    }
    draw();
    String png = System.getProperty("png", "target/screen.png");
    try (FileOutputStream out = new FileOutputStream(png)) {
      picture.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    System.out.println("png: " + png);
  }

  /** Takes the steps in turn: keys, phone:URL requests, restart. */
  private void takeSteps(String name, String steps) throws Exception {
    for (String step : steps.isEmpty() ? new String[0] : steps.split(",")) {
      step = step.trim();
      if (step.startsWith("phone:")) {
        System.out.println("phone: " + step.substring(6));
        try (InputStream in = new URL(step.substring(6)).openStream()) {
          System.out.println(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
        follow();
      } else if (step.equals("restart")) {
        // The user leaves the app and starts it again: its data stays.
        for (int i = screens.size() - 1; i >= 0; i--) {
          if (i == screens.size() - 1) {
            screens.get(i).pause().stop();
          }
          screens.get(i).destroy();
        }
        screens.clear();
        launch(name);
      } else {
        int code = KeyEvent.keyCodeFromString("KEYCODE_" + step);
        System.out.println("key: " + step);
        // As the remote's key reaches the window in front: through its view root (focus moves there).
        List<View> windows = windows();
        ViewRootImpl root = windows.get(windows.size() - 1).getViewRootImpl();
        root.dispatchInputEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
        root.dispatchInputEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
        follow();
      }
    }
  }

  private void launch(String name) throws Exception {
    System.out.println("start: " + name);
    Intent intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), name);
    screens.add(AppHost.bringUp(Class.forName(name).asSubclass(Activity.class), intent));
    follow();
  }

  /**
   * Lets the app run until it starts or finishes no screen for a while, doing Android's part: a
   * screen started comes up over the one in front, which is paused and stopped; a screen that
   * finishes is destroyed, and when it was in front, the one under it gets its result (if it
   * asked for one) and is restarted and resumed.
   */
  private void follow() throws Exception {
    while (settle()) {
      ActivityController<? extends Activity> front = screens.get(screens.size() - 1);
      if (shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null) {
        ShadowActivity.IntentForResult started = shadowOf(front.get()).getNextStartedActivityForResult();
        front.pause();
        ActivityController<? extends Activity> next = AppHost.startNext();
        System.out.println("screen started: " + next.get().getClass().getName());
        front.stop();
        requestCodes.put(next.get(), started == null ? -1 : started.requestCode);
        screens.add(next);
        continue;
      }
      for (int i = screens.size() - 1; i >= 0 && screens.size() > 1; i--) {
        ActivityController<? extends Activity> screen = screens.get(i);
        if (!screen.get().isFinishing()) {
          continue;
        }
        System.out.println("screen finished: " + screen.get().getClass().getName());
        // The result is the one set when the screen finished, not one its onPause sets after.
        Activity finished = screen.get();
        int resultCode = shadowOf(finished).getResultCode();
        Intent result = shadowOf(finished).getResultIntent() == null ? null
            : new Intent(shadowOf(finished).getResultIntent());
        if (screen == front) {
          screen.pause().stop();
        }
        screen.destroy();
        screens.remove(i);
        if (screen == front) {
          ActivityController<? extends Activity> under = screens.get(screens.size() - 1);
          under.restart();
          if (requestCodes.getOrDefault(finished, -1) >= 0) {
            shadowOf(under.get()).receiveResult(finished.getIntent(), resultCode, result);
          }
          under.resume().windowFocusChanged(true);
        }
      }
    }
  }

  /**
   * Runs the app at the pace of its clock, which keeps to the real one, until it starts or
   * finishes a screen or SETTLE_MILLIS pass; the screen is drawn as the display would.
   */
  private boolean settle() throws Exception {
    long start = System.currentTimeMillis();
    for (long clock = start; clock - start < SETTLE_MILLIS; ) {
      Thread.sleep(20);
      long now = System.currentTimeMillis();
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(now - clock));
      clock = now;
      draw();
      // The window in front (a dialog's over its screen's) has the focus that keys go to.
      List<View> windows = windows();
      View top = windows.get(windows.size() - 1);
      if (top != focused && top.getViewRootImpl() != null) {
        if (focused != null && focused.getViewRootImpl() != null) {
          ((ShadowViewRootImpl) Shadow.extract(focused.getViewRootImpl())).callWindowFocusChanged(false);
        }
        ((ShadowViewRootImpl) Shadow.extract(top.getViewRootImpl())).callWindowFocusChanged(true);
        focused = top;
      }
      if (ShadowToast.shownToastCount() > toasts) {
        View view = ShadowToast.getLatestToast().getView();
        System.out.println("toast: " + (view != null ? texts(view).trim() : ShadowToast.getTextOfLatestToast()));
      }
      toasts = ShadowToast.shownToastCount();
      if (shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null
          || screens.size() > 1 && screens.stream().anyMatch(s -> s.get().isFinishing())) {
        return true;
      }
    }
    return false;
  }

  /** The windows on the screen from the bottom up: the front screen's and its dialogs'. */
  private List<View> windows() {
    Activity front = screens.get(screens.size() - 1).get();
    List<View> windows = new ArrayList<>();
    windows.add(front.getWindow().getDecorView());
    for (Dialog dialog : ShadowDialog.getShownDialogs()) {
      Context context = dialog.getContext();
      while (context instanceof ContextWrapper && !(context instanceof Activity)) {
        context = ((ContextWrapper) context).getBaseContext();
      }
      View window = dialog.getWindow().getDecorView();
      if (dialog.isShowing() && context == front && window.isAttachedToWindow() && !windows.contains(window)) {
        windows.add(window);
      }
    }
    return windows;
  }

  /** Draws what the screen shows: the windows in turn, each where its gravity puts it. */
  private void draw() {
    DisplayMetrics display = RuntimeEnvironment.getApplication().getResources().getDisplayMetrics();
    if (picture == null) {
      picture = Bitmap.createBitmap(display.widthPixels, display.heightPixels, Bitmap.Config.ARGB_8888);
    }
    Canvas canvas = new Canvas(picture);
    canvas.drawColor(Color.BLACK);
    for (View window : windows()) {
      if (!window.isAttachedToWindow()) {
        continue;
      }
      WindowManager.LayoutParams params = (WindowManager.LayoutParams) window.getLayoutParams();
      if ((params.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) {
        canvas.drawColor(Color.argb(Math.round(params.dimAmount * 255), 0, 0, 0));
      }
      Rect at = new Rect();
      Gravity.apply(params.gravity, window.getWidth(), window.getHeight(),
          new Rect(0, 0, display.widthPixels, display.heightPixels), params.x, params.y, at);
      // As the window's own drawing does: its animations go by the time of this frame.
      ReflectionHelpers.setField(ReflectionHelpers.getField(window, "mAttachInfo"), "mDrawingTime",
          SystemClock.uptimeMillis());
      canvas.save();
      canvas.translate(at.left, at.top);
      window.draw(canvas);
      canvas.restore();
    }
  }

  /**
   * The device's decoder: the server's clips are 320x180 pictures, and as a player does, it tells
   * when the first frame shows, each time it starts.
   */
  @Implements(MediaPlayer.class)
  public static class Decoder extends ShadowMediaPlayer {
    @Implementation
    @Override
    protected int getVideoWidth() {
      return 320;
    }

    @Implementation
    @Override
    protected int getVideoHeight() {
      return 180;
    }

    @Override
    public void doStart() {
      super.doStart();
      postEvent((player, shadow) -> shadow.invokeInfoListener(MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START, 0));
    }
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

  private static String texts(View view) {
    StringBuilder texts = new StringBuilder(view instanceof TextView ? ((TextView) view).getText() + " " : "");
    for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
      texts.append(texts(((ViewGroup) view).getChildAt(i)));
    }
    return texts.toString();
  }

  private static String idName(View view) {
    try {
      return " #" + view.getResources().getResourceEntryName(view.getId());
    } catch (RuntimeException e) {
      return "";
    }
  }
}
