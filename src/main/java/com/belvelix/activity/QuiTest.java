/*
 * Standalone main that prints what getMessageMD5Digest returns for one fixed key=value string
 * ending in salt.
 */
package com.belvelix.activity;

import com.belvelix.pay.BCSecurityUtil;

public class QuiTest {
    public static void main(String[] args) {
        String s = "channel=DB_znds_pay&contract_id=YOUR_CONTRACT_ID&dbkey=YOUR_DB_KEY&order_no=15689512962283175&pay_type=1&total_fee=0.01&salt=YOUR_SALT";
        s = BCSecurityUtil.getMessageMD5Digest(s);
        System.out.println(s);
    }
}
