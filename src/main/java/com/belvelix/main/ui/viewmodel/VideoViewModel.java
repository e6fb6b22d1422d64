/*
 * Sends a video's playback progress for a user to the server and logs whether the call succeeded.
 */
package com.belvelix.main.ui.viewmodel;

import android.app.Application;
import android.util.Log;

import androidx.annotation.NonNull;

import com.belvelix.base.app.Injection;
import com.belvelix.base.network.data.DemoRepository;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.utils.RxUtils;

public class VideoViewModel extends BaseViewModel<DemoRepository> {
    public VideoViewModel(@NonNull Application application) {
        super(application);
        model = Injection.provideDemoRepository();
    }

    //视频播放进度上传到服务器
    public void uploadVideoRecord(String uid, String vid,String playOften){
        // Unlike the other view models, this stream is not bound to the lifecycle, so the upload
        // runs to completion even after the screen is closed; the returned Disposable is dropped.
        model.uploadVideoRecord(uid,vid,playOften)
                .compose(RxUtils.schedulersTransformer())
                .doOnSubscribe(disposable -> {
                })
                .subscribe(bean -> {
                    Log.d("TAG", "uploadVideoRecord: Success");
                }, throwable -> {
                    Log.d("TAG", "requestNetWork Error: " + throwable.toString());
                });
    }
}
