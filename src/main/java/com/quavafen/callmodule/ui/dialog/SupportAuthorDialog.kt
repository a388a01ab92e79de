/*
 * Offers a video ad that the user must watch to get a positive result. When either AppSettings
 * flag is set, the ad is preloaded in onCreate but shown only after the user taps the button;
 * isClick and isLoadFailed link that tap to whichever ad callback arrives first. A failure before
 * the tap makes the tap report false at once, and a failure after the tap is reported by the
 * failure callback. Closing the ad reports true. Without either flag, the tap reports true with no
 * ad.
 */
package com.quavafen.callmodule.ui.dialog

import android.app.Activity
import android.os.Bundle
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.quavafen.callmodule.databinding.DialogSupportAuthorBinding
import com.quavafen.callmodule.ui.view.NewAdTipView
import com.quavafen.callshow.StringDecoder
import com.xm.ark.adcore.ad.listener.AdEventListener
import com.xm.ark.adcore.core.AdWorker
import com.xm.ark.adcore.core.AdWorkerParams
import com.xm.ark.base.common.ad.SceneAdRequest
import org.json.JSONObject
import unnamed.AppSettings

class SupportAuthorDialog(val activity: Activity, val block: (Boolean) -> Unit) :
    BindingDialog<DialogSupportAuthorBinding>(activity) {

    /**
     * Set on the tap; it tells the load and failure callbacks whether the user is already waiting.
     */
    private var isClick = false
    /**
     * Records a failure that came before the tap, so showVideoAd reports false instead of calling
     * show.
     */
    private var isLoadFailed = false
    private var mAdWorker: AdWorker? = null
    /**
     * Created when the ad shows and hidden when it closes, so the tip appears only during
     * playback.
     */
    private var newAdTipView: NewAdTipView? = null

    /**
     * Every result path goes through here, so block receives its value before the dialog closes.
     */
    private fun callback(isSuccess: Boolean) {
        block.invoke(isSuccess)
        dismiss()
    }

    private fun loadVideoAd() {
        // Without either flag no worker is created, and showVideoAd skips the ad entirely.
        if (AppSettings.isCinemaFlag() || AppSettings.isCachedFlag()) {
            val adWorkerParams =
                AdWorkerParams().also { it.setBannerContainer(null) }

            mAdWorker = AdWorker(
                activity,
                SceneAdRequest(StringDecoder.decode("")),//广告位
                adWorkerParams,
                object : AdEventListener() {
                    override fun onAdLoaded() {
                        // If the load finishes before the tap, it waits. For example, load at 1s
                        // and tap at 3s means showVideoAd shows it at 3s, while tap at 1s and load
                        // at 3s means it is shown here at 3s.
                        if (!activity.isDestroyed && isClick) {
                            mAdWorker?.apply { show(activity) }
                        }
                    }

                    // A failure to show and a failure to load are handled the same way.
                    override fun onAdShowFailed() {
                        isLoadFailed = true
                        if (isClick) {
                            callback(false)
                        }
                    }

                    override fun onAdFailed(msg: String) {
                        isLoadFailed = true
                        if (isClick) {
                            callback(false)
                        }
                    }

                    // Closing the ad counts as success with no check on how much of it was
                    // watched.
                    override fun onAdClosed() {
                        super.onAdClosed()
                        newAdTipView?.hideAdTip()
                        callback(true)
                    }

                    override fun onAdShowed() {
                        super.onAdShowed()
                        newAdTipView = NewAdTipView(activity).apply { showAdTip() }
                    }

                    override fun onAdClicked() {
                    }

                })

            mAdWorker?.apply {
                load()
            }
        }
    }

    private fun showVideoAd() {
        if (AppSettings.isCinemaFlag() || AppSettings.isCachedFlag()) {
            if (isLoadFailed) {
                callback(false)
            } else {
                // If the load is still pending, onAdLoaded shows the ad later because isClick is
                // now true.
                mAdWorker?.show(activity)
            }

        } else {
            callback(true)
            dismiss()
        }
    }

    override fun initBinding() {
        binding = DialogSupportAuthorBinding.inflate(layoutInflater)
    }

    override fun initView() {
        binding.itvGotoVideo.apply {
            setGotoVideo()
            setOnClickListener {
                isClick = true
                showVideoAd()
            }
        }

        // The close button reports false without waiting for any ad.
        binding.btnClose.setOnClickListener {
            callback(false)
            dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCancelable(false)
        setWrapContent()
        loadVideoAd()

        val test = StringDecoder.decode("")
        try {
            // The window name goes into the window_show event, and any exception from building or
            // sending it is caught so the dialog still opens.
            val propertiesJson: JSONObject = JSONObject()
            propertiesJson.put("window_name", test)
            SensorsDataAPI.sharedInstance().track("window_show", propertiesJson)
        } catch (jsonException: Exception) {
            val msg = "异常" + jsonException.message
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // The ?. skips this when neither flag was set and no worker exists.
        mAdWorker?.destroy()
    }
}
