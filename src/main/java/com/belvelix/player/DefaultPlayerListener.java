/*
 * Implements every PlayerListener callback as a no-op, except onInfo and onError, which return
 * true. Because the class is not final and has no state, one shared instance can serve every
 * caller. A subclass needs to override only the callbacks it cares about.
 */
package com.belvelix.player;

import tcking.github.com.giraffeplayer2.GiraffePlayer;
import tcking.github.com.giraffeplayer2.PlayerListener;
import tv.danmaku.ijk.media.player.IjkTimedText;

/**
 * GiraffePlayer 的默认监听实现
 */
public class DefaultPlayerListener implements PlayerListener {
    /**
     * A single shared instance is enough, because the listener keeps no fields that one player's
     * events could change.
     */
    public static final DefaultPlayerListener INSTANCE = new DefaultPlayerListener();

    @Override
    public void onPrepared(GiraffePlayer player) {

    }

    @Override
    public void onBufferingUpdate(GiraffePlayer player, int percent) {

    }

    /**
     * Reports true for every info event without inspecting what or extra.
     */
    @Override
    public boolean onInfo(GiraffePlayer player, int what, int extra) {
        return true;
    }

    /**
     * Returns true for any error, whatever the codes, and does nothing else with it.
     */
    @Override
    public boolean onError(GiraffePlayer player, int what, int extra) {
        return true;
    }

    @Override
    public void onCompletion(GiraffePlayer player) {

    }

    @Override
    public void onSeekComplete(GiraffePlayer player) {

    }

    @Override
    public void onPreparing(GiraffePlayer player) {

    }

    /**
     * Unlike most callbacks here, this one and the two state callbacks receive no player argument,
     * only the old and new values.
     */
    @Override
    public void onDisplayModelChange(int oldModel, int newModel) {

    }

    @Override
    public void onPause(GiraffePlayer player) {

    }

    @Override
    public void onRelease(GiraffePlayer player) {

    }

    @Override
    public void onStart(GiraffePlayer player) {

    }

    @Override
    public void onCurrentStateChange(int oldState, int newState) {

    }

    @Override
    public void onTargetStateChange(int oldState, int newState) {

    }

    @Override
    public void onLazyLoadProgress(GiraffePlayer player, int progress) {

    }

    @Override
    public void onLazyLoadError(GiraffePlayer player, String message) {

    }

    @Override
    public void onTimedText(GiraffePlayer player, IjkTimedText text) {

    }
}
