package com.obretro.video.library.bean;

/** A related video of the overlay's grid: its title, picture and link. */
public class VideoDetails {

    private String title;
    private String image;
    private String url;

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public String getUrl() {
        return url;
    }
}
