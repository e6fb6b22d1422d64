/*
 * Declares the app API's HTTP calls for Retrofit, which turns each method into a request and reads
 * each answer into a BaseResponse delivered through an RxJava Observable. Most calls POST a
 * RequestBody. demoPost sends a form field instead, and demoGet, listHotV2 and getActivityText are
 * GETs, with listHotV2 carrying its map as query parameters. Methods typed with a bare
 * BaseResponse leave the data untyped, so their callers read only the code and message.
 */
package com.belvelix.base.network.data.source.http.service;

import com.belvelix.base.network.entity.ActivityTextBean;
import com.belvelix.base.network.entity.ContentBean;
import com.belvelix.base.network.entity.DemoEntity;
import com.belvelix.base.network.entity.ExitImgBean;
import com.belvelix.base.network.entity.IsVipBean;
import com.belvelix.base.network.entity.MyRecondBean;
import com.belvelix.base.network.entity.NoticeBean;
import com.belvelix.base.network.entity.OrderRecondBean;
import com.belvelix.base.network.entity.QrBean;
import com.belvelix.base.network.entity.Title;
import com.belvelix.base.network.entity.UserInfoBean;
import com.belvelix.base.network.entity.UserInfoNewBean;
import com.belvelix.base.network.entity.VipBean;
import com.belvelix.base.network.entity.mzys.MzysHotDiscussV2Bean;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;

import me.goldze.mvvmhabit.http.BaseResponse;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * Retrofit endpoints of the app API. Every path is "api/" followed by the method name, relative
 * to RetrofitClient's base URL; the bodies are the JSON that HttpDataSourceImpl builds.
 */
public interface DemoApiService {

    @POST("api/login")
    Observable<BaseResponse<UserInfoBean>> login(@Body RequestBody requestBody);

    @GET("api/demoGet")
    Observable<BaseResponse<DemoEntity>> demoGet();

    @FormUrlEncoded
    @POST("api/demoPost")
    Observable<BaseResponse<DemoEntity>> demoPost(@Field("catalog") String catalog);

    @POST("api/requestQRCode")
    Observable<BaseResponse<QrBean>> requestQRCode(@Body RequestBody requestBody);

    @POST("api/getUserInfo")
    Observable<BaseResponse<UserInfoNewBean>> getUserInfo(@Body RequestBody requestBody);

    @POST("api/getVipList")
    Observable<BaseResponse<VipBean>> getVipList(@Body RequestBody requestBody);

    /**
     * The four VIP-list calls share one body and one answer type and differ only in path, so a
     * caller can swap one for another without changing how it reads the VipBean.
     */
    @POST("api/getTestVipList")
    Observable<BaseResponse<VipBean>> getTestVipList(@Body RequestBody requestBody);

    @POST("api/getDBVipList")
    Observable<BaseResponse<VipBean>> getDBVipList(@Body RequestBody requestBody);

    @POST("api/getHXVipList")
    Observable<BaseResponse<VipBean>> getHXVipList(@Body RequestBody requestBody);

    @POST("api/validateVipCode")
    Observable<BaseResponse<String>> validateVipCode(@Body RequestBody requestBody);

    @POST("api/getWatchHistory")
    Observable<BaseResponse<MyRecondBean>> getWatchHistory(@Body RequestBody requestBody);

    /**
     * The repository's getTabTitle and getExitBg take no arguments, yet these POSTs need a body,
     * so the body's content comes from the data source alone.
     */
    @POST("api/getTabTitle")
    Observable<BaseResponse<List<Title>>> getTabTitle(@Body RequestBody requestBody);

    @POST("api/getExitBg")
    Observable<BaseResponse<ExitImgBean>> getExitBg(@Body RequestBody requestBody);

    @POST("api/getUserIsVip")
    Observable<BaseResponse<IsVipBean>> getUserIsVip(@Body RequestBody requestBody);

    @POST("api/getContent")
    Observable<BaseResponse<List<ContentBean>>> getContent(@Body RequestBody requestBody);

    /**
     * Gson has no target type for data in a bare BaseResponse, so after either purchase check the
     * caller can count only on code and message.
     */
    @POST("api/requestCanBuyAli")
    Observable<BaseResponse> requestCanBuyAli(@Body RequestBody requestBody);

    @POST("api/requestCanBuyDangbei")
    Observable<BaseResponse> requestCanBuyDangbei(@Body RequestBody requestBody);

    @POST("api/getOrderList")
    Observable<BaseResponse<OrderRecondBean>> getOrderList(@Body RequestBody requestBody);

    /**
     * Same as the VIP lists above: the four order-list paths share one body and one
     * OrderRecondBean answer.
     */
    @POST("api/getTestOrderList")
    Observable<BaseResponse<OrderRecondBean>> getTestOrderList(@Body RequestBody requestBody);

    @POST("api/getDBOrderList")
    Observable<BaseResponse<OrderRecondBean>> getDBOrderList(@Body RequestBody requestBody);

    @POST("api/getHXOrderList")
    Observable<BaseResponse<OrderRecondBean>> getHXOrderList(@Body RequestBody requestBody);

    @POST("api/uploadVideoRecord")
    Observable<BaseResponse> uploadVideoRecord(@Body RequestBody requestBody);

    @POST("api/getNotice")
    Observable<BaseResponse<NoticeBean>> getNotice(@Body RequestBody requestBody);

    /**
     * Returns the entries directly as data, while getWatchHistory returns them wrapped in a
     * MyRecondBean.
     */
    @POST("api/getWatchHistoryNew")
    Observable<BaseResponse<List<MyRecondBean.ContentListBean>>> getWatchHistoryNew(@Body RequestBody requestBody);

    @POST("api/getCollectList")
    Observable<BaseResponse<List<MyRecondBean.ContentListBean>>> getCollectList(@Body RequestBody requestBody);

    @POST("api/gotoCollect")
    Observable<BaseResponse> gotoCollect(@Body RequestBody requestBody);

    @POST("api/cancelCollect")
    Observable<BaseResponse> cancelCollect(@Body RequestBody requestBody);

    /**
     * QueryMap adds each map entry to the URL as name=value; Retrofit throws if the map, or any
     * key or value in it, is null.
     */
    @GET("api/listHotV2")
    Observable<BaseResponse<List<MzysHotDiscussV2Bean>>> listHotV2(@QueryMap HashMap<String, String> params);

    /**
     * Takes no body or parameters, so every call sends the same request.
     */
    @GET("api/getActivityText")
    Observable<BaseResponse<ActivityTextBean>> getActivityText();

    @POST("api/uploadStatisticsData")
    Observable<BaseResponse> uploadStatisticsData(@Body RequestBody requestBody);
}
