package com.belvelix.base.contract;

/**
 * RxBus event: play a video picked from the watch history or the collection.
 */
public class _WatchHistoryPlay {
    private String playUrl;
    private String videoId;

    public String getPlayUrl() {
        return playUrl;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }
}
