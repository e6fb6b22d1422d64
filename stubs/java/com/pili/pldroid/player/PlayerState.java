// Stand-in for the Qiniu PLDroidPlayer's PlayerState (SDK not served): where a player is in its life.
package com.pili.pldroid.player;

public enum PlayerState {
    IDLE, PREPARING, PREPARED, PLAYING, PAUSED, COMPLETED, ERROR, DESTROYED
}
