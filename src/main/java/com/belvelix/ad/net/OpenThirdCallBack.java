/*
 * Handles an ad click by opening a URL for a style, or by starting another app with an intent
 * according to its start type.
 */
package com.belvelix.ad.net;

import android.content.Intent;

import com.belvelix.ad.bean.AdContentStyle;
import com.belvelix.ad.bean.AppStartType;

/**
 * 点击广告后的跳转：打开地址，或按启动类型拉起第三方应用
 */
public interface OpenThirdCallBack {
	void openUrl(AdContentStyle style, String url);

	void openThirdApp(AppStartType type, Intent intent);
}
