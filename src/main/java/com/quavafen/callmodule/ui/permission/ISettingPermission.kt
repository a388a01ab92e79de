package com.quavafen.callmodule.ui.permission

import androidx.fragment.app.FragmentActivity

/**
 * A phone maker's way of getting the permissions the call show needs; [block] is told whether
 * they were all granted.
 */
interface ISettingPermission {
    fun checkAndRequestPermission(activity: FragmentActivity, block: (Boolean) -> Unit)
}
