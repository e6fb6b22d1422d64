package com.belvelix.pay.entity;

/**
 * A buyer's subscription to a plan on the pay server; id is set by the server.
 */
public class BCSubscription {
    public String id;
    public String buyer_id;
    public String plan_id;
    public String card_id;
    public Boolean valid;
}
