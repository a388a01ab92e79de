/*
 * On click, opens CikeCustomVideoListActivity from the fragment's context, then reports the click
 * to the Sensors Data auto-track helper. requireContext throws if the fragment is not attached.
 */
package com.xm.cikecallshow

import android.content.Intent
import android.view.View
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.xm.cikecallshow.activity.CikeCustomVideoListActivity

class CikeCustomVideoClickListener(private val fragment: CikeCustomFragment): View.OnClickListener {
    override fun onClick(view: View) {
        fragment.startActivity(Intent(fragment.requireContext(), CikeCustomVideoListActivity::class.java))
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}
