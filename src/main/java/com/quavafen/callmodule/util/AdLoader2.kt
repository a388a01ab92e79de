/*
 * Loads an ad for a position id and shows it as soon as it has loaded, reporting the outcome
 * through the callback: false when loading or the no-argument show failure occurs, true when a
 * shown ad is closed. Requests are dropped without any callback when isAdAllowed is false, the
 * activity is finishing or destroyed, or the id is empty. The two counters are plain stored values
 * that this object only reads and writes through its getters and setters.
 */
package com.quavafen.callmodule.util

import android.app.Activity
import android.text.TextUtils
import com.xm.ark.adcore.ad.listener.AdEventListener
import com.xm.ark.adcore.core.AdWorker
import com.xm.ark.adcore.core.AdWorkerParams
import com.xm.ark.adcore.core.bean.ErrorInfo
import com.xm.ark.base.common.ad.SceneAdRequest
import unnamed.AdCallback
import unnamed.AppSettings

object AdLoader2 {

    /**
     * Nothing in this object changes these counters except their setters, so callers decide what
     * they count.
     */
    private var pendingCount = 0
    private var loadedCount = 0

    @JvmStatic
    fun loadAndShowAd(
        posId: String,
        activity: Activity,
        callback: AdCallback,
    ) {
        // isAdAllowed is true only when isCinemaFlag and isCachedFlag are both false.
        if (!isAdAllowed()) {
            return
        }

        if (activity.isFinishing || activity.isDestroyed) return
        if (TextUtils.isEmpty(posId)) return
        // The listener captures this variable before the worker exists; it is filled in after
        // construction, and a load event arriving before that would find null and show nothing.
        var adWorker: AdWorker? = null
        val adWorkerParams = AdWorkerParams().apply {
            setBannerContainer(null)
        }
        val worker = AdWorker(activity, SceneAdRequest(posId), adWorkerParams, object : AdEventListener() {
            override fun onAdLoaded() {
                super.onAdLoaded()
                // The activity can close while the ad loads, so it is checked again here; in that
                // case the ad is not shown and the callback gets no result.
                when (activity.isFinishing || activity.isDestroyed) {
                    true -> return
                    else -> {
                        adWorker?.show(activity)
                    }
                }
            }

            override fun onAdFailed(errorMsg: String) {
                super.onAdFailed(errorMsg)
                callback.onResult(false)
            }

            override fun onAdClosed() {
                super.onAdClosed()
                callback.onResult(true)
            }

            override fun onAdShowFailed() {
                super.onAdShowFailed()
                callback.onResult(false)
            }

            // Unlike the no-argument overload, this one reports nothing to the callback.
            override fun onAdShowFailed(errorInfo: ErrorInfo?) {
                super.onAdShowFailed(errorInfo)
            }

            override fun onAdClicked() {
                super.onAdClicked()
            }

            override fun onAdShowed() {
                super.onAdShowed()
            }

        })
        adWorker = worker

        // Loading starts only after adWorker is assigned, so onAdLoaded can reach the worker to
        // show it.
        worker.load()
    }

    @JvmStatic
    fun isAdAllowed(): Boolean {
        return !AppSettings.isCinemaFlag() && !AppSettings.isCachedFlag()
    }

    @JvmStatic
    fun getPendingCount(): Int {
        return pendingCount
    }

    @JvmStatic
    fun getLoadedCount(): Int {
        return loadedCount
    }

    @JvmStatic
    fun setLoadedCount(count: Int) {
        loadedCount = count
    }

    @JvmStatic
    fun setPendingCount(count: Int) {
        pendingCount = count
    }

}
