/*
 * Collects the details of one payment request: user, device, order, special and VIP ids, VIP name
 * and days, price and content type. It turns them into a two-level map with a fixed client key and
 * version on top and these values under the data key. Here price is a string, so it is sent
 * exactly as given. The subclass constructor only passes the channel type up, which can throw
 * BCException. toString prints every field, with unset ones shown as null.
 */
package com.belvelix.pay.entity;

import com.belvelix.pay.BCException;

import java.util.HashMap;
import java.util.Map;

public class BCKuaizhiPayParams extends BCReqParams {


    public String deviceId;

    public String userId;

    public String orderId;

    public String specialId;

    public String vipId;

    public String vipName;

    public String vipDay;

    public String price;

    public String contentType;

    public BCKuaizhiPayParams(BCChannelTypes channelType) throws BCException {
        super(channelType);
    }

    /**
     * Makes fresh maps each call, so changing the result does not touch this object.
     */
    public Map<String, Object> transToBillReqMapParams() {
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
        data.put("price", price);
        data.put("contentType", contentType);
        data.put("vipDay", vipDay);
        paramsMap.put(PARAMS_DATA,data);
        return paramsMap;
    }

    @Override
    public String toString() {
        return "BCKuaizhiPayParams{" +
                "deviceId='" + deviceId + '\'' +
                ", userId='" + userId + '\'' +
                ", orderId='" + orderId + '\'' +
                ", specialId='" + specialId + '\'' +
                ", vipId='" + vipId + '\'' +
                ", vipName='" + vipName + '\'' +
                ", vipDay='" + vipDay + '\'' +
                ", price='" + price + '\'' +
                ", contentType='" + contentType + '\'' +
                '}';
    }
}
