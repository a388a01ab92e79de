/*
 * Wraps a shared HttpProxyCacheServer and a PreloadManager so video URLs can be played through a
 * local caching proxy and preloaded once each. initProxy must run first; until it succeeds the
 * other functions return null, an empty string or nothing. preloadManager acts as the ready flag,
 * because it is only set after proxyServer has been built.
 */
package com.quavafen.callmodule.util

import android.content.Context
import com.danikula.videocache.HttpProxyCacheServer
import com.quavafen.callmodule.videocache.PreloadManager

object VideoCacheHelper {

    @JvmStatic
    lateinit var proxyServer: HttpProxyCacheServer
    private var preloadManager: PreloadManager? = null
    private val preloadedUrls = mutableListOf<String>()

    @JvmStatic
    fun initProxy(context: Context) = try {
        proxyServer = HttpProxyCacheServer.Builder(context)
            .cacheDirectory(context.cacheDir)
            .maxCacheFilesCount(66)
            .maxCacheSize(1024L * 1024 * 1024)
            .build()
        preloadManager = PreloadManager(context)
    } catch (ignored: Exception) {
    }

    @JvmStatic
    fun getCachedPath(url: String): String? {
        preloadManager ?: return null
        // An empty or uncached URL yields null, so only fully cached videos get a proxy URL.
        return when (url.isNotEmpty() && proxyServer.isCached(url)) {
            true -> proxyServer.getProxyUrl(url)
            else -> null
        }
    }

    @JvmStatic
    fun getProxyUrl(url: String): String {
        val manager = preloadManager ?: return ""
        manager.getCachedUrl(url)
        val proxyUrl = proxyServer.getProxyUrl(url)
        // If the proxy returns a blank string, the original URL is used instead.
        return proxyUrl.takeIf { it.isNotBlank() } ?: url
    }

    @JvmStatic
    fun preloadUrl(url: String) {
        val manager = preloadManager ?: return
        // Each URL is remembered, so repeated calls start only one preload; the list is never
        // cleared.
        if (url !in preloadedUrls) {
            preloadedUrls.add(url)
            manager.preload(url, 12)
        }
    }

}
