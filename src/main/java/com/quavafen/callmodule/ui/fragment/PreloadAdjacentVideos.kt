/*
 * Asks VideoCacheHelper to preload the video URLs of the themes just after and just before a
 * position in the fragment's theme list; the fragment runs it on a new thread whenever a video
 * finishes loading.
 */
package com.quavafen.callmodule.ui.fragment

import android.os.Build
import com.quavafen.callmodule.util.VideoCacheHelper

// 预缓存
internal class PreloadAdjacentVideos(private val position: Int, private val fragment: ThemeShowFragment): Runnable {

    override fun run() {

        // Each neighbour is checked against the list's current size before it is indexed.
        if (position + 1 < fragment.viewModel.getThemeList().size) {
            VideoCacheHelper.preloadUrl(fragment.viewModel.getThemeList()[position + 1].videoUrl)
        }
        if (position - 1 > 0 && position - 1 < fragment.viewModel.getThemeList().size) {
            VideoCacheHelper.preloadUrl(fragment.viewModel.getThemeList()[position - 1].videoUrl)
        }

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT){
          println("i am a java")
        }
    }
}
