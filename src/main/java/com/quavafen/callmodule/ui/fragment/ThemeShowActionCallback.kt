/*
 * Wallpaper callback that, on apply, sets the video wallpaper through VideoWallpaperService and
 * then ends the calling activity with RESULT_OK.
 */
package com.quavafen.callmodule.ui.fragment

import android.app.Activity
import android.os.Build
import com.obraren.wallpapersdk.service.VideoWallpaperService
import unnamed.WallpaperHelper

internal class ThemeShowActionCallback(private val fragment: ThemeShowFragment) : WallpaperHelper.WallpaperCallback {
    override fun onActionApply(activity: Activity?) {
        //设置视频壁纸
        VideoWallpaperService.setVideoWallpaper(fragment.requireContext())
        // The activity may be null; the wallpaper is still set in that case, but no result is sent
        // and nothing is finished.
        activity?.setResult(Activity.RESULT_OK)
        activity?.finish()
        if (Build.BRAND == "noah" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
    }

    /**
     * The error message is neither shown nor logged here.
     */
    override fun onError(msg: String?) {
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }
}
