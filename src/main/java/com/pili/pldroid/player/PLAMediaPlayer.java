/*
 * Wraps an AMediaPlayer behind a PL-style player API. Playback calls are forwarded to the engine,
 * and each listener setter adapts a platform MediaPlayer callback to the matching PL listener,
 * dropping the MediaPlayer argument. The prepared flag is true after construction and after stop,
 * and false once prepareAsync has been called. release calls stop only while that flag is false,
 * then releases the engine and nulls it. After release only setSurface, pause, stop,
 * getCurrentPosition and getDuration check for null; the other methods use the engine directly.
 */
package com.pili.pldroid.player;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.pili.pldroid.player.common.LogUtil;
import com.qiniu.qplayer.mediaEngine.AMediaPlayer;

import java.io.IOException;
import java.util.Map;

public class PLAMediaPlayer {

    /**
     * Null after release; the null-checked methods then do nothing or return -1.
     */
    private AMediaPlayer mediaPlayer;
    private Context context;
    /**
     * True until prepareAsync runs and again after stop. release reads false as meaning stop must
     * run first.
     */
    private boolean prepared;
    private Map<String, String> headers = null;
    private AVOptions avOptions = null;

    public PLAMediaPlayer(Context context) {
        // Passes null options through to the engine.
        this(context, null);
    }

    public PLAMediaPlayer(Context context, AVOptions option) {
        this.context = context;
        prepared = true;
        headers = null;
        avOptions = option;
        // The engine is created at construction, before any data source is set.
        mediaPlayer = new AMediaPlayer(context, avOptions);
    }

    public void release() {
        // Only a player that went through prepareAsync without a later stop is stopped before
        // release.
        if (prepared != true) {
            stop();
        }
        if (mediaPlayer != null) {
            mediaPlayer.release();
            // A second release finds prepared true and the engine null, so it does nothing.
            mediaPlayer = null;
        }
    }

    public PlayerState getPlayerState() {
        return mediaPlayer.getPlayerState();
    }

    public void setDisplay(SurfaceHolder surfaceHolder) {
        mediaPlayer.setDisplay(surfaceHolder);
    }

    public void setSurface(Surface surface) {
        if (mediaPlayer != null) {
            mediaPlayer.setSurface(surface);
        }
    }

    public void setWakeMode(Context context, int mode) {
        mediaPlayer.setWakeMode(context, mode);
    }

    public void setScreenOnWhilePlaying(boolean screenOn) {
        // Does nothing apart from logging a warning.
        LogUtil.w("PLMediaPlayer", "not implemented !");
    }

    public void setDataSource(String path) throws IOException {
        setDataSource(path, null);
    }

    public void setDataSource(String path, Map<String, String> headers) throws IOException {
        // The path is parsed as a Uri, and the application context is passed instead of the stored
        // context.
        mediaPlayer.setDataSource(context.getApplicationContext(), Uri.parse(path), headers);
    }

    public void prepareAsync() throws IllegalStateException {
        mediaPlayer.prepareAsync();
        // The flag changes only after the engine call returns, so if prepareAsync throws, prepared
        // keeps its old value.
        prepared = false;
    }

    public void setVolume(float leftVolume, float rightVolume) {
        mediaPlayer.setVolume(leftVolume, rightVolume);
    }

    public void start() throws IllegalStateException {
        mediaPlayer.start();
    }

    public void pause() throws IllegalStateException {
        if (mediaPlayer != null) {
            mediaPlayer.pause();
        }
    }

    public void stop() throws IllegalStateException {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
        }
        // Set even when the engine is null, so a stop after release still resets the flag.
        prepared = true;
    }

    public void setOnPreparedListener(final PLOnPreparedListener listener) {
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // The PL listener always receives 0 as its argument.
                listener.onPrepared(0);
            }
        });
    }

    public void setOnInfoListener(final PLOnInfoListener listener) {
        mediaPlayer.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                listener.onInfo(what, extra);
                // Returns false to the engine for every info event.
                return false;
            }
        });
    }

    public void setOnCompletionListener(final PLOnCompletionListener listener) {
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                listener.onCompletion();
            }
        });
    }

    public void setOnErrorListener(final PLOnErrorListener listener) {
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                // Only what is forwarded; the extra code is dropped and false is returned to the
                // engine.
                listener.onError(what);
                return false;
            }
        });
    }

    public void setOnBufferingUpdateListener(final PLOnBufferingUpdateListener listener) {
        mediaPlayer.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
            @Override
            public void onBufferingUpdate(MediaPlayer mp, int percent) {
                listener.onBufferingUpdate(percent);
            }
        });
    }

    public void setOnVideoSizeChangedListener(final PLOnVideoSizeChangedListener listener) {
        mediaPlayer.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {
            @Override
            public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
                listener.onVideoSizeChanged(width, height);
            }
        });
    }

    public void setOnSeekCompleteListener(final PLOnSeekCompleteListener listener) {
        mediaPlayer.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
            @Override
            public void onSeekComplete(MediaPlayer mp) {
                listener.onSeekComplete();
            }
        });
    }

    public void seekTo(long msec) throws IllegalStateException {
        // The cast to int truncates: values above 2147483647 ms (about 24.8 days) wrap to
        // negative.
        mediaPlayer.seekTo((int) msec);
    }

    public int getVideoWidth() {
        return mediaPlayer.getVideoWidth();
    }

    public int getVideoHeight() {
        return mediaPlayer.getVideoHeight();
    }

    public boolean isPlaying() {
        return mediaPlayer.isPlaying();
    }

    public long getCurrentPosition() {
        if (mediaPlayer != null) {
            return mediaPlayer.getCurrentPosition();
        } else {
            // Returns -1 once the player is released, so callers must tell this apart from a real
            // position.
            return -1;
        }
    }

    public long getDuration() {
        if (mediaPlayer != null) {
            return mediaPlayer.getDuration();
        } else {
            return -1;
        }
    }

    public void setLooping(boolean looping) {
        mediaPlayer.setLooping(looping);
    }

    public boolean isLooping() {
        return mediaPlayer.isLooping();
    }

    public static void setDeviceID(final Context context, final String id) {
        // Writes the id under key "deviceId" in the "qos" preferences file. Mode 0 is
        // Context.MODE_PRIVATE, and apply saves asynchronously.
        SharedPreferences prefs = context.getApplicationContext().getSharedPreferences("qos", 0);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("deviceId", id);
        editor.apply();
    }
}
