package com.belvelix.utils;

import com.belvelix.base.App;

import java.io.File;

/** The folders of the cached start and exit pictures, under the app's files folder. */
public class FileUtil {
    public static final String PATH_PHOTOGRAPH = "photograph";
    public static final String PATH_START = "start";

    /** The file name in folder dir; the folder is not created. */
    public static File getinitImageFile(String dir, String name) {
        return new File(new File(App.context.getFilesDir(), dir), name);
    }

    /** The file name in folder dir, the folder created if missing, ready to be written. */
    public static File getImageFile(String dir, String name) {
        File folder = new File(App.context.getFilesDir(), dir);
        folder.mkdirs();
        return new File(folder, name);
    }
}
