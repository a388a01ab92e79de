/*
 * Ad listener that mirrors the ad lifecycle into MainBackPressed. A load calls recordAndShow, and
 * a show sets shownFlag before calling launchFlow. A close clears shownFlag and posts an EventBus
 * event with value 0.
 */
package com.quavafen.callshow.main

import android.app.Activity
import com.quavafen.callshow.StringDecoder
import com.xm.ark.adcore.ad.listener.AdEventListener
import com.obraren.tool.core.bus.EventBus

class BackPressedAdListener internal constructor(
    private val backPressed: MainBackPressed,
    private val activity: Activity
) : AdEventListener() {

    override fun onAdClosed() {
        MainBackPressed.shownFlag = false
        EventBus.eventPost(StringDecoder.decode(""), 0)
    }

    override fun onAdShowed() {
        MainBackPressed.shownFlag = true
        MainBackPressed.launchFlow(backPressed, activity)
    }

    override fun onAdLoaded() {
        MainBackPressed.recordAndShow(backPressed, activity)
    }
}
