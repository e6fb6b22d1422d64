/*
 * Holds a single volume setting as an int, 0 until set.
 */
package com.belvelix.ad.bean;

public class Ext1Bean {
    /**
     * 音量
     */
    int volume;

    public int getVolume() {
        return volume;
    }

    public void setVolume(int volume) {
        this.volume = volume;
    }
}
