/*
 * Loads a banner ad for the back-press flow into a container the caller supplies, and falls back
 * to the caller's block if the ad fails, fails to show, or has not loaded within the timeout. A
 * main-thread coroutine races the timeout against the listener's onAdLoaded, which sets adLoaded.
 * A loaded ad is shown only while the activity is alive and MainBackPressed.shownFlag is set. The
 * worker is destroyed when the activity it was built for is destroyed, or when the view model is
 * cleared.
 */
package com.quavafen.callshow.main.ad

import android.app.Activity
import android.app.Application
import android.view.ViewGroup
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import com.quavafen.callshow.StringDecoder
import com.quavafen.callshow.main.MainBackPressed
import com.xm.ark.adcore.ad.listener.AdEventListener
import com.xm.ark.adcore.core.AdWorker
import com.xm.ark.adcore.core.AdWorkerParams
import com.xm.ark.base.common.ad.SceneAdRequest
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import unnamed.AdUtils

/**
 * 后退广告流程的 ViewModel。
 */
class BackPressAdViewModel(application: Application) : AndroidViewModel(application) {

    private val timeoutMillis = 3000L

    /**
     * Written by the listener callback and read by the timeout coroutine. Once true it stays true
     * for the life of the view model, so any later call starts with it already set.
     */
    @Volatile
    private var adLoaded: Boolean = false

    private var adWorker: AdWorker? = null

    fun loadBackPressFlowAd(activity: Activity, container: ViewGroup, block: () -> Unit) {
        val request = SceneAdRequest(StringDecoder.decode(""))
        val workerParams = AdWorkerParams().apply {
            bannerContainer = container
        }
        // Run the block if the ad has not loaded before the timeout
        viewModelScope.launch(Dispatchers.Main) {
            // With 3000 ms, a load that lands at 2.5 s suppresses the fallback here, while one
            // still pending at 3 s lets block run.
            AdUtils.delay(timeoutMillis)
            if (!adLoaded && !activity.isFinishing) {
                block()
            }
        }
        adWorker = AdWorker(activity, request, workerParams, object : AdEventListener() {
            override fun onAdLoaded() {
                adLoaded = true
                // If either check fails, the loaded ad is neither shown nor replaced by the
                // fallback.
                if (!activity.isFinishing && MainBackPressed.shownFlag)
                adWorker?.show(activity)
            }

            override fun onAdFailed(msg: String?) {
                block()
            }

            override fun onAdShowFailed() {
                block()
            }

            override fun onAdShowed() {
            }
        })

        adWorker?.load()
        // Captured so that the observer destroys the worker built for this activity, even if a
        // later call replaces adWorker.
        val worker = adWorker
        // a recreated screen keeps this view model: the worker goes with the activity it was made for
        (activity as? LifecycleOwner)?.lifecycle?.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                worker?.destroy()
                // Clears the field only when no newer call has replaced it, so a newer worker is
                // still destroyed in onCleared.
                if (adWorker === worker) adWorker = null
            }
        })
    }

    override fun onCleared() {
        super.onCleared()
        adWorker?.destroy()
    }

}
