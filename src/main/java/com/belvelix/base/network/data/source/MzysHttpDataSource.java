/*
 * Declares the queries for the Mzys data: a header summary, a doctor ranking, a list of hot
 * topics, one topic's details, and a second hot-topic list. Each returns an Observable of
 * BaseResponse. Every query except getTotalQuery takes its parameters as a string map rather than
 * a request body.
 */
package com.belvelix.base.network.data.source;

import com.belvelix.base.network.entity.MzysDoctorBean;
import com.belvelix.base.network.entity.MzysHotDetailsBean;
import com.belvelix.base.network.entity.MzysHotDicussBean;
import com.belvelix.base.network.entity.MzysTotalValueBean;
import com.belvelix.base.network.entity.mzys.MzysHotDiscussV2Bean;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;

import me.goldze.mvvmhabit.http.BaseResponse;

public interface MzysHttpDataSource {
    /**
     * 获取头部数据
     */
    Observable<BaseResponse<MzysTotalValueBean>> getTotalQuery();

    /**
     * 获取名医榜数据
     */
    Observable<BaseResponse<List<MzysDoctorBean>>> getProfile(HashMap<String, String> params);

    /**
     * 获取热点解读列表
     */
    Observable<BaseResponse<List<MzysHotDicussBean>>> listHot(HashMap<String, String> params);
    /**
     * 根据id获取热点详情
     */
    Observable<BaseResponse<MzysHotDetailsBean>> getHotDetails(HashMap<String, String> params);
    /**
     * 获取探索热点
     */
    Observable<BaseResponse<List<MzysHotDiscussV2Bean>>> listHotV2(HashMap<String, String> params);
}
