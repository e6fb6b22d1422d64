// Stand-in for danikula's video-cache proxy (not served): nothing is cached, every video is played from its own address.
package com.danikula.videocache;

import android.content.Context;

public class HttpProxyCacheServer {

    public HttpProxyCacheServer(Context context) {
    }

    /** The address to play url from: the original one, as no local cache stands in front of it. */
    public String getProxyUrl(String url) {
        return url;
    }

    public boolean isCached(String url) {
        return false;
    }

    public void shutdown() {
    }
}
