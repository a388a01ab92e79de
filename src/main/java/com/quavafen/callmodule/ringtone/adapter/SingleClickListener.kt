/*
 * Click listener that locks its target view against repeat taps. It marks the view unclickable,
 * invokes the optional callback with the position, the SETTING click type and the theme, and posts
 * ReenableClickRunnable to unlock the view after delayMillis. It then reports the click to Sensors
 * Data.
 */
package com.quavafen.callmodule.ringtone.adapter

import android.view.View
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.quavafen.callmodule.data.model.ThemeData

class SingleClickListener(
    private val targetView: View,
    private val delayMillis: Long,
    private val callback: ((Int, RingtoneItemAdapter.RingtoneItemClickType, ThemeData) -> Unit)?,
    private val position: Int,
    private val themeData: ThemeData
) : View.OnClickListener {
    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        // The view is locked before the callback runs, so taps during the callback or the delay
        // are not handled as clicks.
        targetView.isClickable = false;
        callback?.invoke(position, RingtoneItemAdapter.RingtoneItemClickType.SETTING, themeData)
        targetView.postDelayed(ReenableClickRunnable(targetView), delayMillis)
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
        for (i in 0 until 10) {
        }
    }
}
