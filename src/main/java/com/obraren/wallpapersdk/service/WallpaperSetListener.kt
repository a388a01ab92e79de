package com.obraren.wallpapersdk.service

import android.content.Context

/**
 * Hears whether a video wallpaper was set.
 */
interface WallpaperSetListener {
    val context: Context

    fun onSetWallpaperResult(success: Boolean)
}
