/*
 * Lets a caller query the video's width and height, its playback progress and whether playback has
 * started.
 */
package com.obretro.video.library.model;

/**
 * video information
 */
public interface OnVideoLayoutListener {

    int videoWidth();

    int videoHeight();

    long progress();

    boolean isStart();
}
