/*
 * Loads the watch history for a device id and publishes the raw response through
 * myRecondInfoLiveData, showing a loading dialog while the lifecycle-bound request runs. It calls
 * the repository's getWatchHistory by device id, not getWatchHistoryNew by user id as
 * UserViewModel does, and holds one MyRecondBean rather than a list.
 */
package com.belvelix.user.ui.viewmodel;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.belvelix.base.app.Injection;
import com.belvelix.base.network.data.DemoRepository;
import com.belvelix.base.network.entity.MyRecondBean;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.http.BaseResponse;
import me.goldze.mvvmhabit.utils.RxUtils;

public class WatchHistoryViewModel extends BaseViewModel<DemoRepository> {

    public MutableLiveData<BaseResponse<MyRecondBean>> myRecondInfoLiveData = new MutableLiveData<>();

    public WatchHistoryViewModel(Application application) {
        super(application);
        this.model = Injection.provideDemoRepository();
    }

    public void getWatchHistory(String deviceId) {
        model.getWatchHistory(String.valueOf(deviceId))
                .compose(RxUtils.bindToLifecycle(getLifecycleProvider())) //请求与View周期同步
                .compose(RxUtils.schedulersTransformer()) //线程调度
                .doOnSubscribe(disposable -> showDialog())
                .subscribe(response -> {
                    dismissDialog();
                    myRecondInfoLiveData.postValue(response);
                }, throwable -> {
                    // Errors only close the dialog: nothing is logged and the LiveData keeps its
                    // previous value.
                    dismissDialog();
                });
    }
}
