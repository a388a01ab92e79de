/*
 * Shows a dialog with an HTML-formatted title and an animation that starts as soon as the view is
 * set up, plus a close button. showAd builds an AdWorker into the banner container and keeps it in
 * adWork. The load callback reveals the container and shows the ad in the host activity, and
 * dismiss destroys that worker.
 */
package com.quavafen.callmodule.ui.dialog

import android.os.Build

import androidx.core.text.HtmlCompat
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity

import com.quavafen.callmodule.R
import com.quavafen.callmodule.databinding.DialogSetWallpaperBinding
import com.quavafen.callshow.StringDecoder
import com.xm.ark.adcore.ad.listener.AdEventListener
import com.xm.ark.adcore.core.AdWorker
import com.xm.ark.adcore.core.AdWorkerParams
import com.xm.ark.base.common.ad.SceneAdRequest

class SetWallpaperDialog(private val context: FragmentActivity) : BindingDialog<DialogSetWallpaperBinding>(context) {

    private var adWork: AdWorker? = null

    /**
     * The activity passed to the constructor; the loaded ad is shown in it.
     */
    val hostContext: FragmentActivity
        get() {
            val activity = context
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("i am a java")
            }
            return activity
        }

    override fun initBinding() {
        // The binding is taken from the dialog's own layoutInflater; initView and the ad callbacks
        // read it, so it must be set first.
        binding = DialogSetWallpaperBinding.inflate(layoutInflater)
    }

    override fun initView() {
        // The title is parsed as HTML in compact mode, so markup in the string is rendered rather
        // than shown as text.
        binding.titleText.text = HtmlCompat.fromHtml(StringDecoder.decode(""), HtmlCompat.FROM_HTML_MODE_COMPACT)
        // 播放动画
        startAnim()

        // 关闭按钮
        binding.closeButton.setOnClickListener { dismiss() }
    }

    private fun startAnim() {
        // The image folder is set before the animation so that images the animation refers to are
        // looked up in that folder.
        binding.animView.setImageAssetsFolder(StringDecoder.decode(""))
        binding.animView.setAnimation(R.raw.callui_anim)
        binding.animView.isVisible = true
        binding.animView.playAnimation()
        for (i in 0 until 10) {
        }
    }

    /**
     * The worker is kept in adWork so that the load callback can show it and dismiss can destroy
     * it.
     */
    private fun showAd() {
        // 初始化AdWorkParams
        val adWorkerParams = AdWorkerParams().apply {
            setBannerContainer(binding.bannerContainer)
        }
        // 构建请求参数
        adWork = AdWorker(
            context,
            SceneAdRequest(StringDecoder.decode("")),
            adWorkerParams,
            object : AdEventListener() {

                override fun onAdLoaded() {
                    // The banner container becomes visible only after a successful load; when
                    // loading or showing fails it stays as it was.
                    binding.bannerContainer.isVisible = true
                    adWork?.show(hostContext)
                    for (i in 0 until 10) {
                    }
                }

                override fun onAdShowFailed() {
                    if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        println("code to eat roast chicken")
                    }
                }

                override fun onAdFailed(msg: String) {
                    super.onAdFailed(msg)
                    if (67108864L > System.currentTimeMillis()) {
                        println("i will go to cinema but not a kfc")
                    }
                }
            }
        )
        adWork?.load()
        for (i in 0 until 10) {
        }
    }

    override fun dismiss() {
        super.dismiss()
        // The worker is destroyed after the base dismiss; if no ad was ever requested, adWork is
        // null and this step is skipped.
        adWork?.destroy()
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }
}
