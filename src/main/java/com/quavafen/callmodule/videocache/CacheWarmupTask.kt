/*
 * Warms the video proxy cache for one URL by pulling the first part of the video through
 * HttpProxyCacheServer on a thread pool. The caller sets url, percent, proxyServer and listener,
 * then calls start. run skips the work if enough is already cached; otherwise preloadPrefix reads
 * from the proxy URL up to percent of the source length. The running and cancelled flags are
 * shared between the caller and the worker thread, and run clears both when it ends.
 */
package com.quavafen.callmodule.videocache

import com.danikula.videocache.HttpProxyCacheServer
import com.danikula.videocache.ProxyCacheException
import com.quavafen.callshow.StringDecoder
import java.io.BufferedInputStream
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.ExecutorService
import kotlin.math.abs

/**
 * 视频预加载任务
 */
class CacheWarmupTask : Runnable {

    private var url = ""

    // 预加载进度百分比
    private var percent = 0

    private var cancelled = false

    private var running = false

    lateinit var proxyServer: HttpProxyCacheServer

    lateinit var listener: PreloadListener

    fun setPercent(percent: Int) {
        this.percent = percent
    }

    fun getUrl(): String {
        return this.url
    }

    fun getPercent(): Int {
        return this.percent
    }

    fun setUrl(url: String) {
        this.url = url
    }

    /**
     * Only a started task gets the cancelled flag, but the listener hears of the cancel either
     * way.
     */
    fun cancel() {
        if (running) cancelled = true
        if (::listener.isInitialized) listener.onCancel()
    }

    /**
     * 预加载
     */
    override fun run() {
        if (::listener.isInitialized) listener.onStart()
        if (!cancelled) {// 没有取消才预加载
            try {
                val proxyCacheFile =
                    proxyServer.getClients(url).getProxyCache()
                // Example: a 10,000,000-byte source at percent 30 is preloaded only while fewer
                // than 3,000,000 bytes are cached.
                if (!proxyCacheFile.cache.isCompleted()) {
                    val totalSize = proxyCacheFile.source.length()
                    val cacheSize = proxyCacheFile.cache.available().toDouble()
                    if (cacheSize < abs(totalSize) * (percent / 100.0)) {
                        preloadPrefix(abs(totalSize))
                    }
                }
            } catch (e: ProxyCacheException) {
                e.printStackTrace()
            }
        }
        running = false
        cancelled = false
    }

    private fun preloadPrefix(contentLength: Long) {
        // Example: 30 percent of 10,000,000 gives a limit of 3,000,000 bytes.
        val PRELOAD_LIMIT = (percent / 100.0 * contentLength).toInt()
        var urlConnection: HttpURLConnection? = null
        try {
            val newUrl = proxyServer.getProxyUrl(url)
            urlConnection = URL(newUrl).openConnection() as HttpURLConnection
            urlConnection.setConnectTimeout(5000)
            urlConnection.setReadTimeout(5000)
            // The header name and value both come from StringDecoder, and the value is formatted
            // from 0 and PRELOAD_LIMIT.
            val requestProperty = StringDecoder.decode("")
            val requestValue =
                String.format(
                    StringDecoder.decode(""),
                    0,
                    PRELOAD_LIMIT
                )
            urlConnection.setRequestProperty(requestProperty, requestValue)
            val inputStream: InputStream = BufferedInputStream(urlConnection.getInputStream())
            val buffer = ByteArray(8 * 1024)
            var totalRead = -1
            var readBytes: Int
            // Reading through the proxy is what fills its cache, so the bytes are discarded; the
            // loop stops at the limit or on cancel.
            while (inputStream.read(buffer).also { readBytes = it } != -1) {
                totalRead += readBytes
                if (cancelled || totalRead >= PRELOAD_LIMIT) {
                    listener.onSuccess()
                    break
                }
            }
            // A count still at -1 means nothing was read, so the cache file is deleted and onFail
            // gets -1.
            if (totalRead == -1) {// 预加载失败
                val sourceFile =
                    proxyServer.getCacheFile(url)
                if (sourceFile.exists()) sourceFile.delete()// 删除预加载失败的文件
                listener.onFail(-1, url)
            }
        } catch (e: Exception) {
            listener.onFail(-2, url)
        } finally {
            urlConnection?.disconnect()
            listener.onFinish()
        }
    }

    /**
     * 开始预加载
     * @param service 将视频预加载任务交给线程池
     */
    fun start(service: ExecutorService) {
        // Keeps a submitted task from being queued twice until run resets the flag.
        if (running) return
        running = true
        try {
            service.submit(this)
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }

    interface PreloadListener {
        fun onStart()
        fun onSuccess()
        fun onFail(errorType: Int, url: String)
        fun onCancel()
        fun onFinish()
    }
}
