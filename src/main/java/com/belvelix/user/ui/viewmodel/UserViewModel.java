/*
 * Fetches user, VIP plan, watch history, collection and order data from the repository and
 * publishes each result through its own LiveData field for the UI to observe. Every request method
 * follows one path: it binds the call to the view's lifecycle, applies the RxUtils thread
 * transformer and shows a loading dialog on subscribe, then dismisses the dialog and posts the
 * response on success. On failure the dialog is dismissed and some methods also log the error, so
 * the matching LiveData keeps its last value. requestCanBuy instead reads the stored user id
 * itself and posts the caller's plan item only when the server answers ok.
 */
package com.belvelix.user.ui.viewmodel;

import android.app.Application;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.blankj.utilcode.util.ToastUtils;
import com.belvelix.base.app.Injection;
import com.belvelix.base.network.data.DemoRepository;
import com.belvelix.base.network.entity.MyRecondBean;
import com.belvelix.base.network.entity.OrderRecondBean;
import com.belvelix.base.network.entity.UserInfoNewBean;
import com.belvelix.base.network.entity.VipBean;

import java.util.List;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.http.BaseResponse;
import me.goldze.mvvmhabit.utils.KLog;
import me.goldze.mvvmhabit.utils.RxUtils;
import me.goldze.mvvmhabit.utils.SPUtils;

public class UserViewModel extends BaseViewModel<DemoRepository> {

    /**
     * Receives the whole response from getUserInfo without any isOk check, so a failed status
     * still reaches observers.
     */
    public MutableLiveData<BaseResponse<UserInfoNewBean>> userInfoLiveData = new MutableLiveData<>();
    //会员信息
    public MutableLiveData<BaseResponse<VipBean>> vipListLiveData = new MutableLiveData<>();
    /**
     * Set only by requestCanBuy, with the plan item passed to it, after the server allows the
     * purchase; it never holds a network response.
     */
    public MutableLiveData<VipBean.ContentListBean> contentListBeanMutableLiveData = new MutableLiveData<>();
    //订单信息
    public MutableLiveData<BaseResponse<OrderRecondBean>> orderRecondBeanLiveData = new MutableLiveData<>();

    /**
     * Holds watch history from getWatchHistory; myCollectInfoLiveData below has the same type but
     * holds collections from getCollectionList.
     */
    public MutableLiveData<BaseResponse<List<MyRecondBean.ContentListBean>>> myRecondInfoLiveData = new MutableLiveData<>();
    public MutableLiveData<BaseResponse<List<MyRecondBean.ContentListBean>>> myCollectInfoLiveData = new MutableLiveData<>();

    public UserViewModel(Application application) {
        super(application);
        // Every request method calls model, so it has to be set here before any of them runs.
        this.model = Injection.provideDemoRepository();
    }

    /**
     * 获取用户信息
     */
    public void getUserInfo(String deviceId) {
        // String.valueOf turns a null deviceId into the text "null", so a request is still sent.
        model.getUserInfo(String.valueOf(deviceId))
                .compose(RxUtils.bindToLifecycle(getLifecycleProvider())) //请求与View周期同步
                .compose(RxUtils.schedulersTransformer()) //线程调度
                .doOnSubscribe(disposable -> showDialog())
                .subscribe(userInfoEntityResponse -> {
                    dismissDialog();
                    // postValue delivers on the main thread, and if several posts happen before it
                    // runs, observers get only the latest.
                    userInfoLiveData.postValue(userInfoEntityResponse);
                }, throwable -> {
                    // Errors only close the dialog here: nothing is logged and userInfoLiveData
                    // keeps its previous value.
                    dismissDialog();
                });
    }

