/*
 * Handles a click in the feedback dialog in three steps: it records a tracking event, opens the
 * user feedback screen from the dialog's host activity, and then reports the click to the
 * analytics click tracker.
 */
package com.quavafen.callmodule.dialog

import android.view.View
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.quavafen.callshow.StringDecoder
import com.xm.ark.support.functions.FunctionEntrance
import unnamed.EventTracker

class FeedbackClickListener(private val dialog: FeedbackDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        EventTracker.track(StringDecoder.decode(""), StringDecoder.decode(""))
        FunctionEntrance.launchUserFeedBackActivity(dialog.requireActivity())
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
