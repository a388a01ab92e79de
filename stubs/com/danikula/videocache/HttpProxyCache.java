// Stand-in for AndroidVideoCache's per-URL cache (com.danikula.videocache; not served): the origin
// source and the file cache of one URL, in the patched form whose fields the app reads.
package com.danikula.videocache;

public class HttpProxyCache {
    public final HttpUrlSource source;
    public final FileCache cache;

    public HttpProxyCache(HttpUrlSource source, FileCache cache) {
        this.source = source;
        this.cache = cache;
    }
}
