/*
 * Holds a long count named times, an image string and a video list; the string getter and setter
 * turn null into an empty string.
 */
package com.belvelix.bean;

import java.util.ArrayList;
import java.util.List;

public class AdBean {

    private long times;
    private String imgs;
    private List<String> video;

    public long getTimes() {
        return times;
    }

    public void setTimes(long times) {
        this.times = times;
    }

    public String getImgs() {
        return imgs == null ? "" : imgs;
    }

    public void setImgs(String imgs) {
        this.imgs = imgs == null ? "" : imgs;
    }

    /**
     * While the field is null, each call returns a new empty list, so additions to it are not
     * kept.
     */
    public List<String> getVideo() {
        return video == null ? new ArrayList<>() : video;
    }

    public void setVideo(List<String> video) {
        this.video = video;
    }
}
