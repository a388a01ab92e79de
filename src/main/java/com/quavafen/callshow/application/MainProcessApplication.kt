/*
 * Starts the main process's services once init is called: the object store, the video cache proxy,
 * the ad SDK, then local push.
 */
package com.quavafen.callshow.application

import android.app.Application
import com.quavafen.callmodule.data.local.ObjectBox
import com.quavafen.callmodule.util.VideoCacheHelper
import com.xm.ark.adcore.core.AdSdkBootstrap
import com.xm.push.LocalPushManager

/** The start-up that runs only in the app's main process. */
class MainProcessApplication(application: Application) : ApplicationHolder(application) {

    fun init() {
        val application = getApplication()
        ObjectBox.init(application)
        VideoCacheHelper.initProxy(application)
        // Without scene ad parameters the ad SDK is skipped, and push still starts.
        AdSdkBootstrap.getSceneAdParams()?.let { AdSdkBootstrap.startSdk(application, it) }
        LocalPushManager.registerLifecycleCallbacks(application)
        LocalPushManager.start(application, true)
    }
}
