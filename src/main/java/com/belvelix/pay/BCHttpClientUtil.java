/*
 * Builds the pay server's endpoint URLs and runs its HTTP calls over HttpURLConnection. Every call
 * goes through request, which sends an optional JSON body and headers and always returns a
 * Response rather than throwing on I/O failure. The REST helpers add Basic authorization when
 * asked and pass the Response to restResult, which turns a 200 answer into the caller's result
 * class and anything else into a failure object of that same class. Calls block, so they belong on
 * a worker thread.
 */
package com.belvelix.pay;

import android.util.Log;

import com.belvelix.pay.async.BCResult;
import com.belvelix.pay.entity.BCRestfulCommonResult;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * The pay server's addresses and the HTTP calls BCPay and the channel screens make to it: JSON
 * bodies out, the answer's status and text back.
 */
public class BCHttpClientUtil {
    private static final String TAG = "BCHttpClientUtil";
    private static final String PAY_HOST = "http://pay.example";
    /**
     * Applies separately to the connect and to each read, so a slow call can take more than ten
     * seconds in total.
     */
    private static final int TIMEOUT_MS = 10000;
    /** The app's client key and secret on the pay server (the REST calls' Basic authorization). */
    private static final String CLIENT_KEY = "love_pet";
    private static final String CLIENT_SECRET = "YOUR_PAY_CLIENT_SECRET";

    /** An HTTP answer: its status (0 when the server could not be reached) and body. */
    public static class Response {
        /**
         * The HTTP status, or 0 when request caught an IOException.
         */
        public int code;
        /**
         * The body of a success, the error body of a 4xx/5xx answer, "" when no stream exists, or
         * the exception's message on failure.
         */
        public String content;

        @Override
        public String toString() {
            return "Response{code=" + code + ", content='" + content + "'}";
        }
    }

    /**
     * Each URL getter appends a fixed path to PAY_HOST.
     */
    public static String getALICreateOrderURL() {
        return PAY_HOST + "/api/ali/createOrder";
    }

    public static String getKuaiZhiBillPayURL() {
        return PAY_HOST + "/api/kuaizhi/billPay";
    }

    public static String getKuaiZhiBillPayQRCodeURL() {
        return PAY_HOST + "/api/kuaizhi/billPayQRCode";
    }

    public static String getKuaiZhiBillQueryURL() {
        return PAY_HOST + "/api/kuaizhi/billQuery";
    }

    public static String getKuaiZhiNOtifyURL() {
        return PAY_HOST + "/webhook/kuaizhiPay";
    }

    public static String getKuaiZhiPayAPPId() {
        return "YOUR_KUAIZHI_PAY_APPID";
    }

    public static String getSubscriptionUrl() {
        return PAY_HOST + "/api/subscription";
    }

    /**
     * Sends no body and no extra headers.
     */
    public static Response httpGet(String url) {
        return request("GET", url, null, null);
    }

    /** POSTs the map as a JSON object. */
    public static Response httpPost(String url, Map<String, Object> params) {
        return request("POST", url, new Gson().toJson(params), null);
    }

    /** The object's non-null fields by name, as the REST calls send them. */
    public static Map<String, Object> objectToMap(Object object) {
        // Round-trips the object through JSON, so fields Gson skips (nulls by default) are absent
        // and numbers come back as Double, e.g. an int 5 becomes 5.0. A null object serializes to
        // "null", parses back to null, and yields an empty map.
        Gson gson = new Gson();
        Map<String, Object> map = gson.fromJson(gson.toJson(object),
                new TypeToken<HashMap<String, Object>>() {
                }.getType());
        return map == null ? new HashMap<String, Object>() : map;
    }

    /** POSTs a new object; the answer is read as resultClass, or a failure of it. */
    public static <T extends BCRestfulCommonResult> BCResult addRestObject(String url,
            Map<String, Object> params, Class<T> resultClass, boolean authorized) {
        // Only the Authorization header is added, and only when authorized is true.
        return restResult(request("POST", url, new Gson().toJson(params), authHeaders(authorized, null)),
                resultClass);
    }

