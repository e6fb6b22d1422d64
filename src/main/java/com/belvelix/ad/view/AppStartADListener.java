/*
 * Callbacks the startup ad view uses to report its load result, clicks routed to a style with a
 * URL or Intent, and the end of the ad.
 */
package com.belvelix.ad.view;

import android.content.Intent;

import com.belvelix.ad.bean.AdContentStyle;

public interface AppStartADListener {

    void onLoadSuccess();

    void onLoadFailure();

    void onLoadFailure(String result);

    void onClickAd(AdContentStyle adContentStyle, String url, Intent intent);//根据广告内容，将广告进行点击事件，和广告样式跳回到APP层

    void onTimeFinish();

}
