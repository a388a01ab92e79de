package com.quavafen.callmodule.videocache

import android.content.Context
import com.danikula.videocache.HttpProxyCacheServer
import com.quavafen.callmodule.util.VideoCacheHelper
import com.quavafen.callshow.StringDecoder

object ProxyServerHolder {
    private var cachedProxy: HttpProxyCacheServer? = null

    fun getProxy(context: Context): HttpProxyCacheServer {
        if (cachedProxy == null) {
            cachedProxy = VideoCacheHelper.proxyServer
        }
        // Throws until VideoCacheHelper.proxyServer is non-null. The first non-null value is kept
        // for all later calls, and context is never read.
        return cachedProxy ?: throw UninitializedPropertyAccessException(StringDecoder.decode(""))
    }
}
