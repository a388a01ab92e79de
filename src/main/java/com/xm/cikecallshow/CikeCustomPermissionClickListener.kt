/*
 * On click, requests permissions under the "cike_custom_fragment" key with a callback bound to the
 * same fragment, then reports the click to the Sensors Data auto-track helper.
 */
package com.xm.cikecallshow

import android.view.View
import callshow.common.util.PermissionHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

class CikeCustomPermissionClickListener(private val fragment: CikeCustomFragment): View.OnClickListener {
    override fun onClick(view: View) {
        PermissionHelper.requestPermission(fragment.requireContext(), "cike_custom_fragment", CikeCustomPermissionCallback(fragment))
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}
