package com.belvelix.main.ui.media.model;

import java.util.ArrayList;
import java.util.List;

/**
 * The player's queue with a current position. next() and previous() move the position and return
 * the video there, or null at either end (the position then stays).
 */
public class Playlist {

    private final List<Video> mPlaylist = new ArrayList<>();
    private int mCurrentPosition;

    public void clear() {
        mPlaylist.clear();
        mCurrentPosition = 0;
    }

    public void add(Video video) {
        mPlaylist.add(video);
    }

    public void setCurrentPosition(int currentPosition) {
        mCurrentPosition = currentPosition;
    }

    public int size() {
        return mPlaylist.size();
    }

    public Video next() {
        if (mCurrentPosition + 1 < size()) {
            mCurrentPosition++;
            return mPlaylist.get(mCurrentPosition);
        }
        return null;
    }

    public Video previous() {
        if (mCurrentPosition - 1 >= 0 && mCurrentPosition - 1 < size()) {
            mCurrentPosition--;
            return mPlaylist.get(mCurrentPosition);
        }
        return null;
    }
}
