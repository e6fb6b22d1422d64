/*
 * Implements HttpDataSource as a lazily created singleton that turns caller arguments into
 * requests for the injected DemoApiService and returns that service's Observables unchanged. Most
 * methods build a JSON RequestBody with JSONParams, adding a fixed specialId where an endpoint
 * expects one. The HashMap and RequestBody methods pass their argument straight through. Methods
 * taking an int sp use that value to choose one of several service endpoints, with a default for
 * unlisted values. loadMore alone makes no service call and emits locally built sample data.
 */
package com.belvelix.base.network.data.source.http;

import com.belvelix.base.network.JSONParams;
import com.belvelix.base.network.data.source.HttpDataSource;
import com.belvelix.base.network.data.source.http.service.DemoApiService;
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
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import me.goldze.mvvmhabit.http.BaseResponse;

import okhttp3.RequestBody;

public class HttpDataSourceImpl implements HttpDataSource {
    /**
     * The field is volatile so that the double-checked locking in getInstance never hands another
     * thread a partly constructed instance.
     */
    private static volatile HttpDataSourceImpl INSTANCE;

    private DemoApiService apiService;

    /**
     * Only the first call uses apiService. Later calls return the existing instance, whatever
     * service they pass.
     */
    public static HttpDataSourceImpl getInstance(DemoApiService apiService) {
        if (INSTANCE == null) {
            synchronized (HttpDataSourceImpl.class) {
                if (INSTANCE == null) {
                    INSTANCE = new HttpDataSourceImpl(apiService);
                }
            }
        }
        return INSTANCE;
    }

    /**
     * After this, the next getInstance builds a fresh instance around the service passed at that
     * time. Callers that kept the old reference still hold the old instance and its service.
     */
    public static void destroyInstance() {
        INSTANCE = null;
    }

    private HttpDataSourceImpl(DemoApiService apiService) {
        this.apiService = apiService;
    }

    @Override
    public Observable<BaseResponse<UserInfoBean>> login(String jsonStr) {
        // The body carries a single entry, the argument under the key "source".
        RequestBody requestBody = JSONParams.newParams().putString("source",jsonStr).params();
        return apiService.login(requestBody);
    }

    @Override
    public Observable<DemoEntity> loadMore() {
        // Builds sample data instead of calling the service: ten items, each with id -1 and the
        // same name, wrapped in one DemoEntity. It is emitted once per subscription and held back
        // by the three-second delay applied to the Observable.
        return Observable.create(new ObservableOnSubscribe<DemoEntity>() {
            @Override
            public void subscribe(ObservableEmitter<DemoEntity> emitter) throws Exception {
                DemoEntity entity = new DemoEntity();
                List<DemoEntity.ItemsEntity> list = new ArrayList<>();
                for (int i = 0; i < 10; i++) {
                    DemoEntity.ItemsEntity itemsEntity = new DemoEntity.ItemsEntity();
                    itemsEntity.setId(-1);
                    itemsEntity.setName("模拟条目");
                    list.add(itemsEntity);
                }
                entity.setItems(list);
                emitter.onNext(entity);
            }
        }).delay(3, TimeUnit.SECONDS);
    }

    @Override
    public Observable<BaseResponse<DemoEntity>> demoGet() {
        return apiService.demoGet();
    }

    @Override
    public Observable<BaseResponse<DemoEntity>> demoPost(String catalog) {
        return apiService.demoPost(catalog);
    }

    @Override
    public Observable<BaseResponse<QrBean>> requestQRCode(String jsonStr) {
        // The argument is sent under the key "id", not "userId".
        RequestBody requestBody = JSONParams.newParams().putString("id", jsonStr).params();
        return apiService.requestQRCode(requestBody);
    }

    @Override
    public Observable<BaseResponse<UserInfoNewBean>> getUserInfo(String jsonStr) {
        // The specialId here is the fixed string "userInfoNewTV", while the other bodies use
        // numeric strings.
        RequestBody requestBody = JSONParams.newParams().putString("userId", jsonStr).putString("specialId", "userInfoNewTV").params();
        return apiService.getUserInfo(requestBody);
    }

    @Override
    public Observable<BaseResponse<VipBean>> getVipList(int sp, String userId) {
        // The body is built before the switch, so every branch sends the same userId and
        // specialId. sp 1 goes to the test list, 2 and 3 go to their own endpoints, and any other
        // value, such as 0 or -1, goes to getVipList.
        RequestBody requestBody = JSONParams.newParams().putString("userId", userId).putString("specialId", "174").params();
        switch (sp){
            case 1:
                // 测试服获取套餐数据
                return apiService.getTestVipList(requestBody);
            case 2:
                return apiService.getDBVipList(requestBody);
            case 3:
                return apiService.getHXVipList(requestBody);
            default:
                return apiService.getVipList(requestBody);
        }
    }

    @Override
    public Observable<BaseResponse<String>> validateVipCode(String userId, String inputCode) {
        // The entered code is sent under "cardCode" next to the user id.
        RequestBody requestBody = JSONParams.newParams().putString("userId", userId).putString("cardCode", inputCode).params();
        return apiService.validateVipCode(requestBody);
    }

    @Override
    public Observable<BaseResponse<MyRecondBean>> getWatchHistory(String userId) {
        // Same body shape as getVipList, but with its own specialId value.
        RequestBody requestBody = JSONParams.newParams().putString("userId", userId).putString("specialId", "173").params();
        return apiService.getWatchHistory(requestBody);
    }

