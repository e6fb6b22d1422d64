/*
 * Result callback for ad content: the style, content string, show seconds and close time, or else
 * the exception.
 */
package com.belvelix.ad.net;

import com.belvelix.ad.bean.AdContentStyle;

/**
 * 广告内容回调：样式、内容（素材地址或点击json）、展示秒数、可关闭时间
 */
public interface AdsCallBack {
	void requestSuccess(AdContentStyle style, String content, int showTime, int closeTime);

	void requestFail(Exception exception);
}
