/*
 * Result callback for a video ad: the slot id, video address and click JSON, or else the
 * exception.
 */
package com.belvelix.ad.net;

/**
 * 视频广告回调：广告位id、视频地址、点击信息json
 */
public interface AdsRequestCallBack {
	void requestSuccess(String pid, String videoUrl, String clickInfoJson);

	void requestFail(Exception exception);
}
