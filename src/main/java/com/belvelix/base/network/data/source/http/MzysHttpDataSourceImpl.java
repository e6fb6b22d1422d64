/*
 * Implements MzysHttpDataSource as a lazily created singleton. It forwards each query and its
 * parameter map unchanged to the injected MzysApiService and returns that service's Observable.
 * listHotV2 is the exception: it goes through a DemoApiService obtained from RetrofitClient, the
 * same service interface HttpDataSourceImpl uses for its own listHotV2.
 */
package com.belvelix.base.network.data.source.http;

import com.belvelix.base.network.data.source.MzysHttpDataSource;
import com.belvelix.base.network.data.source.http.service.DemoApiService;
import com.belvelix.base.network.data.source.http.service.MzysApiService;
import com.belvelix.base.network.entity.MzysDoctorBean;
import com.belvelix.base.network.entity.MzysHotDetailsBean;
import com.belvelix.base.network.entity.MzysHotDicussBean;
import com.belvelix.base.network.entity.MzysTotalValueBean;
import com.belvelix.base.network.entity.mzys.MzysHotDiscussV2Bean;
import com.belvelix.base.utils.RetrofitClient;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;

import me.goldze.mvvmhabit.http.BaseResponse;

public class MzysHttpDataSourceImpl implements MzysHttpDataSource {
    private static volatile MzysHttpDataSourceImpl INSTANCE;

    private MzysApiService apiService;

    /**
     * Only the first call's apiService is kept. Later calls return that instance, and
     * destroyInstance clears it so the next call builds anew.
     */
    public static MzysHttpDataSourceImpl getInstance(MzysApiService apiService) {
        if (INSTANCE == null) {
            synchronized (MzysHttpDataSourceImpl.class) {
                if (INSTANCE == null) {
                    INSTANCE = new MzysHttpDataSourceImpl(apiService);
                }
            }
        }
        return INSTANCE;
    }

    public static void destroyInstance() {
        INSTANCE = null;
    }

    private MzysHttpDataSourceImpl(MzysApiService apiService) {
        this.apiService = apiService;
    }

    @Override
    public Observable<BaseResponse<MzysTotalValueBean>> getTotalQuery() {
        return apiService.getTotalQuery();
    }

    @Override
    public Observable<BaseResponse<List<MzysDoctorBean>>> getProfile(HashMap<String, String> params) {
        return apiService.getProfile(params);
    }

    @Override
    public Observable<BaseResponse<List<MzysHotDicussBean>>> listHot(HashMap<String, String> params) {
        return apiService.listHot(params);
    }

    @Override
    public Observable<BaseResponse<MzysHotDetailsBean>> getHotDetails(HashMap<String, String> params) {
        return apiService.getHotDetails(params);
    }

    @Override
    public Observable<BaseResponse<List<MzysHotDiscussV2Bean>>> listHotV2(HashMap<String, String> params) {
        // This ignores the injected apiService and asks RetrofitClient for a DemoApiService on
        // every call. Replacing the MzysApiService therefore has no effect on this query.
        return RetrofitClient.getInstance().create(DemoApiService.class).listHotV2(params);
    }
}
