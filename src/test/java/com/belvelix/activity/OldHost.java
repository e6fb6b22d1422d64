package com.belvelix.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.belvelix.host.AppHost;

import com.google.gson.JsonObject;

import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.URL;

import stubserver.ReplacementServer;

/** The older screens' tests: what the user, the phone and Android do around them. */
final class OldHost {
  private OldHost() {
  }

  /** A phone's request to the replacement server (scan a login code, pay a bill). */
  static void phone(String url) throws Exception {
    try (InputStream in = new URL(url).openStream()) {
      in.readAllBytes();
    }
  }

  static int count(ReplacementServer server, String request) {
    return (int) server.requests().stream().filter(r -> r.startsWith(request)).count();
  }

  /** Android hands the finished activity's result back to the one that started it. */
  static void returnResult(Activity from, Activity to, Intent started) {
    shadowOf(to).receiveResult(started, shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
  }

  /** Brings up the next activity the app starts, waiting for it up to millis. */
  static Activity waitForNext(long millis) throws Exception {
    AppHost.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null, millis);
    return AppHost.followNext();
  }

  /** A user of the tests' own (the server's shared users stay as other tests expect them). */
  static void addUser(ReplacementServer server, String uid, String vipTime) {
    JsonObject user = new JsonObject();
    user.addProperty("uid", uid);
    user.addProperty("nickname", "用户" + uid);
    user.addProperty("pic", "http://www.petapi.example/media/avatar1.png");
    user.addProperty("vip_time", vipTime);
    synchronized (server.data()) {
      server.data().getAsJsonArray("users").add(user);
    }
  }
}
