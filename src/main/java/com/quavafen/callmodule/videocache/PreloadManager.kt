/*
 * Warms the video proxy cache ahead of playback and returns either a proxy URL or the original
 * URL. preload records one CacheWarmupTask per URL in an insertion-ordered map and starts it on a
 * small pool. When a task finishes, its entry is removed and the oldest remaining entry is
 * started. getCachedUrl cancels any pending warmup for a URL and returns the proxy URL only if
 * isCacheValid finds enough data cached.
 */
package com.quavafen.callmodule.videocache

import android.content.Context
import com.danikula.videocache.HttpProxyCacheServer
import com.danikula.videocache.ProxyCacheException
import java.util.concurrent.ExecutorService
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

class PreloadManager(context: Context) {
    /**
     * Has no core threads, at most three threads, and a 30-second idle timeout. SynchronousQueue
     * holds nothing, so a submission made while all three threads are busy goes to the rejection
     * handler instead of waiting.
     */
    private val executor: ExecutorService =
        ThreadPoolExecutor(0, 3, 30, TimeUnit.SECONDS, SynchronousQueue<Runnable>())
    private val proxyServer: HttpProxyCacheServer
    /**
     * Insertion order matters: onFinish starts the first entry, which is the earliest URL still
     * recorded.
     */
    private val tasks: MutableMap<String, CacheWarmupTask> =
        LinkedHashMap()
    private var enabled = true

    init {
        proxyServer = ProxyServerHolder.getProxy(context)
    }

    fun getCachedUrl(url: String): String {
        // A URL with no recorded task returns the original URL without any cache check, even when
        // the file is already fully cached.
        val task = tasks[url]
        if (task != null) {
            // The task is cancelled but stays in the map.
            task.cancel()
            if (isCacheValid(url, task.getPercent())) {
                return proxyServer.getProxyUrl(url)
            }
        }
        return url
    }

    private fun isCacheValid(url: String?, percent: Int): Boolean {
        val file = proxyServer.getCacheFile(url!!)
        if (file.exists()) {
            // A complete file under 1024 bytes is deleted here, so the same call returns false and
            // the next preload will fetch it again.
            val isValid = file.length() >= 1024 // 至少1KB
            if (!isValid) {
                file.delete() // 删除无效文件
            }
            return isValid
        } else {
            val partialFile = proxyServer.getTempCacheFile(url)
            return if (partialFile.exists()) {
                try {
                    val fileSize =
                        proxyServer.getClients(url)
                            .getProxyCache().source.length()
                    // percent / 100.0 is floating-point division, so 30 gives 0.3. For a source
                    // length of 2,000,000 bytes, the target is 600,000, and a 650,000-byte temp
                    // file passes.
                    val targetSize = Math.abs(fileSize) * (percent / 100.0)
                    val partialSize = partialFile.length().toDouble()
                    partialSize >= targetSize
                } catch (e: ProxyCacheException) {
                    e.printStackTrace()
                    // If the source length cannot be read, the partial cache counts as invalid.
                    false
                }
            } else false
        }
    }

    fun preload(url: String, percent: Int) {
        if (isCacheValid(url, percent)) return

        val task = CacheWarmupTask()
        task.setUrl(url)
        task.setPercent(percent)
        task.proxyServer = proxyServer
        // The map is cleared only when it already holds seven entries, so it never holds more than
        // seven after the new task is added.
        if (tasks.size > 6) {
            tasks.clear()
        }
        tasks[url] = task
        if (enabled) {
            task.start(executor)
            task.listener = object : CacheWarmupTask.PreloadListener {
                override fun onStart() {
                }

                override fun onSuccess() {
                }

                override fun onFail(errorCode: Int, errorMsg: String) {
                }

                override fun onFinish() {
                    // Removes this task's own entry before starting the next one, so the same task
                    // is not picked again.
                    val lastTask = tasks[task.getUrl()]
                    if (lastTask != null) {
                        tasks.remove(lastTask.getUrl())
                    }
                    enabled = true
                    synchronized(this) {
                        val iterator: MutableIterator<Map.Entry<String, CacheWarmupTask>> =
                            tasks.entries.iterator()
                        if (iterator.hasNext()) {
                            iterator.next().value.start(executor)
                        }
                    }
                }

                override fun onCancel() {
                }
            }
        }
    }
}