    /** DELETEs url/id; the answer is read as resultClass, or a failure of it. */
    public static <T extends BCRestfulCommonResult> BCResult deleteRestObject(String url, String id,
            Map<String, Object> headers, Class<T> resultClass, boolean authorized) {
        // The id is appended as a path segment, e.g. url ".../api/subscription" and id "abc" give
        // ".../api/subscription/abc".
        return restResult(request("DELETE", url + "/" + id, null, authHeaders(authorized, headers)),
                resultClass);
    }

    private static Map<String, Object> authHeaders(boolean authorized, Map<String, Object> headers) {
        // Copies the caller's headers so adding Authorization never changes their map.
        Map<String, Object> all = headers == null ? new HashMap<String, Object>() : new HashMap<>(headers);
        if (authorized) {
            // The header value is whatever BCSecurityUtil.getB64Auth builds from the client key
            // and secret.
            all.put("Authorization", BCSecurityUtil.getB64Auth(CLIENT_KEY, CLIENT_SECRET));
        }
        return all;
    }

    private static <T extends BCRestfulCommonResult> BCResult restResult(Response response,
            Class<T> resultClass) {
        // Only status 200 is parsed; 201, redirects and errors all fall to the failure object
        // below.
        if (response.code == 200 && response.content != null) {
            try {
                // Gson reports malformed JSON as a runtime exception, caught below so the caller
                // still gets a failure result.
                T result = new Gson().fromJson(response.content, resultClass);
                // Gson returns null for an empty body, which also falls through to the failure
                // object.
                if (result != null) {
                    return result;
                }
            } catch (RuntimeException e) {
                Log.w(TAG, "unreadable answer: " + response.content);
            }
        }
        try {
            // Reflection needs a public (Integer, String, String) constructor, as
            // BCRestfulCommonResult and BCSubscriptionResult have; the detail carries the whole
            // Response so the HTTP status and body stay visible.
            return resultClass.getConstructor(Integer.class, String.class, String.class)
                    .newInstance(-1, "NETWORK_ERROR", response.toString());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(resultClass + " lacks the (Integer, String, String) constructor", e);
        }
    }

    private static Response request(String method, String url, String jsonBody, Map<String, Object> headers) {
        Response response = new Response();
        HttpURLConnection connection = null;
        try {
            // Opening does not connect yet, so the method, timeouts and headers can still be set.
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod(method);
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            if (headers != null) {
                for (Map.Entry<String, Object> header : headers.entrySet()) {
                    connection.setRequestProperty(header.getKey(), String.valueOf(header.getValue()));
                }
            }
            if (jsonBody != null) {
                // Needed before getOutputStream, which otherwise refuses to write a body.
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(jsonBody.getBytes(StandardCharsets.UTF_8));
                }
            }
            // Blocks until the status line arrives, sending the request first if no body was
            // written.
            response.code = connection.getResponseCode();
            // For statuses of 400 and up getInputStream throws, so the error stream is read
            // instead; it may be null.
            InputStream in = response.code < 400 ? connection.getInputStream() : connection.getErrorStream();
            response.content = in == null ? "" : readAll(in);
        } catch (IOException e) {
            Log.w(TAG, method + " " + url + ": " + e);
            response.code = 0;
            // String.valueOf turns a null message into "null" so content is never null here.
            response.content = String.valueOf(e.getMessage());
        } finally {
            if (connection != null) {
                // Runs on success and failure alike, freeing the connection.
                connection.disconnect();
            }
        }
        return response;
    }

    private static String readAll(InputStream in) throws IOException {
        // The try-with-resources closes the stream handed in, whichever branch produced it.
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n = input.read(buffer); n != -1; n = input.read(buffer)) {
                out.write(buffer, 0, n);
            }
            // Decodes as UTF-8 whatever charset the answer declares.
            return out.toString("UTF-8");
        }
    }
}
