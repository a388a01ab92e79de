/*
 * Runs two one-shot ad flows for the main screen. loadAndShowAd loads a worker and shows it once
 * loaded. loadAdWithClose does the same, but also calls finishWithAnimation when the ad fails,
 * fails to show or is closed. Each flow is gated by a companion flag cleared on first entry, so
 * each runs at most once per process across every instance. Loading and showing also require
 * AdUtils.isAdEnabled(), and showing needs a live activity. Workers are destroyed with the
 * activity that created them, or when the view model is cleared.
 */
package com.quavafen.callshow.main.ad

import android.app.Activity
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.chideandroid.server.ctsbreeze.R
import com.quavafen.callshow.StringDecoder
import com.xm.ark.adcore.ad.listener.AdEventListener
import com.xm.ark.adcore.core.AdWorker
import com.xm.ark.adcore.core.bean.ErrorInfo
import com.xm.ark.base.common.ad.SceneAdRequest
import com.obraren.tool.utils.MmkvStore
import callshow.common.function.permission.notification.NotificationBadge
import unnamed.AdUtils
import unnamed.AdWorkerFactory

/**
 * 主页广告相关 ViewModel。
 */
class MainAdViewModel(application: Application) : AndroidViewModel(application) {

    private var adWorker: AdWorker? = null
    private var preloadWorker: AdWorker? = null

    fun loadAndShowAd(activity: Activity) {
        if (!showAllowed) {
            return
        }
        // Cleared before the worker is created, so any later call returns at once, and nothing
        // here resets it.
        showAllowed = false

        preloadWorker = AdWorkerFactory.create(
            activity,
            SceneAdRequest(StringDecoder.decode("")),
            null,
            object : AdEventListener() {
                override fun onAdLoaded() {
                    preloadWorker?.let {
                        // Checked again when loading completes, since the activity may have
                        // finished in the meantime.
                        if (AdUtils.isAdEnabled() && !activity.isDestroyed && !activity.isFinishing) {
                            it.show(activity)
                        }
                    }
                }
            }
        )
        preloadWorker?.let {
            // When ads are disabled, the worker is still created and registered for release, but
            // it is never loaded.
            if (AdUtils.isAdEnabled()) {
                it.load()
            }
        }
        // Nulls the field after destroying it, so onCleared does not destroy the same worker
        // again.
        releaseOnDestroy(activity) { preloadWorker?.destroy(); preloadWorker = null }
    }

    fun loadAdWithClose(activity: Activity) {
        if (!loadAllowed) {
            return
        }
        loadAllowed = false
        adWorker = AdWorkerFactory.create(
            activity,
            SceneAdRequest(StringDecoder.decode("")),
            null,
            object : AdEventListener() {
                override fun onAdFailed(msg: String?) {
                    finishWithAnimation(activity)
                }

                override fun onAdShowFailed() {
                    finishWithAnimation(activity)
                }

                // Both onAdShowFailed overloads lead to the same path as a load failure or a
                // close.
                override fun onAdShowFailed(errorInfo: ErrorInfo?) {
                    finishWithAnimation(activity)
                }

                override fun onAdLoaded() {
                    adWorker?.let {
                        if (AdUtils.isAdEnabled() && !activity.isDestroyed && !activity.isFinishing) {
                            it.show(activity)
                        }
                    }
                }

                override fun onAdClosed() {
                    finishWithAnimation(activity)
                }
            }
        )
        adWorker?.let {
            if (AdUtils.isAdEnabled()) {
                it.load()
            }
        }
        releaseOnDestroy(activity) { adWorker?.destroy(); adWorker = null }
    }

    /** Runs [release] when [activity] is destroyed: a recreated screen keeps this view model, not the old activity. */
    private fun releaseOnDestroy(activity: Activity, release: () -> Unit) {
        (activity as? LifecycleOwner)?.lifecycle?.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) = release()
        })
    }

    override fun onCleared() {
        super.onCleared()
        preloadWorker?.destroy()
        adWorker?.destroy()
    }

    companion object {
        /**
         * Companion state is shared by all instances for the life of the process.
         */
        private var loadAllowed = true
        private var showAllowed = true

        /**
         * Does not finish the activity. On the first call that finds the stored flag true (true
         * when absent), it writes false, reports a badge event with count 1 and overrides the
         * pending transition. Every later call does nothing.
         */
        fun finishWithAnimation(activity: Activity) {
            if (MmkvStore.getBoolean(StringDecoder.decode(""), true)) {
                MmkvStore.putBoolean(StringDecoder.decode(""), false)
                NotificationBadge.report(
                    StringDecoder.decode(""),
                    StringDecoder.decode("") to 1
                )
                // Applies an enter animation and no exit animation (0) to the activity's next
                // transition.
                activity.overridePendingTransition(R.anim.enter_transition, 0)
            }
        }
    }
}