    /**
     * 获取VIP信息
     */
    public void getVipList(int type, String userId) {
        model.getVipList(type, userId)
                .compose(RxUtils.bindToLifecycle(getLifecycleProvider())) //请求与View周期同步
                .compose(RxUtils.schedulersTransformer()) //线程调度
                .doOnSubscribe(disposable -> showDialog())
                .subscribe(vipEntityResponse -> {
                    dismissDialog();
                    vipListLiveData.postValue(vipEntityResponse);
                }, throwable -> {
                    // Failure is logged, and vipListLiveData keeps its previous value.
                    KLog.d(throwable.toString());
                    dismissDialog();
                });
    }

    /**
     * 请求播放历史
     *
     * @param userId
     */
    public void getWatchHistory(String userId) {
        model.getWatchHistoryNew(userId)
                .compose(RxUtils.bindToLifecycle(getLifecycleProvider())) //请求与View周期同步
                .compose(RxUtils.schedulersTransformer()) //线程调度
                .doOnSubscribe(disposable -> showDialog())
                .subscribe(response -> {
                    dismissDialog();
                    myRecondInfoLiveData.postValue(response);
                }, throwable -> {
                    // Only a fixed message is logged, without the throwable, and
                    // myRecondInfoLiveData keeps its previous value.
                    Log.d("TAG", "getWatchHistory: Error");
                    dismissDialog();
                });
    }

    /**
     * 请求收藏
     *
     * @param userId
     */
    public void getCollectionList(String userId) {
        model.getCollectList(userId)
                .compose(RxUtils.bindToLifecycle(getLifecycleProvider())) //请求与View周期同步
                .compose(RxUtils.schedulersTransformer()) //线程调度
                .doOnSubscribe(disposable -> showDialog())
                .subscribe(response -> {
                    dismissDialog();
                    myCollectInfoLiveData.postValue(response);
                }, throwable -> {
                    Log.d("TAG", "getCollectionList: Error" + throwable.toString());
                    dismissDialog();
                });
    }

    /**
     * 获取订单信息
     */
    public void getOrderList(int page, String userId) {
        // No paging state is kept here, and each page's response replaces the previous value of
        // orderRecondBeanLiveData.
        model.getOrderList(page, userId)
                .compose(RxUtils.bindToLifecycle(getLifecycleProvider())) //请求与View周期同步
                .compose(RxUtils.schedulersTransformer()) //线程调度
                .doOnSubscribe(disposable -> showDialog())
                .subscribe(recondEntityResponse -> {
                    dismissDialog();
                    orderRecondBeanLiveData.postValue(recondEntityResponse);
                }, throwable -> {
                    // Failure is logged, and orderRecondBeanLiveData keeps its previous
                    // value.
                    KLog.d(throwable.toString());
                    dismissDialog();
                });
    }

    /**
     * 询问是否可购买
     *
     * @param itemData
     */
    public void requestCanBuy(int type, VipBean.ContentListBean itemData) {
        // The user id comes from the "user_info" preferences under "USER_UID", not from a
        // parameter, so it has to be stored before this call.
        String userId = SPUtils.getInstance("user_info").getString("USER_UID");
        model.requestCanBuy(type, userId)
                .compose(RxUtils.bindToLifecycle(getLifecycleProvider())) //请求与View周期同步
                .compose(RxUtils.schedulersTransformer()) //线程调度
                .doOnSubscribe(disposable -> showDialog())
                .subscribe(recondEntityResponse -> {
                    // Only isOk is read from the response. Ok forwards itemData to
                    // contentListBeanMutableLiveData; anything else shows a toast saying the plan
                    // was already bought once and repeat orders are not supported.
                    if (recondEntityResponse.isOk()) {
                        contentListBeanMutableLiveData.postValue(itemData);
                    }else{
                        ToastUtils.showShort("你已经购买了一次，不支持重复订购");
                    }
                    // The dialog is dismissed after either branch, so the toast appears while the
                    // dialog is still up.
                    dismissDialog();
                }, throwable -> {
                    KLog.d(throwable.toString());
                    dismissDialog();
                });
    }
}
