/*
 * Click listener that finishes the given DailySpecialSongActivity, then reports the click through
 * the Sensors Data auto-track helper.
 */
package com.quavafen.callmodule.ringtone.activity

import android.view.View
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

class FinishActivityClickListener(@JvmField val activity: DailySpecialSongActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        activity.finish()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
