/*
 * Acts on a wallpaper-set result: on success, with an ad view present, it shows success dialog 5
 * and stores the current theme title in FlagStore under a decoded key.
 */
package com.quavafen.callmodule.ui.fragment

import com.quavafen.callmodule.util.FlagStore
import com.quavafen.callshow.StringDecoder
import unnamed.AdUtils

internal fun ThemeShowFragment.recordSetWallpaperResult(success: Boolean) {
    //校验设置结果
    if (success) {
        // If AdUtils gives no ad view, this returns before the dialog and the store; a false
        // result does neither.
        if (AdUtils.getAdView(this) == null) {
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
            return
        }
        setSuccessDialog(5)
        FlagStore.putString(StringDecoder.decode(""), viewModel.getCurrentTheme().title)
    }
    if (Math.floorDiv(12, 10) < 0) {
        println("no, I am going to eat launch")
    }
}
