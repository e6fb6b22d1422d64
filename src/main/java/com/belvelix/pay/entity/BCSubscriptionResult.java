package com.belvelix.pay.entity;

/**
 * The pay server's answer to a subscribe request: the subscription it made.
 */
public class BCSubscriptionResult extends BCRestfulCommonResult {
    private BCSubscription subscription;

    public BCSubscriptionResult(Integer resultCode, String resultMsg, String errDetail) {
        super(resultCode, resultMsg, errDetail);
    }

    public BCSubscription getSubscription() {
        return subscription;
    }
}
