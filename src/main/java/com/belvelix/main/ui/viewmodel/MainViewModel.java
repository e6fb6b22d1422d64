/*
 * Drives the main screen. On creation it fetches tab titles, activity text, the notice and an
 * exit-screen background, and it exposes further calls for content, VIP status, user info, watch
 * and collect marks. Each call is a repository Rx stream bound to the lifecycle whose BaseResponse
 * is posted unchanged to a LiveData field, except the exit background, which goes into
 * preferences. It also records per-page usage spans in a local database through insertUserTime. It
 * later sends them in one JSON upload, together with the app start and end times held in the
 * ObservableFields.
 */
package com.belvelix.main.ui.viewmodel;

import android.app.Application;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;
import androidx.lifecycle.MutableLiveData;

import com.belvelix.base.app.Injection;
import com.belvelix.base.network.JSONParams;
import com.belvelix.base.network.data.DemoRepository;
import com.belvelix.base.network.entity.ActivityTextBean;
import com.belvelix.base.network.entity.ContentBean;
import com.belvelix.base.network.entity.ExitImgBean;
import com.belvelix.base.network.entity.IsVipBean;
import com.belvelix.base.network.entity.NoticeBean;
import com.belvelix.base.network.entity.Title;
import com.belvelix.base.network.entity.UserInfoNewBean;
import com.belvelix.main.db.DbUtils;
import com.belvelix.main.db.UserTimeEntity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.http.BaseResponse;
import me.goldze.mvvmhabit.utils.RxUtils;
import me.goldze.mvvmhabit.utils.SPUtils;

import okhttp3.RequestBody;

public class MainViewModel extends BaseViewModel<DemoRepository> {

    /**
     * Each LiveData below carries the raw BaseResponse; nothing here checks isOk, so observers
     * decide what a failed response means.
     */
    public MutableLiveData<BaseResponse<List<Title>>> listTitleLiveData = new MutableLiveData<>();
    public MutableLiveData<BaseResponse<List<ContentBean>>> listContentLiveData = new MutableLiveData<>();
    public MutableLiveData<BaseResponse<IsVipBean>> isVipBeanLiveData = new MutableLiveData<>();
    public MutableLiveData<BaseResponse<UserInfoNewBean>> userInfoLiveData = new MutableLiveData<>();
    public MutableLiveData<BaseResponse<NoticeBean>> noticeLiveData = new MutableLiveData<>();
    /**
     * These three use the raw BaseResponse type, so observers get no typed result payload.
     */
    public MutableLiveData<BaseResponse> gotoCollectLiveData = new MutableLiveData<>();
    public MutableLiveData<BaseResponse> cancelCollectLiveData = new MutableLiveData<>();
    public MutableLiveData<BaseResponse> gotoWatchLiveData = new MutableLiveData<>();
    public MutableLiveData<BaseResponse<ActivityTextBean>> getActivityTextLiveData = new MutableLiveData<>();

    /**
     * Observable state kept for the views; this class itself never reads these four fields.
     */
    public ObservableField<Boolean> isLoginField = new ObservableField<>(false);
    public ObservableField<String> userIdField = new ObservableField<>("");
    public ObservableField<String> currentPlayVideoIdField = new ObservableField<>("");
    public ObservableField<Integer> currentPlayVideoWatchStatusField = new ObservableField<>(0);

    //App打开结束时间
    public ObservableField<Long> appStartTime = new ObservableField<>(0L);
    /**
     * Both times are epoch milliseconds. dateToString sends a value of 0 or less as the current
     * time, and both fields must stay non-null because get() is unboxed to long.
     */
    public ObservableField<Long> appEndTime = new ObservableField<>(0L);
    //操作页面Id，操作开始时间和结束时间
    public ObservableField<String> appClickTid = new ObservableField<>("");
    public ObservableField<Long> appClickStartTime = new ObservableField<>(0L);
    public ObservableField<Long> appClickEndTime = new ObservableField<>(0L);

    public MainViewModel(@NonNull Application application) {
        super(application);
        model = Injection.provideDemoRepository();
    }

    @Override
    public void onCreate() {
        // All four startup requests start together, so their order of completion is not fixed;
        // three show the loading dialog and getExitBg runs silently.
        super.onCreate();
        //请求接口
        requestNetWork();
        //请求发现宠物文本参数接口
        getActivityText();
        //请求公告接口
        getNotice();
        //获取退出界面背景图
        getExitBg();
    }

