package com.belvelix.pay.entity;

import com.belvelix.pay.async.BCResult;

/**
 * The outcome of a payment as the channels report it: SUCCESS, CANCEL, FAIL or UNKNOWN, with the
 * channel's error code and message.
 */
public class BCPayResult implements BCResult {
    private final String result;
    private final Integer errCode;
    private final String errMsg;
    private final String detailInfo;
    private final String id;

    public BCPayResult(String result, Integer errCode, String errMsg, String detailInfo) {
        this(result, errCode, errMsg, detailInfo, null);
    }

    public BCPayResult(String result, Integer errCode, String errMsg, String detailInfo, String id) {
        this.result = result;
        this.errCode = errCode;
        this.errMsg = errMsg;
        this.detailInfo = detailInfo;
        this.id = id;
    }

    public String getResult() {
        return result;
    }

    public Integer getErrCode() {
        return errCode;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public String getDetailInfo() {
        return detailInfo;
    }

    /** The bill's id on the pay server, when the channel knows it. */
    public String getId() {
        return id;
    }

    @Override
    public String toString() {
        return "BCPayResult{result='" + result + "', errCode=" + errCode + ", errMsg='" + errMsg
                + "', detailInfo='" + detailInfo + "', id='" + id + "'}";
    }
}
