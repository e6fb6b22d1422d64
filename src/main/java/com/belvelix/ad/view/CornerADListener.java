package com.belvelix.ad.view;

/**
 * Callbacks for a corner ad's load, click and close.
 */
public interface CornerADListener {
    void onClick(String url, String params);//点击角标的响应

    void onLoadSuccess();//加载广告成功

    void onLoadFailure();//加载广告失败

    void onTimeFinish();//时间已经结束，通知角标关闭

    void onLoadStart(); //角标加载开始
}
