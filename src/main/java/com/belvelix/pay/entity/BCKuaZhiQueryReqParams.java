/*
 * Holds the fields needed to query one order. It turns them into a nested map: fixed client key
 * and version on top, and the user, device, order, special and VIP ids under the data key. Unset
 * fields appear as null entries.
 */
package com.belvelix.pay.entity;

import com.belvelix.pay.BCException;

import java.util.HashMap;
import java.util.Map;

public class BCKuaZhiQueryReqParams extends BCReqParams {

    public String deviceId;

    public String userId;

    public String orderId;

    public String specialId;

    public String vipId;

    public BCKuaZhiQueryReqParams(BCReqParams.BCChannelTypes channelType) throws BCException {
        super(channelType);
    }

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
        paramsMap.put(PARAMS_DATA,data);
        return paramsMap;
    }
}
