/*
 * Result callback for ad material: the server's JSON string, or else the exception.
 */
package com.belvelix.ad.net;

/**
 * 广告素材回调，成功时返回服务器的json
 */
public interface IAdMaterialCallback {
	void requestSuccess(String result);

	void requestFail(Exception exception);
}
