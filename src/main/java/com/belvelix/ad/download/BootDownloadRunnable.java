/*
 * Downloads one file over HTTP into a type-specific subfolder of a temp directory, then reports to
 * the Handler: THREAD_END with the cookie key when the stream ends, or THREAD_END_ERROR on any
 * exception. The target path is the FileUtils directory, then ad_pid plus "_temp", then ad_image,
 * ad_sound, ad_video or ad_other, then the MD5-based name, and it must resolve inside that
 * subfolder before anything is written. Both streams are closed in finally whether the download
 * succeeded or failed.
 */
package com.belvelix.ad.download;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.belvelix.ad.util.AdLog;
import com.belvelix.ad.util.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class BootDownloadRunnable implements Runnable
{
    private URL url;

    private FileOutputStream fos = null;

    private InputStream is = null;

    /**
     * Type codes compared against BootDownloadInfo.getDownloadtype in getDir.
     */
    public static String AD_VIDEO = "V";

    public static String AD_IMAGE = "I";

    public static String AD_SOUND = "A";

    private String TAG = "BootDownloadRunnable";

    /**
     * Subfolder names under the temp folder, one per type code; ad_other covers any unmatched
     * code.
     */
    public static String path_video = "ad_video";

    public static String path_sound = "ad_sound";

    public static String path_image = "ad_image";

    public static String path_other = "ad_other";

    // 下载的音视频图片等其他
    private BootDownloadInfo bootDownloadInfo;

    private String address;

    private Context mContext;

    private Handler mHandler;
    private String mCookieKey;

    /**
     * The info and context are kept only when both are non-null, and the handler only when
     * non-null; otherwise run fails with a NullPointerException on its first line, which is
     * outside the try, so no message reaches the Handler.
     */
    public BootDownloadRunnable(Context context,
            BootDownloadInfo bootDownloadInfo, Handler mHandler, String cookieKey)
    {
        super();
        if (context != null && bootDownloadInfo != null)
        {
            this.bootDownloadInfo = bootDownloadInfo;
            this.mContext = context;
        }
        if (mHandler != null)
        {
            this.mHandler = mHandler;
        }
        this.mCookieKey = cookieKey;
    }

    @Override
    public void run()
    {
        Log.d(TAG, "see the down load start=="
                + bootDownloadInfo.getDownloadUrl());
        try
        {
            // 下载文件
            url = new URL(bootDownloadInfo.getDownloadUrl());
            AdLog.d(TAG,"开机广告下载中");
            AdLog.d(TAG, "see the down load =ing=" + bootDownloadInfo.getDownloadUrl());
            // 开启连接
            HttpURLConnection connection = (HttpURLConnection) url
                    .openConnection();
            // Asks the server for unencoded bytes, so what is written to disk is the file as
            // served.
            connection.setRequestProperty("Accept-Encoding", "identity" );        
            connection.connect();
            // The length is only logged; the loop reads until the stream ends rather than counting
            // to it.
            int length = connection.getContentLength();
            Log.d(TAG,"see the download file length:"+length);
            Log.d(TAG,"see the download file ResponseCode():"+connection.getResponseCode());
            // 从服务器获取数据，下载文件到本地
            is = connection.getInputStream();
            // getDir picks the folder and setDir creates it and sets address, which the next lines
            // depend on.
            String downloadDir = getDir();
            setDir(downloadDir);
            AdLog.d(TAG,"see the download file address:"+address);
            File file = new File(address);
            // A name that resolves outside the folder, e.g. one containing "../", throws here and
            // is reported through the catch as THREAD_END_ERROR.
            if (!isWithinDir(new File(downloadDir), file))
            {
                throw new IOException("Invalid download file name: " + address);
            }
            fos = new FileOutputStream(file);
            int numread;
            byte buf[] = new byte[1024];
            while (true)
            {
                numread = is.read(buf);
                Log.d(TAG, "see the download file numread:"+numread);
                // 文件下载完成，跳出下载
                if (numread <= 0)
                {
                    Log.d(TAG, "see the down finish ==" + numread);
                    Message msg = mHandler.obtainMessage();
                    msg.what = BootDownloadManager.THREAD_END;
                    msg.obj = mCookieKey;
                    mHandler.sendMessage(msg);
                    break;
                }
                // 正常下载
                fos.write(buf, 0, numread);
            }
        } catch (MalformedURLException e)
        {
            Log.d(TAG, "see the error send =1="+e.toString());
            mHandler.sendEmptyMessage(BootDownloadManager.THREAD_END_ERROR);
            e.printStackTrace();
        } catch (Exception e)
        {
            Log.d(TAG, "see the error send =2="+e.toString());
            mHandler.sendEmptyMessage(BootDownloadManager.THREAD_END_ERROR);
            e.printStackTrace();
        } finally
        {
            if (fos != null)
            {
                try
                {
                    fos.close();
                } catch (IOException e)
                {
                    e.printStackTrace();
                }
            }
            if (is != null)
            {
                try
                {
                    is.close();
                } catch (IOException e)
                {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Appending the separator stops a sibling with a shared prefix passing, e.g. folder
     * "/d/ad_image" rejects "/d/ad_image2/x"; the folder itself also fails.
     */
    private static boolean isWithinDir(File dir, File file) throws IOException
    {
        String base = dir.getCanonicalPath();
        String target = file.getCanonicalPath();
        return target.startsWith(base + File.separator);
    }

    /**
     * 获取文件路径
     */
    private String getDir()
    {
		AdLog.d("", "-----ad_file_getdir_BootDownloadRunnable_getDir()----");
        String dir = FileUtils.getDir(mContext)+"/"+bootDownloadInfo.getAd_pid()+"_temp/";
        if (bootDownloadInfo.getDownloadtype().equals(AD_IMAGE))
        {
            dir += path_image;
        } else if (bootDownloadInfo.getDownloadtype().equals(AD_SOUND))
        {
            dir += path_sound;
        } else if (bootDownloadInfo.getDownloadtype().equals(AD_VIDEO))
        {
            dir += path_video;
        } else
        {
            dir += path_other;
        }
        return dir;
    }

    /**
     * 设置要下载的文件的目录
     */
    public void setDir(String downloadDir)
    {
        if(downloadDir == null)
        {
            return;
        }
        File FileDir = new File(downloadDir);
        if (!FileDir.exists())
        {
            FileDir.mkdirs();
        }
        FileUtils.chmodPath("755", downloadDir);
        this.address = downloadDir  + "/" + bootDownloadInfo.getName();
    }
}
