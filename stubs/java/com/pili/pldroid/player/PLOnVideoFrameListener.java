// Stand-in for the Qiniu PLDroidPlayer's listener (SDK not served).
package com.pili.pldroid.player;

public interface PLOnVideoFrameListener {
    void onVideoFrameAvailable(byte[] data, int size, int width, int height, int format, long tsInNanoTime);
}
