// Stand-in for the Qiniu media engine's AMediaPlayer (SDK and decoders not served): android.media.MediaPlayer that also tells its state.
package com.qiniu.qplayer.mediaEngine;

import android.content.Context;
import android.media.MediaPlayer;

import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.PlayerState;

public class AMediaPlayer extends MediaPlayer {

    private PlayerState state = PlayerState.IDLE;

    public AMediaPlayer(Context context, AVOptions options) {
        setOnErrorListener(null);
    }

    public PlayerState getPlayerState() {
        return state;
    }

    @Override
    public void prepareAsync() {
        state = PlayerState.PREPARING;
        super.prepareAsync();
    }

    @Override
    public void setOnPreparedListener(final OnPreparedListener listener) {
        super.setOnPreparedListener(mp -> {
            state = PlayerState.PREPARED;
            if (listener != null) {
                listener.onPrepared(mp);
            }
        });
    }

    @Override
    public void setOnCompletionListener(final OnCompletionListener listener) {
        super.setOnCompletionListener(mp -> {
            state = PlayerState.COMPLETED;
            if (listener != null) {
                listener.onCompletion(mp);
            }
        });
    }

    @Override
    public void setOnErrorListener(final OnErrorListener listener) {
        super.setOnErrorListener((mp, what, extra) -> {
            state = PlayerState.ERROR;
            return listener != null && listener.onError(mp, what, extra);
        });
    }

    @Override
    public void start() {
        super.start();
        state = PlayerState.PLAYING;
    }

    @Override
    public void pause() {
        super.pause();
        state = PlayerState.PAUSED;
    }

    @Override
    public void stop() {
        super.stop();
        state = PlayerState.IDLE;
    }

    @Override
    public void release() {
        super.release();
        state = PlayerState.DESTROYED;
    }
}
