// Replacement for com.zhy okhttputils (not served): sends the built request and hands the answer to the callback.
package com.zhy.http.okhttp.request;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

public class RequestCall {

    private final boolean post;
    private final String url;
    private final Map<String, String> params;
    private final int id;

    public RequestCall(boolean post, String url, Map<String, String> params, int id) {
        this.post = post;
        this.url = url;
        this.params = params;
        this.id = id;
    }

    public <T> void execute(final Callback<T> callback) {
        final Call call;
        // A URL that OkHttp cannot parse reaches onError here, on the main thread and with a null
        // call. The okhttputils library's execute instead lets that IllegalArgumentException
        // escape to the caller.
        try {
            call = OkHttpUtils.getOkHttpClient().newCall(request());
        } catch (final IllegalArgumentException e) {
            OkHttpUtils.deliver(() -> callback.onError(null, e, id));
            return;
        }
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                OkHttpUtils.deliver(() -> callback.onError(c, e, id));
            }

            @Override
            public void onResponse(Call c, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    final T result = callback.parseNetworkResponse(response, id);
                    OkHttpUtils.deliver(() -> callback.onResponse(result, id));
                } catch (final Exception e) {
                    OkHttpUtils.deliver(() -> callback.onError(c, e, id));
                } finally {
                    response.close();
                }
            }
        });
    }

    private Request request() {
        if (post) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> p : params.entrySet()) {
                form.add(p.getKey(), p.getValue() == null ? "" : p.getValue());
            }
            return new Request.Builder().url(url).post(form.build()).build();
        }
        HttpUrl.Builder u = HttpUrl.get(url).newBuilder();
        for (Map.Entry<String, String> p : params.entrySet()) {
            u.addQueryParameter(p.getKey(), p.getValue());
        }
        return new Request.Builder().url(u.build()).get().build();
    }
}
