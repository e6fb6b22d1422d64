/*
 * Holds a reply parsed from JSON: a code, a message and two URLs. Every getter turns null into an
 * empty string. Every setter also stores an empty string in place of null, so callers never see
 * null through these methods.
 */
package com.belvelix.pay.entity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

public class BCKuaiZhiQrResult {
    private String code;
    private String msg;

    private String url1;
    private String url2;

    public String getCode() {
        return code == null ? "" : code;
    }

    public void setCode(String code) {
        this.code = code == null ? "" : code;
    }

    public String getMsg() {
        return msg == null ? "" : msg;
    }

    public void setMsg(String msg) {
        this.msg = msg == null ? "" : msg;
    }

    public String getUrl1() {
        return url1 == null ? "" : url1;
    }

    public void setUrl1(String url1) {
        this.url1 = url1 == null ? "" : url1;
    }

    public String getUrl2() {
        return url2 == null ? "" : url2;
    }

    public void setUrl2(String url2) {
        this.url2 = url2 == null ? "" : url2;
    }

    /**
     * Gson writes the private fields directly and skips the setters. JSON keys that are missing
     * stay null, and only the getters turn them into empty strings.
     */
    public static BCKuaiZhiQrResult transJsonToResultObject(String resultJsonStr) {
        return new Gson().fromJson(resultJsonStr,  new TypeToken<BCKuaiZhiQrResult>(){}.getType());
    }

}
