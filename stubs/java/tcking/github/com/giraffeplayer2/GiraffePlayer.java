// Replacement for GiraffePlayer2's GiraffePlayer (not served): a VideoView's player over the ijk stand-in, reporting to its PlayerListener; full window moves the view over the activity's content.
package tcking.github.com.giraffeplayer2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * Wraps one IjkMediaPlayer for a VideoView, reporting to the view's PlayerListener, or to a
 * listener that ignores every call when the view has none. load() releases any old player, shows
 * the cover view and starts an asynchronous prepare. A start() or seekTo() made before preparing
 * ends is stored and then applied in onPrepared; the cover is hidden at the first rendered frame.
 * Full window moves the view into the activity's content view, and normal mode puts it back at its
 * old parent, index and layout params. onActivityPaused notes whether playback was running or
 * about to start, and onActivityResumed starts it again.
 */
public class GiraffePlayer {

    public static final int DISPLAY_NORMAL = 0;
    public static final int DISPLAY_FULL_WINDOW = 1;

    private final VideoView videoView;
    private IMediaPlayer mediaPlayer;
    private boolean prepared;
    private boolean startWhenPrepared;
    private boolean playingWhenPaused;
    private int seekWhenPrepared;
    private int displayModel = DISPLAY_NORMAL;
    private int aspectRatio;
    private ViewGroup normalParent;
    private int normalIndex;
    private ViewGroup.LayoutParams normalParams;

    GiraffePlayer(VideoView videoView) {
        this.videoView = videoView;
        load();
    }

    private PlayerListener listener() {
        PlayerListener l = videoView.getPlayerListener();
        return l != null ? l : new PlayerListener() {
            public void onPrepared(GiraffePlayer p) { }
            public void onBufferingUpdate(GiraffePlayer p, int percent) { }
            public boolean onInfo(GiraffePlayer p, int what, int extra) { return false; }
            public void onCompletion(GiraffePlayer p) { }
            public void onSeekComplete(GiraffePlayer p) { }
            public boolean onError(GiraffePlayer p, int what, int extra) { return false; }
            public void onPause(GiraffePlayer p) { }
            public void onRelease(GiraffePlayer p) { }
            public void onStart(GiraffePlayer p) { }
            public void onPreparing(GiraffePlayer p) { }
            public void onTimedText(GiraffePlayer p, tv.danmaku.ijk.media.player.IjkTimedText text) { }
            public void onLazyLoadProgress(GiraffePlayer p, int progress) { }
            public void onLazyLoadError(GiraffePlayer p, String message) { }
        };
    }

    /** Prepares the view's current path on a new ijk player. */
    void load() {
        releasePlayer();
        prepared = false;
        seekWhenPrepared = 0;
        videoView.getCoverView().setVisibility(View.VISIBLE);
        IjkMediaPlayer player = new IjkMediaPlayer();
        mediaPlayer = player;
        player.setOnPreparedListener(mp -> {
            prepared = true;
            listener().onPrepared(this);
            if (seekWhenPrepared > 0) {
                mp.seekTo(seekWhenPrepared);
            }
            if (startWhenPrepared) {
                start();
            }
        });
        player.setOnInfoListener((mp, what, extra) -> {
            if (what == IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                videoView.getCoverView().setVisibility(View.GONE);
            }
            return listener().onInfo(this, what, extra);
        });
        player.setOnCompletionListener(mp -> listener().onCompletion(this));
        player.setOnErrorListener((mp, what, extra) -> listener().onError(this, what, extra));
        player.setOnBufferingUpdateListener((mp, percent) -> listener().onBufferingUpdate(this, percent));
        player.setOnSeekCompleteListener(mp -> listener().onSeekComplete(this));
        try {
            player.setDataSource(videoView.getVideoInfo().getUri().toString());
            player.setLooping(videoView.getVideoInfo().isLooping());
            SurfaceHolder holder = videoView.getSurfaceView().getHolder();
            if (holder.getSurface() != null && holder.getSurface().isValid()) {
                player.setDisplay(holder);
            }
            listener().onPreparing(this);
            player.prepareAsync();
        } catch (Exception e) {
            listener().onError(this, IMediaPlayer.MEDIA_ERROR_UNKNOWN, IMediaPlayer.MEDIA_ERROR_IO);
        }
    }

