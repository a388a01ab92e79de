/*
 * Checks through SystemUtil whether the wallpaper at the view model's path is applied, then
 * records that result on the main thread.
 */
package com.quavafen.callmodule.ui.fragment

import android.os.Build
import com.quavafen.callmodule.util.SystemUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ThemeShowFragment.showSetWallpaperResult() {
    //校验设置结果
    val result =
        SystemUtil.isWallpaperApplied(requireContext(), viewModel.wallpaperPath())
    // The check runs on the caller's dispatcher, and only the recording step, which can show a
    // dialog, moves to Main.
    withContext(Dispatchers.Main) {
        recordSetWallpaperResult(result)
    }
    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
        println("i am a java")
    }
}
