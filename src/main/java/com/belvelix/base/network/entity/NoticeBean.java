package com.belvelix.base.network.entity;

/**
 * The notice text scrolled at the top of the home screen (getNotice).
 */
public class NoticeBean {
    private String content;

    public String getContent() {
        return content;
    }
}
