/*
 * Result callback for an ad request: a parsed Ad, an error message, or unparsable JSON.
 */
package com.belvelix.ad.net;

import com.belvelix.ad.bean.Ad;

/**
 * 广告请求回调
 */
public interface AdsListener {
	void requestSuccess(Ad ad);

	void requestFail(String errorMsg);

	void parseJsonError(String jsonstring);
}
