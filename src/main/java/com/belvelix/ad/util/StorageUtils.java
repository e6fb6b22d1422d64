/*
 * Locates and lists ad material files kept under files/ad_material/<type>/. getDir builds and
 * creates the per-type directory. getAdFiles lists that directory newest first by modification
 * time. getDirFileNames lists the plain file names of any directory.
 */
package com.belvelix.ad.util;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/**
 * 普通广告物料（如开屏图片）的本地存放，每种广告类型一个目录
 */
public class StorageUtils {

    /**
     * 该类型物料的目录，以 '/' 结尾，不存在时创建
     */
    public static String getDir(Context context, String type) {
        String dir = context.getFilesDir().getAbsolutePath() + "/ad_material/" + type + "/";
        File file = new File(dir);
        // mkdirs also creates missing parent directories. Its result is unchecked, so if creation
        // fails, listFiles later returns null.
        if (!file.exists()) {
            file.mkdirs();
        }
        return dir;
    }

    /**
     * 目录下的文件名，目录不存在时为 null
     */
    public static List<String> getDirFileNames(String dir) {
        File[] files = new File(dir).listFiles();
        if (files == null) {
            return null;
        }
        List<String> names = new ArrayList<String>();
        for (File f : files) {
            if (f.isFile()) {
                names.add(f.getName());
            }
        }
        return names;
    }

    /**
     * 该类型物料文件的完整路径，最新的在前，没有时为 null
     */
    public static String[] getAdFiles(Context context, String type) {
        // Because getDir creates the directory, null here means an empty or unreadable directory.
        // Unlike getDirFileNames, sub-directories are included in the result.
        File[] files = new File(getDir(context, type)).listFiles();
        if (files == null || files.length == 0) {
            return null;
        }
        Arrays.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                // The arguments are swapped to sort in descending order, so a file modified at
                // 2000 ms comes before one modified at 1000 ms.
                return Long.compare(b.lastModified(), a.lastModified());
            }
        });
        String[] paths = new String[files.length];
        for (int i = 0; i < files.length; i++) {
            paths[i] = files[i].getAbsolutePath();
        }
        return paths;
    }
}
