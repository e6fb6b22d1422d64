/*
 * Runs boot-ad download tasks on a shared three-thread pool and counts their completion messages
 * on a Handler. When every task in a batch reports success, it hands the temp and standard paths
 * to FileUtils.renameToNewFile and replaces the stored boot-ad rows with rows built from the
 * current Ad. All state is static and shared: thread_size counts submitted tasks, thread_end_num
 * counts finished ones, and DownloadError records any failure in the batch. Callers use
 * getInstance with a Context, then setAD_Pid and setAD, before addTask; each runnable posts
 * THREAD_END with its cookie key or THREAD_END_ERROR.
 */
package com.belvelix.ad.download;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.belvelix.ad.bean.Ad;
import com.belvelix.ad.bean.AdBootInfo;
import com.belvelix.ad.bean.Content;
import com.belvelix.ad.bean.Pvtpm;
import com.belvelix.ad.db.manager.AdDBManagerImpl;
import com.belvelix.ad.util.FileUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BootDownloadManager {
    /**
     * Fixed pool of three workers; addTask builds a new one if shutdownNow has stopped this one.
     */
    private static ExecutorService executorService = Executors
            .newFixedThreadPool(3);
    private static BootDownloadManager bootDownloadManager;
    private static Context mContext;
    /**
     * Message codes that BootDownloadRunnable sends back to mHandler: 111 on success, 112 on
     * failure.
     */
    public final static int THREAD_END = 111;
    public final static int THREAD_END_ERROR = 112;
    public static int thread_end_num = 0;
    public static int thread_size = 0;
    private static Ad ad;
    public void setAD(Ad adinfo) {
        ad = adinfo;
    }

    public static String file_temp_path = "";
    public static String file_standard_path = "";
    /**
     * Builds one AdBootInfo per Content, all with the Ad's pid as title and the same cookie key;
     * returns false for a null Ad or empty content, otherwise the result of saveInfoToDB.
     */
    private static boolean saveAdInfo(Ad ad, String cookie_key) {
        if (ad == null) {
            return false;
        }
        List<Content> list = ad.getContent();
        if (list == null || list.size() <= 0) {
            return false;
        }
        List<AdBootInfo> ad_list = new ArrayList<AdBootInfo>();
        for (int i = 0; i < list.size(); i++) {
            AdBootInfo adbootinfo = new AdBootInfo();
            adbootinfo.setAd_url(list.get(i).getSrc());
            adbootinfo.setPvm(list.get(i).getPvm());
            adbootinfo.setPvtpm(arraysToString(list.get(i).getPvtpm()));
            adbootinfo.setFile_name((list.get(i).getSrc().substring(list.get(i)
                    .getSrc().lastIndexOf('/') + 1)));
            adbootinfo.setAd_type(list.get(i).getType());
            adbootinfo.setAd_title(ad.getPid());
            adbootinfo.setCookie_key(cookie_key);
            ad_list.add(adbootinfo);
        }

        return saveInfoToDB(ad_list);
    }
    /**
     * Joins each Pvtpm value with a trailing ';', e.g. "u1" and "u2" give "u1;u2;"; a null or
     * empty list gives "".
     */
    private static String arraysToString(List<Pvtpm> list) {
        String returnString = "";
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                returnString += list.get(i).getPvtpm() + ";";
            }
        }
        return returnString;
    }

    /**
     * Deletes every stored boot-ad row before saving the new list, so the table is replaced as a
     * whole; returns true even for a null list.
     */
    private static boolean saveInfoToDB(List<AdBootInfo> list) {
        if (list != null) {
            AdDBManagerImpl.getInstance(mContext).removeAllBootAdInfo();
            AdDBManagerImpl.getInstance(mContext).saveListBootAdInfo(list);
            Log.d(TAG, "更新数据库数据 == ！"+TAG);
        }
        return true;
    }
    /**
     * Bound to the looper of the thread that first loads this class, so handleMessage runs on that
     * thread.
     */
    public static Handler mHandler = new Handler(Looper.myLooper()) {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case THREAD_END:
                    String cookie = (String)msg.obj;
                    thread_end_num++;
                    Log.d(TAG,
                            "see the receive ==thread_end_num=="
                                    + thread_end_num + "=thread_size="
                                    + thread_size + "=DownloadError="
                                    + DownloadError);
                    // Only the last completion of a batch acts, e.g. with thread_size 3 the third
                    // message makes thread_end_num 3; the cookie saved is the one carried by that
                    // last message.
                    if (thread_end_num == thread_size) {
                        thread_end_num = 0;
                        thread_size = 0;
                        if (!DownloadError) {
                            FileUtils.renameToNewFile(file_temp_path,
                                    file_standard_path);
                            Log.d(TAG, "开机广告物料下载完成!!!");
                            saveAdInfo(ad,cookie);
                        } else {
                            Log.d(TAG, "开机广告物料未下载完成!!!");
                        }
                    }
                    break;
                // Error messages carry no cookie; when the last task of a batch fails, the
                // counters and flag are cleared so the next batch starts fresh, and nothing is
                // renamed or saved.
                case THREAD_END_ERROR:
                    DownloadError = true;
                    thread_end_num++;
                    Log.d(TAG,
                            "see the receive ==thread_end_num=error="
                                    + thread_end_num + "=thread_size="
                                    + thread_size + "=DownloadError="
                                    + DownloadError);
                    if (thread_end_num == thread_size) {
                        DownloadError = false;
                        thread_end_num = 0;
                        thread_size = 0;
                        Log.d(TAG, "开机广告物料需要重新下载!!!");
                    }
                    break;
            }
            super.handleMessage(msg);
        };
    };

    /**
     * Sets the temp and final folder paths under FileUtils.getDir; mContext must already be set by
     * getInstance.
     */
    public void setAD_Pid(String pid) {
		Log.d("", "-----ad_file_getdir_BootDownloadManager_setAD_Pid()----");
        file_temp_path = FileUtils.getDir(mContext)+"/"+pid+"_temp";
        file_standard_path = FileUtils.getDir(mContext)+"/"+pid;
    }

    private static boolean DownloadError = false;

    private static String TAG = "BootDownloadManager";

    /**
     * Each call replaces the stored Context, even when the singleton already exists.
     */
    public static BootDownloadManager getInstance(Context context) {
        mContext = context;
        if (bootDownloadManager == null) {
            bootDownloadManager = new BootDownloadManager();
        }
        return bootDownloadManager;
    }

    /**
     * isfirst, or a zero task count, clears the error flag so a new batch starts clean;
     * thread_size is raised before submit so the task's completion is counted against it.
     */
    public void addTask(Runnable runnable, boolean isfirst) {
        if (runnable != null) {
            if (isfirst) {
                thread_size = 0;
                thread_end_num = 0;
                DownloadError = false;
            }
            if (thread_size == 0) {
                DownloadError = false;
            }
            Log.d(TAG, "see the add task===" + runnable + "==" + thread_size
                    + "=" + thread_end_num + "=" + DownloadError);
            thread_size = thread_size + 1;
            Log.d(TAG, "see the add task===" + runnable);
            if (executorService.isShutdown()) {
                executorService = Executors.newFixedThreadPool(3);
            }
            executorService.submit(runnable);
        }
    }
    /**
     * Interrupts running tasks and clears the counters, flag and Ad; a later addTask creates a new
     * pool.
     */
    public void shutdownNow() {
        executorService.shutdownNow();
        DownloadError = false;
        thread_size = 0;
        thread_end_num = 0;
        ad = null;
    }
}
