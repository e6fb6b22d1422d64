/*
 * Mutable record of one network request: url, query, method, server ip, response code, content
 * type, byte counts, an elapsed time and two groups of timing values. Setters fill it field by
 * field, and toString renders part of it as JSON-style text. Getters exist only for elapsedTime
 * and the eight timings from downloadTime to totalTime. The other fields can be read only through
 * toString. No setter changes method, so it is always "GET".
 */
package com.pili.pldroid.player;

public class Unknow {
    /**
     * url, query and ip start as empty strings; contentType has no initializer and stays null
     * until setContentType runs.
     */
    private String url;
    private String query;
    private String method;
    private String ip;
    /**
     * The constructor sets this to 200.
     */
    private int responseCode;
    private String contentType;
    /**
     * sendBytes, receiveBytes and elapsedTime start at 0; no unit is fixed here.
     */
    private long sendBytes;
    private long receiveBytes;
    private long elapsedTime;

    /**
     * These eight timings have getters and setters but never appear in toString.
     */
    private int downloadTime;
    private int sendTime;
    private int receiveTime;
    private int waitTime;
    private int redirectTime;
    private int readTime;
    private int writeTime;
    private int totalTime;

    /**
     * responseTime and the four timings below are set-only; they leave the object only through
     * toString.
     */
    private int responseTime;

    private int dnsTime;
    private int connectTime;
    private int firstPacketTime;
    private int sslTime;

    public Unknow() {
        url = "";
        query = "";
        // No setter touches method, so every instance reports GET.
        method = "GET";
        ip = "";
        responseCode = 200;

        downloadTime = 0;
        sendTime = 0;
        receiveTime = 0;
        waitTime = 0;
        redirectTime = 0;
        readTime = 0;
        writeTime = 0;
        totalTime = 0;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setResponseTime(int responseTime) {
        this.responseTime = responseTime;
    }

    public void setDnsTime(int dnsTime) {
        this.dnsTime = dnsTime;
    }

    public void setConnectTime(int connectTime) {
        this.connectTime = connectTime;
    }

    public void setFirstPacketTime(int firstPacketTime) {
        this.firstPacketTime = firstPacketTime;
    }

    public void setSsLTime(int sslTime) {
        this.sslTime = sslTime;
    }

    public void setResponseCode(int responseCode) {
        this.responseCode = responseCode;
    }

    /**
     * elapsedTime is the only field outside the eight-timing group with a getter, and toString
     * leaves it out.
     */
    public long getElapsedTime() {
        return this.elapsedTime;
    }

    public void setElapsedTime(long elapsedTime) {
        this.elapsedTime = elapsedTime;
    }

    public void setSendBytes(long sendBytes) {
        this.sendBytes = sendBytes;
    }

    public void setReceiveBytes(long receiveBytes) {
        this.receiveBytes = receiveBytes;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public int getDownloadTime() {
        return downloadTime;
    }

    public void setDownloadTime(int downloadTime) {
        this.downloadTime = downloadTime;
    }

    public int getSendTime() {
        return sendTime;
    }

    public void setSendTime(int sendTime) {
        this.sendTime = sendTime;
    }

    public int getReceiveTime() {
        return receiveTime;
    }

    public void setReceiveTime(int receiveTime) {
        this.receiveTime = receiveTime;
    }

    public int getWaitTime() {
        return waitTime;
    }

    public void setWaitTime(int waitTime) {
        this.waitTime = waitTime;
    }

    public int getRedirectTime() {
        return redirectTime;
    }

    public void setRedirectTime(int redirectTime) {
        this.redirectTime = redirectTime;
    }

    public int getReadTime() {
        return readTime;
    }

    public void setReadTime(int readTime) {
        this.readTime = readTime;
    }

    public int getWriteTime() {
        return writeTime;
    }

    public void setWriteTime(int writeTime) {
        this.writeTime = writeTime;
    }

    public int getTotalTime() {
        return totalTime;
    }

    public void setTotalTime(int totalTime) {
        this.totalTime = totalTime;
    }

    @Override
    public String toString() {
        // Writes 13 of the 22 fields in a fixed order, leaving out elapsedTime and the eight
        // timings. Strings are wrapped in quotes and numbers are written bare. A fresh instance
        // gives url, query and ip as "", method "GET", every timing 0, responseCode 200, both byte
        // counts 0 and contentType "null".
        return "{"
                + "\"url\":" + "\"" + url + "\""
                + ", \"query\":" + "\"" + query + "\""
                + ", \"method\":" + "\"" + method + "\""
                + ", \"ip\":" + "\"" + ip + "\""
                + ", \"responseTime\":" + responseTime
                + ", \"dnsTime\":" + dnsTime
                + ", \"connectTime\":" + connectTime
                + ", \"firstPacketTime\":" + firstPacketTime
                + ", \"sslTime\":" + sslTime
                + ", \"responseCode\":" + responseCode
                + ", \"sendBytes\":" + sendBytes
                + ", \"receiveBytes\":" + receiveBytes
                + ", \"contentType\":" + "\"" + contentType + "\""
                + "}";
    }
}
