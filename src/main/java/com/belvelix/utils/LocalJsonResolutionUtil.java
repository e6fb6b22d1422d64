/*
 * Reads a text file from the app's assets as UTF-8 and returns its content as one string.
 */
package com.belvelix.utils;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class LocalJsonResolutionUtil {

    public static String getJson(Context context, String fileName) {

        StringBuilder stringBuilder = new StringBuilder();
        //获得assets资源管理器
        AssetManager assetManager = context.getAssets();
        //使用IO流读取json文件内容
        try (BufferedReader bf = new BufferedReader(new InputStreamReader(
                assetManager.open(fileName), "utf-8"))) {
            String line;
            while ((line = bf.readLine()) != null) {
                // readLine strips line breaks and none are added back, so lines are joined end to
                // end.
                stringBuilder.append(line);
            }

        } catch (IOException e) {
            // On a missing file or read error the trace is printed and the text read so far,
            // possibly empty, is returned instead of throwing.
            e.printStackTrace();
        }
        return stringBuilder.toString();

    }
}
