package com.belvelix.base.contract;

import android.view.KeyEvent;

/**
 * RxBus event: a remote key the host activity passes on to the shown fragment.
 */
public class _FragmentKeyEvent {
    private KeyEvent event;
    private int keyCode;

    public KeyEvent getEvent() {
        return event;
    }

    public void setEvent(KeyEvent event) {
        this.event = event;
    }

    public int getKeyCode() {
        return keyCode;
    }

    public void setKeyCode(int keyCode) {
        this.keyCode = keyCode;
    }
}
