/*
 * Manages boot-ad material files under the app's files directory. It copies a file into a target
 * directory and reports the outcome to a Handler, swaps a temporary directory in place of the live
 * one, changes permissions through the chmod command, and deletes recursively. copyFile blocks the
 * calling thread and posts its result as a message, so the caller's Handler decides which thread
 * reacts to THREAD_END or THREAD_END_ERROR.
 */
package com.belvelix.ad.util;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.belvelix.ad.download.BootDownloadManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 开机广告物料的文件操作
 */
public class FileUtils {

    private static final String TAG = "FileUtils";

    /**
     * 开机广告物料的根目录（不带结尾的 '/'），其下只放 &lt;pid&gt; 和 &lt;pid&gt;_temp 目录
     */
    public static String getDir(Context context) {
        return context.getFilesDir().getAbsolutePath() + "/ad_boot";
    }

    /**
     * 把 oldPath 复制到 dir 下的 newPath，结束后向 handler 发送 THREAD_END（obj 为 cookieKey）或 THREAD_END_ERROR
     */
    public static void copyFile(Context context, String oldPath, String newPath, String dir, Handler handler, String cookieKey) {
        InputStream in = null;
        OutputStream out = null;
        try {
            File dirFile = new File(dir);
            if (!dirFile.exists()) {
                dirFile.mkdirs();
            }
            // chmod runs even when the directory already existed, setting mode 755. A chmod
            // failure is only logged at debug level.
            chmodPath("755", dir);
            in = new FileInputStream(oldPath);
            out = new FileOutputStream(newPath);
            byte[] buf = new byte[4096];
            int len;
            // Copies in 4096-byte chunks until read returns -1 at the end of the file.
            while ((len = in.read(buf)) > 0) {
                out.write(buf, 0, len);
            }
            out.flush();
            // The success message carries cookieKey in obj so the receiver can tell which slot
            // finished. It is sent before the streams are closed in finally.
            Message msg = handler.obtainMessage();
            msg.what = BootDownloadManager.THREAD_END;
            msg.obj = cookieKey;
            handler.sendMessage(msg);
        } catch (Exception e) {
            AdLog.e(TAG, "copyFile " + oldPath + " -> " + newPath + ": " + e);
            // Any exception, such as a missing source or an unwritable target, ends in
            // THREAD_END_ERROR with no obj, so the receiver gets no key on failure.
            handler.sendEmptyMessage(BootDownloadManager.THREAD_END_ERROR);
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
                if (out != null) {
                    out.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 用 oldPath（临时目录）替换 newPath：先删除 newPath，再改名
     */
    public static void renameToNewFile(String oldPath, String newPath) {
        // The target is removed first so that renameTo can move the temporary directory onto a
        // free name. A failed rename is logged and the method returns normally.
        deleteDirectory(newPath);
        if (!new File(oldPath).renameTo(new File(newPath))) {
            AdLog.e(TAG, "rename " + oldPath + " -> " + newPath + " failed");
        }
    }

    public static void chmodPath(String mode, String path) {
        try {
            // waitFor blocks the calling thread until chmod exits. The exit status is not checked.
            Runtime.getRuntime().exec(new String[]{"chmod", mode, path}).waitFor();
        } catch (Exception e) {
            AdLog.d(TAG, "chmod " + path + ": " + e);
        }
    }

    /**
     * 删除目录及其下全部内容（也可以是单个文件）
     */
    public static void deleteDirectory(String path) {
        File file = new File(path);
        // listFiles returns null for a plain file or a missing path, so the recursion stops there
        // and the final delete removes the single file.
        File[] files = file.listFiles();
        if (files != null) {
            for (File f : files) {
                deleteDirectory(f.getAbsolutePath());
            }
        }
        file.delete();
    }

    public static boolean deleteFile(String path) {
        File file = new File(path);
        // Returns false for a directory or a missing path, without deleting anything.
        return file.isFile() && file.delete();
    }
}
