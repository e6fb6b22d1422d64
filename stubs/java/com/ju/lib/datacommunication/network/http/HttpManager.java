// Stand-in: Hisense vendor HTTP library's set-up (keeps the configuration).
package com.ju.lib.datacommunication.network.http;

import java.io.File;

public class HttpManager {
  private static HttpConfig config;

  public static HttpConfig obtainHttpConfig() {
    return new HttpConfig();
  }

  public static void setupHttpApi(HttpConfig httpConfig) {
    config = httpConfig;
  }

  public static HttpConfig getHttpConfig() {
    return config;
  }

  public static class HttpConfig {
    long connectTimeOut;
    long readTimeOut;
    boolean httpDns;
    String deviceId;
    File dnsCacheDir;

    public HttpConfig setConnectTimeOut(long millis) {
      connectTimeOut = millis;
      return this;
    }

    public HttpConfig setReadTimeOut(long millis) {
      readTimeOut = millis;
      return this;
    }

    public HttpConfig setHttpDns(boolean enabled, String deviceId, File cacheDir) {
      httpDns = enabled;
      this.deviceId = deviceId;
      dnsCacheDir = cacheDir;
      return this;
    }
  }
}
