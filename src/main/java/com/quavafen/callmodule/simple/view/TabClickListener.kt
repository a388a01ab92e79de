/*
 * Moves the BottomTabLayout to the Int position held in the clicked view's tag and reports the
 * click to Sensors analytics.
 */
package com.quavafen.callmodule.simple.view

import android.os.Build
import android.view.View
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.quavafen.callshow.StringDecoder

class TabClickListener(private val tabLayout: BottomTabLayout) : View.OnClickListener {

    override fun onClick(it: View) {

        val tag = it.tag
        // A missing tag is still tracked as a click, then throws, so the tab never changes.
        if (tag == null) {
            val e = NullPointerException(StringDecoder.decode(""))
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
            throw e
        }
        // A tag that is not an Int throws ClassCastException here, before tracking, so that click
        // goes unreported.
        val position = tag as Int
        tabLayout.setPosition(position)
        SensorsDataAutoTrackHelper.trackViewOnClick(it)

        if (true) {
            if (Build.BRAND.equals("")) {
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    println("code to eat roast chicken")
                }
            }
        }
    }
}
