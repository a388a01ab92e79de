/*
 * A live wallpaper service whose engine plays, muted and looped, the most recently modified .mp4
 * in the app's files/wallpaper folder onto the wallpaper surface. The companion functions let app
 * code find that folder and video and open the system screen that sets this wallpaper. Each engine
 * creates its player when its surface appears, starts or pauses it as visibility changes, and
 * releases it when the surface goes.
 */
package com.obraren.wallpapersdk.service

import android.app.Activity
import android.app.WallpaperManager
import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.media.MediaPlayer
import android.service.wallpaper.WallpaperService
import android.view.SurfaceHolder
import java.io.File

/**
 * The live wallpaper: plays the newest video saved in the app's wallpaper folder, looped and mute.
 */
class VideoWallpaperService : WallpaperService() {

    companion object {
        /** The folder whose newest video the wallpaper plays. */
        @JvmStatic
        fun videoDir(context: Context): File = File(context.filesDir, "wallpaper")

        /**
         * Null when the folder is missing (listFiles gives null) or holds no .mp4. Of two videos,
         * the one modified later is played.
         */
        @JvmStatic
        fun currentVideo(context: Context): File? =
            videoDir(context).listFiles { file -> file.isFile && file.name.endsWith(".mp4") }
                ?.maxByOrNull { it.lastModified() }

        /** Opens the system's page that sets this live wallpaper; false when the phone has none. */
        @JvmStatic
        fun setVideoWallpaper(context: Context): Boolean {
            val intent = Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER)
                .putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                    ComponentName(context, VideoWallpaperService::class.java))
            // A start from a non-Activity context needs a new task.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            return try {
                context.startActivity(intent)
                true
            } catch (e: ActivityNotFoundException) {
                try {
                    context.startActivity(Intent(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER).addFlags(intent.flags))
                    true
                } catch (e: ActivityNotFoundException) {
                    false
                }
            }
        }
    }

    override fun onCreateEngine(): Engine = VideoEngine()

    inner class VideoEngine : Engine() {
        private var player: MediaPlayer? = null

        override fun onSurfaceCreated(holder: SurfaceHolder) {
            super.onSurfaceCreated(holder)
            // Without a video the player stays null, so the visibility and destroy callbacks do
            // nothing.
            val video = currentVideo(this@VideoWallpaperService) ?: return
            player = MediaPlayer().apply {
                setSurface(holder.surface)
                setDataSource(video.absolutePath)
                isLooping = true
                setVolume(0f, 0f)
                // Starts only if the wallpaper is visible when preparation ends; otherwise
                // onVisibilityChanged starts it later.
                setOnPreparedListener { if (isVisible) it.start() }
                prepareAsync()
            }
        }

        override fun onVisibilityChanged(visible: Boolean) {
            val player = player ?: return
            try {
                if (visible) player.start() else player.pause()
            } catch (e: IllegalStateException) {
                // not prepared yet: it starts once prepared
            }
        }

        override fun onSurfaceDestroyed(holder: SurfaceHolder) {
            // Clearing the field makes later visibility calls return early, and a new surface
            // builds a new player.
            player?.release()
            player = null
            super.onSurfaceDestroyed(holder)
        }
    }
}
