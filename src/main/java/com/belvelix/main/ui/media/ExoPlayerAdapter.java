package com.belvelix.main.ui.media;

import android.content.Context;

import androidx.leanback.media.MediaPlayerAdapter;

/**
 * PlayerAdapter of VideoExoPlayerFragmentCopy: plays the Uri given to setDataSource on leanback's
 * MediaPlayer-based adapter.
 */
public class ExoPlayerAdapter extends MediaPlayerAdapter {

    public ExoPlayerAdapter(Context context) {
        super(context);
    }
}
