/*
 * Loads three sets of home-screen data from the repository and posts each response to its own
 * LiveData for the screen to observe. Each fetch method follows the same chain: it binds the
 * repository observable to the lifecycle provider, applies the shared scheduler transformer, shows
 * a dialog on subscribe, and posts the response on success. The repository is assigned in the
 * constructor, and every fetch method reads it through model.
 */
package com.belvelix.third.ui.viewmodel;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.belvelix.base.app.Injection;
import com.belvelix.base.network.data.MzysRepository;
import com.belvelix.base.network.entity.MzysDoctorBean;
import com.belvelix.base.network.entity.MzysHotDetailsBean;
import com.belvelix.base.network.entity.MzysTotalValueBean;
import com.belvelix.base.network.entity.mzys.MzysHotDiscussV2Bean;

import java.util.HashMap;
import java.util.List;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.http.BaseResponse;
import me.goldze.mvvmhabit.utils.KLog;
import me.goldze.mvvmhabit.utils.RxUtils;

public class MengZhuaHomeViewModel extends BaseViewModel<MzysRepository> {
    /**
     * Set only by getTotalQuery; a failed call leaves whatever value was posted before.
     */
    public MutableLiveData<BaseResponse<MzysTotalValueBean>> mzysTotalValueLiveData = new MutableLiveData<>();
    /**
     * Set by getProfile; each call replaces the value with that page's list instead of adding to
     * earlier pages.
     */
    public MutableLiveData<BaseResponse<List<MzysDoctorBean>>> listDoctorLiveData = new MutableLiveData<>();
    /**
     * Set by listHot with the latest list of hot discussions.
     */
    public MutableLiveData<BaseResponse<List<MzysHotDiscussV2Bean>>> listHotDiscussLiveData = new MutableLiveData<>();
    public MutableLiveData<BaseResponse<MzysHotDetailsBean>> hotDetailsLiveData = new MutableLiveData<>();

    public MengZhuaHomeViewModel(Application application) {
        super(application);
        // The base constructor receives only the Application, so the repository is taken from
        // Injection here; the fetch methods below dereference model.
        model = Injection.provideMzysRepository();
    }

    /**
     * A dialog is shown on subscribe and dismissed in both the success and the error callback.
     * Errors are otherwise only logged and post nothing.
     */
    public void getTotalQuery() {
        model.getTotalQuery()
                .compose(RxUtils.bindToLifecycle(getLifecycleProvider()))
                .compose(RxUtils.schedulersTransformer())
                .doOnSubscribe(disposable -> showDialog())
                .subscribe(response -> {
                    dismissDialog();
                    // postValue may be called from any thread and delivers on the main thread; if
                    // two values are posted before delivery, observers see only the last one.
                    mzysTotalValueLiveData.postValue((BaseResponse) response);
                }, throwable -> {
                    dismissDialog();
                    KLog.d(throwable.toString());
                });
    }

    /**
     * The page number travels as a string under the key "page"; for example, getProfile("2") sends
     * {page=2}.
     */
    public void getProfile(String page) {
        HashMap params = new HashMap<>();
        params.put("page", page);
        model.getProfile(params)
                .compose(RxUtils.bindToLifecycle(getLifecycleProvider()))
                .compose(RxUtils.schedulersTransformer())
                .doOnSubscribe(disposable -> showDialog())
                .subscribe(response -> {
                    // Same dialog handling as getTotalQuery: it is dismissed on both the success
                    // path and the error path.
                    dismissDialog();
                    listDoctorLiveData.postValue((BaseResponse) response);
                }, throwable -> {
                    dismissDialog();
                    KLog.d(throwable.toString());
                });
    }

    public void listHot() {
        // An empty map is sent, so listHotV2 receives no query parameters.
        HashMap params = new HashMap<>();
        model.listHotV2(params)
                .compose(RxUtils.bindToLifecycle(getLifecycleProvider()))
                .compose(RxUtils.schedulersTransformer())
                .doOnSubscribe(disposable -> showDialog())
                .subscribe(response -> {
                    dismissDialog();
                    listHotDiscussLiveData.postValue((BaseResponse) response);
                }, throwable -> {
                    dismissDialog();
                    KLog.d(throwable.toString());
                });
    }
}
