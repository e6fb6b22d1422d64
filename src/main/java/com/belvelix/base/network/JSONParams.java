package com.belvelix.base.network;

import com.google.gson.Gson;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Builds a JSON request body: newParams() starts an empty object, putString and putObject add
 * members (objects are written by Gson), params() returns the body as application/json.
 */
public class JSONParams {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final Gson GSON = new Gson();

    private final Map<String, Object> members = new LinkedHashMap<>();

    public static JSONParams newParams() {
        return new JSONParams();
    }

    public JSONParams putString(String key, String value) {
        members.put(key, value);
        return this;
    }

    public JSONParams putObject(String key, Object value) {
        members.put(key, value);
        return this;
    }

    public RequestBody params() {
        return RequestBody.create(JSON, GSON.toJson(members));
    }
}
