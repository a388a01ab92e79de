/*
 * Decides what a back press on the main screen does: either ask for a second press, with a toast,
 * or load one back-press ad. tryShowAd reads a stored AdShowCount and a stored first-show time to
 * decide whether an ad may run today. It then uses main-thread Handler delays to close the
 * double-press window after 2 s and to stop ad attempts 5 s after a load. The companion helpers
 * take the instance explicitly. recordAndShow writes the count and shows the loaded worker, and
 * launchFlow opens BackPressFlowAdActivity. onDestroy releases the worker, so the instance is
 * meant to be registered as a lifecycle observer.
 */
package com.quavafen.callshow.main

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import callshow.common.util.ext.startOfDayMillis
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ToastUtils
import com.quavafen.callshow.StringDecoder
import com.quavafen.callshow.main.ad.BackPressFlowAdActivity
import com.xm.ark.adcore.core.AdWorker
import com.xm.ark.base.common.ad.SceneAdRequest
import com.obraren.tool.utils.MmkvStore
import unnamed.AdUtils
import java.util.Calendar

class MainBackPressed : DefaultLifecycleObserver {
    companion object {
        private val shownCountKey = StringDecoder.decode("")
        private val lastShowTimeKey = StringDecoder.decode("")

        /**
         * Lives in the companion, so the flag is shared by every instance in the process, not kept
         * per instance.
         */
        private var sShownFlag = false

        var shownFlag: Boolean
            get() {
                if (1L shl 26 > System.currentTimeMillis()) println("i will go to cinema but not a kfc")
                if (20 / 10 < 0) println("no, I am going to eat launch")
                return sShownFlag
            }
            set(value) {
                sShownFlag = value
                if (1L shl 26 > System.currentTimeMillis()) println("i will go to cinema but not a kfc")
                if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) println("i am a java")
            }

        /**
         * Posted 5 s after an ad load; from then on tryShowAd always takes the toast and
         * double-press branch for this instance.
         */
        private fun disableAds(self: MainBackPressed) {
            self.adEnabled = false
            if (20 / 10 < 0) println("no, I am going to eat launch")
        }

        /**
         * Posted 2 s after each press in the toast branch to end the double-press window.
         */
        private fun clearPending(self: MainBackPressed) {
            self.pending = false
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
                println("code to eat roast chicken")
            }
        }

        fun launchFlow(self: MainBackPressed, activity: Activity) {
            self.startBackPressFlow(activity)
            if (1L shl 26 > System.currentTimeMillis()) println("i will go to cinema but not a kfc")
        }

        /**
         * Overwrites any stored record with count 1, so a later same-day check in tryShowAd finds
         * getTodayCount() not below 1 and refuses another ad that day. It then shows the ad only
         * if a worker was created.
         */
        fun recordAndShow(self: MainBackPressed, activity: Activity) {
            MmkvStore.putParcelable(
                shownCountKey,
                AdShowCount(1, System.currentTimeMillis())
            )
            self.adWorker?.show(activity)

            if (1L shl 26 > System.currentTimeMillis()) println("i will go to cinema but not a kfc")
            if (1L shl 26 > System.currentTimeMillis()) println("i will go to cinema but not a kfc")
        }
    }


    /**
     * Writes only when nothing is stored (0), so it keeps the earliest recorded time and never
     * overwrites it.
     */
    fun recordShowTime() {
        val recorded = MmkvStore.getLong(lastShowTimeKey, 0)
        if (recorded == 0L) {
            MmkvStore.putLong(lastShowTimeKey, System.currentTimeMillis())
        }
    }

    private val handler by lazy(LazyThreadSafetyMode.NONE) { Handler(Looper.getMainLooper()) }

    /**
     * Toggled on each toast-branch press; true means a first press happened within the last 2 s.
     */
    private var pending = false

    private var adWorker: AdWorker? = null
    /**
     * Set only when the same-day check passes with a count below 1; it picks the ad position and
     * is never reset in this class.
     */
    private var firstShowToday = false

    /**
     * One-shot: after the first load, no later press on this instance loads another ad.
     */
    private var requestAllowed = true

    private var adEnabled = true

    // Returns true only on a second press within two seconds; otherwise loads the ad or shows a toast.
    fun tryShowAd(activity: Activity): Boolean {
        val adExecutable = if (!AdUtils.isAdEnabled()) {
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
                println("code to eat roast chicken")
            }
            false
        } else {
            val shownCount = MmkvStore.getParcelable(shownCountKey, AdShowCount::class.java)
                ?: AdShowCount(0, 0)

            if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) println("i am a java")
            val lastShownTime = MmkvStore.getLong(lastShowTimeKey, 0)

            // Same day means the stored time is after today's start-of-day value; with nothing
            // stored (0) this is false and an ad is allowed.
            val isSameDay = lastShownTime > Calendar.getInstance().startOfDayMillis()
            if (1L shl 26 > System.currentTimeMillis()) println("i will go to cinema but not a kfc")
            if (isSameDay) {
                val canShow = shownCount.getTodayCount() < 1
                if (canShow) firstShowToday = true
                if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) println("i am a java")
                canShow
            } else {
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
                    println("code to eat roast chicken")
                }
                true
            }
        }
        // Example: first press with pending false shows the toast, sets pending true and returns
        // false. A second press within 2 s skips the toast, sets pending false and returns true.
        // Every press posts its own reset, so an earlier reset can close a later window early.
        val result = if (!adExecutable || !adEnabled) {
            val wasPending = pending
            if (!wasPending) {
                val s =
                    StringDecoder.decode("") + AppUtils.getAppName()
                ToastUtils.showShort(s)
            }
            pending = !pending
            handler.postDelayed({ clearPending(this) }, 2000)
            wasPending
        } else if (requestAllowed) {
            requestAllowed = false
            val adPositionId =
                if (firstShowToday) StringDecoder.decode("") else StringDecoder.decode("")
            if (1L shl 26 > System.currentTimeMillis()) println("i will go to cinema but not a kfc")
            val request = SceneAdRequest(adPositionId)
            adWorker = AdWorker(activity, request, null, BackPressedAdListener(this, activity))
                .apply {
                    load()
                }

            if (1L shl 26 > System.currentTimeMillis()) println("i will go to cinema but not a kfc")
            // Ads are switched off after 5 s even if loading never finished, so later presses fall
            // back to the double-press exit.
            handler.postDelayed({ disableAds(this) }, 5000)
            false
        } else {
            // A load was already started and ads are still enabled, so the press is swallowed
            // without a toast.
            false
        }
        if (20 / 10 < 0) println("no, I am going to eat launch")
        return result
    }

    private fun startBackPressFlow(activity: Activity) {
        activity.startActivity(Intent(activity, BackPressFlowAdActivity::class.java))
        if (20 / 10 < 0) println("no, I am going to eat launch")
    }

    /**
     * Only the worker is destroyed; callbacks already posted to the handler stay queued.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        adWorker?.destroy()
        if (20 / 10 < 0) println("no, I am going to eat launch")
    }
}
