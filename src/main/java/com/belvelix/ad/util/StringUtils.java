/*
 * Validates MAC text and strips characters that would break a User-Agent field.
 */
package com.belvelix.ad.util;

/**
 * 广告参数的字符串校验与整理
 */
public class StringUtils {

    /**
     * mac为六组两位十六进制数，以 ':' 或 '-' 分隔
     */
    public static boolean isMacLegal(String mac) {
        // Each separator is checked on its own, so ':' and '-' may be mixed in one value. matches
        // requires the whole string to fit the pattern.
        return mac != null && mac.matches("([0-9A-Fa-f]{2}[:-]){5}[0-9A-Fa-f]{2}");
    }

    /**
     * 品牌进入User-Agent（以 '/' '#' '(' ')' ',' ';' 分隔），去掉这些字符和空白
     */
    public static String parseStringBrand(String brand) {
        return brand.replaceAll("[\\s/#(),;]", "");
    }

    /**
     * 型号同品牌一样整理
     */
    public static String parseStringModel(String model) {
        return model.replaceAll("[\\s/#(),;]", "");
    }
}
