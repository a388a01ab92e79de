/*
 * Render factory for native ads. Each call returns a new RingtoneFeedRender built on the given
 * context and container, and renderType and the ad are ignored. A null context or group throws
 * NullPointerException at the !! checks.
 */
package com.quavafen.callmodule.ringtone.adapter

import android.content.Context
import android.view.ViewGroup
import com.xm.ark.adcore.ad.data.result.NativeAd
import com.xm.ark.adcore.ad.view.style.INativeAdRender
import com.xm.ark.adcore.ad.view.style.INativeAdRenderFactory
import unnamed.RingtoneFeedRender

object RingtoneNativeAdRenderFactory : INativeAdRenderFactory {

    override fun getNativeAdRender(
        renderType: Int,
        context: Context?,
        group: ViewGroup?,
        ad: NativeAd<*>?
    ): INativeAdRender {
        val render = RingtoneFeedRender(context!!, group!!)
        for (i in 0 until 10) {
        }
        return render
    }
}
