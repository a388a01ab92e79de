/*
 * Shows a non-cancelable confirmation dialog with a message, a confirm button and a banner ad.
 * onCreate fills in the text, starts the ad load and records a show event chosen by type and
 * isFromNewUser. The ad listener reveals the container and shows the ad only while the activity is
 * alive and ads are enabled. Tapping confirm passes true to block and dismisses, and detaching
 * from the window destroys the ad worker.
 */
package com.quavafen.callmodule.ui.dialog

import android.app.Activity
import android.os.Bundle
import android.view.View
import com.quavafen.callmodule.databinding.DialogWallpaperSuccessBinding
import com.quavafen.callshow.StringDecoder
import com.xm.ark.adcore.ad.listener.AdEventListener
import com.xm.ark.adcore.core.AdWorker
import com.xm.ark.adcore.core.AdWorkerParams
import com.xm.ark.base.common.ad.SceneAdRequest
import callshow.common.function.permission.notification.makeGone
import unnamed.AdUtils
import unnamed.AdWorkerFactory
import unnamed.EventTracker

/**
 * 文件描述：壁纸视频设置成功弹框
 */
class SettingSuccessDialog(
    val activity: Activity,
    val content: String = StringDecoder.decode(""),
    val block: (Boolean) -> Unit,
    val type: Int = 3,
    val isFromNewUser: Boolean = false,
) : BindingDialog<DialogWallpaperSuccessBinding>(activity) {

    /**
     * Assigned in loadAd, shown from its own load callback and destroyed in onDetachedFromWindow.
     */
    private var mAdWorker: AdWorker? = null

    private fun loadAd() {
        val adWorkerParams =
            AdWorkerParams().also { it.setBannerContainer(binding.flAdContainer) }

        // The worker is stored before load() runs, so onAdLoaded can reach it through mAdWorker.
        mAdWorker = AdWorkerFactory.createAdWorker(
            activity,
            SceneAdRequest(StringDecoder.decode("")),//广告位
            adWorkerParams,
            object : AdEventListener() {
                override fun onAdLoaded() {
                    // Callbacks can arrive after the activity is gone; in that case no view is
                    // touched and nothing is shown.
                    if (!activity.isDestroyed) {
                        binding.flAdContainer.visibility = View.VISIBLE
                        mAdWorker?.apply {
                            // Ads can be switched off between the load request and this callback,
                            // so the switch is checked again here.
                            if (AdUtils.isAdEnabled() && !activity.isDestroyed && !activity.isFinishing) {
                                show(activity)
                            }
                        }
                    }
                }

                override fun onAdClosed() {
                    binding.flAdContainer.makeGone()
                }
            })

        // When ads are disabled the worker exists but is never loaded, so no load callback fires
        // and the container is left as the layout set it.
        mAdWorker?.apply {
            if (!AdUtils.isAdEnabled()) {
                return
            }
            load()
        }
    }

    override fun initBinding() {
        binding = DialogWallpaperSuccessBinding.inflate(layoutInflater)
    }

    override fun initView() {
        binding.itvConfirm.apply {
            setWallpaperOk()
            setOnClickListener {
                // Only type 7 records a click event; every type still reports true and closes.
                if (type == 7) {
                    EventTracker.trackClick(
                        StringDecoder.decode(""),
                        StringDecoder.decode("")
                    )
                }
                block.invoke(true)
                dismiss()
            }
        }
        binding.itvConfirm.apply {
            setSettingSuccessResource()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCancelable(false)
        setWrapContent()
        binding.tvContent.text = content
        loadAd()

        // Types other than 3 and 7 record no show event.
        when (type) {
            3 -> if (isFromNewUser) {
                EventTracker.trackShow(StringDecoder.decode(""))
            } else {
                EventTracker.trackShow(StringDecoder.decode(""))
            }

            7 -> EventTracker.trackShow(StringDecoder.decode(""))
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // The ?. skips this when no worker was assigned.
        mAdWorker?.destroy()
    }

    /** The dialog's answer as three events: confirmed ([onClick]) or closed ([onClose]). */
    abstract class SettingSuccessCallback : (Boolean) -> Unit {
        abstract fun onClose()
        abstract fun onShow()
        abstract fun onClick()

        /**
         * For example, invoke(true) runs onClick and invoke(false) runs onClose; onShow is not
         * called from here.
         */
        override fun invoke(confirmed: Boolean) {
            if (confirmed) onClick() else onClose()
        }
    }
}
