/*
 * Loads VIP price lists and order records through the injected repository, and checks whether the
 * user may buy a chosen VIP item. Results reach the view through three LiveData fields. Each
 * request binds to the ViewModel lifecycle, switches threads, opens the loading dialog on
 * subscribe and closes it on success or failure. Successful responses are posted as received
 * without checking isOk. The exception is requestCanBuy, which posts the caller's item only when
 * the server answers ok.
 */
package com.belvelix.payui.ui.viewmodel;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.blankj.utilcode.util.ToastUtils;
import com.belvelix.base.app.Injection;
import com.belvelix.base.network.data.DemoRepository;
import com.belvelix.base.network.entity.OrderRecondBean;
import com.belvelix.base.network.entity.VipBean;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.http.BaseResponse;
import me.goldze.mvvmhabit.utils.KLog;
import me.goldze.mvvmhabit.utils.RxUtils;
import me.goldze.mvvmhabit.utils.SPUtils;

public class OrderViewModel extends BaseViewModel<DemoRepository> {
    /**
     * Holds the last order-list response; only getOrderList writes it.
     */
    public MutableLiveData<BaseResponse<OrderRecondBean>> orderRecondBeanLiveData =
            new MutableLiveData<BaseResponse<OrderRecondBean>>();
    public MutableLiveData<BaseResponse<VipBean>> vipListLiveData =
            new MutableLiveData<BaseResponse<VipBean>>();
    /**
     * Receives the item passed to requestCanBuy, not a server response, once purchase is allowed.
     */
    public MutableLiveData<VipBean.ContentListBean> contentListBeanMutableLiveData =
            new MutableLiveData<VipBean.ContentListBean>();

    public OrderViewModel(Application application) {
        super(application);
        // The repository must be set here because every request method dereferences model.
        model = Injection.provideDemoRepository();
    }


    /**
     * 获取Vip价格
     */
    public void getVipList(int type, String userId) {
        model.getVipList(type, userId)
                .compose(RxUtils.bindToLifecycle(getLifecycleProvider())) //请求与ViewModel周期同步
                .compose(RxUtils.schedulersTransformer()) //线程调度
                .doOnSubscribe(disposable -> showDialog()) //显示加载框
                .subscribe(response -> {
                    dismissDialog();
                    // The raw BaseResponse cast bypasses generic checks, so the body type is not
                    // verified here.
                    vipListLiveData.postValue((BaseResponse) response);
                }, throwable -> {
                    // Failures close the loading dialog and are logged; no value is posted to vipListLiveData.
                    dismissDialog();
                    KLog.d(throwable.toString());
                });
    }

    /**
     * 获取订单查询列表
     */
    public void getOrderList(int type, String userId) {
        model.getOrderList(type, userId)
                .compose(RxUtils.bindToLifecycle(getLifecycleProvider())) //请求与ViewModel周期同步
                .compose(RxUtils.schedulersTransformer()) //线程调度
                .doOnSubscribe(disposable -> showDialog()) //显示加载框
                .subscribe(response -> {
                    dismissDialog();
                    orderRecondBeanLiveData.postValue((BaseResponse) response);
                }, throwable -> {
                    // Failures close the loading dialog and are logged; no value is posted to orderRecondBeanLiveData.
                    dismissDialog();
                    KLog.d(throwable.toString());
                });
    }


    public void requestCanBuy(int type, VipBean.ContentListBean itemData) {
        // The user id is read from the user_info preferences under USER_UID rather than taken from
        // the caller, so it must be stored before this call.
        String userId = SPUtils.getInstance("user_info").getString("USER_UID");
        model.requestCanBuy(type, userId)
                .compose(RxUtils.bindToLifecycle(getLifecycleProvider())) //请求与ViewModel周期同步
                .compose(RxUtils.schedulersTransformer()) //线程调度
                .doOnSubscribe(disposable -> showDialog()) //显示加载框
                .subscribe(response -> {
                    if (((BaseResponse) response).isOk()) {
                        contentListBeanMutableLiveData.postValue(itemData);
                    } else {
                        // A non-ok answer is treated as an earlier purchase and only shows a
                        // toast; nothing is posted.
                        ToastUtils.showShort("你已经购买了一次，不支持重复订购");
                    }
                    // The dialog closes after either branch; a failed request closes it as well.
                    dismissDialog();
                }, throwable -> {
                    dismissDialog();
                    KLog.d(throwable.toString());
                });

    }


}
