/*
 * Hands out the two repositories. Each is built from a Retrofit service created by the shared
 * RetrofitClient and wrapped in its HTTP data source. Each call creates a fresh service and goes
 * through the getInstance methods of both the data source and the repository.
 */
package com.belvelix.base.app;

import com.belvelix.base.network.data.DemoRepository;
import com.belvelix.base.network.data.MzysRepository;
import com.belvelix.base.network.data.source.http.HttpDataSourceImpl;
import com.belvelix.base.network.data.source.http.MzysHttpDataSourceImpl;
import com.belvelix.base.network.data.source.http.service.DemoApiService;
import com.belvelix.base.network.data.source.http.service.MzysApiService;
import com.belvelix.base.utils.RetrofitClient;

/**
 * Builds the repositories the ViewModels use, each on its Retrofit service.
 */
public class Injection {

    public static DemoRepository provideDemoRepository() {
        DemoApiService apiService = RetrofitClient.getInstance().create(DemoApiService.class);
        return DemoRepository.getInstance(HttpDataSourceImpl.getInstance(apiService));
    }

    public static MzysRepository provideMzysRepository() {
        MzysApiService apiService = RetrofitClient.getInstance().create(MzysApiService.class);
        return MzysRepository.getInstance(MzysHttpDataSourceImpl.getInstance(apiService));
    }
}
