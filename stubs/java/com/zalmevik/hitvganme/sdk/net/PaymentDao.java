// Stand-in: Hisense pay server client; its trades stay unpaid until the buyer's phone pays one.
package com.zalmevik.hitvganme.sdk.net;

import com.zalmevik.hitvgame.sdk.service.PayStatusBean;
import com.zalmevik.hitvganme.sdk.net.entrustbean.EntrustResponse;
import com.zalmevik.hitvganme.sdk.net.entrustbean.UsrEntrust;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Hisense's pay server as the SDK sees it, kept in memory: a QR pay URL opens a trade waiting for
 * the buyer; trade queries answer its state, paid once the buyer's phone paid it at the pay
 * server (webpay.hisense.example, the replacement server's). An auto-renew contract (status 3)
 * exists once its first trade is paid.
 */
public class PaymentDao {
  private static final PaymentDao INSTANCE = new PaymentDao();
  /** Entrust status of a product with no contract: not signed. */
  static final int ENTRUST_NONE = 1;
  static final int ENTRUST_SIGNED = 3;
  private final Map<String, String> trades = new ConcurrentHashMap<>();
  private final Map<String, String> contractProducts = new ConcurrentHashMap<>();
  private final Map<String, String> contracts = new ConcurrentHashMap<>();

  public static PaymentDao getInstance() {
    return INSTANCE;
  }

  /** Whether the pay server says the buyer's phone paid the trade (TRADE_SUCCESS). */
  private static boolean paidByPhone(String tradeNum) {
    try (InputStream in = new URL("http://webpay.hisense.example/trade?tradeNum="
        + URLEncoder.encode(tradeNum, StandardCharsets.UTF_8)).openStream()) {
      String answer = new String(in.readAllBytes(), StandardCharsets.UTF_8);
      return PayStatusBean.TRADE_SUCCESS.equals(new JSONObject(answer).optString("tradeStatus"));
    } catch (IOException | JSONException e) {
      return false;
    }
  }

  /** The app may take payments when it names its package and its signing key. */
  public PermissionCheckResult checkPayPermission(HashMap<String, String> params) {
    if (isEmpty(params.get("md5key")) || isEmpty(params.get("packageName"))) {
      return new PermissionCheckResult(new ErrorInfo("201", "no pay permission"));
    }
    return new PermissionCheckResult(null);
  }

  /** Opens the trade in the signed parameters and answers its QR picture's address. */
  public String getShortUrl(String paramsJson) {
    try {
      JSONObject params = new JSONObject(paramsJson);
      String tradeNum = params.optString("tradeNum");
      if (isEmpty(tradeNum)) {
        return null;
      }
      trades.putIfAbsent(tradeNum, PayStatusBean.WAIT_BUYER_PAY);
      if ("3".equals(params.optString("flowType"))) {
        contractProducts.put(tradeNum, params.optString("productNo"));
      }
      return "http://webpay.hisense.example/qr/" + tradeNum + ".png";
    } catch (JSONException e) {
      return null;
    }
  }

  public PayStatusBean tradeStatusQuery(HashMap<String, String> params) {
    String tradeNum = params.get("outTradeNo");
    if (PayStatusBean.WAIT_BUYER_PAY.equals(trades.get(tradeNum)) && paidByPhone(tradeNum)) {
      // The buyer paid: the trade succeeds and signs the contract it opened.
      trades.put(tradeNum, PayStatusBean.TRADE_SUCCESS);
      String product = contractProducts.get(tradeNum);
      if (product != null) {
        contracts.put(product, tradeNum);
      }
    }
    String state = trades.get(tradeNum);
    if (state == null) {
      PayStatusBean unknown = new PayStatusBean(1, null);
      unknown.errordesc = "no such trade";
      return unknown;
    }
    return new PayStatusBean(0, state);
  }

  public PayStatusBean autoTradeStatusQuery(HashMap<String, String> params) {
    return tradeStatusQuery(params);
  }

  /** Closes the trade (outTradeNo) so a new one can be paid. */
  public PayStatusBean restPayStatus(HashMap<String, String> params) {
    String tradeNum = params.get("outTradeNo");
    if (tradeNum == null) {
      return null;
    }
    trades.put(tradeNum, PayStatusBean.TRADE_CLOSED);
    return new PayStatusBean(0, PayStatusBean.TRADE_CLOSED);
  }

  /** The buyer's contract for the product (productNo): signed with its first trade, or none. */
  public EntrustResponse queryEntrustPay(HashMap<String, String> params) {
    String product = String.valueOf(params.get("productNo"));
    EntrustResponse response = new EntrustResponse();
    String trade = contracts.get(product);
    response.response.userEntrusts.usrEntrust.add(trade == null
        ? new UsrEntrust(ENTRUST_NONE, "", product) : new UsrEntrust(ENTRUST_SIGNED, trade, product));
    return response;
  }

  public PollPolicyReply pollPolicyQuery(HashMap<String, String> params) {
    return new PollPolicyReply("0", 3, 5, 50);
  }

  private static boolean isEmpty(String text) {
    return text == null || text.isEmpty();
  }
}