    public GiraffePlayer start() {
        PlayerManager.getInstance().setCurrentPlayer(this);
        if (mediaPlayer == null) {
            load();
        }
        if (prepared) {
            startWhenPrepared = false;
            mediaPlayer.start();
            listener().onStart(this);
        } else {
            startWhenPrepared = true;
        }
        return this;
    }

    public GiraffePlayer pause() {
        startWhenPrepared = false;
        if (mediaPlayer != null && prepared && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            listener().onPause(this);
        }
        return this;
    }

    public boolean isPlaying() {
        return mediaPlayer != null && prepared && mediaPlayer.isPlaying();
    }

    public GiraffePlayer seekTo(int msec) {
        if (mediaPlayer != null && prepared) {
            mediaPlayer.seekTo(msec);
        } else {
            seekWhenPrepared = msec;
        }
        return this;
    }

    public int getCurrentPosition() {
        return mediaPlayer != null && prepared ? (int) mediaPlayer.getCurrentPosition() : seekWhenPrepared;
    }

    public int getDuration() {
        return mediaPlayer != null && prepared ? (int) mediaPlayer.getDuration() : -1;
    }

    public GiraffePlayer setLooping(boolean looping) {
        videoView.getVideoInfo().setLooping(looping);
        if (mediaPlayer != null) {
            mediaPlayer.setLooping(looping);
        }
        return this;
    }

    /** How the picture fits the view (0 fit parent, 1 fill, 3 wrap…); kept for the view's measure. */
    public GiraffePlayer aspectRatio(int aspectRatio) {
        this.aspectRatio = aspectRatio;
        videoView.requestLayout();
        return this;
    }

    public int getAspectRatio() {
        return aspectRatio;
    }

    public int getDisplayModel() {
        return displayModel;
    }

    /** DISPLAY_FULL_WINDOW lays the view over its activity's content; DISPLAY_NORMAL puts it back. */
    public GiraffePlayer setDisplayModel(int model) {
        if (model == displayModel) {
            return this;
        }
        Activity activity = activity(videoView.getContext());
        if (model == DISPLAY_FULL_WINDOW && activity != null && videoView.getParent() instanceof ViewGroup) {
            normalParent = (ViewGroup) videoView.getParent();
            normalIndex = normalParent.indexOfChild(videoView);
            normalParams = videoView.getLayoutParams();
            normalParent.removeView(videoView);
            ViewGroup content = activity.findViewById(android.R.id.content);
            content.addView(videoView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } else if (model == DISPLAY_NORMAL && normalParent != null) {
            ((ViewGroup) videoView.getParent()).removeView(videoView);
            normalParent.addView(videoView, normalIndex, normalParams);
            normalParent = null;
        }
        int old = displayModel;
        displayModel = model;
        listener().onDisplayModelChange(old, model);
        videoView.requestFocus();
        return this;
    }

    private static Activity activity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /** Back leaves full window first. */
    public boolean onBackPressed() {
        if (displayModel == DISPLAY_FULL_WINDOW) {
            setDisplayModel(DISPLAY_NORMAL);
            return true;
        }
        return false;
    }

    public void onConfigurationChanged(Configuration newConfig) {
        videoView.requestLayout();
    }

    public void onActivityPaused() {
        playingWhenPaused = isPlaying() || startWhenPrepared;
        pause();
    }

    public void onActivityResumed() {
        if (playingWhenPaused) {
            start();
        }
    }

    public void release() {
        releasePlayer();
        PlayerManager.getInstance().released(this);
        listener().onRelease(this);
    }

    private void releasePlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        prepared = false;
    }
}
