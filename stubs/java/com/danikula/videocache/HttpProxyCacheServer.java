// Stand-in for AndroidVideoCache (com.danikula.videocache), written for this build; not the library's code.
package com.danikula.videocache;

import android.content.Context;

/**
 * The real server caches videos through a local proxy on 127.0.0.1. This stand-in runs no proxy,
 * so a video is played straight from its own URL.
 */
public class HttpProxyCacheServer {

    public HttpProxyCacheServer(Context context) {
    }

    public String getProxyUrl(String url) {
        return url;
    }
}
