// Stand-in for the Qiniu PLDroidPlayer's listener (SDK not served).
package com.pili.pldroid.player;

public interface PLOnSeekCompleteListener {
    void onSeekComplete();
}
