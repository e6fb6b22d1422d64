/*
 * Loads the content list for one tid and the user's VIP status, both keyed by the uid stored in
 * the "user_info" preferences. Each request runs through the repository as an Rx stream tied to
 * the view's lifecycle. It shows a loading dialog on subscribe and dismisses it on either outcome.
 * Results reach the view only through the two LiveData fields, and failures post nothing.
 */
package com.belvelix.main.ui.viewmodel;

import android.app.Application;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.belvelix.base.app.Injection;
import com.belvelix.base.network.data.DemoRepository;
import com.belvelix.base.network.entity.ContentBean;
import com.belvelix.base.network.entity.IsVipBean;

import java.util.List;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.http.BaseResponse;
import me.goldze.mvvmhabit.utils.RxUtils;
import me.goldze.mvvmhabit.utils.SPUtils;

public class ContentViewModel extends BaseViewModel<DemoRepository> {

    /**
     * Receives the whole BaseResponse, so observers must check its status and result themselves;
     * postValue lets the Rx callback set it from any thread.
     */
    public MutableLiveData<BaseResponse<List<ContentBean>>> listLiveData = new MutableLiveData<>();
    public MutableLiveData<BaseResponse<IsVipBean>> isVipBeanLiveData = new MutableLiveData<>();

    public ContentViewModel(@NonNull Application application) {
        super(application);
        model = Injection.provideDemoRepository();
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    //调用接口获取数据
    public void requestNetWork(String tid) {
        // The uid is read at call time, so a login change is picked up by the next request.
        String uid = SPUtils.getInstance("user_info").getString("USER_UID");
        model.getContent(uid, tid)
                .compose(RxUtils.bindToLifecycle(getLifecycleProvider()))
                .compose(RxUtils.schedulersTransformer())
                .doOnSubscribe(disposable -> showDialog())
                .subscribe(bean -> {
                    dismissDialog();
                    listLiveData.postValue(bean);
                }, throwable -> {
                    dismissDialog();
                    // Errors are only logged, so listLiveData keeps its previous value and
                    // observers are not notified.
                    Log.d("TAG", "requestNetWork: "+throwable.toString());
                });
    }

    //获取用户Vip
    public void getUserVipStatus(){
        String uid = SPUtils.getInstance("user_info").getString("USER_UID");
        model.getUserIsVip(uid)
                .compose(RxUtils.bindToLifecycle(getLifecycleProvider()))
                .compose(RxUtils.schedulersTransformer())
                .doOnSubscribe(disposable -> showDialog())
                .subscribe(bean -> {
                    dismissDialog();
                    isVipBeanLiveData.postValue(bean);
                }, throwable -> {
                    dismissDialog();
                });
    }

}
