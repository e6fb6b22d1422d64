/*
 * Wraps leanback's transport control glue so that the on-screen controls row can be turned off for
 * each video. The constructor flag is kept in a field that gates setControlsRow, and is also
 * written to default shared preferences. isShowController reads that stored key back, so it
 * returns the value written last, which each construction overwrites. Secondary actions stay
 * empty, and exceptions from key handling are caught.
 */
package com.belvelix.main.ui.media;

import android.content.Context;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import androidx.leanback.media.PlaybackTransportControlGlue;
import androidx.leanback.media.PlayerAdapter;
import androidx.leanback.widget.Action;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.PlaybackControlsRow;

import me.goldze.mvvmhabit.utils.SPUtils;

public class VideoMediaPlayerGlue<T extends PlayerAdapter> extends PlaybackTransportControlGlue<T> {
    private static final String TAG = VideoMediaPlayerGlue.class.getSimpleName();
    private boolean showController;

    public VideoMediaPlayerGlue(Context context, T impl, boolean isShow) {
        super(context, impl);
        this.showController = isShow;
        final SPUtils spUtils = SPUtils.getInstance();
        spUtils.put("V_SHOW_CONTROLLER", isShow);
    }

    @Override
    protected void onCreatePrimaryActions(ArrayObjectAdapter primaryActionsAdapter) {
        super.onCreatePrimaryActions(primaryActionsAdapter);
    }

    public void setMode(int mode) {

    }

    @Override
    protected void onCreateSecondaryActions(ArrayObjectAdapter secondaryActionsAdapter) {

    }

    @Override
    public void onActionClicked(Action action) {
        super.onActionClicked(action);
    }

    @Override
    protected void onPlayCompleted() {
        super.onPlayCompleted();
    }

    @Override
    public void setControlsRow(PlaybackControlsRow controlsRow) {
        // When the controller is off, the row is never attached, so no transport controls show.
        if (showController)
            super.setControlsRow(controlsRow);
    }

    @Override
    public boolean onKey(final View view, int keyCode, KeyEvent event) {
        Log.d(TAG, "onKey: ");
        // Exceptions from the default key handling are printed and the key is reported as
        // unhandled.
        try {
            return super.onKey(view, keyCode, event);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public boolean isShowController() {
        final SPUtils spUtils = SPUtils.getInstance();
        return spUtils.getBoolean("V_SHOW_CONTROLLER");
    }
}
