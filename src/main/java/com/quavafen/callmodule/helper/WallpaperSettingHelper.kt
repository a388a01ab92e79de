package com.quavafen.callmodule.helper

import android.app.Activity
import android.app.WallpaperManager
import com.obraren.wallpapersdk.service.VideoWallpaperService
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.data.repository.CallShowRepository
import java.io.File
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Sets a theme as the phone's wallpaper: a static one from its picture, a live one from its video
 * (downloaded to the live wallpaper's folder, then handed to the system's page that sets it). The result callback says whether
 * it worked.
 */
class WallpaperSettingHelper {

    private var resultCallback: ((Boolean) -> Unit)? = null

    fun setResultCallback(callback: (Boolean) -> Unit) {
        resultCallback = callback
    }

    /** Downloads the theme's picture or video to [path] (a file under the app's files when blank) and sets it. */
    fun setWallpaper(activity: Activity, scope: CoroutineScope, path: String, theme: ThemeData, isDynamic: Boolean) {
        val url = if (isDynamic) theme.videoUrl else theme.detailCoverUrl
        val target = if (path.isBlank()) {
            File(VideoWallpaperService.videoDir(activity), (theme.id.ifBlank { url.hashCode().toString() }) + if (isDynamic) ".mp4" else ".jpg")
        } else {
            File(path)
        }
        scope.launch {
            val file = if (target.exists() && target.length() > 0) target else try {
                CallShowRepository().downThemeVideo(url, target.absolutePath).firstOrNull()
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            val success = when {
                file == null -> false
                isDynamic -> {
                    theme.path = file.absolutePath
                    file.setLastModified(System.currentTimeMillis())
                    openLiveWallpaperPicker(activity)
                }
                else -> withContext(Dispatchers.IO) { setStatic(activity, file) }
            }
            resultCallback?.invoke(success)
        }
    }

    private fun setStatic(activity: Activity, file: File): Boolean {
        return try {
            file.inputStream().use { WallpaperManager.getInstance(activity).setStream(it) }
            true
        } catch (e: IOException) {
            e.printStackTrace()
            false
        }
    }

    private fun openLiveWallpaperPicker(activity: Activity): Boolean {
        return VideoWallpaperService.setVideoWallpaper(activity)
    }
}
