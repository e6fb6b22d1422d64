/*
 * Builds the top tab channels from an ordered list of keys, taking each tab's name from the
 * category list at a fixed index for that key. It also records in static fields where each known
 * key sits in the list, so the getters can report tab positions later. The state is static and
 * shared, and each call overwrites it; before the first call every position is -1.
 */
package com.belvelix.utils;

import androidx.fragment.app.Fragment;

import com.belvelix.bean.ChannelBean;
import com.belvelix.bean.MainData;

import java.util.ArrayList;
import java.util.List;

public class SortUtil2 {
    //各分类在顶部列表中的位置，未找到时为 -1
    private static int indexPositon = -1;
    private static int dogPositon = -1;
    private static int ownerPositon = -1;
    private static int funnyPositon = -1;
    private static int findPositon = -1;

    //得到 顶部内容分类 对应的数据
    public static List<ChannelBean> getPageTopSortData(List<String> value,
                                                       List<MainData.CategoryListBean> categoryBeans) {
        // One ChannelBean per key, in the same order, including duplicates and unknown keys.
        List<ChannelBean> channeldatas = new ArrayList<ChannelBean>();
        //fragment  title
        for (String categories : value) {
            ChannelBean channelBean = new ChannelBean();
            String myChannelName = getMyChannelName(categories, categoryBeans);
            channelBean.setChannelName(myChannelName);
            channeldatas.add(channelBean);

        }

        // indexOf gives the first occurrence or -1; for example ["dog","index"] sets dogPositon 0,
        // indexPositon 1 and the other three to -1.
        indexPositon = value.indexOf("index");
        dogPositon = value.indexOf("dog");
        ownerPositon = value.indexOf("owner");
        funnyPositon = value.indexOf("funny");
        findPositon = value.indexOf("find");
        return channeldatas;
    }

    //得到 功能 名称的对应 关系
    private static String getMyChannelName(String key, List<MainData.CategoryListBean> categoryBeans) {
        String result = "";
        // Keys map to category indexes index 0, dog 1, owner 2, funny 3 and find 4, so
        // categoryBeans needs enough entries for each key used or get throws
        // IndexOutOfBoundsException; a null key makes the switch throw NullPointerException.
        switch (key) {
            case "index":
                result = categoryBeans.get(0).getChannelName();
                break;
            case "dog":
                result = categoryBeans.get(1).getChannelName();
                break;
            case "owner":
                result = categoryBeans.get(2).getChannelName();
                break;
            case "funny":
                result = categoryBeans.get(3).getChannelName();
                break;
            case "find":
                result = categoryBeans.get(4).getChannelName();
                break;
            // Unknown keys still produce a tab, with an empty name.
            default:
                result = "";
                break;
        }

        return result;
    }


    /**
     * These getters return the positions from the most recent getPageTopSortData call, or -1.
     */
    public static int getFunnyPositon() {
        return funnyPositon;
    }

    public static int getIndexPositon() {
        return indexPositon;
    }

    public static int getDogPositon() {
        return dogPositon;
    }

    public static int getOwnerPositon() {
        return ownerPositon;
    }

    public static int getFindPositon() {
        return findPositon;
    }

    private static Fragment getFragment(String type) {
        Fragment fragment = null;

        return fragment;
    }


}
