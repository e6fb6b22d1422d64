package com.belvelix.pay.entity;

/**
 * One of the merchant's buyers on the pay server.
 */
public class BCMerchantBuyer {
    private String id;
    private String buyer_id;

    public String getId() {
        return id;
    }

    public String getBuyerId() {
        return buyer_id;
    }
}
