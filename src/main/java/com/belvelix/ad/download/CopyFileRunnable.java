/*
 * Wraps a single FileUtils.copyFile call so it runs on whatever thread executes this runnable,
 * passing context, both paths, the directory, the handler and the cookie key through unchanged.
 */
package com.belvelix.ad.download;

import android.content.Context;
import android.os.Handler;

import com.belvelix.ad.util.FileUtils;

/**
 * 将拷贝文件放到异步线程
 */
public class CopyFileRunnable implements Runnable
{
    private Context mContext;

    private String oldPath;

    private String newPath;

    private Handler mHandler;
    private String cookieKey;
    private String dir;

    /**
     * Stores every argument without null checks, so each reaches copyFile exactly as given.
     */
    public CopyFileRunnable(Context context, Handler handler, String oldPath,
            String newPath, String dir, String cookieKey)
    {
        this.mContext = context;
        this.mHandler = handler;
        this.oldPath = oldPath;
        this.newPath = newPath;
        this.cookieKey = cookieKey;
        this.dir = dir;
    }

    @Override
    public void run()
    {
        FileUtils.copyFile(mContext,oldPath, newPath,
                dir, mHandler, cookieKey);
    }

}
