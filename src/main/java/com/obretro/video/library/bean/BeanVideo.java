package com.obretro.video.library.bean;

/** What OnVideoPlayerHttpListener.onEnd hands over: the video's id and its published JSON. */
public class BeanVideo {

    private String videoId;
    private String json;

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getJson() {
        return json;
    }

    public void setJson(String json) {
        this.json = json;
    }
}
