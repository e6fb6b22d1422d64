/*
 * Declares four Retrofit GET endpoints. Each returns an RxJava Observable of a BaseResponse that
 * wraps the parsed body, and the request is made only when the Observable is subscribed. The three
 * methods that take a QueryMap send every map entry as a query parameter.
 */
package com.belvelix.base.network.data.source.http.service;

import com.belvelix.base.network.entity.MzysDoctorBean;
import com.belvelix.base.network.entity.MzysHotDetailsBean;
import com.belvelix.base.network.entity.MzysHotDicussBean;
import com.belvelix.base.network.entity.MzysTotalValueBean;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;

import me.goldze.mvvmhabit.http.BaseResponse;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface MzysApiService {

    /**
     * The leading slash makes Retrofit resolve this path from the host root, while the other three
     * paths are appended to the base URL's path.
     */
    @GET("/api/queryContent/listHot")
    Observable<BaseResponse<List<MzysHotDicussBean>>> listHot(@QueryMap HashMap<String, String> params);

    @GET("api/query/v2/get")
    Observable<BaseResponse<MzysHotDetailsBean>> getHotDetails(@QueryMap HashMap<String, String> params);

    @GET("api/query/v2/query/totalQuery")
    Observable<BaseResponse<MzysTotalValueBean>> getTotalQuery();

    @GET("api/vet/getProfile")
    Observable<BaseResponse<List<MzysDoctorBean>>> getProfile(@QueryMap HashMap<String, String> params);

}
