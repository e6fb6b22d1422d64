package com.belvelix.main.ui.media.player;

import android.content.Context;

import androidx.leanback.media.PlaybackTransportControlGlue;
import androidx.leanback.widget.Action;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.PlaybackControlsRow;

import com.google.android.exoplayer2.ext.leanback.LeanbackPlayerAdapter;

/**
 * Transport glue of VideoExoPlayerFragment: skip previous, rewind, play/pause, fast forward and
 * skip next. Skips go to the {@link OnActionClickedListener} (the fragment's playlist); rewind and
 * fast forward move the position by {@link #SEEK_STEP_MS}, kept within the video.
 * showController says whether the player takes the remote's keys (see isShowController).
 */
public class VideoPlayerGlue extends PlaybackTransportControlGlue<LeanbackPlayerAdapter> {

    /** One rewind or fast-forward step. */
    private static final long SEEK_STEP_MS = 10_000;

    /** Listens for the skip actions of the controls. */
    public interface OnActionClickedListener {

        void onPrevious();

        void onNext();
    }

    private final OnActionClickedListener mActionListener;
    private final boolean mShowController;

    private final PlaybackControlsRow.SkipPreviousAction mSkipPreviousAction;
    private final PlaybackControlsRow.SkipNextAction mSkipNextAction;
    private final PlaybackControlsRow.FastForwardAction mFastForwardAction;
    private final PlaybackControlsRow.RewindAction mRewindAction;

    public VideoPlayerGlue(Context context, LeanbackPlayerAdapter playerAdapter,
                           OnActionClickedListener actionListener, boolean showController) {
        super(context, playerAdapter);
        mActionListener = actionListener;
        mShowController = showController;
        mSkipPreviousAction = new PlaybackControlsRow.SkipPreviousAction(context);
        mSkipNextAction = new PlaybackControlsRow.SkipNextAction(context);
        mFastForwardAction = new PlaybackControlsRow.FastForwardAction(context);
        mRewindAction = new PlaybackControlsRow.RewindAction(context);
    }

    @Override
    protected void onCreatePrimaryActions(ArrayObjectAdapter adapter) {
        adapter.add(mSkipPreviousAction);
        adapter.add(mRewindAction);
        super.onCreatePrimaryActions(adapter);
        adapter.add(mFastForwardAction);
        adapter.add(mSkipNextAction);
    }

    @Override
    public void onActionClicked(Action action) {
        if (action == mSkipPreviousAction) {
            previous();
        } else if (action == mSkipNextAction) {
            next();
        } else if (action == mRewindAction) {
            rewind();
        } else if (action == mFastForwardAction) {
            fastForward();
        } else {
            super.onActionClicked(action);
        }
    }

    @Override
    public void next() {
        mActionListener.onNext();
    }

    @Override
    public void previous() {
        mActionListener.onPrevious();
    }

    /** Goes back one step, not before the start. */
    public void rewind() {
        seekTo(Math.max(0, getCurrentPosition() - SEEK_STEP_MS));
    }

    /** Goes forward one step, not past the end; nothing while the duration is unknown. */
    public void fastForward() {
        if (getDuration() > -1) {
            seekTo(Math.min(getDuration(), getCurrentPosition() + SEEK_STEP_MS));
        }
    }

    public boolean isShowController() {
        return mShowController;
    }
}
