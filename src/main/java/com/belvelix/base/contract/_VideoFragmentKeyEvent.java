package com.belvelix.base.contract;

import android.view.KeyEvent;

/**
 * RxBus event: a remote key the video fragment hands back to the host activity.
 */
public class _VideoFragmentKeyEvent {
    private KeyEvent event;
    private int keyCode;

    public void setEvent(KeyEvent event) {
        this.event = event;
    }

    public void setKeyCode(int keyCode) {
        this.keyCode = keyCode;
    }
}
