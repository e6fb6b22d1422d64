/*
 * Downloads files on one background thread, so tasks run one at a time in the order addTask queues
 * them. Each body is written to name.download in dir and renamed to name only after a complete 200
 * response. On any failure the temporary file is deleted and the error is only logged.
 */
package com.belvelix.ad.download.service;

import android.content.Context;

import com.belvelix.ad.util.AdLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 广告物料下载：在后台线程逐个下载，先写入 name.download，完成后改名为 name
 */
public class DownloadControl {

    private static final String TAG = "DownloadControl";
    private final ExecutorService executorService = Executors.newSingleThreadExecutor();

    /**
     * 文件只按调用方给出的目录存放，context 不参与
     */
    public DownloadControl(Context context) {
    }

    /**
     * Returns at once; the caller gets no result or callback, only log lines.
     */
    public void addTask(final String downloadUrl, final String name, final String dir) {
        executorService.submit(new Runnable() {
            @Override
            public void run() {
                download(downloadUrl, name, dir);
            }
        });
    }

    private void download(String downloadUrl, String name, String dir) {
        File dirFile = new File(dir);
        if (!dirFile.exists()) {
            dirFile.mkdirs();
        }
        File target = new File(dirFile, name);
        File temp = new File(dirFile, name + ".download");
        HttpURLConnection connection = null;
        InputStream is = null;
        OutputStream os = null;
        try {
            connection = (HttpURLConnection) new URL(downloadUrl).openConnection();
            // Identity encoding asks for an uncompressed body, so the bytes saved are the file
            // itself.
            connection.setRequestProperty("Accept-Encoding", "identity");
            connection.connect();
            // Any status but 200, such as 206 or 304, is treated as a failure.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new Exception("response code " + connection.getResponseCode());
            }
            is = connection.getInputStream();
            os = new FileOutputStream(temp);
            byte[] buf = new byte[4096];
            int len;
            while ((len = is.read(buf)) > 0) {
                os.write(buf, 0, len);
            }
            // Closed before the rename so every byte is written out; nulling it keeps finally from
            // closing it a second time.
            os.close();
            os = null;
            if (!temp.renameTo(target)) {
                throw new Exception("rename failed");
            }
            AdLog.d(TAG, "downloaded " + downloadUrl + " -> " + target);
        } catch (Exception e) {
            AdLog.e(TAG, "download " + downloadUrl + " failed: " + e);
            // A partial download never carries the final name, and an existing file with that name
            // is left as it was.
            temp.delete();
        } finally {
            try {
                if (os != null) {
                    os.close();
                }
                if (is != null) {
                    is.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
