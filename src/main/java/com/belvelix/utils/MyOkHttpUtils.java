/*
 * One shared OkHttpClient sends each POST asynchronously. The answer is checked and then parsed by
 * a shared Gson into the type captured when the callback was built. One of onSuccess or onFailure
 * is then posted to the main looper.
 */
package com.belvelix.utils;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Posts a JSON string with OkHttp and hands the answer, parsed by Gson into the callback's type
 * argument, to the callback on the main thread.
 */
public class MyOkHttpUtils {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final OkHttpClient CLIENT = new OkHttpClient();
    /**
     * Callbacks are posted through this handler, so callers may touch views inside them.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final Gson GSON = new Gson();

    public static <T> void postString(String url, String json, final ResultCallback<T> callback) {
        Request request = new Request.Builder().url(url).post(RequestBody.create(JSON, json)).build();
        // enqueue returns at once, and OkHttp calls back on its own worker thread.
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onFailure(e);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) {
                // Read first so the success callback gets the status; only 2xx codes get that far.
                final int code = response.code();
                try {
                    if (!response.isSuccessful()) {
                        // A non-2xx status such as 404 becomes IOException("HTTP 404") and reaches
                        // onFailure in the same way as a parse error.
                        throw new IOException("HTTP " + code);
                    }
                    final T result = GSON.fromJson(response.body().string(), callback.mType);
                    MAIN.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(result, code);
                        }
                    });
                } catch (final Exception e) {
                    MAIN.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onFailure(e);
                        }
                    });
                } finally {
                    // Runs on every path, so the response is closed even when parsing fails.
                    response.close();
                }
            }
        });
    }

    /** The type argument of the subclass is the type the answer is parsed into. */
    public abstract static class ResultCallback<T> {
        final Type mType;

        public ResultCallback() {
            // Reads the type argument from the subclass declaration, so new
            // ResultCallback<List<Item>>() {} yields List<Item>; a subclass that names no type
            // argument makes this cast fail.
            mType = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        }

        public abstract void onSuccess(T response, int code);

        public abstract void onFailure(Exception e);
    }
}
