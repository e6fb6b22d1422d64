package com.belvelix.player.media;

import android.content.Context;
import android.widget.MediaController;

/** The framework's MediaController for IjkVideoView, with the play/pause toggle the screens call. */
public class AndroidMediaController extends MediaController {

    private MediaPlayerControl player;

    public AndroidMediaController(Context context) {
        super(context);
    }

    @Override
    public void setMediaPlayer(MediaPlayerControl player) {
        super.setMediaPlayer(player);
        this.player = player;
    }

    /** Pauses a playing video, plays a paused one, and shows the bar. */
    public void doPauseResume() {
        if (player == null) {
            return;
        }
        if (player.isPlaying()) {
            player.pause();
        } else {
            player.start();
        }
        show();
    }
}
