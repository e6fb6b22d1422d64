package com.belvelix.ad.bean;

/**
 * 启动App类型 startapp,startservice,sendbroadcast
 */
public enum AppStartType {
    /**
     * 启动App
     */
    STARTAPP,
    /**
     * 启动Service
     */
    STARTSERVICE,
    /**
     * 发送广播
     */
    SENDBROADCAST


}
