// Stand-in for ijkplayer's IjkMediaPlayer (ijkplayer-java and its native decoders not served): the same interface over android.media.MediaPlayer.
package tv.danmaku.ijk.media.player;

import android.media.MediaPlayer;
import android.view.Surface;
import android.view.SurfaceHolder;

import java.io.IOException;

/**
 * Each call goes to one android.media.MediaPlayer, where ijkplayer runs its own native
 * FFmpeg-based player. Each listener is wrapped so that its callbacks receive this object.
 */
public class IjkMediaPlayer implements IMediaPlayer {

    private final MediaPlayer player = new MediaPlayer();
    private String dataSource;
    private boolean renderingStarted;

    /** The native profiler's end; there is no native part here. */
    public static void native_profileEnd() {
    }

    @Override
    public void setDisplay(SurfaceHolder holder) {
        player.setDisplay(holder);
    }

    @Override
    public void setSurface(Surface surface) {
        player.setSurface(surface);
    }

    @Override
    public void setDataSource(String path) throws IOException {
        dataSource = path;
        renderingStarted = false;
        player.setDataSource(path);
    }

    @Override
    public String getDataSource() {
        return dataSource;
    }

    @Override
    public void prepareAsync() {
        player.prepareAsync();
    }

    private OnInfoListener onInfoListener;

    /** The first start after a source is set reports the first frame, as the native player does. */
    @Override
    public void start() {
        player.start();
        // ijkplayer reports rendering start once its renderer draws the first frame. This class
        // sends it from start() itself, and the info listener drops the platform's own later
        // report.
        if (!renderingStarted) {
            renderingStarted = true;
            if (onInfoListener != null) {
                onInfoListener.onInfo(this, MEDIA_INFO_VIDEO_RENDERING_START, 0);
            }
        }
    }

    @Override
    public void pause() {
        player.pause();
    }

    @Override
    public void stop() {
        player.stop();
    }

    @Override
    public void reset() {
        renderingStarted = false;
        player.reset();
    }

    @Override
    public void release() {
        player.release();
    }

    @Override
    public void seekTo(long msec) {
        player.seekTo((int) msec);
    }

    @Override
    public long getCurrentPosition() {
        return player.getCurrentPosition();
    }

    @Override
    public long getDuration() {
        return player.getDuration();
    }

    @Override
    public boolean isPlaying() {
        return player.isPlaying();
    }

    @Override
    public int getVideoWidth() {
        return player.getVideoWidth();
    }

    @Override
    public int getVideoHeight() {
        return player.getVideoHeight();
    }

    @Override
    public void setLooping(boolean looping) {
        player.setLooping(looping);
    }

    @Override
    public boolean isLooping() {
        return player.isLooping();
    }

    @Override
    public void setOnPreparedListener(final OnPreparedListener listener) {
        player.setOnPreparedListener(listener == null ? null : mp -> listener.onPrepared(this));
    }

    @Override
    public void setOnCompletionListener(final OnCompletionListener listener) {
        player.setOnCompletionListener(listener == null ? null : mp -> listener.onCompletion(this));
    }

    @Override
    public void setOnBufferingUpdateListener(final OnBufferingUpdateListener listener) {
        player.setOnBufferingUpdateListener(listener == null ? null : (mp, percent) -> listener.onBufferingUpdate(this, percent));
    }

    @Override
    public void setOnSeekCompleteListener(final OnSeekCompleteListener listener) {
        player.setOnSeekCompleteListener(listener == null ? null : mp -> listener.onSeekComplete(this));
    }

    @Override
    public void setOnVideoSizeChangedListener(final OnVideoSizeChangedListener listener) {
        // The sample aspect ratio is always given as 1:1 here, where ijkplayer reports the
        // stream's own.
        player.setOnVideoSizeChangedListener(listener == null ? null : (mp, w, h) -> listener.onVideoSizeChanged(this, w, h, 1, 1));
    }

    @Override
    public void setOnErrorListener(final OnErrorListener listener) {
        player.setOnErrorListener(listener == null ? null : (mp, what, extra) -> listener.onError(this, what, extra));
    }

    @Override
    public void setOnInfoListener(final OnInfoListener listener) {
        onInfoListener = listener;
        player.setOnInfoListener(listener == null ? null : (mp, what, extra) -> {
            if (what == MEDIA_INFO_VIDEO_RENDERING_START) {
                if (renderingStarted) {
                    return true;
                }
                renderingStarted = true;
            }
            return listener.onInfo(this, what, extra);
        });
    }
}
