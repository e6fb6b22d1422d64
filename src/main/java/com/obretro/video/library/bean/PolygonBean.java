package com.obretro.video.library.bean;

/** One key frame of a hotspot's track: its time (ms) and centre in video pixels. */
public class PolygonBean {

    private int time;
    private String center_x;
    private String center_y;

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public String getCenter_x() {
        return center_x;
    }

    public void setCenter_x(String center_x) {
        this.center_x = center_x;
    }

    public String getCenter_y() {
        return center_y;
    }

    public void setCenter_y(String center_y) {
        this.center_y = center_y;
    }
}
