package com.belvelix.activity;

import com.belvelix.utils.TestUtils;

public class QuiTest {
    public static void main(String[] args) {
        String s = "channel=DB_znds_pay&contract_id=YOUR_CONTRACT_ID&dbkey=YOUR_DB_KEY&order_no=15689512962283175&pay_type=1&total_fee=0.01&salt=YOUR_SALT";
        s = TestUtils.MD5(s);
        System.out.println(s);
    }
}
