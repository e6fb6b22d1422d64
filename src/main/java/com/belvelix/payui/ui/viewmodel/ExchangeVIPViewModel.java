package com.belvelix.payui.ui.viewmodel;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.belvelix.base.app.Injection;
import com.belvelix.base.network.data.DemoRepository;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.http.BaseResponse;
import me.goldze.mvvmhabit.utils.RxUtils;

/**
 * 兑换VIPViewModel
 */
public class ExchangeVIPViewModel extends BaseViewModel<DemoRepository> {
    public MutableLiveData<BaseResponse<String>> baseStrLiveData = new MutableLiveData<BaseResponse<String>>();

    public ExchangeVIPViewModel(Application application) {
        super(application);
        model = Injection.provideDemoRepository();
    }

    /**
     * Sends the VIP code for this user; the loading dialog opens on subscribe and closes when
     * a response or an error arrives.
     */
    public void validateVipCode(String userId, String code) {
        model.validateVipCode(userId, code)
                .compose(RxUtils.bindToLifecycle(getLifecycleProvider())) //请求与ViewModel周期同步
                .compose(RxUtils.schedulersTransformer()) //线程调度
                .doOnSubscribe(disposable -> showDialog()) //显示加载框
                .subscribe(response -> {
                    dismissDialog();
                    // The raw response is posted as is, whether or not it reports success, so
                    // observers must check it themselves.
                    baseStrLiveData.postValue((BaseResponse) response);
                }, throwable -> dismissDialog());
    }
}
