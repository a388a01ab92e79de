/*
 * Forwards each video file emitted by the download flow to applyDownloadedVideo, so the callback
 * may run once per emission.
 */
package com.quavafen.callmodule.guide

import androidx.fragment.app.FragmentActivity
import java.io.File
import kotlinx.coroutines.flow.FlowCollector

class VideoDownloadCollector(
    private val activity: FragmentActivity,
    private val callback: (Boolean) -> Unit
) : FlowCollector<File> {
    override suspend fun emit(value: File) {
        SettingCallShowManager.applyDownloadedVideo(activity, value, callback)
    }
}
