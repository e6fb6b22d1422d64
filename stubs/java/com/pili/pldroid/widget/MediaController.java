// Stand-in for the Qiniu PLDroidPlayer's MediaController (SDK not served): the remote's seek and play/pause for the player it is given.
package com.pili.pldroid.widget;

import android.content.Context;
import android.view.KeyEvent;
import android.widget.FrameLayout;

public class MediaController extends FrameLayout {

    /** One left/right press moves this many ms. */
    private static final long SEEK_STEP = 10000;

    private final boolean seekable;
    private MediaPlayerControl player;
    private OnClickSpeedAdjustListener speedAdjustListener;

    public MediaController(Context context) {
        this(context, true, false);
    }

    /** A live stream (isLiveStreaming) cannot seek. */
    public MediaController(Context context, boolean useFastForward, boolean isLiveStreaming) {
        super(context);
        seekable = useFastForward && !isLiveStreaming;
    }

    public void setMediaPlayer(MediaPlayerControl player) {
        this.player = player;
    }

    public void setOnClickSpeedAdjustListener(OnClickSpeedAdjustListener listener) {
        speedAdjustListener = listener;
    }

    /** Left and right seek back and on when the stream can seek; other keys go on as usual. */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        int code = event.getKeyCode();
        if (code == KeyEvent.KEYCODE_DPAD_LEFT || code == KeyEvent.KEYCODE_DPAD_RIGHT) {
            if (player != null && seekable && event.getAction() == KeyEvent.ACTION_DOWN) {
                long target = player.getCurrentPosition() + (code == KeyEvent.KEYCODE_DPAD_RIGHT ? SEEK_STEP : -SEEK_STEP);
                long duration = player.getDuration();
                player.seekTo(Math.max(0, duration > 0 ? Math.min(target, duration) : target));
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    public void playOrPause() {
        if (player == null) {
            return;
        }
        if (player.isPlaying()) {
            player.pause();
        } else {
            player.start();
        }
    }

    public interface MediaPlayerControl {
        void start();

        void pause();

        long getDuration();

        long getCurrentPosition();

        void seekTo(long pos);

        boolean isPlaying();
    }

    public interface OnClickSpeedAdjustListener {
        void onClickNormal();

        void onClickFaster();

        void onClickSlower();
    }
}
