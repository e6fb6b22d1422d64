/*
 * Builds an order ID by joining userId, specialId, contentType and vipID with underscores; for
 * example, "u1", "s2", "7" and "v3" give "u1_s2_7_v3".
 */
package com.belvelix.utils;

public class MiPayUtil {
    public static String createOhterOrderId(String userId, String specialId, String contentType, String vipID, String vipName, String vipDay) {

        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(userId + "_");
        stringBuffer.append(specialId + "_");
        stringBuffer.append(contentType + "_");
        stringBuffer.append(vipID);

        return stringBuffer.toString();
    }
}
