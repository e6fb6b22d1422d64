/*
 * Gathers one purchase request and turns it into a two-level map for sending. The top level holds
 * a fixed client key and a fixed version string. The user, device, order, content, VIP, price and
 * buyer values go under the data key. The channel type goes to the parent constructor, which can
 * throw BCException.
 */
package com.belvelix.pay.entity;

import com.belvelix.pay.BCException;

import java.util.HashMap;
import java.util.Map;

public class BCALReqParams extends BCReqParams {

	public String deviceId;

	public String userId;

	public String orderId;

	public String specialId;

	public String vipId;

	public String vipName;

	public String vipDay;

	public double price;

	public String contentType;

	public String buyType;

	public String buyUser;

	public String productId;

	public BCALReqParams(BCReqParams.BCChannelTypes channelType) throws BCException {
		super(channelType);
	}

	/**
	 * Builds new maps on every call. Fields that were never set go in as null values, which
	 * HashMap accepts. price stays a double rather than a string.
	 */
	public Map<String, Object> transToQueryReqMapParams() {
		Map<String, Object> paramsMap = new HashMap<>(8);
		Map<String,Object>data=new HashMap<>(8);
		paramsMap.put(PARAMS_CLIENT_KEY, "love_pet");
		paramsMap.put(PARAMS_CLIENT_VERSION,"1.0");
		data.put(PARAMS_USER_ID, userId);
		data.put(PARAMS_DEVICE_ID, deviceId);
		data.put("orderId", orderId);
		data.put("specialId", specialId);
		data.put("vipId", vipId);
		data.put("vipName",vipName);
		data.put("vipDay", vipDay);
		data.put("price", price);
		data.put("contentType", contentType);
		data.put("buyType", buyType);
		data.put("buyUser", buyUser);
		paramsMap.put(PARAMS_DATA,data);
		return paramsMap;
	}
}
