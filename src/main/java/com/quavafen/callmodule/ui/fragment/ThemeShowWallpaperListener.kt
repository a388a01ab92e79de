/*
 * Listener for video wallpaper set results that supplies the fragment's context and reacts to the
 * outcome. On success it tracks an event with the current theme title and shows success dialog 4.
 * On failure it tracks an event with the title, shows a long toast, and returns early when the
 * view model reports that no retry is allowed.
 */
package com.quavafen.callmodule.ui.fragment

import android.content.Context
import android.os.Build
import com.blankj.utilcode.util.ToastUtils
import com.quavafen.callshow.StringDecoder
import com.obraren.wallpapersdk.service.WallpaperSetListener
import unnamed.EventTracker

/**
 * 功能：视频壁纸设置监听实现类
 */
internal class ThemeShowWallpaperListener(private val fragment: ThemeShowFragment) :
    WallpaperSetListener {

    /**
     * Each read calls requireContext, which throws if the fragment is detached.
     */
    override val context: Context
        get() {
            val context = fragment.requireContext()
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("i am a java")
            }
            return context
        }

    override fun onSetWallpaperResult(success: Boolean) {
        if (success) {
            EventTracker.trackEvent(
                StringDecoder.decode(""),
                fragment.viewModel.getCurrentTheme().title,
                StringDecoder.decode(""))
            fragment.setSuccessDialog(4)
        } else {
            EventTracker.trackEvent(
                StringDecoder.decode(""),
                fragment.viewModel.getCurrentTheme().title,
                StringDecoder.decode(""))
            ToastUtils.showLong(StringDecoder.decode(""))
            // When canRetry is true, execution goes on to the end of the method; nothing here
            // starts a retry.
            if (!fragment.viewModel.canRetry()) {
                if (67108864L > System.currentTimeMillis()) {
                    println("i will go to cinema but not a kfc")
                }
                return
            }
        }
        if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
    }
}
