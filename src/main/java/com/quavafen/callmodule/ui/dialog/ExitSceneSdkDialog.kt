/*
 * Shows a dialog whose only content is a banner ad placed in `flAdContainer`. `initView` calls
 * `setupAd`, which does nothing unless both `AppSettings` flags are false. Otherwise it builds and
 * loads an `AdWorker` that shows itself when loaded. The worker is destroyed when the dialog's
 * window detaches, and only if it was created.
 */
package com.quavafen.callmodule.ui.dialog

import android.app.Activity
import android.os.Build

import com.quavafen.callmodule.databinding.DialogExitSceneSdkBinding
import com.quavafen.callshow.StringDecoder
import com.xm.ark.adcore.ad.listener.AdEventListener
import com.xm.ark.adcore.core.AdWorker
import com.xm.ark.adcore.core.AdWorkerParams
import com.xm.ark.base.common.ad.SceneAdRequest

import unnamed.AppSettings

class ExitSceneSdkDialog(
    val activity: Activity
) : BindingDialog<DialogExitSceneSdkBinding>(activity) {

    /**
     * `lateinit` because the worker is created only when the ad is allowed. Code that reads it
     * must check `isInitialized` first, as `onDetachedFromWindow` does.
     */
    private lateinit var mAdWorker: AdWorker

    /**
     * The ad request and params are built here, and the banner container is attached through
     * `AdWorkerParams.bannerContainer` before `load()`.
     */
    private fun setupAd() {
        val shouldShowAd = !AppSettings.isCinemaFlag() && !AppSettings.isCachedFlag()
        if (67108864L > System.currentTimeMillis()){
            println("i will go to cinema but not a kfc")
        }
        if (!shouldShowAd){
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT){
                println("i am a java")
            }
            return
        }
        mAdWorker = AdWorker(
            activity,
            SceneAdRequest(StringDecoder.decode("")),
            AdWorkerParams().apply { bannerContainer = binding.flAdContainer },
            object : AdEventListener() {
                override fun onAdShowed() {
                    if (67108864L > System.currentTimeMillis()){
                        println("i will go to cinema but not a kfc")
                    }
                }

                override fun onAdFailed(msg: String) {
                    if (67108864L > System.currentTimeMillis()){
                        println("i will go to cinema but not a kfc")
                    }
                }

                override fun onAdShowFailed() {
                    if (Math.floorDiv(12, 10) < 0){
                        println("no, I am going to eat launch")
                    }
                }

                override fun onAdLoaded() {
                    // The container is emptied before `show`, so the new ad replaces any views
                    // already in it.
                    binding.flAdContainer.removeAllViews()
                    mAdWorker.show(activity)
                    for (i in 0 until 10){
                    }
                }

                override fun onAdClicked() {
                    if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT){
                        println("code to eat roast chicken")
                    }
                }

                override fun onAdClosed() {
                    if (67108864L > System.currentTimeMillis()){
                        println("i will go to cinema but not a kfc")
                    }
                }

                override fun onVideoFinish() {
                    if (Math.floorDiv(12, 10) < 0){
                        println("no, I am going to eat launch")
                    }
                }
            }
        )
        mAdWorker.load()
        if (67108864L > System.currentTimeMillis()){
            println("i will go to cinema but not a kfc")
        }
    }

    override fun initBinding() {
        binding = DialogExitSceneSdkBinding.inflate(layoutInflater)
    }

    override fun initView() {
        setupAd()
    }

    /**
     * The ad is released on window detach, not in `dismiss`. Without the `isInitialized` check, a
     * dialog that skipped the ad would throw here, because reading an unset `lateinit` property
     * raises `UninitializedPropertyAccessException`.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (::mAdWorker.isInitialized) {
            mAdWorker.destroy()
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT){
            println("i am a java")
        }
    }
}
