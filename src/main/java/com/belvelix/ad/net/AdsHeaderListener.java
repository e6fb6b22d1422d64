/*
 * Supplies and stores per-key cookies and a user agent for the ad requests AdsRequest makes.
 */
package com.belvelix.ad.net;

/**
 * 为广告请求提供并保存头部信息（cookie、user agent），按广告位key区分
 */
public interface AdsHeaderListener {
	void saveCookies(String key, String cookies);

	String getCookies(String key);

	String getUserAgent(String lId);
}
