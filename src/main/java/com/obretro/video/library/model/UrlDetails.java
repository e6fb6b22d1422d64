/*
 * Holds the server paths that are appended to a host URL to form request addresses; FenXiInterface
 * uses the stats paths. The fields are public static and not final, so any code can reassign them
 * at runtime.
 */
package com.obretro.video.library.model;

public class UrlDetails {
	/**
	 * 聚合地址URL
     */
    public static String VideoAddress = "/baofeng/parseUrl";
    /**
     * 获取广告接口，传id
     */
    public static String ObjectList = "/object/objectList/id";
    //播放开始
    public static String OpenVideo = "/stats/openVideo";
    //播放结束
    public static String CloseVideo = "/stats/closeVideo";
    //打开商品广告     传view_id: 进入页open请求的view_id
    public static String OpenObj = "/stats/openObj";
    //关闭商品广告
    public static String CloseObj = "/stats/closeObj";
    //触发广告点击
    public static String OpenObjDetail = "/stats/openObjDetail";
    //触发广告扩散
    public static String OpenBubble = "/stats/bubblescount";
    //关联信息跳转
    public static String RelationInfoJump = "/stats/relationInfoJump";
}
