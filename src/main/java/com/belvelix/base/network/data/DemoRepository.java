/*
 * Gives the app's ViewModels one object for every app API call. Each method takes the caller's
 * arguments, passes them unchanged to the method of the same name on the wrapped HttpDataSource,
 * and returns that source's Observable as it is. No threading, caching, retry or error handling is
 * added here, so all of that stays with the source and the subscribers. getInstance has to be
 * called with a real source before any request, because that first source is kept for the life of
 * the process.
 */
package com.belvelix.base.network.data;

import com.belvelix.base.network.data.source.HttpDataSource;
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

import me.goldze.mvvmhabit.base.BaseModel;
import me.goldze.mvvmhabit.http.BaseResponse;

import okhttp3.RequestBody;

/**
 * The app API repository the ViewModels hold as their model. It hands every request to the
 * HttpDataSource it was built with; one instance serves the whole process.
 */
public class DemoRepository extends BaseModel implements HttpDataSource {
    /**
     * Declared volatile so that a thread reading INSTANCE outside the lock sees a fully built
     * repository, not a half-published reference.
     */
    private static volatile DemoRepository INSTANCE;

    /**
     * Assigned once in the constructor and never replaced; every request method below goes through
     * it.
     */
    private final HttpDataSource httpDataSource;

    private DemoRepository(HttpDataSource httpDataSource) {
        this.httpDataSource = httpDataSource;
    }

    /**
     * Only the first call uses httpDataSource; later calls return the existing instance.
     */
    public static DemoRepository getInstance(HttpDataSource httpDataSource) {
        // First check, done without locking: once the instance exists, callers return it without
        // entering the synchronized block.
        if (INSTANCE == null) {
            synchronized (DemoRepository.class) {
                // Second check, inside the lock: if two threads both saw null above, only the
                // first one to get the lock builds the repository, and the second returns that
                // same one.
                if (INSTANCE == null) {
                    INSTANCE = new DemoRepository(httpDataSource);
                }
            }
        }
        return INSTANCE;
    }

    /**
     * jsonStr goes on untouched; turning it into a request body is the source's job.
     */
    @Override
    public Observable<BaseResponse<UserInfoBean>> login(String jsonStr) {
        return httpDataSource.login(jsonStr);
    }

    @Override
    public Observable<DemoEntity> loadMore() {
        return httpDataSource.loadMore();
    }

    @Override
    public Observable<BaseResponse<DemoEntity>> demoGet() {
        return httpDataSource.demoGet();
    }

    @Override
    public Observable<BaseResponse<DemoEntity>> demoPost(String catalog) {
        return httpDataSource.demoPost(catalog);
    }

    @Override
    public Observable<BaseResponse<QrBean>> requestQRCode(String jsonStr) {
        return httpDataSource.requestQRCode(jsonStr);
    }

    @Override
    public Observable<BaseResponse<UserInfoNewBean>> getUserInfo(String jsonStr) {
        return httpDataSource.getUserInfo(jsonStr);
    }

    /**
     * sp and jsonStr are forwarded unchanged; which server endpoint they lead to is decided in the
     * source, not here.
     */
    @Override
    public Observable<BaseResponse<VipBean>> getVipList(int sp, String jsonStr) {
        return httpDataSource.getVipList(sp, jsonStr);
    }

    @Override
    public Observable<BaseResponse<String>> validateVipCode(String userId, String inputCode) {
        return httpDataSource.validateVipCode(userId, inputCode);
    }

    @Override
    public Observable<BaseResponse<MyRecondBean>> getWatchHistory(String jsonStr) {
        return httpDataSource.getWatchHistory(jsonStr);
    }

    @Override
    public Observable<BaseResponse<List<Title>>> getTabTitle() {
        return httpDataSource.getTabTitle();
    }

    @Override
    public Observable<BaseResponse<ExitImgBean>> getExitBg() {
        return httpDataSource.getExitBg();
    }

    @Override
    public Observable<BaseResponse<IsVipBean>> getUserIsVip(String jsonStr) {
        return httpDataSource.getUserIsVip(jsonStr);
    }

    @Override
    public Observable<BaseResponse<List<ContentBean>>> getContent(String jsonStr, String tabId) {
        return httpDataSource.getContent(jsonStr, tabId);
    }

    /**
     * The answer is a bare BaseResponse, so callers get its data without a type and can rely only
     * on the code and message.
     */
    @Override
    public Observable<BaseResponse> requestCanBuy(int requestFlag, String jsonStr) {
        return httpDataSource.requestCanBuy(requestFlag, jsonStr);
    }

    @Override
    public Observable<BaseResponse<OrderRecondBean>> getOrderList(int sp, String jsonStr) {
        return httpDataSource.getOrderList(sp, jsonStr);
    }

    /**
     * All three values travel as strings, playOften included; nothing is converted or checked on
     * the way.
     */
    @Override
    public Observable<BaseResponse> uploadVideoRecord(String userId, String videoId, String playOften) {
        return httpDataSource.uploadVideoRecord(userId, videoId, playOften);
    }

    @Override
    public Observable<BaseResponse<NoticeBean>> getNotice() {
        return httpDataSource.getNotice();
    }

    @Override
    public Observable<BaseResponse<List<MyRecondBean.ContentListBean>>> getWatchHistoryNew(String jsonStr) {
        return httpDataSource.getWatchHistoryNew(jsonStr);
    }

    @Override
    public Observable<BaseResponse<List<MyRecondBean.ContentListBean>>> getCollectList(String jsonStr) {
        return httpDataSource.getCollectList(jsonStr);
    }

    @Override
    public Observable<BaseResponse> gotoCollect(String userId, String videoId) {
        return httpDataSource.gotoCollect(userId, videoId);
    }

    @Override
    public Observable<BaseResponse> cancelCollect(String userId, String videoId) {
        return httpDataSource.cancelCollect(userId, videoId);
    }

    @Override
    public Observable<BaseResponse> gotoWatch(String userId, String videoId) {
        return httpDataSource.gotoWatch(userId, videoId);
    }

    /**
     * The caller's map object itself is passed on; this repository makes no copy of it.
     */
    @Override
    public Observable<BaseResponse<List<MzysHotDiscussV2Bean>>> listHotV2(HashMap<String, String> params) {
        return httpDataSource.listHotV2(params);
    }

    @Override
    public Observable<BaseResponse<ActivityTextBean>> getActivityText() {
        return httpDataSource.getActivityText();
    }

    /**
     * Unlike the other calls, the caller supplies a ready-built RequestBody, so its content type
     * and encoding come from the caller.
     */
    @Override
    public Observable<BaseResponse> uploadStatisticsData(RequestBody requestBody) {
        return httpDataSource.uploadStatisticsData(requestBody);
    }
}
