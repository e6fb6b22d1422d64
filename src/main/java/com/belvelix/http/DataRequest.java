/*
 * Sends the app's requests to its API and pay servers and hands each reply back as raw JSON text.
 * Every POST method builds the same envelope: a fixed client key, the app's version name, and a
 * nested "data" object with the call's fields. reqData turns that envelope into the JSON body and
 * queues it on one shared Volley queue. getPayCode is the exception: it puts its values in a GET
 * query string. Results come back only through the two listener interfaces, as full response text
 * or as an error message.
 */
package com.belvelix.http;

import android.content.Context;
import android.net.Uri;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.belvelix.base.App;
import com.belvelix.utils.DebugUtil;
import com.belvelix.utils.DeviceInfoUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class DataRequest {

    /**
     * Shared by every request in this class; created lazily by getQueue and kept for the life of
     * the process once set.
     */
    private static RequestQueue sQueue;

    /**
     * Synchronized so that two threads making their first request at the same moment still end up
     * with a single queue; the queue is built from App.context, which must therefore be set before
     * any request is made.
     */
    private static synchronized RequestQueue getQueue() {
        if (sQueue == null) {
            sQueue = Volley.newRequestQueue(App.context);
        }
        return sQueue;
    }



    /**
     * Fetches the menu. The data object carries an empty userId, the stamped device ID from
     * getSystemDeviceId and no specialId, so it needs no logged-in user.
     */
    public static void getServerData(Context context, final OnSuccessLister onSuccessLister, final OnErrorLister onErrorLister) {
        String deviceId = DeviceInfoUtil.getSystemDeviceId(context);
        String url = "http://www.petapi.example/api/menu/getMenu";
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("clientKey", "love_pet");
        params.put("clientVersion", DeviceInfoUtil.getVersion(context));
        JSONObject jsonObject = new JSONObject();
        // If a put throws, "data" is never added to params, yet reqData still runs after the catch
        // and the request goes out without it.
        try {
            jsonObject.put("userId", "");
            jsonObject.put("deviceId", deviceId);
            params.put("data", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        reqData(url, params, onSuccessLister, onErrorLister);

    }


    /**
     * Same content endpoint that getUserInfo uses; specialId chooses which content the server
     * returns.
     */
    public static void getServerData(Context context, String userId, String specialId, final OnSuccessLister onSuccessLister, final OnErrorLister onErrorLister) {
        String deviceId = DeviceInfoUtil.getSystemDeviceId(context);
        String url = "http://www.petapi.example/api/contents/getContent";
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("clientKey", "love_pet");
        params.put("clientVersion", DeviceInfoUtil.getVersion(context));
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userId", userId);
            jsonObject.put("deviceId", deviceId);
            jsonObject.put("specialId", specialId);
            params.put("data", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        reqData(url, params, onSuccessLister, onErrorLister);

    }




    public static void uploadToServer(Context context, String userId, String specialId, String videoId, int playOften, final OnSuccessLister onSuccessLister, final OnErrorLister onErrorLister) {

        String deviceId = DeviceInfoUtil.getSystemDeviceId(context);
        String url = "http://www.petapi.example/api/contents/receiveWatch";
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("clientVersion", DeviceInfoUtil.getVersion(context));
        params.put("clientKey", "love_pet");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userId", userId);
            jsonObject.put("deviceId", deviceId);
            jsonObject.put("specialId", specialId);
            jsonObject.put("videoId", videoId);
            // Sent as a string, so a count of 3 goes out as "3" and not as a JSON number.
            jsonObject.put("playOften", playOften + "");
            params.put("data", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        reqData(url, params, onSuccessLister, onErrorLister);

    }

    /**
     * Uses getSystemDeviceInfo, so deviceId here is the bare telephony or MAC identifier, without
     * the "_" and stored-time suffix that getSystemDeviceId adds.
     */
    public static void isVip(Context context, String userId, final OnSuccessLister onSuccessLister, final OnErrorLister onErrorLister) {
        String deviceId = DeviceInfoUtil.getSystemDeviceInfo(context);
        String url = "http://www.petapi.example/api/isVip/getIsVip";
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("clientKey", "love_pet");
        params.put("clientVersion", DeviceInfoUtil.getVersion(context));
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userId", userId);
            jsonObject.put("deviceId", deviceId);
            params.put("data", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        reqData(url, params, onSuccessLister, onErrorLister);
    }


    public static void delWatchHistory(Context context, String userId, String watchhistoryId, final OnSuccessLister onSuccessLister, final OnErrorLister onErrorLister) {
        String deviceId = DeviceInfoUtil.getSystemDeviceId(context);
        String url = "http://www.petapi.example/api/contents/delWatch";
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("clientVersion", DeviceInfoUtil.getVersion(context));
        params.put("clientKey", "love_pet");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userId", userId);
            jsonObject.put("deviceId", deviceId);
            jsonObject.put("watchhistoryId", watchhistoryId);
            params.put("data", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        reqData(url, params, onSuccessLister, onErrorLister);
    }

    /**
     * Asks the content endpoint with specialId fixed to "userInfo"; the caller parses whatever
     * JSON comes back.
     */
    public static void getUserInfo(Context context, String userId, final OnSuccessLister onSuccessLister, final OnErrorLister onErrorLister) {
        String deviceId = DeviceInfoUtil.getSystemDeviceId(context);
        String url = "http://www.petapi.example/api/contents/getContent";
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("clientKey", "love_pet");
        params.put("clientVersion", DeviceInfoUtil.getVersion(context));
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userId", userId);
            jsonObject.put("deviceId", deviceId);
            jsonObject.put("specialId", "userInfo");
            params.put("data", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        reqData(url, params, onSuccessLister, onErrorLister);
    }

    /**
     * Redeems a card code for userId; like isVip, it sends the unsuffixed device identifier.
     */
    public static void exchangeVIP(Context context, String code, String userId, final OnSuccessLister onSuccessLister, final OnErrorLister onErrorLister) {
        String deviceId = DeviceInfoUtil.getSystemDeviceInfo(context);
        String url = "http://www.petapi.example/api/vipCard";
        Map<String, Object> params = new HashMap<String, Object>();
        JSONObject jsonObject = new JSONObject();
        params.put("clientKey", "love_pet");
        params.put("clientVersion", DeviceInfoUtil.getVersion(context));
        try {
            jsonObject.put("userId", userId);
            jsonObject.put("cardCode", code);
            jsonObject.put("deviceId", deviceId);
            params.put("data", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        reqData(url, params, onSuccessLister, onErrorLister);

    }

    /**
     * Shared tail of every POST call. Volley delivers both callbacks on the main thread by
     * default. The success listener gets the whole response object as text, and the error listener
     * gets a prefixed message that ends in the text "null" when the error has no message.
     */
    private static void reqData(String url,
                                Map<String, Object> params,
                                final OnSuccessLister onSuccessLister, final OnErrorLister onErrorLister) {
        RequestQueue mQueue = getQueue();
        // new JSONObject(Map) keeps the nested data JSONObject as an object inside the body, so
        // the server sees {"clientKey":…, "clientVersion":…, "data":{…}}.
        JSONObject paramJsonObject = new JSONObject(params);
        DebugUtil.show("reqData", "reqData params is " + paramJsonObject.toString());
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, paramJsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                onSuccessLister.onSuccess(response.toString());
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                onErrorLister.onError("reqData is error,errorMsg:" + error.getLocalizedMessage());
            }
        });
        // add only queues the request, so this method returns before any reply; callers must wait
        // for a listener.
        mQueue.add(jsonObjectRequest);
    }

    /**
     * 创建支付订单
     *
     * @param onSuccessLister
     * @param onErrorLister
     */
    public static void createPayOrder(String custorderId, String userId, String specialId, String vipId, String vipName, String price,
                                      String contentType, String vipDay, final OnSuccessLister onSuccessLister, final OnErrorLister onErrorLister) {
        // Takes App.context instead of a caller's context, so the method can run without an
        // Activity at hand.
        String deviceId = DeviceInfoUtil.getSystemDeviceId(App.context);
        String url = "http://www.petapi.example/api/isVip/createVipOrder";
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("clientKey", "love_pet");
        params.put("clientVersion", DeviceInfoUtil.getVersion(App.context));
        JSONObject jsonObject = new JSONObject();
        // userId goes in its own try; if that put throws, the second block still runs and still
        // adds "data".
        try {
            jsonObject.put("userId", userId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            jsonObject.put("deviceId", deviceId);
            jsonObject.put("orderId", custorderId);
            jsonObject.put("specialId", specialId);
            jsonObject.put("vipId", vipId);
            jsonObject.put("vipName", vipName);
            jsonObject.put("price", price);
            jsonObject.put("contentType", contentType);
            jsonObject.put("vipDay", vipDay);
            params.put("data", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        reqData(url, params, onSuccessLister, onErrorLister);


    }

    /**
     * 获取支付二维码: the pay server's QR for the order (PayBean, url2 is the picture)
     */
    public static void getPayCode(String orderNumber, String title, String total, String extra,
                                  final OnSuccessLister onSuccessLister, final OnErrorLister onErrorLister) {
        // Uri.encode escapes each value, so a title such as "a b&c" becomes "a%20b%26c" and can't
        // split the query string.
        String url = "http://pay.example/api/kuaizhi/billPayQRCode?order_number=" + Uri.encode(orderNumber)
                + "&title=" + Uri.encode(title) + "&total=" + Uri.encode(total) + "&extra=" + Uri.encode(extra);
        // A GET with a null body; unlike reqData, it sends no client key or version and no device
        // ID.
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                onSuccessLister.onSuccess(response.toString());
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                onErrorLister.onError("getPayCode is error,errorMsg:" + error.getLocalizedMessage());
            }
        });
        // Goes on the same shared queue as the POST calls.
        getQueue().add(jsonObjectRequest);
    }

    /**
     * 查询订单状态: the order's status on the pay server (OrderStatusBean, "2" is paid)
     */
    public static void queryOfflineBillStatusAsync(String orderNumber, String specialId, String vipId, String userId,
                                                   final OnSuccessLister onSuccessLister, final OnErrorLister onErrorLister) {
        // Goes through reqData to the pay server instead of the API host; its data object has no
        // deviceId.
        String url = "http://pay.example/api/kuaizhi/billQuery";
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("clientKey", "love_pet");
        params.put("clientVersion", DeviceInfoUtil.getVersion(App.context));
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("orderId", orderNumber);
            jsonObject.put("specialId", specialId);
            jsonObject.put("vipId", vipId);
            jsonObject.put("userId", userId);
            params.put("data", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        reqData(url, params, onSuccessLister, onErrorLister);
    }

    public interface OnSuccessLister {
        /**
         * Called once per successful request, with the response JSON as text.
         */
        void onSuccess(String response);
    }

    public interface OnErrorLister {
        /**
         * Called once per failed request, with a message that names the method that failed.
         */
        void onError(String errMsg);
    }
}
