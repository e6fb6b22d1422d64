package com.belvelix.activity;

import android.content.Context;

import com.belvelix.base.App;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** What the old home does before it opens a screen: a special's getContent answer, the user's login. */
final class OldApi {

  private OldApi() {
  }

  /** The getContent answer for specialId, as the home passes it on as "data". */
  static String getContent(String specialId) throws Exception {
    HttpURLConnection c = (HttpURLConnection) new URL("http://www.petapi.example/api/contents/getContent").openConnection();
    c.setRequestMethod("POST");
    c.setDoOutput(true);
    try (OutputStream out = c.getOutputStream()) {
      out.write(("{\"clientKey\":\"love_pet\",\"data\":{\"userId\":\"\",\"specialId\":\"" + specialId + "\"}}")
          .getBytes(StandardCharsets.UTF_8));
    }
    try (InputStream in = c.getInputStream()) {
      return new String(in.readAllBytes(), StandardCharsets.UTF_8);
    }
  }

  /** The login the old screens read (myPref): uid, or logged out when uid is null. */
  static void login(String uid, boolean vip) {
    App.context.getSharedPreferences("myPref", Context.MODE_PRIVATE).edit()
        .putBoolean("is_login", uid != null)
        .putString("user_id", uid == null ? "" : uid)
        .putInt("user_pay", vip ? 0 : 1)
        .commit();
  }
}
