// Stand-in for AndroidVideoCache's clients of one URL (com.danikula.videocache; not served).
package com.danikula.videocache;

public class HttpProxyCacheServerClients {
    private final HttpProxyCache proxyCache;

    HttpProxyCacheServerClients(HttpProxyCache proxyCache) {
        this.proxyCache = proxyCache;
    }

    public HttpProxyCache getProxyCache() throws ProxyCacheException {
        return proxyCache;
    }
}
