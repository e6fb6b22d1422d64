package com.belvelix.base.contract;

/**
 * RxBus event: the player switches to playUrl.
 */
public class _PlayChange {
    private String playUrl;

    public String getPlayUrl() {
        return playUrl;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }
}
