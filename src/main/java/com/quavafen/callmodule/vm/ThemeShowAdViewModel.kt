package com.quavafen.callmodule.vm

import android.app.Activity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import unnamed.AdUtils
import com.quavafen.callshow.StringDecoder
import com.xm.ark.adcore.ad.listener.AdEventListener
import com.xm.ark.adcore.core.AdWorker
import com.xm.ark.adcore.core.AdWorkerParams
import com.xm.ark.base.common.ad.SceneAdRequest

/**
 * The ads of the theme detail pages: an interstitial after a page action, the ad that is loaded
 * for the next page, the ad shown before a theme is set and the ad shown while it is being set.
 */
class ThemeShowAdViewModel : ViewModel() {

    private var adWorker: AdWorker? = null
    private var detailsAdWorker: AdWorker? = null
    private var detailsAdPosition = -1
    private var setShowAdWorker: AdWorker? = null

    /** Loads an interstitial and shows it once it is there; [type] is the action it follows. */
    fun showAd(activity: Activity, type: Int = 0) {
        if (!AdUtils.isAdEnabled()) {
            return
        }
        adWorker?.destroy()
        adWorker = newWorker(activity, object : AdEventListener() {
            override fun onAdLoaded() {
                if (!activity.isFinishing && !activity.isDestroyed) {
                    adWorker?.show(activity)
                }
            }
        })
        adWorker?.load()
    }

    /** Loads the ad of the detail page at [position] ahead of the user reaching it. */
    fun loadDetailsAd(position: Int, activity: Activity) {
        if (!AdUtils.isAdEnabled() || position == detailsAdPosition) {
            return
        }
        detailsAdPosition = position
        detailsAdWorker?.destroy()
        detailsAdWorker = newWorker(activity, AdEventListener())
        detailsAdWorker?.load()
    }

    /**
     * Shows the ad that comes before setting a theme; [onClose] runs after the user closed it,
     * [onFail] when there is none to show. Without ads [onFail] runs at once.
     */
    fun loadAndShowAd(activity: Activity, type: Int, onClose: () -> Unit, onFail: () -> Unit) {
        if (!AdUtils.isAdEnabled()) {
            onFail()
            return
        }
        adWorker?.destroy()
        adWorker = newWorker(activity, object : AdEventListener() {
            override fun onAdLoaded() {
                if (activity.isFinishing || activity.isDestroyed) {
                    onFail()
                } else {
                    adWorker?.show(activity)
                }
            }

            override fun onAdFailed(msg: String?) {
                onFail()
            }

            override fun onAdShowFailed() {
                onFail()
            }

            override fun onAdClosed() {
                onClose()
            }
        })
        adWorker?.load()
    }

    /**
     * Shows the ad that plays while a theme is being set: [onShow] runs when it shows, [onFinish]
     * when it is closed or can't be shown. Without ads [onFinish] runs at once.
     */
    fun loadSetShowAd(activity: Activity, type: Int, onShow: () -> Unit, onFinish: () -> Unit) {
        if (!AdUtils.isAdEnabled()) {
            onFinish()
            return
        }
        setShowAdWorker?.destroy()
        setShowAdWorker = newWorker(activity, object : AdEventListener() {
            override fun onAdLoaded() {
                if (activity.isFinishing || activity.isDestroyed) {
                    onFinish()
                } else {
                    setShowAdWorker?.show(activity)
                }
            }

            override fun onAdShowed() {
                onShow()
            }

            override fun onAdFailed(msg: String?) {
                onFinish()
            }

            override fun onAdShowFailed() {
                onFinish()
            }

            override fun onAdClosed() {
                onFinish()
            }
        })
        setShowAdWorker?.load()
    }

    private fun newWorker(activity: Activity, listener: AdEventListener): AdWorker {
        val worker = AdWorker(activity, SceneAdRequest(StringDecoder.decode("")), AdWorkerParams(), listener)
        (activity as? LifecycleOwner)?.lifecycle?.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if (event != Lifecycle.Event.ON_DESTROY) return
                source.lifecycle.removeObserver(this)
                if (adWorker === worker) { worker.destroy(); adWorker = null }
                if (detailsAdWorker === worker) { worker.destroy(); detailsAdWorker = null; detailsAdPosition = -1 }
                if (setShowAdWorker === worker) { worker.destroy(); setShowAdWorker = null }
            }
        })
        return worker
    }

    override fun onCleared() {
        super.onCleared()
        adWorker?.destroy()
        detailsAdWorker?.destroy()
        setShowAdWorker?.destroy()
    }
}
