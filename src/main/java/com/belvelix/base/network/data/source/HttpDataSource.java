package com.belvelix.base.network.data.source;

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

/**
 * 网络请求数据源
 */
public interface HttpDataSource {
    /**
     * 登录
     *
     * @param jsonStr 来源标识
     * @return 被观察者
     */
    Observable<BaseResponse<UserInfoBean>> login(String jsonStr);

    /**
     * 加载更多数据
     *
     * @return 被观察者
     */
    Observable<DemoEntity> loadMore();

    /**
     * demo GET请求
     *
     * @return 被观察者用户数据
     */
    Observable<BaseResponse<DemoEntity>> demoGet();

    /**
     * demo post请求
     *
     * @param catalog catalog
     * @return 被观察者用户数据
     */
    Observable<BaseResponse<DemoEntity>> demoPost(String catalog);

    /**
     * 请求二维码
     * @param jsonStr id
     * @return 返回请求信息
     */
    Observable<BaseResponse<QrBean>> requestQRCode(String jsonStr);

    /**
     * 获取新的个人信息
     *
     * @return 被观察者
     */
    Observable<BaseResponse<UserInfoNewBean>> getUserInfo(String jsonStr);

    /**
     * 获取vip套餐数据
     *
     * @return 被观察者
     */
    Observable<BaseResponse<VipBean>> getVipList(int sp, String jsonStr);

    /**
     * 验证VIP码
     *
     * @return 被观察者
     */
    Observable<BaseResponse<String>> validateVipCode(String userId, String inputCode);

    /**
     * 获取观看记录
     *
     * @return 被观察者
     */
    Observable<BaseResponse<MyRecondBean>> getWatchHistory(String jsonStr);

    /**
     * 获取顶部Tab数据
     *
     * @return 被观察者
     */
    Observable<BaseResponse<List<Title>>> getTabTitle();

    /**
     * 获取退出弹窗背景
     *
     * @return 被观察者
     */
    Observable<BaseResponse<ExitImgBean>> getExitBg();

    /**
     * 获取用户Vip状态是否有效
     *
     * @return 被观察者
     */
    Observable<BaseResponse<IsVipBean>> getUserIsVip(String jsonStr);

    /**
     * 获取tab子项数据
     *
     * @return 被观察者
     */
    Observable<BaseResponse<List<ContentBean>>> getContent(String jsonStr, String tabId);

    /**
     * 请求套餐是否可以购买
     */
    Observable<BaseResponse> requestCanBuy(int requestFlag, String jsonStr);

    /**
     * 获取订单列表
     */
    Observable<BaseResponse<OrderRecondBean>> getOrderList(int sp, String jsonStr);

    /**
     * 上传观看视频记录
     */
    Observable<BaseResponse> uploadVideoRecord(String userId, String videoId, String playOften);

    /**
     * 获取顶部公告
     */
    Observable<BaseResponse<NoticeBean>> getNotice();

    /**
     * 获取观看历史
     */
    Observable<BaseResponse<List<MyRecondBean.ContentListBean>>> getWatchHistoryNew(String jsonStr);

    /**
     * 获取收藏列表
     */
    Observable<BaseResponse<List<MyRecondBean.ContentListBean>>> getCollectList(String jsonStr);

    /**
     * 添加收藏
     */
    Observable<BaseResponse> gotoCollect(String userId, String videoId);

    /**
     * 取消收藏
     */
    Observable<BaseResponse> cancelCollect(String userId, String videoId);

    /**
     * 添加观看记录
     */
    Observable<BaseResponse> gotoWatch(String userId, String videoId);
    /**
     * 获取探索热点
     */
    Observable<BaseResponse<List<MzysHotDiscussV2Bean>>> listHotV2(HashMap<String, String> params);
    /**
     * 获取活动配置信息
     */
    Observable<BaseResponse<ActivityTextBean>> getActivityText();
    /**
     * 上传服务端统计信息
     */
    Observable<BaseResponse> uploadStatisticsData(RequestBody requestBody);
}
