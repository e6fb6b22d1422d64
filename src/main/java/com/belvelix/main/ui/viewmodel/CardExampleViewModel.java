/*
 * Loads a content list for a URL through the repository, keyed by the USER_UID value kept in the
 * user_info preferences, and publishes each successful response on listLiveData for observers. A
 * loading dialog appears on subscribe and is dismissed on both success and failure.
 */
package com.belvelix.main.ui.viewmodel;

import android.app.Application;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.belvelix.base.app.Injection;
import com.belvelix.base.network.data.DemoRepository;
import com.belvelix.base.network.entity.ContentBean;

import java.util.List;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.http.BaseResponse;
import me.goldze.mvvmhabit.utils.RxUtils;
import me.goldze.mvvmhabit.utils.SPUtils;

public class CardExampleViewModel extends BaseViewModel<DemoRepository> {

    public MutableLiveData<BaseResponse<List<ContentBean>>> listLiveData = new MutableLiveData<>();

    public CardExampleViewModel(Application application) {
        super(application);
        // model has to be set here because requestNetWork calls it directly.
        model = Injection.provideDemoRepository();
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    public void requestNetWork(String url) {
        model.getContent(SPUtils.getInstance("user_info").getString("USER_UID"), url).compose(RxUtils.bindToLifecycle(getLifecycleProvider()))
            .compose(RxUtils.schedulersTransformer())
            .doOnSubscribe(disposable -> {
                showDialog();
            }).subscribe(o -> {
            dismissDialog();
            listLiveData.postValue((BaseResponse) o);
        }, o -> {
            dismissDialog();
            // Failures are only logged, so listLiveData keeps its last value.
            Log.d("TAG", "requestNetWork: " + o.toString());
        });
    }


}
