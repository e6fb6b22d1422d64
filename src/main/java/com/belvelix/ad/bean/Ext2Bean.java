/*
 * Holds two int video extension values, the play time and whether the app may exit afterwards;
 * both are 0 until set.
 */
package com.belvelix.ad.bean;

/**
 * video 扩展val
 */
public class Ext2Bean {
    /**
     * 播放时间
     */
    private int AppOpenTime;

    /**
     * 结束后是否能退出APP
     */
    private int CanExit;

    public int getAppOpenTime() {
        return AppOpenTime;
    }

    public void setAppOpenTime(int appOpenTime) {
        AppOpenTime = appOpenTime;
    }

    public int getCanExit() {
        return CanExit;
    }

    public void setCanExit(int canExit) {
        CanExit = canExit;
    }
}