    @Override
    public Observable<BaseResponse<List<Title>>> getTabTitle() {
        // Even with no entries a body is still built, because the service methods for these
        // parameterless endpoints take a RequestBody.
        RequestBody requestBody = JSONParams.newParams().params();
        return apiService.getTabTitle(requestBody);
    }

    @Override
    public Observable<BaseResponse<ExitImgBean>> getExitBg() {
        RequestBody requestBody = JSONParams.newParams().params();
        return apiService.getExitBg(requestBody);
    }

    @Override
    public Observable<BaseResponse<IsVipBean>> getUserIsVip(String jsonStr) {
        // Only the user id is sent, with no specialId.
        RequestBody requestBody = JSONParams.newParams().putString("userId", jsonStr).params();
        return apiService.getUserIsVip(requestBody);
    }

    @Override
    public Observable<BaseResponse<List<ContentBean>>> getContent(String userId, String tabId) {
        // These keys differ from the other methods, "uid" for the user and "id" for the tab.
        // Sending "userId" here would put the value in a different field.
        RequestBody requestBody = JSONParams.newParams().putString("uid", userId).putString("id", tabId).params();
        return apiService.getContent(requestBody);
    }

    @Override
    public Observable<BaseResponse> requestCanBuy(int sp, String jsonStr) {
        // Uses the same specialId as getVipList. Here only sp 1 has its own endpoint. Every other
        // value, including 2 and 3, which have dedicated endpoints in getVipList, goes to the
        // default.
        RequestBody requestBody = JSONParams.newParams().putString("userId", jsonStr).putString("specialId", "174").params();
        switch (sp){
            case 1:
                return apiService.requestCanBuyDangbei(requestBody);
            default:
                return apiService.requestCanBuyAli(requestBody);
        }
    }

    @Override
    public Observable<BaseResponse<OrderRecondBean>> getOrderList(int sp, String jsonStr) {
        // Follows the getVipList routing: sp 1, 2 and 3 each get a dedicated endpoint, and
        // anything else uses getOrderList.
        RequestBody requestBody = JSONParams.newParams().putString("userId", jsonStr).putString("specialId", "175").params();
        switch (sp) {
            case 1:
                return apiService.getTestOrderList(requestBody);
            case 2:
                return apiService.getDBOrderList(requestBody);
            case 3:
                return apiService.getHXOrderList(requestBody);
            default:
                return apiService.getOrderList(requestBody);
        }
    }

    @Override
    public Observable<BaseResponse> uploadVideoRecord(String userId, String videoId, String playOften) {
        // Four entries are sent, with the play count passed as a string in "playOften".
        RequestBody requestBody = JSONParams.newParams().putString("userId", userId).putString("specialId", "2020").putString("videoId", videoId).putString("playOften",playOften).params();
        return apiService.uploadVideoRecord(requestBody);
    }

    @Override
    public Observable<BaseResponse<NoticeBean>> getNotice() {
        RequestBody requestBody = JSONParams.newParams().params();
        return apiService.getNotice(requestBody);
    }

    @Override
    public Observable<BaseResponse<List<MyRecondBean.ContentListBean>>> getWatchHistoryNew(String userId) {
        // Keyed by "uid" like getContent. getCollectList below builds the identical body and
        // differs only in the endpoint.
        RequestBody requestBody = JSONParams.newParams().putString("uid", userId).params();
        return apiService.getWatchHistoryNew(requestBody);
    }

    @Override
    public Observable<BaseResponse<List<MyRecondBean.ContentListBean>>> getCollectList(String userId) {
        RequestBody requestBody = JSONParams.newParams().putString("uid", userId).params();
        return apiService.getCollectList(requestBody);
    }

    @Override
    public Observable<BaseResponse> gotoCollect(String userId, String videoId) {
        // Same body as cancelCollect, so only the chosen endpoint decides whether the video is
        // added or removed.
        RequestBody requestBody = JSONParams.newParams().putString("userId", userId).putString("videoId", videoId).params();
        return apiService.gotoCollect(requestBody);
    }

    @Override
    public Observable<BaseResponse> cancelCollect(String userId, String videoId) {
        RequestBody requestBody = JSONParams.newParams().putString("userId", userId).putString("videoId", videoId).params();
        return apiService.cancelCollect(requestBody);
    }

    @Override
    public Observable<BaseResponse> gotoWatch(String userId, String videoId) {
        // Records a watch through the uploadVideoRecord endpoint, but with playOften fixed at "0"
        // and without the specialId that uploadVideoRecord adds.
        RequestBody requestBody = JSONParams.newParams().putString("userId", userId).putString("videoId", videoId).putString("playOften","0").params();
        return apiService.uploadVideoRecord(requestBody);
    }

    @Override
    public Observable<BaseResponse<List<MzysHotDiscussV2Bean>>> listHotV2(HashMap<String, String> params) {
        // The map is forwarded as given, with no body built.
        return apiService.listHotV2(params);
    }

    @Override
    public Observable<BaseResponse<ActivityTextBean>> getActivityText() {
        return apiService.getActivityText();
    }

    @Override
    public Observable<BaseResponse> uploadStatisticsData(RequestBody requestBody){
        return apiService.uploadStatisticsData(requestBody);
    }
}
