package com.quavafen.callmodule.data.repository

import java.io.File
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * Fetches what a call show needs from the network: the theme's video.
 */
class CallShowRepository {

    companion object {
        /** The download under way, so that a screen that closes can cancel it. */
        @JvmStatic
        var downRun: Job? = null
    }

    /**
     * Downloads the video at [url] to the file at [path] and emits that file once it is complete.
     * A failed download emits nothing.
     */
    fun downThemeVideo(url: String, path: String): Flow<File> = flow {
        downRun = currentCoroutineContext()[Job]
        val target = File(path)
        val downloaded = try {
            download(url, target)
        } catch (e: IOException) {
            e.printStackTrace()
            false
        } finally {
            downRun = null
        }
        if (downloaded) {
            emit(target)
        }
    }.flowOn(Dispatchers.IO)

    private fun download(url: String, target: File): Boolean {
        target.parentFile?.mkdirs()
        val partial = File(target.parentFile, target.name + ".download")
        val connection = URL(url).openConnection() as HttpURLConnection
        try {
            connection.connectTimeout = 15_000
            connection.readTimeout = 30_000
            if (connection.responseCode !in 200..299) {
                return false
            }
            connection.inputStream.use { input ->
                partial.outputStream().use { output -> input.copyTo(output) }
            }
        } finally {
            connection.disconnect()
        }
        if (target.exists()) {
            target.delete()
        }
        return partial.renameTo(target)
    }
}
