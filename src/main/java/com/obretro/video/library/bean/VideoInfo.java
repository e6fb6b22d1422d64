/*
 * Holds one grid entry as three strings, all set by the constructor. Each string can be read or
 * replaced through its own getter and setter, and no value is checked for null or empty.
 */
package com.obretro.video.library.bean;

public class VideoInfo {
    private String grid;
    private String grid_text;
    private String grid_url;

    public VideoInfo(String grid, String grid_text,String grid_url) {
        this.grid = grid;
        this.grid_text = grid_text;
        this.grid_url = grid_url;
    }

    public String getGrid() {
        return grid;
    }

    public void setGrid(String grid) {
        this.grid = grid;
    }

    public String getGrid_text() {
        return grid_text;
    }

    public void setGrid_text(String grid_text) {
        this.grid_text = grid_text;
    }

    public String getGrid_url() {
        return grid_url;
    }

    public void setGrid_url(String grid_url) {
        this.grid_url = grid_url;
    }
}
