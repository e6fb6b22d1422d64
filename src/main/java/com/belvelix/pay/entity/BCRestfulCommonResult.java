/*
 * Base of the pay server's REST answers; Gson fills its fields from the JSON, and restResult
 * builds one through the three-argument constructor when an answer can't be read.
 */
package com.belvelix.pay.entity;

import com.belvelix.pay.async.BCResult;

/**
 * What every REST answer of the pay server carries: result_code 0 for success, its message and
 * the error's detail.
 */
public class BCRestfulCommonResult implements BCResult {
    /**
     * The snake_case field names match the JSON keys, since Gson maps fields by name.
     */
    private Integer result_code;
    private String result_msg;
    private String err_detail;

    /**
     * Lets Gson build the object and leave any missing field null.
     */
    public BCRestfulCommonResult() {
    }

    /**
     * restResult calls this by reflection with -1, "NETWORK_ERROR" and the raw response.
     */
    public BCRestfulCommonResult(Integer resultCode, String resultMsg, String errDetail) {
        this.result_code = resultCode;
        this.result_msg = resultMsg;
        this.err_detail = errDetail;
    }

    public Integer getResultCode() {
        return result_code;
    }

    public String getResultMsg() {
        return result_msg;
    }

    public String getErrDetail() {
        return err_detail;
    }

    @Override
    public String toString() {
        // Uses the runtime class name, so a subclass prints its own name.
        return getClass().getSimpleName() + "{result_code=" + result_code + ", result_msg='"
                + result_msg + "', err_detail='" + err_detail + "'}";
    }
}
