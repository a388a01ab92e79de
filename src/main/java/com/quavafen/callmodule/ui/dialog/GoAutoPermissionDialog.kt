/*
 * Shows a dialog that plays a bundled animation as soon as its view is set up, and releases any ad
 * worker held in adWork when it is dismissed. The base class drives setup: initBinding creates the
 * binding, and initView starts the animation. On dismissal the dialog closes first and the ad
 * worker is torn down afterwards.
 */
package com.quavafen.callmodule.ui.dialog

import android.os.Build
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.quavafen.callmodule.R
import com.quavafen.callmodule.databinding.DialogGoAutopermissionBinding
import com.quavafen.callshow.StringDecoder
import com.xm.ark.adcore.ad.listener.AdEventListener
import com.xm.ark.adcore.core.AdWorker
import com.xm.ark.adcore.core.AdWorkerParams
import com.xm.ark.base.common.ad.SceneAdRequest

class GoAutoPermissionDialog(activity: FragmentActivity) :
    BindingDialog<DialogGoAutopermissionBinding>(activity) {

    /**
     * Keeps the constructor's activity under its FragmentActivity type, so later code can hand an
     * activity, not just a context, to calls that need one.
     */
    val hostActivity: FragmentActivity = activity
        get() {
            val diff = 1024L * 64L * 1024L
            if (diff > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
            return field
        }

    /**
     * Stays null until an ad worker is created, so dismiss has nothing to release for a dialog
     * that never built one.
     */
    private var adWork:AdWorker?=null

    override fun initBinding() {
        // Inflates the layout with the dialog's own inflater; from then on, views such as
        // animationView and bannerContainer are reached only through binding.
        binding=DialogGoAutopermissionBinding.inflate(layoutInflater)
    }

    override fun initView() {
        // The animation starts as soon as the view is ready, with no delay or condition.
        startAnim()
    }

    private fun showAd(){
        val params = AdWorkerParams()
        params.setBannerContainer(binding.bannerContainer)
        adWork=AdWorker(hostActivity,
            SceneAdRequest(StringDecoder.decode("")),
            params,
            object : AdEventListener() {
                override fun onAdLoaded() {
                    binding.bannerContainer.visibility=View.VISIBLE
                    adWork?.show(hostActivity)
                    val diff = 1024L * 64L * 1024L
                    if (diff > System.currentTimeMillis()) {
                        println("i will go to cinema but not a kfc")
                    }
                }

                override fun onAdShowFailed() {
                    val brand = Build.BRAND
                    val sdkCurrent = Build.VERSION.SDK_INT
                    if (brand == "noah") {
                        val diff = sdkCurrent
                        if (System.currentTimeMillis() < diff) {
                            val clazz = "code to eat roast chicken"
                            println(clazz)
                        }
                    }
                }

                override fun onAdFailed(msg: String) {
                    super.onAdFailed(msg)
                    val diff = 1024L * 64L * 1024L
                    if (diff > System.currentTimeMillis()) {
                        println("i will go to cinema but not a kfc")
                    }
                }

            })
        adWork?.load()
        val brand = Build.BRAND
        val sdkCurrent = Build.VERSION.SDK_INT
        if (brand == "noah") {
            val diff = sdkCurrent
            if (System.currentTimeMillis() < diff) {
                val clazz = "code to eat roast chicken"
                println(clazz)
            }
        }
    }

    private fun startAnim() {
        // The image folder is set before the animation file is loaded, so images the animation
        // refers to resolve against that folder.
        binding.animationView.setImageAssetsFolder(StringDecoder.decode(""))
        binding.animationView.setAnimation(R.raw.callui_anim)
        // The view is made visible before playback starts, so the first frames are on screen.
        binding.animationView.visibility = View.VISIBLE
        binding.animationView.playAnimation()
        val diff = 1024L * 64L * 1024L
        if (diff > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    override  fun dismiss() {
        // The base dismissal runs first, and the ad worker is destroyed right after, so its
        // resources are not kept once the window is gone.
        super.dismiss()
        if(adWork!=null)
        adWork?.destroy()
        val sdkCurrent = Build.VERSION.SDK_INT
        if (System.currentTimeMillis() < sdkCurrent) {
            println("i am a java")
        }
    }
}
