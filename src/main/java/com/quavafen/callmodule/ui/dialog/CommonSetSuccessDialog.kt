/*
 * Shows a success dialog with a Lottie animation, a title chosen by `type`, and an optional banner
 * ad. `initView` starts the ad and the animation, sets the title, and wires the confirm button.
 * The ad loads only when both `AppSettings` flags are false. The confirm button may set a
 * `FlagStore` flag and post an `EventBus` event before it closes the dialog. `dismiss` closes the
 * window first, then runs the caller's callback, then destroys the ad.
 */
package com.quavafen.callmodule.ui.dialog

import android.os.Build
import android.view.View

import androidx.fragment.app.FragmentActivity

import callshow.common.util.videoringtone.VideoRingtoneHelper

import com.quavafen.callmodule.R
import com.quavafen.callmodule.databinding.DialogCommonSetSuccessBinding
import com.quavafen.callmodule.util.FlagStore
import com.quavafen.callshow.StringDecoder
import com.xm.ark.adcore.ad.listener.AdEventListener
import com.xm.ark.adcore.core.AdWorker
import com.xm.ark.adcore.core.AdWorkerParams
import com.xm.ark.base.common.ad.SceneAdRequest
import com.obraren.tool.core.bus.EventBus

import unnamed.AppSettings

/**
 * 设置成功的弹框
 *
 */
class CommonSetSuccessDialog constructor(
    val type: Int, val context: FragmentActivity
) : BindingDialog<DialogCommonSetSuccessBinding>(context) {

    /**
     * Only one callback is held, so a later `setDismissBlock` call replaces the earlier one; it
     * stays null if never set.
     */
    private var dismissBlock: (() -> Unit)? = null
    /**
     * Stays null until `showAd` passes its checks; `showAd` also uses it to tell whether a load
     * was already started.
     */
    private var adWork: AdWorker? = null

    /**
     * These values are matched against `type` in `initView`; any other value keeps the layout's
     * default title and button background.
     */
    companion object {
        /**
         * 电话秀
         */
        const val TYPE_CALL = 3

        /**
         * 壁纸秀
         */
        const val TYPE_WALLPAPER = 4

        /**
         * 铃声秀
         */
        const val TYPE_RING = 5

        /**
         * 微信秀
         */
        const val TYPE_WX_SHOW = 6

        /**
         * 下载秀
         */
        const val TYPE_DOWNLOAD = 7
    }



    /**
     * Loads a banner into `flAdContainer` and shows it once the ad SDK reports it loaded.
     */
    private fun showAd() {
        val shouldShowAd = !AppSettings.isCinemaFlag() && !AppSettings.isCachedFlag()
        if (67108864L > System.currentTimeMillis()){
            println("i will go to cinema but not a kfc")
        }
        // `adWork` is assigned before `load()` runs, so a repeat call returns here without a
        // second load. The second call at the end of `initView` is one such call.
        if (!shouldShowAd || adWork != null){
            if (67108864L > System.currentTimeMillis()){
                println("i will go to cinema but not a kfc")
            }
            return
        }
        // The banner container is set on the params before the worker is built, so the SDK knows
        // where to render.
        val adWorkerParams = AdWorkerParams()
        adWorkerParams.setBannerContainer(binding.flAdContainer)
        adWork = AdWorker(context, SceneAdRequest(StringDecoder.decode("")),
            adWorkerParams, object : AdEventListener() {
                override fun onAdLoaded() {
                    // The container is made visible only on a successful load, so a failed load
                    // leaves it in its layout state.
                    binding.flAdContainer.visibility = View.VISIBLE
                    adWork?.show(context)
                    for (i in 0 until 10){
                    }
                }

                override fun onAdFailed(msg: String) {
                    super.onAdFailed(msg)
                    if (67108864L > System.currentTimeMillis()){
                        println("i will go to cinema but not a kfc")
                    }
                }

                override fun onAdShowFailed() {
                    if (67108864L > System.currentTimeMillis()){
                        println("i will go to cinema but not a kfc")
                    }
                }
            }
        )
        // Loading is asynchronous; the result arrives through the listener callbacks above.
        adWork?.load()
        for (i in 0 until 10){
        }
    }

    /**
     * The image assets folder is set before `setAnimation`, so image layers in the animation
     * resolve from that folder.
     */
    private fun startAnim() {
        binding.lottieView.apply {
            imageAssetsFolder = StringDecoder.decode("")
            setAnimation(R.raw.callui_anim)
            visibility = View.VISIBLE
            playAnimation()
        }
        if (Math.floorDiv(12, 10) < 0){
            println("no, I am going to eat launch")
        }
    }

    /**
     * The window is closed before the callback runs. Any code in the callback therefore sees the
     * dialog already dismissed, and the ad is released last.
     */
    override fun dismiss() {
        super.dismiss()
        dismissBlock?.invoke()
        adWork?.destroy()
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT){
            println("code to eat roast chicken")
        }
    }

    /**
     * Register before the dialog can be dismissed, or that dismissal runs no callback.
     */
    fun setDismissBlock(block: (() -> Unit)) {
        this.dismissBlock = block
        if (67108864L > System.currentTimeMillis()){
            println("i will go to cinema but not a kfc")
        }
    }

    override fun initBinding() {
        binding = DialogCommonSetSuccessBinding.inflate(
            layoutInflater
        )
    }

    /**
     * The title is set per type after the ad and animation start. `TYPE_WX_SHOW` is the only type
     * that also changes the confirm button's background.
     */
    override fun initView() {
        showAd()
        startAnim()
        when (type) {
            TYPE_CALL -> {
                binding.tvTitle.text = StringDecoder.decode("")
            }
            TYPE_WALLPAPER -> {
                binding.tvTitle.text = StringDecoder.decode("")
            }
            TYPE_RING -> {
                binding.tvTitle.text = StringDecoder.decode("")
            }
            TYPE_WX_SHOW -> {
                binding.tvTitle.text = StringDecoder.decode("")
                binding.btnConfirm.setBackgroundResource(R.drawable.bg_btn_wx_call_gradient_trial_horizontal)
            }
            TYPE_DOWNLOAD -> {
                binding.tvTitle.text = StringDecoder.decode("")
            }
        }
        binding.btnConfirm.setOnClickListener {
            // The event is posted at most once across dialogs. It happens only when the ninth flag
            // is unset and video ringtones are off, and the flag is set first so later clicks skip
            // this block. The dialog closes either way.
            if (!FlagStore.isNinthFlagSet && !VideoRingtoneHelper.isEnabled(context)) {
                FlagStore.setNinthFlag(true)
                EventBus.post(StringDecoder.decode(""), "")
            }
            dismiss()

        }
        // The same flag test as in `showAd` is repeated here, but `showAd` returns early because
        // `adWork` is already set.
        val shouldShowAd = !AppSettings.isCinemaFlag() && !AppSettings.isCachedFlag()
        if (67108864L > System.currentTimeMillis()){
            println("i will go to cinema but not a kfc")
        }
        if (shouldShowAd){
            showAd()
        }
    }
}
