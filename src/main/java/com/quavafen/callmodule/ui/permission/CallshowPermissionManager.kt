/*
 * Picks a ROM-specific permission helper from the device brand and runs its check-and-request
 * flow, passing the helper's boolean result straight to the caller's callback.
 */
package com.quavafen.callmodule.ui.permission

import android.os.Build
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.RomUtils

object CallshowPermissionManager {

    fun checkAndRequestPermission(
        activity: FragmentActivity,
        fromSource: String,
        block: (Boolean) -> Unit
    ) {
        val permissionHelper = when {
            // Huawei ROMs and HONOR-branded devices (brand compared case-insensitively) share one
            // path; any other non-Xiaomi device falls through to OVPermissionImpl.
            RomUtils.isHuawei() || "HONOR".equals(Build.BRAND, true) -> HuaweiPermissionImpl(fromSource)
            RomUtils.isXiaomi() -> XiaomiPermissionImpl(fromSource)
            else -> OVPermissionImpl(fromSource)
        }
        permissionHelper.checkAndRequestPermission(activity) { block(it) }
    }
}
