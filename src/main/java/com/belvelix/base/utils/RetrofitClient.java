package com.belvelix.base.utils;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit services of the app API. One OkHttp client and one Retrofit instance serve
 * every service; answers are read with Gson and returned as RxJava 2 Observables.
 */
public class RetrofitClient {
    /**
     * The app API host, the one the older Volley API (com.belvelix.http.DataRequest) posts to.
     */
    private static final String BASE_URL = "http://www.petapi.example/";

    private static final int TIMEOUT_SECONDS = 20;

    private static volatile RetrofitClient INSTANCE;

    private final Retrofit retrofit;

    public static RetrofitClient getInstance() {
        if (INSTANCE == null) {
            synchronized (RetrofitClient.class) {
                if (INSTANCE == null) {
                    INSTANCE = new RetrofitClient();
                }
            }
        }
        return INSTANCE;
    }

    private RetrofitClient() {
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .build();
        retrofit = new Retrofit.Builder()
                .client(okHttpClient)
                .baseUrl(BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    /**
     * Returns an implementation of the given Retrofit interface.
     */
    public <T> T create(final Class<T> service) {
        return retrofit.create(service);
    }
}
