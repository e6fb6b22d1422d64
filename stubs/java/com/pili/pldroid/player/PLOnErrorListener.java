// Stand-in for the Qiniu PLDroidPlayer's listener (SDK not served).
package com.pili.pldroid.player;

public interface PLOnErrorListener {
    int ERROR_CODE_UNKNOWN = -1;
    int ERROR_CODE_OPEN_FAILED = -2;
    int ERROR_CODE_IO_ERROR = -3;
    int ERROR_CODE_SEEK_FAILED = -4;

    /** True when handled. */
    boolean onError(int errorCode);
}