    //调用接口获取数据
    public void requestNetWork() {
        model.getTabTitle()
                .compose(RxUtils.bindToLifecycle(getLifecycleProvider()))
                .compose(RxUtils.schedulersTransformer())
                .doOnSubscribe(disposable -> showDialog())
                .subscribe(bean -> {
                    dismissDialog();
                    // Titles are posted even when the response reports failure; only a thrown
                    // error skips the post.
                    listTitleLiveData.postValue(bean);
                }, throwable -> {
                    dismissDialog();
                    Log.d("TAG", "requestNetWork: " + throwable.toString());
                });
    }

    //请求发现宠物文本参数接口
    public void getActivityText(){
        model.getActivityText()
                .compose(RxUtils.bindToLifecycle(getLifecycleProvider()))
                .compose(RxUtils.schedulersTransformer())
                .doOnSubscribe(disposable -> showDialog())
                .subscribe(bean -> {
                    dismissDialog();
                    getActivityTextLiveData.postValue(bean);
                }, throwable -> {
                    dismissDialog();
                    Log.d("TAG", "getActivityText: "+throwable.toString());
                });
    }

    //根据tid请求content结果
    public void getContent(String uid,String tid) {
        model.getContent(uid, tid)
                .compose(RxUtils.bindToLifecycle(getLifecycleProvider()))
                .compose(RxUtils.schedulersTransformer())
                .doOnSubscribe(disposable -> showDialog())
                .subscribe(bean -> {
                    dismissDialog();
                    listContentLiveData.postValue(bean);
                }, throwable -> {
                    dismissDialog();
                    Log.d("TAG", "getContent: " + throwable.toString());
                });
    }

    //请求公告接口
    public void getNotice() {
        model.getNotice()
                .compose(RxUtils.bindToLifecycle(getLifecycleProvider()))
                .compose(RxUtils.schedulersTransformer())
                .doOnSubscribe(disposable -> showDialog())
                .subscribe(bean -> {
                    dismissDialog();
                    noticeLiveData.postValue(bean);
                }, throwable -> {
                    dismissDialog();
                    Log.d("TAG", "getNotice Error: " + throwable.toString());
                });
    }

    //获取退出界面图片背景
    public void getExitBg(){
        model.getExitBg()
                .compose(RxUtils.bindToLifecycle(getLifecycleProvider()))
                .compose(RxUtils.schedulersTransformer())
                .doOnSubscribe(disposable -> {

                })
                .subscribe(bean -> {
                    // A null or non-ok response, or a null result, leaves any previously stored
                    // MAIN_EXIT_BG in place.
                    if(bean == null){
                        return;
                    }
                    if(bean.isOk()) {
                        ExitImgBean exitImgBean = bean.getResult();
                        if(exitImgBean != null){
                            // Stored in the default preferences file, not "user_info", so readers
                            // must use SPUtils.getInstance() without a name.
                            SPUtils.getInstance().put("MAIN_EXIT_BG",exitImgBean.getAdveryUrl());
                        }
                    }
                }, throwable -> {
                });
    }

    //获取用户Vip
    public void getUserVipStatus(String uid){
        // No dialog, and the throwable is swallowed, so a failed lookup simply leaves
        // isVipBeanLiveData unchanged.
        model.getUserIsVip(uid)
                .compose(RxUtils.bindToLifecycle(getLifecycleProvider()))
                .compose(RxUtils.schedulersTransformer())
                .doOnSubscribe(disposable -> {
                })
                .subscribe(bean -> {
                    isVipBeanLiveData.postValue(bean);
                }, throwable -> {
                });
    }

    //获取用户信息
    public void getUserInfo(String uid){
        // Same silent pattern as getUserVipStatus: a failure posts nothing and logs nothing.
        model.getUserInfo(uid)
                .compose(RxUtils.bindToLifecycle(getLifecycleProvider()))
                .compose(RxUtils.schedulersTransformer())
                .doOnSubscribe(disposable -> {
                })
                .subscribe(bean -> {
                    userInfoLiveData.postValue(bean);
                }, throwable -> {
                });
    }

    //标记用户观看对应视频
    public void gotoWatch(String uid,String vid){
        // Unlike collect, a failure here is at least logged; observers still receive
        // nothing.
        model.gotoWatch(uid,vid)
                .compose(RxUtils.bindToLifecycle(getLifecycleProvider()))
                .compose(RxUtils.schedulersTransformer())
                .doOnSubscribe(disposable -> {
                })
                .subscribe(bean -> {
                    gotoWatchLiveData.postValue(bean);
                }, throwable -> {
                    Log.d("TAG", "gotoWatch: Error "+throwable.toString());
                });
    }


