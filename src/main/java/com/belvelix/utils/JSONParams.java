/*
 * Each builder owns one JSONObject and putString adds to it in place, so a repeated key replaces
 * the earlier value.
 */
package com.belvelix.utils;

import org.json.JSONException;
import org.json.JSONObject;

/** Builds the JSON string body of the old OkHttp calls: newParams().putString(k, v).toJSONString(). */
public class JSONParams {
    private final JSONObject mObject = new JSONObject();

    public static JSONParams newParams() {
        return new JSONParams();
    }

    public JSONParams putString(String key, String value) {
        try {
            mObject.put(key, value);
        } catch (JSONException e) {
            // The checked exception is rethrown unchecked, so chained calls need no try block.
            throw new IllegalArgumentException(e);
        }
        return this;
    }

    public String toJSONString() {
        return mObject.toString();
    }
}
