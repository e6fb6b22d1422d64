// Stub: replacement server for the app's servers that can't be had (test and start-runner side).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x509.Extension;
import org.bouncycastle.asn1.x509.GeneralName;
import org.bouncycastle.asn1.x509.GeneralNames;
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter;
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.bouncycastle.operator.OperatorCreationException;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;
import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.spec.ECGenParameterSpec;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManagerFactory;

/**
 * Replacement server for the app's servers that can't be had (loopback only). It answers for the
 * app's own host names (the ad server, the app's API hosts) from data.json beside this file, held
 * in memory and changeable at run time. The JVM reaches it as its HTTP proxy
 * ({@link #pointProxyHere()}): requests keep their full URL and Host header, and are routed on
 * host + path through one dispatch table. Every request is logged as "HOST PATH?QUERY".
 *
 * <p>The app API (host group "api", RetrofitClient's base URL): DemoApiService's calls are
 * "/api/METHOD" (JSON bodies, answers {"code":200,"message","result"}), MzysApiService's keep their
 * own paths. Users, QR-login sessions, VIP times, orders, exchange codes, watch history,
 * collections and statistics live in data.json's tree and change as the app calls. What a phone
 * does on scanning the login QR code is GET http://www.petapi.example/stub/scan?id=ID&uid=UID.
 * Host group "media" serves mediaDir's files at the root ("http://video.petapp.example/NAME"), also
 * over https through the proxy's CONNECT, under a certificate of the server's own that
 * {@link #pointProxyHere()} makes the JVM trust. The phone's free-VIP claim is GET
 * http://www.petapi.example/stub/freevip?uid=UID.
 *
 * <p>The pay server (host group "pay", BCHttpClientUtil's addresses): create-order and KuaiZhi bills
 * wait unpaid in the state's payBills until the phone pays one with GET
 * http://pay.example/stub/pay?orderId=ID, which extends the user's VIP time and adds the order;
 * subscriptions; Ali's auto-renew cancel notice. DangBei's and Ali's notices of a paid order pay
 * the bill as the phone does. Hisense's pay server (host group "hisense") draws a trade's QR,
 * answers its state and lets the phone pay it: GET http://webpay.hisense.example/stub/pay?tradeNum=ID.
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
  private final File dataFile;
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
  /** TLS under the server's own certificate for the media hosts, trusted by pointProxyHere. */
  private SSLContext tls;
  /** The websocket login server: each scan is sent to every open socket as the QR code's id. */
  private WebSocketServer sockets;

  private ReplacementServer(File dataFile) throws IOException {
    this.dataFile = dataFile;
    data = read(dataFile);
    mediaDir = new File(dataFile.getAbsoluteFile().getParentFile(), data.get("mediaDir").getAsString());

    on("ad", "/api/advert/startAdvert", this::startAdvert);
    on("petapp", "/api/advert/startAdvert", this::petStartAdvert);
    for (JsonElement path : data.getAsJsonArray("reportPaths")) {
      on("ad", path.getAsString(), this::report);
    }
    onPrefix("ad", "/media/", this::media);
    onPrefix("petapp", "/media/", this::media);
    on("api", "/api/menu/getMenu", this::oldMenu);
    on("api", "/api/contents/getContent", this::oldContent);
    on("api", "/api/isVip/getIsVip", this::oldIsVip);
    on("api", "/api/advert/exitAdvert", this::oldExitAdvert);
    on("petapp", "/api/advert/exitAdvert", this::oldExitAdvertText);
    on("petapp", "/api/wxLogin/qrcode", this::oldQrCode);
    on("petapp", "/api/wxLogin/login", this::oldLogin);
    on("api", "/api/vipCard", this::oldVipCard);
    on("api", "/api/contents/delWatch", this::oldDelWatch);
    on("api", "/api/contents/receiveWatch", this::oldReceiveWatch);
    on("api", "/api/contents/tvadvertising", this::oldTvAdvertising);
    onPrefix("vca", "/publishJSON/YOUR_GK/", this::vcaPublished); // the app's overlay platform id
    onPrefix("vca", "/stats/", this::vcaStats);
    on("api", "/api/isVip/createVipOrder", this::oldCreateVipOrder);
    on("api", "/stub/userPage", this::oldUserPage);

    on("api", "/api/requestQRCode", this::requestQRCode);
    on("api", "/api/login", this::login);
    on("api", "/stub/qr", this::qrImage);
    on("api", "/stub/scan", this::scan);
    on("api", "/stub/freevip", this::freeVip);
    on("api", "/api/demoGet", this::demoGet);
    on("api", "/api/demoPost", this::demoPost);
    on("api", "/api/getUserInfo", this::getUserInfo);
    on("api", "/api/getUserIsVip", this::getUserIsVip);
    on("api", "/api/getVipList", (ex, body) -> vipList(ex, body, "default"));
    on("api", "/api/getTestVipList", (ex, body) -> vipList(ex, body, "test"));
    on("api", "/api/getDBVipList", (ex, body) -> vipList(ex, body, "dangbei"));
    on("api", "/api/getHXVipList", (ex, body) -> vipList(ex, body, "hisense"));
    on("api", "/api/getOrderList", (ex, body) -> orderList(ex, body, "default"));
    on("api", "/api/getTestOrderList", (ex, body) -> orderList(ex, body, "test"));
    on("api", "/api/getDBOrderList", (ex, body) -> orderList(ex, body, "dangbei"));
    on("api", "/api/getHXOrderList", (ex, body) -> orderList(ex, body, "hisense"));
    on("api", "/api/requestCanBuyAli", this::requestCanBuy);
    on("api", "/api/requestCanBuyDangbei", this::requestCanBuy);
    on("api", "/api/validateVipCode", this::validateVipCode);
    on("pay", "/api/ali/createOrder", (ex, body) -> payCreateBill(ex, body, "ali"));
    on("pay", "/api/kuaizhi/billPay", (ex, body) -> payCreateBill(ex, body, "kuaizhi"));
    on("pay", "/api/kuaizhi/billPayQRCode", this::kuaiZhiQRCode);
    on("pay", "/api/kuaizhi/billQuery", this::kuaiZhiQuery);
    on("pay", "/api/subscription", this::subscription);
    onPrefix("pay", "/api/subscription/", this::subscription);
    on("pay", "/webhook/cancelAliOTTPay", this::cancelAutoRenew);
    on("pay", "/stub/qr", this::payQrImage);
    on("pay", "/stub/pay", (ex, body) -> payBill(ex, body, query(ex).getOrDefault("orderId", "")));
    on("pay", "/webhook/dangbeiPay", this::dangBeiPaid);
    on("pay", "/webhook/aliOTTPay", (ex, body) -> payBill(ex, body, form(body).getOrDefault("orderNo", "")));
    onPrefix("hisense", "/qr/", this::hisenseQr);
    on("hisense", "/trade", this::hisenseTrade);
    on("hisense", "/stub/pay", (ex, body) -> payBill(ex, body, query(ex).getOrDefault("tradeNum", "")));
    on("api", "/api/getTabTitle", this::getTabTitle);
    on("api", "/api/getContent", this::getContent);
    on("api", "/api/getNotice", (ex, body) -> ok(ex, settings("notice")));
    on("api", "/api/getExitBg", (ex, body) -> ok(ex, settings("exitBg")));
    on("api", "/api/getActivityText", (ex, body) -> ok(ex, settings("activityText")));
    on("api", "/api/uploadVideoRecord", this::uploadVideoRecord);
    on("api", "/api/getWatchHistory", this::getWatchHistory);
    on("api", "/api/getWatchHistoryNew", this::getWatchHistoryNew);
    on("api", "/api/getCollectList", this::getCollectList);
    on("api", "/api/gotoCollect", this::gotoCollect);
    on("api", "/api/cancelCollect", this::cancelCollect);
    on("api", "/api/uploadStatisticsData", this::uploadStatisticsData);
    on("api", "/api/listHotV2", this::listHotV2);
    on("api", "/api/queryContent/listHot", this::listHot);
    on("api", "/api/query/v2/get", this::getHotDetails);
    on("api", "/api/query/v2/query/totalQuery", this::totalQuery);
    on("api", "/api/vet/getProfile", this::getProfile);
    onPrefix("api", "/media/", this::media);
    onPrefix("media", "/", this::media);
    onPrefix("media", "/media/", this::media);
  }

  /**
   * Loads data.json (system property {@code stubserver.data}, else stubs/server/data.json from
   * the working directory) and listens on 127.0.0.1:port (0 = a free port).
   */
  private static JsonObject read(File file) throws IOException {
    try (Reader r = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
      return JsonParser.parseReader(r).getAsJsonObject();
    }
  }

  /** Puts the data back as data.json has it and forgets the requests: a fresh server. */
  public void reset() throws IOException {
    JsonObject fresh = read(dataFile);
    synchronized (data) {
      for (String key : new ArrayList<>(data.keySet())) {
        data.remove(key);
      }
      for (Map.Entry<String, JsonElement> entry : fresh.entrySet()) {
        data.add(entry.getKey(), entry.getValue());
      }
    }
    requests.clear();
    bodies.clear();
  }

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

  /** Points this JVM's plain-HTTP and https traffic at a server on 127.0.0.1:port. */
  public static void useAsProxy(int port) {
    System.setProperty("http.proxyHost", "127.0.0.1");
    System.setProperty("http.proxyPort", String.valueOf(port));
    System.setProperty("http.nonProxyHosts", "");
    System.setProperty("https.proxyHost", "127.0.0.1");
    System.setProperty("https.proxyPort", String.valueOf(port));
  }

  /** Points this JVM at the server and makes it trust the server's certificate. */
  public void pointProxyHere() {
    useAsProxy(port());
    SSLContext.setDefault(tls);
    HttpsURLConnection.setDefaultSSLSocketFactory(tls.getSocketFactory());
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
    try {
      sockets.stop();
    } catch (InterruptedException e) {
      Thread.currentThread().interrupt();
    }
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

  /**
   * Every request of the ad SDK (TVAdsManager) comes to this path; its query
   * "ao=1^l=LID^app=…^fr=…^adt=…" names the ad slot. A slot in ads.slots (corner, boot, fixed-click,
   * video and general ads) answers {"ad":{"pid","content":[…]}}, whose report URLs point back at
   * this server; any other lid gets the start-up ad (loadAppStartAd):
   * {"code":0,"data":{"adveryUrl":…}}, or the "no ad" form.
   */
  private void startAdvert(HttpExchange ex, String body) throws IOException {
    JsonObject slot;
    synchronized (data) {
      slot = child(data.getAsJsonObject("ads").getAsJsonObject("slots"),
          adQuery(ex).getOrDefault("l", ""));
      slot = slot == null ? null : slot.deepCopy();
    }
    json(ex, 200, slot != null ? slot : startAdAnswer(false));
  }

  /** The ad SDK's query, its fields joined with '^' (escaped by the front): {ao=1, l=LID, …}. */
  private static Map<String, String> adQuery(HttpExchange ex) {
    String raw = ex.getRequestURI().getRawQuery();
    return form(raw == null ? null : raw.replaceAll("%5[Ee]", "&"));
  }

  /**
   * The older app's SplashActivity POSTs {"clientKey","userId","deviceId"} and parses "data" a
   * second time from text, so the same answer carries data as a JSON string.
   */
  private void petStartAdvert(HttpExchange ex, String body) throws IOException {
    json(ex, 200, startAdAnswer(true));
  }

  // ---- the older version's API (http.DataRequest, Volley and OkHttp): code 0 with "data" ----

  /** The userId of an old-API body: flat {"userId"} (OkHttp calls) or nested {"data":{"userId"}}. */
  private static String oldUserId(JsonObject request) {
    JsonObject inner = child(request, "data");
    return inner != null ? str(inner, "userId") : str(request, "userId");
  }

  private static void oldOk(HttpExchange ex, JsonElement payload) throws IOException {
    JsonObject answer = new JsonObject();
    answer.addProperty("code", 0);
    answer.addProperty("message", "success");
    answer.add("data", payload);
    json(ex, 200, answer);
  }

  /** api/menu/getMenu: the old home's categories, facts, ads and tab order (data.json oldMenu). */
  private void oldMenu(HttpExchange ex, String body) throws IOException {
    synchronized (data) {
      oldOk(ex, data.get("oldMenu").deepCopy());
    }
  }

  /**
   * api/contents/getContent {"data":{"specialId","userId"}}: the special's content (data.json
   * oldSpecials), with the user's own part filled in: type 7 (and the plans' special "174") the
   * DangBei plans (VipBean; the auto-renew plan can't be bought again while one runs), type 6 the
   * watch history (MyRecondBean), type 8 the latest order (OrderRecondBean), no data when the user
   * has none; "userInfo" is the user centre's page and QR code (UserBean).
   */
  private void oldContent(HttpExchange ex, String body) throws IOException {
    JsonObject inner = child(jsonBody(body), "data") != null ? child(jsonBody(body), "data") : jsonBody(body);
    String specialId = str(inner, "specialId");
    String uid = str(inner, "userId");
    synchronized (data) {
      JsonObject special = child(data.getAsJsonObject("oldSpecials"), specialId);
      special = special != null ? special.deepCopy()
          : "174".equals(specialId) ? jsonBody("{\"contentType\":\"7\"}") : null;
      if ("userInfo".equals(specialId) && user(uid) != null) {
        special = new JsonObject();
        special.addProperty("url_info", "http://www.petapi.example/stub/userPage?uid=" + encode(uid));
        special.addProperty("url_qrcode", str(settings("userQrcode")));
      }
      if (special == null) {
        fail(ex, 1, "no such special " + specialId);
        return;
      }
      String type = str(special, "contentType");
      nextRowplay(specialId, special);
      if ("7".equals(type)) {
        boolean renewing = false;
        for (JsonElement e : data.getAsJsonArray("orders")) {
          renewing |= uid.equals(str(e.getAsJsonObject(), "userId"))
              && "0".equals(str(e.getAsJsonObject(), "buy_type"));
        }
        JsonArray plans = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("vipPlans")) {
          JsonObject plan = e.getAsJsonObject().deepCopy();
          if (plan.remove("channels").getAsJsonArray().contains(new JsonPrimitive("dangbei"))) {
            plan.addProperty("vipIsBuy", !(renewing && plan.get("vipType").getAsInt() == 1));
            plans.add(plan);
          }
        }
        special.add("contentList", plans);
        special.add("vipCard", settings("vipCard"));
        special.addProperty("vipBackground", background("vip"));
      } else if ("6".equals(type)) {
        JsonArray entries = user(uid) == null ? new JsonArray() : entries("watchHistory", uid);
        special.add("contentList", entries);
        special = entries.size() == 0 ? null : special;
      } else if ("8".equals(type)) {
        JsonObject latest = null;
        for (JsonElement e : data.getAsJsonArray("orders")) {
          latest = uid.equals(str(e.getAsJsonObject(), "userId")) ? e.getAsJsonObject() : latest;
        }
        special.add("contentList", latest == null ? null : latest.deepCopy());
        special = latest == null ? null : special;
      }
      oldOk(ex, special == null ? JsonNull.INSTANCE : special);
    }
  }

  /** api/isVip/getIsVip: userPay (0 while the user's VIP time runs) and vip_time. */
  private void oldIsVip(HttpExchange ex, String body) throws IOException {
    JsonObject result = new JsonObject();
    synchronized (data) {
      JsonObject user = user(oldUserId(jsonBody(body)));
      if (user == null) {
        fail(ex, 1, "no such user");
        return;
      }
      result.addProperty("userPay", userPay(user));
      result.addProperty("vip_time", str(user, "vip_time"));
    }
    oldOk(ex, result);
  }

  /** api/advert/exitAdvert: the exit dialog's picture (settings.exitBg). */
  private void oldExitAdvert(HttpExchange ex, String body) throws IOException {
    synchronized (data) {
      oldOk(ex, settings("exitBg"));
    }
  }

  /** The older ExitActivity's exitAdvert (www.petapp.example): data as JSON text, read twice. */
  private void oldExitAdvertText(HttpExchange ex, String body) throws IOException {
    JsonObject answer = new JsonObject();
    answer.addProperty("code", 0);
    synchronized (data) {
      answer.addProperty("data", settings("exitBg").toString());
    }
    json(ex, 200, answer);
  }

  /**
   * The older LoginWithWxActivity's wxLogin/qrcode {"id"}: opens the same login session as
   * requestQRCode (scanned with /stub/scan), answered code 0 with data {url}.
   */
  private void oldQrCode(HttpExchange ex, String body) throws IOException {
    String id = str(jsonBody(body), "id");
    if (id.isEmpty()) {
      fail(ex, 400, "missing id");
      return;
    }
    JsonObject session = new JsonObject();
    session.addProperty("status", "waiting");
    session.addProperty("uid", "");
    synchronized (data) {
      stateObject("qrSessions").add(id, session);
    }
    JsonObject result = new JsonObject();
    result.addProperty("url", "http://www.petapi.example/stub/qr?id=" + encode(id));
    oldOk(ex, result);
  }

  /** wxLogin/login {"source": id}: the poll; code 202 while waiting, then UserInfoBean. */
  private void oldLogin(HttpExchange ex, String body) throws IOException {
    JsonObject info = scannedUser(ex, body);
    if (info != null) {
      oldOk(ex, info);
    }
  }

  /**
   * api/vipCard {"data":{"userId","cardCode"}} (or flat): as validateVipCode, an unused code adds
   * its days to the user's VIP time and is then used; data is the new expiry.
   */
  private void oldVipCard(HttpExchange ex, String body) throws IOException {
    JsonObject request = jsonBody(body);
    JsonObject inner = child(request, "data") != null ? child(request, "data") : request;
    String vipTime;
    synchronized (data) {
      JsonObject user = user(oldUserId(request));
      if (user == null) {
        fail(ex, 401, "no such user");
        return;
      }
      JsonObject code = null;
      for (JsonElement e : data.getAsJsonArray("exchangeCodes")) {
        if (str(e.getAsJsonObject(), "code").equalsIgnoreCase(str(inner, "cardCode").trim())) {
          code = e.getAsJsonObject();
        }
      }
      if (code == null || !str(code, "usedBy").isEmpty()) {
        fail(ex, code == null ? 404 : 410, code == null ? "兑换码无效" : "兑换码已使用");
        return;
      }
      long from = isVip(user) ? parseTime(str(user, "vip_time")) : System.currentTimeMillis();
      vipTime = formatTime(from + code.get("days").getAsLong() * 24 * 3600 * 1000);
      user.addProperty("vip_time", vipTime);
      code.addProperty("usedBy", str(user, "uid"));
      code.addProperty("usedTime", formatTime(System.currentTimeMillis()));
    }
    oldOk(ex, new JsonPrimitive(vipTime));
  }

  /** api/contents/delWatch {"data":{"userId","watchhistoryId"}}: drops that video's record. */
  private void oldDelWatch(HttpExchange ex, String body) throws IOException {
    JsonObject request = jsonBody(body);
    synchronized (data) {
      String uid = oldUserId(request);
      if (user(uid) == null) {
        fail(ex, 401, "no such user");
        return;
      }
      JsonElement record = find(records("watchHistory", uid), str(child(request, "data"), "watchhistoryId"));
      if (record == null) {
        fail(ex, 404, "no such record");
        return;
      }
      records("watchHistory", uid).remove(record);
    }
    oldOk(ex, JsonNull.INSTANCE);
  }

  /**
   * api/isVip/createVipOrder {"data":{userId, orderId, vipId, vipName, price, vipDay, …}}: opens a
   * KuaiZhi bill under orderId (paid with /stub/pay, queried with billQuery); data {orderId} is
   * the server's number of the order.
   */
  private void oldCreateVipOrder(HttpExchange ex, String body) throws IOException {
    JsonObject request = child(jsonBody(body), "data");
    JsonObject result = new JsonObject();
    synchronized (data) {
      if (str(request, "orderId").isEmpty() || user(str(request, "userId")) == null) {
        fail(ex, 400, "missing orderId or user");
        return;
      }
      JsonObject bill = request.deepCopy();
      bill.addProperty("kind", "kuaizhi");
      bill.addProperty("orderStatus", 1);
      bill.addProperty("createTime", formatTime(System.currentTimeMillis()));
      stateObject("payBills").add(str(request, "orderId"), bill);
      int next = data.has("nextBillNumber") ? data.get("nextBillNumber").getAsInt() : 1;
      data.addProperty("nextBillNumber", next + 1);
      result.addProperty("orderId", next);
    }
    oldOk(ex, result);
  }

  /** GET /stub/userPage?uid=UID: the older user centre's page (UserBean url_info) as HTML. */
  private void oldUserPage(HttpExchange ex, String body) throws IOException {
    StringBuilder html = new StringBuilder("<html><body style=\"color:#fff\">");
    synchronized (data) {
      JsonObject user = user(query(ex).getOrDefault("uid", ""));
      if (user == null) {
        notFound(ex, body);
        return;
      }
      for (String key : new String[] {"nickname", "vip_time", "pet_name", "pet_type", "pet_birth"}) {
        html.append("<p>").append(str(user, key)).append("</p>");
      }
    }
    byte[] page = html.append("</body></html>").toString().getBytes(StandardCharsets.UTF_8);
    ex.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
    ex.sendResponseHeaders(200, page.length);
    ex.getResponseBody().write(page);
  }

  // ---- the older players, content screens and the shoppable-video overlay ----

  /**
   * A "paibo" special (its rowplayList) plays one video after another: each getContent answers
   * contentList {rowpaly} with the next one of the list (state paiboNext counts per special).
   */
  private void nextRowplay(String specialId, JsonObject special) {
    JsonArray schedule = special.getAsJsonArray("rowplayList");
    if (schedule == null || schedule.size() == 0) {
      return;
    }
    JsonObject counts = stateObject("paiboNext");
    int n = counts.has(specialId) ? counts.get(specialId).getAsInt() : 0;
    counts.addProperty(specialId, n + 1);
    JsonObject now = new JsonObject();
    now.add("rowpaly", schedule.get(n % schedule.size()));
    special.remove("rowplayList");
    special.add("contentList", now);
  }

  /**
   * api/contents/receiveWatch {"data":{userId, specialId, videoId, playOften}} (Volley) or the same
   * flat (OkHttp): the user's watch record of that video, with the position (ms) it stopped at.
   */
  private void oldReceiveWatch(HttpExchange ex, String body) throws IOException {
    JsonObject request = jsonBody(body);
    JsonObject inner = child(request, "data") != null ? child(request, "data") : request;
    String uid = oldUserId(request);
    synchronized (data) {
      if (!addRecord(ex, "watchHistory", uid, str(inner, "videoId"))) {
        return;
      }
      JsonObject record = records("watchHistory", uid).get(0).getAsJsonObject();
      record.addProperty("playOften", str(inner, "playOften"));
      record.addProperty("specialId", str(inner, "specialId"));
    }
    oldOk(ex, JsonNull.INSTANCE);
  }

  /** api/contents/tvadvertising {userId, specialId}: the pre-roll (AdBean: times, imgs, video). */
  private void oldTvAdvertising(HttpExchange ex, String body) throws IOException {
    synchronized (data) {
      oldOk(ex, data.get("oldAds").deepCopy());
    }
  }

  /** The overlay's GET /publishJSON/PLATFORM/VIDEO.json: the video's hotspots (data.json vca). */
  private void vcaPublished(HttpExchange ex, String body) throws IOException {
    String path = ex.getRequestURI().getPath();
    String video = path.substring(path.lastIndexOf('/') + 1).replace(".json", "");
    JsonObject published;
    synchronized (data) {
      published = child(data.getAsJsonObject("vca").getAsJsonObject("videos"), video);
      published = published != null ? published.deepCopy() : new JsonObject();
    }
    if (!published.has("video_id")) {
      published.addProperty("video_id", "");
      published.addProperty("media_id", "");
    }
    json(ex, 200, published);
  }

  /**
   * The overlay's statistics, form POSTs to /stats/NAME: each kept in the state's statistics;
   * openVideo answers the viewing's id {"data":[{"view_id"}]} the later ones carry.
   */
  private void vcaStats(HttpExchange ex, String body) throws IOException {
    String path = ex.getRequestURI().getPath();
    JsonObject answer = new JsonObject();
    synchronized (data) {
      JsonObject stat = new JsonObject();
      stat.addProperty("vca", path.substring("/stats/".length()));
      for (Map.Entry<String, String> field : form(body).entrySet()) {
        stat.addProperty(field.getKey(), field.getValue());
      }
      stateArray("statistics").add(stat);
      if (path.endsWith("/openVideo")) {
        int viewId = data.has("nextViewId") ? data.get("nextViewId").getAsInt() : 1;
        data.addProperty("nextViewId", viewId + 1);
        JsonObject view = new JsonObject();
        view.addProperty("view_id", viewId);
        JsonArray views = new JsonArray();
        views.add(view);
        answer.add("data", views);
      }
    }
    answer.addProperty("code", 0);
    json(ex, 200, answer);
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

  /** Impression and click reports (pvm, pvtpm, clickm, clicktpm): logged by dispatch, answer 200. */
  private void report(HttpExchange ex, String body) throws IOException {
    JsonObject ok = new JsonObject();
    ok.addProperty("code", 0);
    json(ex, 200, ok);
  }

  // ---- app API (RetrofitClient's host: DemoApiService and MzysApiService paths) ----

  private static final String NO_VIP_TIME = "0000-00-00 00:00:00";

  /**
   * requestQRCode {"id"}: opens (or reopens) the login session of the app's random id. It waits
   * for a scan; the answer's url is the session's QR picture.
   */
  private void requestQRCode(HttpExchange ex, String body) throws IOException {
    String id = str(jsonBody(body), "id");
    if (id.isEmpty()) {
      fail(ex, 400, "missing id");
      return;
    }
    JsonObject session = new JsonObject();
    session.addProperty("status", "waiting");
    session.addProperty("uid", "");
    synchronized (data) {
      stateObject("qrSessions").add(id, session);
    }
    JsonObject result = new JsonObject();
    result.addProperty("url", "http://" + host(ex) + "/stub/qr?id=" + encode(id));
    ok(ex, result);
  }

  /** login {"source": id}: the app's poll; code 202 while waiting, then the scanning user. */
  private void login(HttpExchange ex, String body) throws IOException {
    JsonObject info = scannedUser(ex, body);
    if (info != null) {
      ok(ex, info);
    }
  }

  /** The user who scanned the session {"source": id}, or null once 404/202 is answered. */
  private JsonObject scannedUser(HttpExchange ex, String body) throws IOException {
    JsonObject info;
    synchronized (data) {
      JsonObject session = child(stateObject("qrSessions"), str(jsonBody(body), "source"));
      if (session == null) {
        fail(ex, 404, "no such QR code");
        return null;
      }
      if (!"scanned".equals(str(session, "status"))) {
        fail(ex, 202, "waiting for scan");
        return null;
      }
      JsonObject user = user(str(session, "uid"));
      info = new JsonObject();
      for (String key : new String[] {"uid", "nickname", "pic", "vip_time"}) {
        info.addProperty(key, str(user, key));
      }
      info.addProperty("user_pay", userPay(user));
    }
    return info;
  }

  /**
   * The phone's part: GET /stub/scan?id=ID&uid=UID confirms session ID (without id: the newest
   * session) for user UID.
   */
  private void scan(HttpExchange ex, String body) throws IOException {
    Map<String, String> query = query(ex);
    String id = query.getOrDefault("id", "");
    String uid = query.getOrDefault("uid", "");
    JsonObject session;
    synchronized (data) {
      for (String key : stateObject("qrSessions").keySet()) {
        id = query.getOrDefault("id", key);
      }
      session = child(stateObject("qrSessions"), id);
      if (session == null) {
        fail(ex, 404, "no such QR code");
        return;
      }
      if (user(uid) == null) {
        fail(ex, 401, "no such user");
        return;
      }
      session.addProperty("status", "scanned");
      session.addProperty("uid", uid);
      session = session.deepCopy();
    }
    sockets.broadcast(id);
    session.addProperty("id", id);
    ok(ex, session);
  }

  /**
   * The phone's part of the free-VIP QR (the home's tip): GET /stub/freevip?uid=UID gives the user
   * settings.freeVipDays days of VIP, once; the answer is the new expiry.
   */
  private void freeVip(HttpExchange ex, String body) throws IOException {
    String uid = query(ex).getOrDefault("uid", "");
    String vipTime;
    synchronized (data) {
      JsonObject user = user(uid);
      if (user == null || stateObject("freeVipClaims").has(uid)) {
        fail(ex, user == null ? 401 : 409, user == null ? "no such user" : "already claimed");
        return;
      }
      vipTime = extendVip(user, settings("freeVipDays").getAsLong());
      stateObject("freeVipClaims").addProperty(uid, formatTime(System.currentTimeMillis()));
    }
    ok(ex, new JsonPrimitive(vipTime));
  }

  /**
   * The session's QR picture: the bits of its scan link drawn on a 25×25 grid with three corner
   * marks. It looks like a QR code but is not one a phone can read; the phone's part is /stub/scan.
   */
  private void qrImage(HttpExchange ex, String body) throws IOException {
    String id = query(ex).getOrDefault("id", "");
    synchronized (data) {
      if (child(stateObject("qrSessions"), id) == null) {
        notFound(ex, body);
        return;
      }
    }
    qrPng(ex, "http://" + host(ex) + "/stub/scan?id=" + encode(id));
  }

  /** LINK's bits drawn as a QR-like PNG (not readable by a phone: the phone's part is a stub). */
  private static void qrPng(HttpExchange ex, String link) throws IOException {
    byte[] text = link.getBytes(StandardCharsets.UTF_8);
    int cells = 25;
    int scale = 8;
    int side = cells * scale;
    BufferedImage image = new BufferedImage(side, side, BufferedImage.TYPE_INT_RGB);
    for (int py = 0; py < side; py++) {
      for (int px = 0; px < side; px++) {
        int x = px / scale;
        int y = py / scale;
        int bit = y * cells + x;
        boolean dark = ((text[(bit / 8) % text.length] >> (bit % 8)) & 1) == 1;
        int fx = x < 7 ? x : x - (cells - 7);
        int fy = y < 7 ? y : y - (cells - 7);
        if (fx >= 0 && fx < 7 && fy >= 0 && fy < 7 && (x < 7 || y < 7)) {
          dark = fx == 0 || fx == 6 || fy == 0 || fy == 6 || (fx > 1 && fx < 5 && fy > 1 && fy < 5);
        }
        image.setRGB(px, py, dark ? 0 : 0xFFFFFF);
      }
    }
    ByteArrayOutputStream png = new ByteArrayOutputStream();
    ImageIO.write(image, "png", png);
    ex.getResponseHeaders().set("Content-Type", "image/png");
    ex.sendResponseHeaders(200, png.size());
    ex.getResponseBody().write(png.toByteArray());
  }

  /** demoGet: the tab titles as DemoEntity items {id, name}. */
  private void demoGet(HttpExchange ex, String body) throws IOException {
    synchronized (data) {
      ok(ex, demoItems(data.getAsJsonArray("titles")));
    }
  }

  /** demoPost (form field catalog = a tab id): that tab's categories as DemoEntity items. */
  private void demoPost(HttpExchange ex, String body) throws IOException {
    String catalog = form(body).getOrDefault("catalog", "");
    synchronized (data) {
      JsonArray categories = data.getAsJsonObject("contents").getAsJsonArray(catalog);
      if (categories == null) {
        fail(ex, 404, "no such catalog");
        return;
      }
      ok(ex, demoItems(categories));
    }
  }

  private static JsonObject demoItems(JsonArray source) {
    JsonArray items = new JsonArray();
    for (JsonElement e : source) {
      JsonObject item = new JsonObject();
      item.addProperty("id", Integer.parseInt(str(e.getAsJsonObject(), "id")));
      item.addProperty("name", str(e.getAsJsonObject(), "name"));
      items.add(item);
    }
    JsonObject entity = new JsonObject();
    entity.add("items", items);
    return entity;
  }

  /** getUserInfo {"userId"}: UserInfoNewBean, the user's fields under url_info. */
  private void getUserInfo(HttpExchange ex, String body) throws IOException {
    JsonObject result = new JsonObject();
    synchronized (data) {
      JsonObject user = user(str(jsonBody(body), "userId"));
      if (user == null) {
        fail(ex, 401, "no such user");
        return;
      }
      JsonObject info = user.deepCopy();
      info.addProperty("user_pay", userPay(user));
      result.add("url_info", info);
      result.addProperty("url_qrcode", str(settings("userQrcode")));
      result.addProperty("url_backgroud", background("user"));
    }
    ok(ex, result);
  }

  /** getUserIsVip {"userId"}: IsVipBean {vip_time, userPay}; userPay 0 is VIP, 1 is not. */
  private void getUserIsVip(HttpExchange ex, String body) throws IOException {
    JsonObject result = new JsonObject();
    synchronized (data) {
      JsonObject user = user(str(jsonBody(body), "userId"));
      if (user == null) {
        fail(ex, 401, "no such user");
        return;
      }
      result.addProperty("vip_time", str(user, "vip_time"));
      result.addProperty("userPay", userPay(user));
    }
    ok(ex, result);
  }

  /** get*VipList {"userId","specialId"}: VipBean with the plans offered on that channel. */
  private void vipList(HttpExchange ex, String body, String channel) throws IOException {
    JsonObject result = new JsonObject();
    synchronized (data) {
      JsonArray plans = new JsonArray();
      for (JsonElement e : data.getAsJsonArray("vipPlans")) {
        JsonObject plan = e.getAsJsonObject().deepCopy();
        if (plan.remove("channels").getAsJsonArray().contains(new JsonPrimitive(channel))) {
          plans.add(plan);
        }
      }
      result.add("vipCard", settings("vipCard"));
      result.add("contentList", plans);
      result.addProperty("vipBackground", background("vip"));
    }
    ok(ex, result);
  }

  /**
   * get*OrderList {"userId","specialId"}: OrderRecondBean whose contentList is the user's latest
   * order on that channel; no result when there is none.
   */
  private void orderList(HttpExchange ex, String body, String channel) throws IOException {
    JsonObject result = null;
    synchronized (data) {
      String uid = str(jsonBody(body), "userId");
      if (user(uid) == null) {
        fail(ex, 401, "no such user");
        return;
      }
      for (JsonElement e : data.getAsJsonArray("orders")) {
        JsonObject order = e.getAsJsonObject();
        if (uid.equals(str(order, "userId")) && channel.equals(str(order, "channel"))) {
          result = new JsonObject();
          JsonObject latest = order.deepCopy();
          latest.remove("channel");
          result.add("contentList", latest);
          result.addProperty("vipBackground", background("vip"));
          result.addProperty("orderBackground", background("order"));
          result.add("vipCard", new JsonArray());
        }
      }
    }
    ok(ex, result);
  }

  /** requestCanBuyAli / requestCanBuyDangbei {"userId"}: refused while an auto-renew order runs. */
  private void requestCanBuy(HttpExchange ex, String body) throws IOException {
    synchronized (data) {
      String uid = str(jsonBody(body), "userId");
      if (user(uid) == null) {
        fail(ex, 401, "no such user");
        return;
      }
      for (JsonElement e : data.getAsJsonArray("orders")) {
        JsonObject order = e.getAsJsonObject();
        if (uid.equals(str(order, "userId")) && "0".equals(str(order, "buy_type"))) {
          fail(ex, 409, "already subscribed");
          return;
        }
      }
    }
    ok(ex, null);
  }

  /**
   * validateVipCode {"userId","cardCode"}: an unused code adds its days to the user's VIP time
   * (from now when none is left) and is then used; the answer is the new expiry.
   */
  private void validateVipCode(HttpExchange ex, String body) throws IOException {
    JsonObject request = jsonBody(body);
    String vipTime;
    synchronized (data) {
      JsonObject user = user(str(request, "userId"));
      if (user == null) {
        fail(ex, 401, "no such user");
        return;
      }
      JsonObject code = null;
      for (JsonElement e : data.getAsJsonArray("exchangeCodes")) {
        if (str(e.getAsJsonObject(), "code").equalsIgnoreCase(str(request, "cardCode").trim())) {
          code = e.getAsJsonObject();
        }
      }
      if (code == null) {
        fail(ex, 404, "：兑换码无效");
        return;
      }
      if (!str(code, "usedBy").isEmpty()) {
        fail(ex, 410, "：兑换码已使用");
        return;
      }
      long from = isVip(user) ? parseTime(str(user, "vip_time")) : System.currentTimeMillis();
      vipTime = formatTime(from + code.get("days").getAsLong() * 24 * 3600 * 1000);
      user.addProperty("vip_time", vipTime);
      code.addProperty("usedBy", str(user, "uid"));
      code.addProperty("usedTime", formatTime(System.currentTimeMillis()));
    }
    ok(ex, new JsonPrimitive(vipTime));
  }

  // ---- pay server (pay.example: BCHttpClientUtil's create-order, KuaiZhi bill, subscriptions) ----

  /** A pay server answer {"code":CODE,"msg":MSG[,"data":DATA]}; code 0 is success. */
  private static void payAnswer(HttpExchange ex, int code, String msg, JsonElement data)
      throws IOException {
    JsonObject answer = new JsonObject();
    answer.addProperty("code", code);
    answer.addProperty("msg", msg);
    if (data != null) {
      answer.add("data", data);
    }
    json(ex, 200, answer);
  }

  /**
   * ALI create-order (also the Coocaa, Hisense and Huan channels) and the KuaiZhi bill: the body's
   * data {userId, orderId, vipId, vipName, vipDay, price, specialId, contentType[, buyType]} opens a
   * bill of the user that waits for payment (orderStatus 1).
   */
  private void payCreateBill(HttpExchange ex, String body, String kind) throws IOException {
    JsonObject request = child(jsonBody(body), "data");
    String orderId = str(request, "orderId");
    JsonObject result = new JsonObject();
    synchronized (data) {
      if (orderId.isEmpty()) {
        payAnswer(ex, 1, "missing orderId", null);
        return;
      }
      if (user(str(request, "userId")) == null) {
        payAnswer(ex, 2, "no such user", null);
        return;
      }
      JsonObject bill = request.deepCopy();
      bill.addProperty("kind", kind);
      bill.addProperty("orderStatus", 1);
      bill.addProperty("createTime", formatTime(System.currentTimeMillis()));
      stateObject("payBills").add(orderId, bill);
      result.addProperty("orderId", orderId);
    }
    payAnswer(ex, 0, "success", result);
  }

  /** KuaiZhi QR ?order_number&title&total…: the bill's pay link (url1) and its QR picture (url2). */
  private void kuaiZhiQRCode(HttpExchange ex, String body) throws IOException {
    String orderId = query(ex).getOrDefault("order_number", "");
    synchronized (data) {
      if (child(stateObject("payBills"), orderId) == null) {
        payAnswer(ex, 3, "no such bill", null);
        return;
      }
    }
    JsonObject answer = new JsonObject();
    answer.addProperty("code", "0");
    answer.addProperty("msg", "success");
    answer.addProperty("url1", "http://" + host(ex) + "/stub/pay?orderId=" + encode(orderId));
    answer.addProperty("url2", "http://" + host(ex) + "/stub/qr?orderId=" + encode(orderId));
    json(ex, 200, answer);
  }

  /** KuaiZhi bill query, data {orderId}: its orderStatus (1 unpaid, 2 paid). */
  private void kuaiZhiQuery(HttpExchange ex, String body) throws IOException {
    String orderId = str(child(jsonBody(body), "data"), "orderId");
    JsonObject result = new JsonObject();
    synchronized (data) {
      JsonObject bill = child(stateObject("payBills"), orderId);
      if (bill == null) {
        payAnswer(ex, 3, "no such bill", null);
        return;
      }
      result.addProperty("orderId", orderId);
      result.addProperty("orderStatus", bill.get("orderStatus").getAsInt());
    }
    payAnswer(ex, 0, "success", result);
  }

  /** The bill's QR picture: its pay link drawn as on the login QR. */
  private void payQrImage(HttpExchange ex, String body) throws IOException {
    String orderId = query(ex).getOrDefault("orderId", "");
    synchronized (data) {
      if (child(stateObject("payBills"), orderId) == null) {
        notFound(ex, body);
        return;
      }
    }
    qrPng(ex, "http://" + host(ex) + "/stub/pay?orderId=" + encode(orderId));
  }

  /**
   * The phone's part: GET /stub/pay?orderId=ID pays the bill. The user's VIP time grows by the
   * plan's days and the purchase joins the user's orders on the channel the bill names.
   */
  private void payBill(HttpExchange ex, String body, String orderId) throws IOException {
    JsonObject order = new JsonObject();
    synchronized (data) {
      JsonObject bill = child(stateObject("payBills"), orderId);
      if (bill == null) {
        notFound(ex, body);
        return;
      }
      if (bill.get("orderStatus").getAsInt() == 2) {
        fail(ex, 409, "already paid");
        return;
      }
      JsonObject user = user(str(bill, "userId"));
      String until = extendVip(user,
          Long.parseLong(str(bill, "vipDay").isEmpty() ? "0" : str(bill, "vipDay")));
      bill.addProperty("orderStatus", 2);
      int next = data.has("nextOrderId") ? data.get("nextOrderId").getAsInt() : 6001;
      data.addProperty("nextOrderId", next + 1);
      String now = formatTime(System.currentTimeMillis());
      order.addProperty("id", String.valueOf(next));
      order.addProperty("typeId", str(bill, "vipId"));
      order.addProperty("userId", str(user, "uid"));
      order.addProperty("type", "1");
      order.addProperty("vip_name", str(bill, "vipName"));
      order.addProperty("buy_type", "1".equals(str(bill, "buyType")) ? "0" : "4");
      order.addProperty("vip_id", str(bill, "vipId"));
      order.addProperty("buy_order", orderId);
      order.addProperty("recordTime", now.substring(0, 10) + " 至 " + until.substring(0, 10));
      order.addProperty("price", str(bill, "price"));
      order.addProperty("creatTime", now);
      order.addProperty("channel", "dangbei".equals(str(bill, "kind")) ? "dangbei"
          : orderId.startsWith("ALIOTT") ? "test" : orderId.startsWith("HisenseOTT") ? "hisense" : "default");
      data.getAsJsonArray("orders").add(order);
    }
    ok(ex, order);
  }

  /**
   * DangBei's notice of a paid order (form order, PID the plan's vipId, Pprice, extra "UID_…",
   * isContract): the order becomes the user's bill, paid as by /stub/pay.
   */
  private void dangBeiPaid(HttpExchange ex, String body) throws IOException {
    Map<String, String> form = form(body);
    String orderId = form.getOrDefault("order", "");
    synchronized (data) {
      JsonElement plan = find(data.getAsJsonArray("vipPlans"), form.getOrDefault("PID", ""), "vipId");
      String uid = form.getOrDefault("extra", "").split("_")[0];
      if (plan == null || user(uid) == null || orderId.isEmpty()) {
        notFound(ex, body);
        return;
      }
      JsonObject bill = plan.getAsJsonObject().deepCopy();
      bill.addProperty("userId", uid);
      bill.addProperty("price", form.get("Pprice"));
      bill.addProperty("buyType", form.get("isContract"));
      bill.addProperty("kind", "dangbei");
      bill.addProperty("orderStatus", 1);
      if (!stateObject("payBills").has(orderId)) {
        stateObject("payBills").add(orderId, bill);
      }
    }
    payBill(ex, body, orderId);
  }

  /** Hisense's QR picture /qr/TRADE.png of a trade (its bill's number): the phone's pay link. */
  private void hisenseQr(HttpExchange ex, String body) throws IOException {
    String path = ex.getRequestURI().getPath();
    String trade = path.substring(path.lastIndexOf('/') + 1).replace(".png", "");
    synchronized (data) {
      if (child(stateObject("payBills"), trade) == null) {
        notFound(ex, body);
        return;
      }
    }
    qrPng(ex, "http://" + host(ex) + "/stub/pay?tradeNum=" + encode(trade));
  }

  /** Hisense's trade query ?tradeNum: {tradeNum, tradeStatus}, TRADE_SUCCESS once its bill is paid. */
  private void hisenseTrade(HttpExchange ex, String body) throws IOException {
    String trade = query(ex).getOrDefault("tradeNum", "");
    JsonObject answer = new JsonObject();
    synchronized (data) {
      JsonObject bill = child(stateObject("payBills"), trade);
      if (bill == null) {
        notFound(ex, body);
        return;
      }
      answer.addProperty("tradeNum", trade);
      answer.addProperty("tradeStatus",
          bill.get("orderStatus").getAsInt() == 2 ? "TRADE_SUCCESS" : "WAIT_BUYER_PAY");
    }
    json(ex, 200, answer);
  }

  /**
   * Ali's notice that an auto-renew contract ended (form originalOrderNo…): the user's running
   * auto-renew order of that number becomes unsubscribed (buy_type 1).
   */
  private void cancelAutoRenew(HttpExchange ex, String body) throws IOException {
    String original = form(body).getOrDefault("originalOrderNo", "");
    synchronized (data) {
      for (JsonElement e : data.getAsJsonArray("orders")) {
        JsonObject order = e.getAsJsonObject();
        if (original.equals(str(order, "buy_order")) && "0".equals(str(order, "buy_type"))) {
          order.addProperty("buy_type", "1");
          payAnswer(ex, 0, "success", null);
          return;
        }
      }
    }
    notFound(ex, body);
  }

  /** A REST answer {"result_code","result_msg","err_detail"} plus FIELD:VALUE when given. */
  private static void restAnswer(HttpExchange ex, int code, String msg, String field,
      JsonElement value) throws IOException {
    JsonObject answer = new JsonObject();
    answer.addProperty("result_code", code);
    answer.addProperty("result_msg", msg);
    answer.addProperty("err_detail", code == 0 ? "" : msg);
    if (field != null) {
      answer.add(field, value);
    }
    json(ex, 200, answer);
  }

  /**
   * POST /api/subscription {buyer_id, plan_id, …} (Basic authorization of the app's key): the
   * buyer subscribes to the VIP plan. DELETE /api/subscription/ID ends that subscription.
   */
  private void subscription(HttpExchange ex, String body) throws IOException {
    String auth = ex.getRequestHeaders().getFirst("Authorization");
    if (auth == null || !auth.startsWith("Basic ")) {
      restAnswer(ex, 1, "APP_INVALID", null, null);
      return;
    }
    String path = ex.getRequestURI().getPath();
    synchronized (data) {
      JsonObject subscriptions = stateObject("subscriptions");
      if ("DELETE".equals(ex.getRequestMethod())) {
        String id = path.substring(path.lastIndexOf('/') + 1);
        JsonObject subscription = child(subscriptions, id);
        if (subscription == null || !subscription.get("valid").getAsBoolean()) {
          restAnswer(ex, 7, "NOT_FOUND", null, null);
          return;
        }
        subscription.addProperty("valid", false);
        restAnswer(ex, 0, "OK", "id", new JsonPrimitive(id));
        return;
      }
      JsonObject request = jsonBody(body);
      if (user(str(request, "buyer_id")) == null) {
        restAnswer(ex, 2, "PARAM_INVALID: no such buyer", null, null);
        return;
      }
      if (find(data.getAsJsonArray("vipPlans"), str(request, "plan_id"), "vipId") == null) {
        restAnswer(ex, 2, "PARAM_INVALID: no such plan", null, null);
        return;
      }
      String id = "sub" + (subscriptions.size() + 1);
      JsonObject subscription = new JsonObject();
      subscription.addProperty("id", id);
      subscription.addProperty("buyer_id", str(request, "buyer_id"));
      subscription.addProperty("plan_id", str(request, "plan_id"));
      subscription.addProperty("valid", true);
      subscriptions.add(id, subscription);
      restAnswer(ex, 0, "OK", "subscription", subscription.deepCopy());
    }
  }

  /** The element of ARRAY whose KEY is VALUE, or null. */
  private static JsonElement find(JsonArray array, String value, String key) {
    for (JsonElement e : array) {
      if (value.equals(str(e.getAsJsonObject(), key))) {
        return e;
      }
    }
    return null;
  }

  /** getTabTitle {}: the menu titles [{id, name, imgKey, type}]. */
  private void getTabTitle(HttpExchange ex, String body) throws IOException {
    synchronized (data) {
      ok(ex, data.getAsJsonArray("titles").deepCopy());
    }
  }

  /**
   * getContent {"uid","id"}: the categories of tab id with their videos; watch_status is 1 for a
   * video the user has collected.
   */
  private void getContent(HttpExchange ex, String body) throws IOException {
    JsonObject request = jsonBody(body);
    JsonArray categories;
    synchronized (data) {
      JsonArray source = data.getAsJsonObject("contents").getAsJsonArray(str(request, "id"));
      categories = source == null ? new JsonArray() : source.deepCopy();
      JsonArray collected = records("collections", str(request, "uid"));
      for (JsonElement category : categories) {
        JsonArray children = category.getAsJsonObject().getAsJsonArray("contentChildList");
        for (JsonElement video : children == null ? new JsonArray() : children) {
          String id = str(video.getAsJsonObject(), "id");
          video.getAsJsonObject().addProperty("watch_status", find(collected, id) == null ? 0 : 1);
        }
      }
    }
    ok(ex, categories);
  }

  /** uploadVideoRecord {"userId","videoId","playOften"}: puts the video first in the history. */
  private void uploadVideoRecord(HttpExchange ex, String body) throws IOException {
    JsonObject request = jsonBody(body);
    synchronized (data) {
      if (!addRecord(ex, "watchHistory", str(request, "userId"), str(request, "videoId"))) {
        return;
      }
      JsonObject record = records("watchHistory", str(request, "userId")).get(0).getAsJsonObject();
      record.addProperty("playOften", str(request, "playOften"));
    }
    ok(ex, null);
  }

  /** getWatchHistory {"userId"}: MyRecondBean with the history as contentList. */
  private void getWatchHistory(HttpExchange ex, String body) throws IOException {
    JsonObject result = new JsonObject();
    synchronized (data) {
      String uid = str(jsonBody(body), "userId");
      if (user(uid) == null) {
        fail(ex, 401, "no such user");
        return;
      }
      result.addProperty("vipBackground", background("vip"));
      result.addProperty("lookBackground", background("look"));
      result.add("contentList", entries("watchHistory", uid));
    }
    ok(ex, result);
  }

  /** getWatchHistoryNew {"uid"}: the history entries, newest first. */
  private void getWatchHistoryNew(HttpExchange ex, String body) throws IOException {
    listEntries(ex, "watchHistory", str(jsonBody(body), "uid"));
  }

  /** getCollectList {"uid"}: the collected videos, newest first. */
  private void getCollectList(HttpExchange ex, String body) throws IOException {
    listEntries(ex, "collections", str(jsonBody(body), "uid"));
  }

  /** gotoCollect {"userId","videoId"}. */
  private void gotoCollect(HttpExchange ex, String body) throws IOException {
    JsonObject request = jsonBody(body);
    synchronized (data) {
      if (!addRecord(ex, "collections", str(request, "userId"), str(request, "videoId"))) {
        return;
      }
    }
    ok(ex, null);
  }

  /** cancelCollect {"userId","videoId"}: fails when the video is not collected. */
  private void cancelCollect(HttpExchange ex, String body) throws IOException {
    JsonObject request = jsonBody(body);
    synchronized (data) {
      if (user(str(request, "userId")) == null) {
        fail(ex, 401, "no such user");
        return;
      }
      JsonArray collected = records("collections", str(request, "userId"));
      JsonElement record = find(collected, str(request, "videoId"));
      if (record == null) {
        fail(ex, 404, "not collected");
        return;
      }
      collected.remove(record);
    }
    ok(ex, null);
  }

  /** uploadStatisticsData {"uid","user_time","user_click"}: kept in the state's statistics. */
  private void uploadStatisticsData(HttpExchange ex, String body) throws IOException {
    JsonObject upload = jsonBody(body);
    upload.addProperty("received", formatTime(System.currentTimeMillis()));
    synchronized (data) {
      stateArray("statistics").add(upload);
    }
    ok(ex, null);
  }

  /** listHotV2 ?page&size: the hot questions as MzysHotDiscussV2Bean {vet, score, user, pet}. */
  private void listHotV2(HttpExchange ex, String body) throws IOException {
    JsonArray list = new JsonArray();
    synchronized (data) {
      for (JsonElement e : page(mzys().getAsJsonArray("questions"), query(ex))) {
        JsonObject question = e.getAsJsonObject();
        JsonObject bean = new JsonObject();
        for (String key : new String[] {"vet", "score", "user", "pet"}) {
          bean.add(key, question.get(key).deepCopy());
        }
        list.add(bean);
      }
    }
    ok(ex, list);
  }

  /** Mzys GET /api/queryContent/listHot ?page&size: MzysHotDicussBean {id, title, content, …}. */
  private void listHot(HttpExchange ex, String body) throws IOException {
    JsonArray list = new JsonArray();
    synchronized (data) {
      for (JsonElement e : page(mzys().getAsJsonArray("questions"), query(ex))) {
        list.add(hotQuestion(e.getAsJsonObject()));
      }
    }
    ok(ex, list);
  }

  /** Mzys GET /api/query/v2/get ?id: MzysHotDetailsBean of that question. */
  private void getHotDetails(HttpExchange ex, String body) throws IOException {
    String id = query(ex).getOrDefault("id", "");
    synchronized (data) {
      for (JsonElement e : mzys().getAsJsonArray("questions")) {
        if (id.equals(str(e.getAsJsonObject(), "id"))) {
          ok(ex, hotQuestion(e.getAsJsonObject()));
          return;
        }
      }
    }
    fail(ex, 404, "no such question");
  }

  private static JsonObject hotQuestion(JsonObject question) {
    JsonObject bean = new JsonObject();
    bean.addProperty("id", str(question, "id"));
    bean.addProperty("title", str(question.getAsJsonObject("user"), "title"));
    bean.addProperty("content", str(question, "content"));
    bean.addProperty("queryStatus", str(question, "queryStatus"));
    return bean;
  }

  /** Mzys GET totalQuery: MzysTotalValueBean {value: "consultations,doctors"}. */
  private void totalQuery(HttpExchange ex, String body) throws IOException {
    JsonObject result = new JsonObject();
    synchronized (data) {
      long consultations = 0;
      JsonArray doctors = mzys().getAsJsonArray("doctors");
      for (JsonElement e : doctors) {
        consultations += e.getAsJsonObject().get("queryCount").getAsLong();
      }
      result.addProperty("value", consultations + "," + doctors.size());
    }
    ok(ex, result);
  }

  /** Mzys GET getProfile ?page&size: the doctors {name, avatar, title, skilled, queryCount}. */
  private void getProfile(HttpExchange ex, String body) throws IOException {
    synchronized (data) {
      ok(ex, page(mzys().getAsJsonArray("doctors"), query(ex)));
    }
  }

  // ---- app API state helpers (callers hold the data lock) ----

  private JsonObject mzys() {
    return data.getAsJsonObject("mzys");
  }

  /** A copy of data.json's settings.NAME. */
  private JsonElement settings(String name) {
    return data.getAsJsonObject("settings").get(name).deepCopy();
  }

  /** data.json's settings.backgrounds.NAME. */
  private String background(String name) {
    return str(data.getAsJsonObject("settings").getAsJsonObject("backgrounds"), name);
  }

  private JsonObject stateObject(String name) {
    if (!data.has(name)) {
      data.add(name, new JsonObject());
    }
    return data.getAsJsonObject(name);
  }

  private JsonArray stateArray(String name) {
    if (!data.has(name)) {
      data.add(name, new JsonArray());
    }
    return data.getAsJsonArray(name);
  }

  /** The user with this uid, or null. */
  private JsonObject user(String uid) {
    for (JsonElement e : data.getAsJsonArray("users")) {
      if (!uid.isEmpty() && uid.equals(str(e.getAsJsonObject(), "uid"))) {
        return e.getAsJsonObject();
      }
    }
    return null;
  }

  private static boolean isVip(JsonObject user) {
    String vipTime = str(user, "vip_time");
    return !vipTime.equals(NO_VIP_TIME) && !vipTime.isEmpty()
        && parseTime(vipTime) > System.currentTimeMillis();
  }

  /** Adds DAYS to the user's VIP time (from now when none is left); returns the new expiry. */
  private static String extendVip(JsonObject user, long days) {
    long from = isVip(user) ? parseTime(str(user, "vip_time")) : System.currentTimeMillis();
    String until = formatTime(from + days * 24 * 3600 * 1000);
    user.addProperty("vip_time", until);
    return until;
  }

  private static int userPay(JsonObject user) {
    return isVip(user) ? 0 : 1;
  }

  /** The video with this id among all contents' children, or null. */
  private JsonObject video(String id) {
    for (Map.Entry<String, JsonElement> tab : data.getAsJsonObject("contents").entrySet()) {
      for (JsonElement category : tab.getValue().getAsJsonArray()) {
        JsonArray children = category.getAsJsonObject().getAsJsonArray("contentChildList");
        JsonElement video = children == null ? null : find(children, id);
        if (video != null) {
          return video.getAsJsonObject();
        }
      }
    }
    return null;
  }

  /** The user's records {watchhistoryId, id (video id), create_time[, playOften]} in state NAME. */
  private JsonArray records(String name, String uid) {
    JsonObject byUser = stateObject(name);
    if (!byUser.has(uid)) {
      byUser.add(uid, new JsonArray());
    }
    return byUser.getAsJsonArray(uid);
  }

  /** Puts the video first in the user's records NAME; on an error answers it and returns false. */
  private boolean addRecord(HttpExchange ex, String name, String uid, String videoId)
      throws IOException {
    if (user(uid) == null) {
      fail(ex, 401, "no such user");
      return false;
    }
    if (video(videoId) == null) {
      fail(ex, 404, "no such video");
      return false;
    }
    JsonArray records = records(name, uid);
    JsonElement old = find(records, videoId);
    if (old != null) {
      records.remove(old);
    }
    JsonObject record = new JsonObject();
    int next = data.has("nextRecordId") ? data.get("nextRecordId").getAsInt() : 1;
    data.addProperty("nextRecordId", next + 1);
    record.addProperty("watchhistoryId", String.valueOf(next));
    record.addProperty("id", videoId);
    record.addProperty("create_time", formatTime(System.currentTimeMillis()));
    JsonArray reordered = new JsonArray();
    reordered.add(record);
    reordered.addAll(records);
    stateObject(name).add(uid, reordered);
    return true;
  }

  /** The user's records NAME as MyRecondBean.ContentListBean entries. */
  private JsonArray entries(String name, String uid) {
    JsonArray entries = new JsonArray();
    for (JsonElement e : records(name, uid)) {
      JsonObject record = e.getAsJsonObject();
      JsonObject video = video(str(record, "id"));
      if (video == null) {
        continue;
      }
      JsonObject entry = new JsonObject();
      // The app plays and records an entry by this id (the old MyRecondActivity passes it as
      // VIDEO_ID; the home's player uploads the watch record with it): the video's id.
      entry.addProperty("watchhistoryId", str(record, "id"));
      entry.addProperty("videoName", str(video, "alias"));
      entry.addProperty("create_time", str(record, "create_time"));
      entry.addProperty("picUrl", str(settings("picUrlPrefix")) + str(video, "pname"));
      entry.addProperty("playOften", record.has("playOften") ? str(record, "playOften") : "0");
      entry.addProperty("videoVideoUrl", str(settings("videoUrlPrefix")) + str(video, "name"));
      entries.add(entry);
    }
    return entries;
  }

  private void listEntries(HttpExchange ex, String name, String uid) throws IOException {
    JsonArray entries;
    synchronized (data) {
      if (user(uid) == null) {
        fail(ex, 401, "no such user");
        return;
      }
      entries = entries(name, uid);
    }
    ok(ex, entries);
  }

  /** The element of ARRAY whose "id" is ID, or null. */
  private static JsonElement find(JsonArray array, String id) {
    for (JsonElement e : array) {
      if (id.equals(str(e.getAsJsonObject(), "id"))) {
        return e;
      }
    }
    return null;
  }

  /** Page ?page (from 1) of ?size (default mzys.pageSize) items, as copies. */
  private JsonArray page(JsonArray all, Map<String, String> query) {
    int size = Integer.parseInt(query.getOrDefault("size", mzys().get("pageSize").getAsString()));
    int page = Integer.parseInt(query.getOrDefault("page", "1"));
    JsonArray out = new JsonArray();
    for (int i = (page - 1) * size; i >= 0 && i < all.size() && i < page * size; i++) {
      out.add(all.get(i).deepCopy());
    }
    return out;
  }

  // ---- app API answers and requests ----

  /** {"code":200,"message":"success","result":RESULT}. */
  private static void ok(HttpExchange ex, JsonElement result) throws IOException {
    JsonObject answer = new JsonObject();
    answer.addProperty("code", 200);
    answer.addProperty("message", "success");
    answer.add("result", result == null ? JsonNull.INSTANCE : result);
    json(ex, 200, answer);
  }

  /** An app API refusal: HTTP 200 with {"code":CODE,"message":MESSAGE}; isOk() is then false. */
  private static void fail(HttpExchange ex, int code, String message) throws IOException {
    JsonObject answer = new JsonObject();
    answer.addProperty("code", code);
    answer.addProperty("message", message);
    json(ex, 200, answer);
  }

  private static JsonObject jsonBody(String body) {
    try {
      JsonElement parsed = JsonParser.parseString(body);
      return parsed.isJsonObject() ? parsed.getAsJsonObject() : new JsonObject();
    } catch (RuntimeException e) {
      return new JsonObject();
    }
  }

  /** The text of KEY in OBJECT; "" when absent or null. */
  private static String str(JsonObject object, String key) {
    return object == null ? "" : str(object.get(key));
  }

  private static String str(JsonElement element) {
    return element == null || element.isJsonNull() ? "" : element.getAsString();
  }

  private static JsonObject child(JsonObject object, String key) {
    JsonElement e = object.get(key);
    return e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
  }

  private static Map<String, String> query(HttpExchange ex) {
    return form(ex.getRequestURI().getRawQuery());
  }

  /** "a=1&b=2" (URL-encoded) → {a=1, b=2}. */
  private static Map<String, String> form(String text) {
    Map<String, String> fields = new HashMap<>();
    if (text == null || text.isEmpty()) {
      return fields;
    }
    for (String pair : text.split("&")) {
      int eq = pair.indexOf('=');
      String key = eq < 0 ? pair : pair.substring(0, eq);
      String value = eq < 0 ? "" : pair.substring(eq + 1);
      fields.put(URLDecoder.decode(key, StandardCharsets.UTF_8),
          URLDecoder.decode(value, StandardCharsets.UTF_8));
    }
    return fields;
  }

  private static String host(HttpExchange ex) {
    String host = ex.getRequestHeaders().getFirst("Host");
    return host == null ? String.valueOf(ex.getRequestURI().getHost()) : host;
  }

  private static String encode(String text) {
    return URLEncoder.encode(text, StandardCharsets.UTF_8);
  }

  private static long parseTime(String time) {
    try {
      return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time).getTime();
    } catch (ParseException e) {
      return 0;
    }
  }

  private static String formatTime(long millis) {
    return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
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
    tls = ownTls();
    InetAddress loopback = InetAddress.getLoopbackAddress();
    http = HttpServer.create(new InetSocketAddress(loopback, 0), 0);
    http.createContext("/", this::dispatch);
    http.setExecutor(pool);
    http.start();
    CountDownLatch started = new CountDownLatch(1);
    sockets = new WebSocketServer(new InetSocketAddress(loopback, 0)) {
      @Override public void onOpen(WebSocket conn, ClientHandshake handshake) {
        requests.add("websocket " + handshake.getResourceDescriptor());
      }

      @Override public void onClose(WebSocket conn, int code, String reason, boolean remote) {
      }

      @Override public void onMessage(WebSocket conn, String message) {
      }

      @Override public void onError(WebSocket conn, Exception e) {
      }

      @Override public void onStart() {
        started.countDown();
      }
    };
    sockets.start();
    try {
      started.await();
    } catch (InterruptedException e) {
      throw new IOException(e);
    }
    front = new ServerSocket(port, 50, loopback);
    Thread accept = new Thread(this::acceptLoop, "stubserver-accept");
    accept.setDaemon(true);
    accept.start();
  }

  /**
   * A certificate of the server's own for the media hosts, made anew at each start: TLS under it,
   * and the trust in it that a client of the server needs.
   */
  private SSLContext ownTls() throws IOException {
    List<GeneralName> names = new ArrayList<>();
    for (JsonElement host : data.getAsJsonObject("hosts").getAsJsonArray("media")) {
      names.add(new GeneralName(GeneralName.dNSName, host.getAsString()));
    }
    char[] password = "stubserver".toCharArray();
    long now = System.currentTimeMillis();
    X500Name name = new X500Name("CN=replacement server");
    try {
      KeyPairGenerator generator = KeyPairGenerator.getInstance("EC");
      generator.initialize(new ECGenParameterSpec("secp256r1"));
      KeyPair pair = generator.generateKeyPair();
      Certificate certificate = new JcaX509CertificateConverter().getCertificate(
          new JcaX509v3CertificateBuilder(name, BigInteger.valueOf(now), new Date(now - 86400000L),
              new Date(now + 365 * 86400000L), name, pair.getPublic())
              .addExtension(Extension.subjectAlternativeName, false,
                  new GeneralNames(names.toArray(new GeneralName[0])))
              .build(new JcaContentSignerBuilder("SHA256withECDSA").build(pair.getPrivate())));
      KeyStore keys = KeyStore.getInstance("PKCS12");
      keys.load(null, null);
      keys.setKeyEntry("server", pair.getPrivate(), password, new Certificate[] {certificate});
      KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
      keyManagers.init(keys, password);
      TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
      trust.init(keys);
      SSLContext context = SSLContext.getInstance("TLS");
      context.init(keyManagers.getKeyManagers(), trust.getTrustManagers(), null);
      return context;
    } catch (GeneralSecurityException | OperatorCreationException e) {
      throw new IOException(e);
    }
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
      if (line.startsWith("CONNECT ")) {
        tunnel(c, in, line.contains(":443 "));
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

  /**
   * A CONNECT through the proxy: to port 443, TLS under the server's certificate, then a request
   * as any other; else (the app's websocket) the tunnel leads to the login server.
   */
  private void tunnel(Socket client, InputStream in, boolean https) throws IOException {
    while (!readLine(in).isEmpty()) {
      // the CONNECT's headers
    }
    client.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n"
        .getBytes(StandardCharsets.ISO_8859_1));
    if (https) {
      SSLSocket secure =
          (SSLSocket) tls.getSocketFactory().createSocket(client, null, client.getPort(), true);
      secure.setUseClientMode(false);
      relay(secure);
      return;
    }
    try (Socket back = new Socket(InetAddress.getLoopbackAddress(), sockets.getPort())) {
      pool.execute(() -> {
        try {
          in.transferTo(back.getOutputStream());
        } catch (IOException e) {
          // the app closed the socket
        }
      });
      back.getInputStream().transferTo(client.getOutputStream());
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
