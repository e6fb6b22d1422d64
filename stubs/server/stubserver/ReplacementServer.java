// Stub: replacement server for the app's servers that can't be had (test and start-runner side).
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Replacement server for the app's servers that can't be had (loopback only). It answers for the
 * app's own host names (the ad server, the app's API hosts) from data.json beside this file, held
 * in memory and changeable at run time. The JVM reaches it as its HTTP proxy
 * ({@link #pointProxyHere()}): requests keep their full URL and Host header, and are routed on
 * host + path through one dispatch table. Every request is logged as "HOST PATH?QUERY".
 *
 * <p>To add an endpoint: write a handler method {@code void name(HttpExchange ex, String body)},
 * put its data in data.json and register it in the constructor with {@link #on}.
 */
public final class ReplacementServer {

  /** One endpoint; body is the request body as UTF-8 text ("" for none). */
  interface Route {
    void serve(HttpExchange ex, String body) throws IOException;
  }

  private final JsonObject data;
  private final File mediaDir;
  /** "host path" → handler; "host /prefix/" keys in prefixRoutes serve a whole folder. */
  private final Map<String, Route> routes = new HashMap<>();
  private final Map<String, Route> prefixRoutes = new HashMap<>();
  private final List<String> requests = Collections.synchronizedList(new ArrayList<>());
  private final Map<String, String> bodies = new ConcurrentHashMap<>();
  private final ExecutorService pool = Executors.newCachedThreadPool(r -> {
    Thread t = new Thread(r, "stubserver");
    t.setDaemon(true);
    return t;
  });
  private HttpServer http;
  private ServerSocket front;

  private ReplacementServer(File dataFile) throws IOException {
    try (Reader r = Files.newBufferedReader(dataFile.toPath(), StandardCharsets.UTF_8)) {
      data = JsonParser.parseReader(r).getAsJsonObject();
    }
    mediaDir = new File(dataFile.getAbsoluteFile().getParentFile(), data.get("mediaDir").getAsString());

    on("ad", "/api/advert/startAdvert", this::startAdvert);
    on("petapp", "/api/advert/startAdvert", this::petStartAdvert);
    for (JsonElement path : data.getAsJsonArray("reportPaths")) {
      on("ad", path.getAsString(), this::report);
    }
    onPrefix("ad", "/media/", this::media);
    onPrefix("petapp", "/media/", this::media);
  }

  /**
   * Loads data.json (system property {@code stubserver.data}, else stubs/server/data.json from
   * the working directory) and listens on 127.0.0.1:port (0 = a free port).
   */
  public static ReplacementServer start(int port) throws IOException {
    ReplacementServer server = new ReplacementServer(
        new File(System.getProperty("stubserver.data", "stubs/server/data.json")));
    server.listen(port);
    return server;
  }

  /** Starts on args[0] (or a free port), prints the port and serves until killed. */
  public static void main(String[] args) throws Exception {
    ReplacementServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
    System.out.println(server.port());
    Thread.currentThread().join();
  }

  /** Points this JVM's plain-HTTP traffic at a server on 127.0.0.1:port. */
  public static void useAsProxy(int port) {
    System.setProperty("http.proxyHost", "127.0.0.1");
    System.setProperty("http.proxyPort", String.valueOf(port));
    System.setProperty("http.nonProxyHosts", "");
  }

  public void pointProxyHere() {
    useAsProxy(port());
  }

  public int port() {
    return front.getLocalPort();
  }

  public void stop() {
    try {
      front.close();
    } catch (IOException e) {
      // already closed
    }
    http.stop(0);
    pool.shutdownNow();
  }

  /** Every request so far, oldest first, as "HOST PATH" or "HOST PATH?QUERY" (query decoded). */
  public List<String> requests() {
    synchronized (requests) {
      return new ArrayList<>(requests);
    }
  }

  /** The body of the last request to "HOST PATH", or null if none came. */
  public String lastBody(String hostAndPath) {
    return bodies.get(hostAndPath);
  }

  /** The live data; change it inside {@code synchronized (server.data())}. */
  public JsonObject data() {
    return data;
  }

  /** Whether the start-up ad endpoints answer with the ad or with the "no ad" form. */
  public void setStartAdEnabled(boolean enabled) {
    synchronized (data) {
      data.getAsJsonObject("ads").getAsJsonObject("startAd").addProperty("enabled", enabled);
    }
  }

  // ---- dispatch ----

  private void on(String hostGroup, String path, Route route) {
    for (JsonElement host : data.getAsJsonObject("hosts").getAsJsonArray(hostGroup)) {
      routes.put(host.getAsString() + " " + path, route);
    }
  }

  private void onPrefix(String hostGroup, String prefix, Route route) {
    for (JsonElement host : data.getAsJsonObject("hosts").getAsJsonArray(hostGroup)) {
      prefixRoutes.put(host.getAsString() + " " + prefix, route);
    }
  }

  private void dispatch(HttpExchange ex) throws IOException {
    try {
      URI uri = ex.getRequestURI();
      String host = ex.getRequestHeaders().getFirst("Host");
      if (host == null) {
        host = String.valueOf(uri.getHost());
      }
      host = host.replaceFirst(":\\d+$", "").toLowerCase(Locale.ROOT);
      String key = host + " " + uri.getPath();
      requests.add(uri.getQuery() == null ? key : key + "?" + uri.getQuery());
      String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
      bodies.put(key, body);
      ex.getResponseHeaders().set("Connection", "close");

      Route route = routes.get(key);
      if (route == null) {
        int slash = key.lastIndexOf('/');
        route = prefixRoutes.get(key.substring(0, slash + 1));
      }
      if (route == null) {
        route = this::notFound;
      }
      try {
        route.serve(ex, body);
      } catch (RuntimeException e) {
        JsonObject error = new JsonObject();
        error.addProperty("code", 500);
        error.addProperty("msg", String.valueOf(e));
        json(ex, 500, error);
      }
    } finally {
      ex.close();
    }
  }

  // ---- ad server ----

  /** TVAdsManager.loadAppStartAd: {"code":0,"data":{"adveryUrl":…}}, or the "no ad" form. */
  private void startAdvert(HttpExchange ex, String body) throws IOException {
    json(ex, 200, startAdAnswer(false));
  }

  /**
   * The older app's SplashActivity POSTs {"clientKey","userId","deviceId"} and parses "data" a
   * second time from text, so the same answer carries data as a JSON string.
   */
  private void petStartAdvert(HttpExchange ex, String body) throws IOException {
    json(ex, 200, startAdAnswer(true));
  }

  private JsonObject startAdAnswer(boolean dataAsText) {
    synchronized (data) {
      JsonObject ads = data.getAsJsonObject("ads");
      JsonObject startAd = ads.getAsJsonObject("startAd");
      if (!startAd.get("enabled").getAsBoolean()) {
        return ads.getAsJsonObject("noAd").deepCopy();
      }
      JsonObject inner = new JsonObject();
      inner.addProperty("adveryUrl", startAd.get("adveryUrl").getAsString());
      JsonObject answer = new JsonObject();
      answer.addProperty("code", 0);
      if (dataAsText) {
        answer.addProperty("data", inner.toString());
      } else {
        answer.add("data", inner);
      }
      return answer;
    }
  }

  /** Impression and click reports (pvm, pvtpm, clickm): logged by dispatch, answered 200. */
  private void report(HttpExchange ex, String body) throws IOException {
    JsonObject ok = new JsonObject();
    ok.addProperty("code", 0);
    json(ex, 200, ok);
  }

  /** Files under mediaDir, by their name: /media/NAME. */
  private void media(HttpExchange ex, String body) throws IOException {
    String path = ex.getRequestURI().getPath();
    String name = path.substring(path.lastIndexOf('/') + 1);
    File file = new File(mediaDir, name);
    if (name.isEmpty() || name.startsWith(".") || !file.isFile()) {
      notFound(ex, body);
      return;
    }
    String lower = name.toLowerCase(Locale.ROOT);
    String type = lower.endsWith(".png") ? "image/png"
        : lower.endsWith(".jpg") || lower.endsWith(".jpeg") ? "image/jpeg"
        : lower.endsWith(".mp4") ? "video/mp4" : "application/octet-stream";
    byte[] bytes = Files.readAllBytes(file.toPath());
    ex.getResponseHeaders().set("Content-Type", type);
    ex.sendResponseHeaders(200, bytes.length);
    ex.getResponseBody().write(bytes);
  }

  private void notFound(HttpExchange ex, String body) throws IOException {
    JsonObject error = new JsonObject();
    error.addProperty("code", 404);
    error.addProperty("msg", "not found");
    error.addProperty("path", ex.getRequestURI().getPath());
    json(ex, 404, error);
  }

  private static void json(HttpExchange ex, int status, JsonObject answer) throws IOException {
    byte[] bytes = answer.toString().getBytes(StandardCharsets.UTF_8);
    ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
    ex.sendResponseHeaders(status, bytes.length);
    ex.getResponseBody().write(bytes);
  }

  // ---- loopback listener ----

  /**
   * HttpServer listens on a second loopback port behind a small front: HttpServer refuses a
   * request line that is not a legal URI, and the ad SDK joins its query with '^'. The front
   * escapes such characters and adds "Connection: close", so each connection carries one request
   * and every request line passes through it.
   */
  private void listen(int port) throws IOException {
    InetAddress loopback = InetAddress.getLoopbackAddress();
    http = HttpServer.create(new InetSocketAddress(loopback, 0), 0);
    http.createContext("/", this::dispatch);
    http.setExecutor(pool);
    http.start();
    front = new ServerSocket(port, 50, loopback);
    Thread accept = new Thread(this::acceptLoop, "stubserver-accept");
    accept.setDaemon(true);
    accept.start();
  }

  private void acceptLoop() {
    while (!front.isClosed()) {
      try {
        Socket client = front.accept();
        pool.execute(() -> relay(client));
      } catch (IOException | java.util.concurrent.RejectedExecutionException e) {
        return;
      }
    }
  }

  private void relay(Socket client) {
    try (Socket c = client;
        Socket back = new Socket(InetAddress.getLoopbackAddress(), http.getAddress().getPort())) {
      InputStream in = c.getInputStream();
      OutputStream toBack = back.getOutputStream();
      String line = readLine(in);
      if (line.isEmpty()) {
        return;
      }
      toBack.write((escapeTarget(line) + "\r\nConnection: close\r\n")
          .getBytes(StandardCharsets.ISO_8859_1));
      pool.execute(() -> {
        try {
          in.transferTo(toBack);
          back.shutdownOutput();
        } catch (IOException e) {
          // the exchange is over
        }
      });
      back.getInputStream().transferTo(c.getOutputStream());
    } catch (IOException e) {
      // the client or the server went away: nothing left to answer
    }
  }

  private static String readLine(InputStream in) throws IOException {
    ByteArrayOutputStream line = new ByteArrayOutputStream();
    for (int b = in.read(); b != -1 && b != '\n'; b = in.read()) {
      if (b != '\r') {
        line.write(b);
      }
    }
    return line.toString(StandardCharsets.ISO_8859_1);
  }

  /** "GET http://h/p?a=1^b=2 HTTP/1.1" → "GET http://h/p?a=1%5Eb=2 HTTP/1.1". */
  private static String escapeTarget(String line) {
    int a = line.indexOf(' ');
    int b = line.lastIndexOf(' ');
    if (a < 0 || b <= a) {
      return line;
    }
    StringBuilder out = new StringBuilder(line.substring(0, a + 1));
    for (char ch : line.substring(a + 1, b).toCharArray()) {
      boolean legal = (ch >= 'a' && ch <= 'z') || (ch >= 'A' && ch <= 'Z')
          || (ch >= '0' && ch <= '9') || "-._~:/?#[]@!$&'()*+,;=%".indexOf(ch) >= 0;
      out.append(legal ? String.valueOf(ch) : String.format("%%%02X", (int) ch));
    }
    return out.append(line.substring(b)).toString();
  }
}
