/*
 * Classifies a path as an image by its file extension alone.
 */
package com.belvelix.ad.util;

import java.util.Locale;

/**
 * 图片文件判断
 */
public class ImageUtils {

    /**
     * 按扩展名判断是否为图片文件
     */
    public static boolean isImageType(String path) {
        if (path == null) {
            return false;
        }
        // With no '.', lastIndexOf gives -1, so the whole path is tested as the extension. "A.PNG"
        // matches because case is folded with Locale.US.
        String ext = path.substring(path.lastIndexOf('.') + 1).toLowerCase(Locale.US);
        return ext.equals("jpg") || ext.equals("jpeg") || ext.equals("png") || ext.equals("bmp")
                || ext.equals("gif") || ext.equals("webp");
    }
}
