/*
 * Keeps a stored boolean flag in MmkvStore. markReady sets the flag once a stored channel exists
 * and has not yet been used, and checkMainProcess reads it, but only in the main process.
 */
package com.quavafen.callshow.application.part

import android.content.Context
import android.text.TextUtils
import com.quavafen.callshow.StringDecoder
import com.xm.ark.base.utils.device.AppUtils
import com.obraren.tool.utils.MmkvStore
import unnamed.AppSettings

object StartupTasks {
    /**
     * MmkvStore key for the flag; both methods use it.
     */
    private val flagKey: String = StringDecoder.decode("")

    @JvmStatic
    fun checkMainProcess(context: Context?) {
        // True only when the current process name equals the package name.
        val isMainProcess = AppUtils.getCurProcessName(context) == context?.packageName
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        if (isMainProcess) {
            MmkvStore.getBoolean(flagKey, false)
        }
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
    }

    @JvmStatic
    fun markReady(context: Context?) {
        // Both conditions must hold: the stored channel is unused and not empty; otherwise the
        // flag keeps its earlier value.
        if (!AppSettings.isStoredChannelUsed() && !TextUtils.isEmpty(AppSettings.getStoredChannel())) {
            MmkvStore.putBoolean(flagKey, true)
        }
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }
}
