/*
 * View model for QR-code sign-in. On creation it builds a fresh 32-digit session id, stores it in
 * systemIdField and asks the repository for a QR code tied to that id, delivering the response
 * through qrLiveData. loginAuth sends an id to the repository's login call and posts the user-info
 * response to userInfoLiveData. Both requests are bound to the lifecycle provider and switched by
 * RxUtils.schedulersTransformer. Errors are not posted to the live data; they only toast or
 * dismiss the dialog.
 */
package com.belvelix.sign.ui;

import android.annotation.SuppressLint;
import android.app.Application;
import android.util.Log;

import java.security.SecureRandom;

import androidx.databinding.ObservableField;
import androidx.lifecycle.MutableLiveData;

import com.belvelix.base.app.Injection;
import com.belvelix.base.network.data.DemoRepository;
import com.belvelix.base.network.entity.QrBean;
import com.belvelix.base.network.entity.UserInfoBean;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.http.BaseResponse;
import me.goldze.mvvmhabit.utils.RxUtils;
import me.goldze.mvvmhabit.utils.ToastUtils;

public class LoginViewModel extends BaseViewModel<DemoRepository> {

    /**
     * One generator shared by all instances.
     */
    private static final SecureRandom RANDOM = new SecureRandom();

    private Disposable disposable;

    /**
     * Id of the current QR session. requestQrCode overwrites the initial value, and onCreate calls
     * it.
     */
    public ObservableField<String> systemIdField = new ObservableField<>("88888");

    /**
     * Filled with postValue, so the value may arrive from any thread and observers get it on the
     * main thread.
     */
    public MutableLiveData<BaseResponse<QrBean>> qrLiveData = new MutableLiveData<>();

    public MutableLiveData<BaseResponse<UserInfoBean>> userInfoLiveData = new MutableLiveData<>();

    public LoginViewModel(Application application) {
        super(application);
        model = Injection.provideDemoRepository();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Requests the code at once so the QR appears without any user action.
        requestQrCode();
    }

    /**
     * 请求二维码
     */
    @SuppressLint("CheckResult")
    public void requestQrCode(){
        StringBuilder rand = new StringBuilder();
        // 32 random digits, too many for another client to guess the session
        for (int i = 0; i < 32; i++) {
            // nextInt(10) gives one digit from 0 to 9. Because the id is kept as a string, leading
            // zeros such as "0429…" survive.
            rand.append(RANDOM.nextInt(10));
        }
        Log.d("debug", "Rand = " + rand);
        // Set before the request so that later loginAuth calls use the same id that the QR code
        // was issued for.
        systemIdField.set(rand.toString());

        // The dialog opens in doOnSubscribe, and each of the two outcome branches below closes it.
        model.requestQRCode(rand.toString()).compose(RxUtils.bindToLifecycle(getLifecycleProvider())).compose(RxUtils.schedulersTransformer()).doOnSubscribe(
                            new Consumer<Disposable>() {
                                @Override
                                public void accept(@NonNull Disposable disposable) throws Exception {
                                    showDialog();
                                }
                            }).subscribe(new Consumer() {
                    @Override
                    public void accept(Object result) {
                        dismissDialog();
                        // The subscriber is a raw Consumer, so the result is cast back to the
                        // response type here.
                        qrLiveData.postValue((BaseResponse<QrBean>) result);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        dismissDialog();
                        ToastUtils.showShort("获取二维码失败，请重试");
                    }
                });
    }

    /**
     * 登录验证
     */
    @SuppressLint("CheckResult")
    public void loginAuth(String uuid){
        // Posts every response, ok or not, so the observer decides what counts as success. Errors
        // only dismiss the dialog and show no message.
        model.login(uuid)
                .compose(RxUtils.bindToLifecycle(getLifecycleProvider())) //请求与View周期同步
                .compose(RxUtils.schedulersTransformer()) //线程调度
                .subscribe(new Consumer<BaseResponse<UserInfoBean>>() {
            @Override
            public void accept(@NonNull BaseResponse<UserInfoBean> userInfoBaseResponse) {
                userInfoLiveData.postValue(userInfoBaseResponse);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(@NonNull Throwable throwable) {
                dismissDialog();
            }
        });
    }
}
