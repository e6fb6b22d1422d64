// Replacement for com.zhy okhttputils (not served): collects a request's URL and params.
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import java.util.LinkedHashMap;
import java.util.Map;

public class OkHttpRequestBuilder {

    private final boolean post;
    private String url;
    private int id;
    private final Map<String, String> params = new LinkedHashMap<>();

    public OkHttpRequestBuilder(boolean post) {
        this.post = post;
    }

    public OkHttpRequestBuilder url(String url) {
        this.url = url;
        return this;
    }

    public OkHttpRequestBuilder id(int id) {
        this.id = id;
        return this;
    }

    public OkHttpRequestBuilder addParams(String key, String val) {
        params.put(key, val);
        return this;
    }

    public RequestCall build() {
        return new RequestCall(post, url, params, id);
    }
}
