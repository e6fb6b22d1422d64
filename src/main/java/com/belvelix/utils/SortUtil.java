/*
 * Turns a server-given order of channel keys into the tab list for the top pager. Each key picks a
 * fragment class and a name from categoryList. The static positions then record where each known
 * key ended up, so other screens can look up a tab's index through the getters. The positions are
 * overwritten by each call to getPageTopSortData and read later.
 */
package com.belvelix.utils;

import com.belvelix.bean.ChannelBean;
import com.belvelix.bean.HomeBean;
import com.belvelix.fragment.DogFragment;
import com.belvelix.fragment.FindFragment;
import com.belvelix.fragment.FunFragment;
import com.belvelix.fragment.HomeFragment;
import com.belvelix.fragment.OwnerFragment;

import java.util.ArrayList;
import java.util.List;

public class SortUtil {



    /**
     * All five stay -1 until getPageTopSortData runs, and stay -1 afterwards for any key that is
     * missing from the list.
     */
    private static int indexPositon = -1;
    private static int dogPositon = -1;
    private static int ownerPositon = -1;
    private static int funnyPositon = -1;
    private static int findPositon = -1;

    /**
     * One ChannelBean per key, in the order of sortList; a duplicate key gives a duplicate tab.
     */
    public static List<ChannelBean> getPageTopSortData(List<String> sortList, List<HomeBean.DataBean.CategoryListBean>
            categoryList) {
        List<ChannelBean> sortDataList = new ArrayList<>();
        for (String sortKey : sortList) {
            ChannelBean channelBean = new ChannelBean();
            channelBean.setChannelClss(getMyClass(sortKey));
            channelBean.setChannelName(getMyChannelName(sortKey, categoryList));
            sortDataList.add(channelBean);
        }
        // indexOf returns the first match, so for ["dog","index","dog"], dogPositon is 0 and
        // indexPositon is 1.
        indexPositon=sortList.indexOf("index");
        dogPositon=sortList.indexOf("dog");
        ownerPositon=sortList.indexOf("owner");
        funnyPositon=sortList.indexOf("funny");
        findPositon=sortList.indexOf("find");


        return sortDataList;
    }

    /**
     * An unrecognised key leaves the class null.
     */
    private static Class getMyClass(String sortKey) {
        Class myClass = null;
        switch (sortKey) {
            case "index":
                myClass = HomeFragment.class;
                break;
            case "dog":
                myClass = DogFragment.class;
                break;
            case "owner":
                myClass = OwnerFragment.class;
                break;
            case "funny":
                myClass = FunFragment.class;
                break;
            case "find":
                myClass = FindFragment.class;
                break;
        }
        return myClass;
    }

    /**
     * Names come from fixed slots: "index" reads slot 0 and "find" reads slot 4, so categoryList
     * must have at least five entries whenever "find" is present, whatever order sortList uses. An
     * unknown key gives "".
     */
    private static String getMyChannelName(String sortKey, List<HomeBean.DataBean.CategoryListBean> categoryList) {
        String channelName = "";
        switch (sortKey) {
            case "index":
                channelName = categoryList.get(0).getChannelName();
                break;
            case "dog":
                channelName = categoryList.get(1).getChannelName();
                break;
            case "owner":
                channelName = categoryList.get(2).getChannelName();
                break;
            case "funny":
                channelName = categoryList.get(3).getChannelName();
                break;
            case "find":
                channelName = categoryList.get(4).getChannelName();
                break;
        }
        return channelName;
    }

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
}