    //标记用户收藏对应视频
    public void gotoCollect(String uid,String vid){
        // A thrown error is ignored entirely, so callers waiting on gotoCollectLiveData get no
        // signal on failure.
        model.gotoCollect(uid,vid)
                .compose(RxUtils.bindToLifecycle(getLifecycleProvider()))
                .compose(RxUtils.schedulersTransformer())
                .doOnSubscribe(disposable -> {
                })
                .subscribe(bean -> {
                    gotoCollectLiveData.postValue(bean);
                }, throwable -> {
                });
    }


    //取消用户收藏对应视频
    public void cancelCollect(String uid,String vid){
        model.cancelCollect(uid,vid)
                .compose(RxUtils.bindToLifecycle(getLifecycleProvider()))
                .compose(RxUtils.schedulersTransformer())
                .doOnSubscribe(disposable -> {
                })
                .subscribe(bean -> {
                    // Observers get the raw response; a thrown error is only logged.
                    cancelCollectLiveData.postValue(bean);
                }, throwable -> {
                    Log.d("TAG", "cancelCollect: Error "+throwable.toString());
                });
    }

    //上传用户使用频率统计记录
    public void uploadStatisticsData(){
        Log.d("TAG", "uploadStatisticsData: Log");
        // Anonymous uploads use the literal uid NO_LOGIN; the stored USER_UID is used only when
        // USER_IS_LOGON is true.
        String uid = "NO_LOGIN";
        if (SPUtils.getInstance("user_info").getBoolean("USER_IS_LOGON")) {
            uid = SPUtils.getInstance("user_info").getString("USER_UID");
        }
        Log.d("TAG", "uploadStatisticsData: user_time:  start_time:"+
                dateToString(appStartTime.get())+
                "  end_time:" + dateToString(appEndTime.get()));
        // Example: if appStartTime is still 0, star_time becomes the moment of upload. A set
        // appEndTime is formatted as recorded. Both use yyyy-MM-dd HH:mm:ss in the device's
        // default time zone.
        Map<String, Object> user_time = new HashMap<>();
        user_time.put("star_time", dateToString(appStartTime.get()));
        user_time.put("end_time", dateToString(appEndTime.get()));
        // Every stored click row is read and sent, and this method leaves the rows in the
        // database. If the read fails, the list is empty and the upload still goes out.
        List<UserTimeEntity> user_click = selectUserTime();
        for (UserTimeEntity userTimeEntity : user_click) {
            Log.d("TAG", "uploadStatisticsData: usertime Click " + userTimeEntity.toString());
        }
        // Body shape: a uid string, a user_time object with star_time and end_time, and user_click
        // as the list of entities serialized by JSONParams.
        RequestBody requestBody = JSONParams.newParams()
                .putString("uid", uid)
                .putObject("user_time",user_time)
                .putObject("user_click", user_click)
                .params();

        // The outcome is only logged; a failed upload is not retried here.
        model.uploadStatisticsData(requestBody)
                .compose(RxUtils.bindToLifecycle(getLifecycleProvider()))
                .compose(RxUtils.schedulersTransformer())
                .doOnSubscribe(disposable -> {
                })
                .subscribe(bean -> {
                    if (bean == null) {
                        return;
                    }
                    if (bean.isOk()) {
                        Log.d("TAG", "uploadStatisticsData: success ");
                    }
                }, throwable -> {
                    Log.d("TAG", "uploadStatisticsData: error " + throwable.toString());
                });
    }

    /**
     * Both times go through dateToString, so 0 or negative values become the insert moment;
     * create_time is always the insert moment.
     */
    public void insertUserTime(String tid, long startTime, long endTime) {
        UserTimeEntity entity = new UserTimeEntity();
        entity.setCreate_time(dateToString(System.currentTimeMillis()));
        entity.setStar_time(dateToString(startTime));
        entity.setEnd_time(dateToString(endTime));
        entity.setTid(tid);
        try {
            // Runs on the calling thread. Any exception is printed and swallowed, so the record is
            // lost and the caller is not told.
            DbUtils.getDb(getApplication()).userDao().insertAll(entity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * On any exception it returns a new empty list instead, so uploadStatisticsData still builds
     * its body.
     */
    public List<UserTimeEntity> selectUserTime() {
        List<UserTimeEntity> entityList;
        try {
            entityList = DbUtils.getDb(getApplication()).userDao().getAll();
        }catch (Exception e){
            entityList = new ArrayList<>();
            e.printStackTrace();
        }
        return entityList;
    }

    public String dateToString(long time) {
        // A fresh formatter per call avoids sharing SimpleDateFormat, which is not thread-safe; it
        // uses the default locale and time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//设置日期格式
        // Non-positive times mean unset: dateToString(0) returns the current moment rather than
        // the epoch.
        if(time <= 0){
            time = System.currentTimeMillis();
        }
        String date = sdf.format(new Date(time));
        return date;
    }

}
