package com.belvelix.pay.entity;

import com.belvelix.pay.BCException;

/**
 * The base of the pay server's request bodies: the channel the payment goes through and the
 * names of the fields every body carries.
 */
public class BCReqParams {
    public static final String PARAMS_CLIENT_KEY = "clientKey";
    public static final String PARAMS_CLIENT_VERSION = "clientVersion";
    public static final String PARAMS_USER_ID = "userId";
    public static final String PARAMS_DEVICE_ID = "deviceId";
    public static final String PARAMS_DATA = "data";

    /** The TV makers' stores and pay services a payment can go through. */
    public enum BCChannelTypes {
        XIAOMI,
        DANGBEI,
        SONY,
        PHILIPS,
        YUNOS,
        KUAIZHI,
        ALPAY,
        KUKAI,
        HISENSE,
        TCL,
        SKYWORTH,
        OTHER
    }

    private final BCChannelTypes channel;

    public BCReqParams(BCChannelTypes channelType) throws BCException {
        if (channelType == null) {
            throw new BCException("channelType is required");
        }
        channel = channelType;
    }

    public BCChannelTypes getChannel() {
        return channel;
    }
}
