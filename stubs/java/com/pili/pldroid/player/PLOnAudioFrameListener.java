// Stand-in for the Qiniu PLDroidPlayer's listener (SDK not served).
package com.pili.pldroid.player;

public interface PLOnAudioFrameListener {
    void onAudioFrameAvailable(byte[] data, int size, int sampleRate, int channels, int format, long tsInNanoTime);
}
