package com.belvelix.pay;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.alibaba.android.arouter.launcher.ARouter;
import com.belvelix.host.AppHost;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;

import me.goldze.mvvmhabit.utils.SPUtils;
import stubserver.ReplacementServer;

/** The pay tests' part of the host: a logged-in user, screens the app starts, results handed back. */
public final class PayHost {
  private PayHost() {
  }

  /** The user as a QR login leaves them: logged on, not yet VIP on this TV. */
  public static void logIn(String uid) {
    SPUtils userInfo = SPUtils.getInstance("user_info");
    userInfo.put("USER_IS_LOGON", true);
    userInfo.put("USER_UID", uid);
    userInfo.put("USER_IS_VIP", false);
  }

  /** Navigates to an activity route and brings up the screen it starts. */
  public static Activity open(String path) throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    ARouter.getInstance().build(path).navigation();
    assertTrue(AppHost.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null, 5000));
    return AppHost.followNext();
  }

  /** Brings up the screen the app started last (waiting for it), as Android would. */
  public static Activity follow() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    assertTrue(AppHost.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null, 8000));
    return AppHost.followNext();
  }

  /** The screen PARENT started for a result, brought up; hand its answer back with returnTo. */
  public static Activity followForResult(Activity parent) throws Exception {
    ShadowActivity.IntentForResult started = shadowOf(parent).peekNextStartedActivityForResult();
    assertNotNull(started);
    shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    Class<? extends Activity> type = Class.forName(started.intent.getComponent().getClassName())
        .asSubclass(Activity.class);
    return Robolectric.buildActivity(type, started.intent).setup().get();
  }

  /** Android's part when CHILD finishes: its result goes to PARENT's onActivityResult. */
  public static void returnTo(Activity parent, Activity child) {
    assertTrue(child.isFinishing());
    ShadowActivity.IntentForResult started = shadowOf(parent).getNextStartedActivityForResult();
    shadowOf(parent).receiveResult(started.intent, shadowOf(child).getResultCode(),
        shadowOf(child).getResultIntent() == null ? new Intent() : shadowOf(child).getResultIntent());
    shadowOf(Looper.getMainLooper()).idle();
  }

  public static String lastToast() {
    return ShadowToast.getTextOfLatestToast();
  }

  /** The phone's part: the user pays the bill by its QR code. */
  public static void phonePays(String orderId) throws Exception {
    try (InputStream in = new URL("http://pay.example/stub/pay?orderId=" + orderId).openStream()) {
      in.readAllBytes();
    }
  }

  /** The server's record of the user. */
  public static JsonObject user(ReplacementServer server, String uid) {
    synchronized (server.data()) {
      for (JsonElement e : server.data().getAsJsonArray("users")) {
        if (uid.equals(e.getAsJsonObject().get("uid").getAsString())) {
          return e.getAsJsonObject().deepCopy();
        }
      }
    }
    return null;
  }
}
